/*
 * Reads the category id and name from navigation arguments; either is null when its key is
 * missing. @JvmField exposes both as plain fields to Java callers.
 */
package subcategory

import android.os.Bundle
import androidx.navigation.NavArgs

/** [firstParameter]: the category's id; [secondParameter]: its name. */
class SubCategoryArgs(@JvmField val firstParameter: String?, @JvmField val secondParameter: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            SubCategoryArgs(bundle.getString("firstParameter"), bundle.getString("secondParameter"))
    }
}
