/*
 * One Observer class serves two of HomeFragment's LiveData, chosen by index. Index 0 builds a new
 * HomeAdapter from the item list on each change. Any other index marks the device as registered
 * when the value is a Success.
 */
package brands

import adapter.HomeAdapter
import adapter.HomeItem
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zaldarix.android.home.presentation.HomeFragment
import home.BrandClickListener
import resource.Success

/** 0: the home items into the list; 1: the device registration answer. */
class HomeObserver(private val fragment: HomeFragment, private val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (index == 0) {
            // Rows navigate to their own destination with their args, and brand cells go to
            // BrandClickListener.
            fragment.binding.recyclerViewHome.adapter = HomeAdapter(value as List<HomeItem>, { item ->
                NavHostFragment.findNavController(fragment).navigate(item.destination, item.args)
            }, BrandClickListener(fragment))
        } else if (value is Success<*>) {
            fragment.homeViewModel.deviceRegistered = true
        }
    }
}
