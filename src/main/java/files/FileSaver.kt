package files

import android.app.Activity
import android.content.Context
import android.os.Environment
import com.zaldarix.android.R
import ui.UiMessages
import java.io.File

/** Saves the document the order screens fetched last ([document]) as `<name>.pdf` in the app's Downloads folder. */
object FileSaver {

    fun document(context: Context) = File(context.cacheDir, "invoice.pdf")

    fun save(context: Context, name: String) {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val file = document(context).copyTo(File(folder, "$name.pdf"), overwrite = true)
        if (context is Activity) UiMessages.show(context, context.getString(R.string.invoice_saved, file.name), R.drawable.ic_success)
    }
}
