/*
 * Saves a file under the given name by delegating to FileSaver.save.
 */
package files

import android.content.Context

object FileExporter {

    fun saveFile(context: Context, name: String) = FileSaver.save(context, name)
}
