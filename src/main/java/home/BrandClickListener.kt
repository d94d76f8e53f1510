package home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.R
import com.zaldarix.android.home.presentation.model.HomeBrandItem

/** Opens the product list of the brand tapped (on the brands screen or the home page). */
class BrandClickListener(private val fragment: Fragment) : (HomeBrandItem) -> Unit {

    override fun invoke(brand: HomeBrandItem) {
        NavHostFragment.findNavController(fragment).navigate(
            R.id.product_list_fragment, bundleOf("brandId" to brand.idManufacturer, "brandName" to brand.name)
        )
    }
}
