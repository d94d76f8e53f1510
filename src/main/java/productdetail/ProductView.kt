/*
 * Fills an inflated product screen from a loaded product in one pass: text fields, an image pager
 * with its dot indicator, a review list and a two-column grid of related products. Each text goes
 * through a local helper that also hides the view when its value is null or empty, so absent
 * fields leave no gap. The state observer calls it once loading ends with a product. When the
 * response holds no product, nothing is changed.
 */
package productdetail

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.zaldarix.android.R
import com.zaldarix.android.network.dto.SearchProduct
import com.zaldarix.android.network.dto.productdetail.ProductDetailDto
import com.zaldarix.android.network.dto.productdetail.Review
import product.ProductAdapter
import ui.UiMessages

/** Puts a loaded product into the detail screen: texts, image slider, reviews and related products. */
object ProductView {

    fun show(root: View, detail: ProductDetailDto) {
        val product = detail.product ?: return
        // Sets the text and shows the view only for a non-empty value, then returns the TextView
        // so the caller can style it further.
        fun text(id: Int, value: String?) = root.findViewById<TextView>(id).apply { text = value; isVisible = !value.isNullOrEmpty() }
        text(R.id.text_view_product_name, product.name)
        text(R.id.text_view_price, product.price)
        // The strike-through is added even when the view is hidden; or-ing keeps any flags already
        // set.
        text(R.id.text_view_old_price, product.oldPrice).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // A reduction of 10 shows as "-10"; no reduction hides the badge.
        text(R.id.text_view_discount, product.reductionAmount?.let { "-$it" })
        // Only isNew "1" shows the localized new label; any other value hides it.
        text(R.id.new_badge, if (product.isNew == "1") root.context.getString(R.string.catalog_new) else null)
        // A quantity warning from the response takes priority over the product's availability
        // text.
        text(R.id.availability_message, detail.quantityWarning ?: product.availableNow)
        text(R.id.text_view_short_description, product.descriptionShort)
        text(R.id.title, root.context.getString(R.string.catalog_description))
        text(R.id.description, product.description)
        text(R.id.comment_title, root.context.getString(R.string.catalog_reviews))
        // The grade shows only when there is at least one review, e.g. "★ 4"; with no reviews it
        // stays hidden even if a grade is set.
        text(R.id.rate, product.grade?.takeIf { product.reviews?.review.orEmpty().isNotEmpty() }?.let { "★ $it" })
        val slider = root.findViewById<ViewPager2>(R.id.slider)
        // Only images with a large link are paged; images without one are skipped.
        slider.adapter = Images(product.imageLinks?.imageLink.orEmpty().mapNotNull { it.large })
        root.findViewById<DotsIndicator>(R.id.dots_indicator).setViewPager2(slider)
        root.findViewById<RecyclerView>(R.id.recycler_view_comment).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Reviews(product.reviews?.review.orEmpty())
        }
        // Related products are mapped to SearchProduct so the shared product grid adapter can show
        // them, each with its first large image.
        val related = detail.relatedProducts?.relatedProducts.orEmpty().map {
            SearchProduct(idProduct = it.idProduct, name = it.name, price = it.price,
                imageLink = it.imageLinks?.imageLinks?.firstOrNull()?.large)
        }
        // The section title is hidden when there are no related products.
        text(R.id.relatedProductTitle, if (related.isEmpty()) null else root.context.getString(R.string.catalog_related))
        root.findViewById<RecyclerView>(R.id.relatedProducts).apply {
            layoutManager = GridLayoutManager(context, 2)
            // Results are handed to the adapter before it is attached to the list.
            adapter = ProductAdapter(1).also { it.results.setResults(related) }
        }
    }

    /**
     * Pager pages: one full-size, centre-cropped image per URL.
     */
    private class Images(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        /**
         * Each bound page loads its image through UiMessages.loadImage.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            UiMessages.loadImage(holder.itemView as ImageView, urls[position])
    }

    /** A review a row: its title and grade, then its text and author. */
    private class Reviews(private val reviews: List<Review>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = reviews.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val review = reviews[position]
            // Title and grade on the first line, e.g. "Great ★5"; a null field prints as "null" in
            // the template.
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = "${review.title} ★${review.grade}"
            // Content and then author on the second line, joined by a dash.
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = "${review.content} — ${review.customer_name}"
        }
    }
}
