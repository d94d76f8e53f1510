/*
 * Navigation arguments of the brands screen, read from the "brands" parcelable array.
 */
package home

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zaldarix.android.home.presentation.model.HomeBrandItem

class BrandsFragmentArgs(@JvmField val brands: Array<HomeBrandItem>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandsFragmentArgs {
            // Set first so the bundle can unparcel HomeBrandItem. A missing array gives an empty
            // brand list.
            bundle.classLoader = HomeBrandItem::class.java.classLoader
            return BrandsFragmentArgs(bundle.getParcelableArray("brands").orEmpty().map { it as HomeBrandItem }.toTypedArray())
        }
    }
}
