/*
 * Serves two streams of the subcategory screen with one observer class, picked by index. The
 * loading flag goes to the fragment. A category fills the header, loads its banner and lists its
 * children. Each child row opens the product list with its id under "categoryId", the key
 * ProductListArgs reads.
 */
package subcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.category.CategoryDto
import com.zaldarix.android.network.dto.homepage.RootCategory
import com.zaldarix.android.subcategory.presentation.SubCategoryFragment
import ui.UiMessages

/** 0: the category ([CategoryDto]) into the screen; 1: the loader. */
class SubCategoryObserver(private val fragment: SubCategoryFragment, private val which: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Only a Boolean true shows the loader; null or any other value hides it.
        if (which == 1) return fragment.setLoading(value == true)
        // Every other index expects a CategoryDto; another type throws ClassCastException.
        val category = value as CategoryDto
        with(fragment.binding) {
            title.text = category.categoryName
            description.text = category.categoryDescription
            UiMessages.loadImage(imageViewBanner, category.bannerImage)
            recyclerViewCategory.layoutManager = LinearLayoutManager(root.context)
            // Each new category gets a new adapter that replaces the whole child list; a missing
            // list shows no rows.
            recyclerViewCategory.adapter = ChildAdapter(category.categories.orEmpty())
        }
    }

    /** A child category a row; a tap opens its products. */
    private class ChildAdapter(private val children: List<RootCategory>) : RecyclerView.Adapter<ChildAdapter.Row>() {

        override fun getItemCount() = children.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val child = children[position]
            holder.name.text = child.name
            // The listener is set on every bind, so a recycled row always opens the child it now
            // shows.
            holder.itemView.setOnClickListener {
                it.findNavController().navigate(R.id.product_list_fragment, bundleOf("categoryId" to child.idCategory))
            }
        }

        class Row(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The single text view of simple_list_item_1, looked up once per holder.
             */
            val name: TextView = view.findViewById(android.R.id.text1)
        }
    }
}
