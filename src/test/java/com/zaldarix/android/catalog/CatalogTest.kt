/*
 * Exercises browsing, search, product detail, cart and reviews, starting as the launcher does. The
 * helpers build on one another: start waits past the splash to home, search types a query and taps
 * the search button, and openProduct chains start, search and a tap on one result. cart and
 * reviews read the service directly, so tests check stored state as well as the screen. The
 * ProfileRepository from the Koin container supplies the cart id and search history; some tests
 * preset its customer id before starting.
 */
package com.zaldarix.android.catalog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import com.zaldarix.android.R
import com.zaldarix.android.network.ShopClient
import com.zaldarix.android.network.dto.productdetail.ProductDetailDto
import com.zaldarix.android.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ProfileRepository
import search.SearchViewModel
import java.time.Duration

/** J14–J18 from MainActivity against the replacement service, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    @get:Rule
    val app = AppRule()

    private val navController
        get() = (app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * False while no destination is set yet, because a null id never equals a destination id.
     */
    private fun at(destination: Int) = navController.currentDestination?.id == destination

    /**
     * Waits until every given text is on screen at the same moment.
     */
    private fun shows(vararg texts: String) = app.waitUntil { app.texts().containsAll(texts.toList()) }

    /**
     * The cast is unchecked, so a wrong T fails where the result is used. A missing view fails at
     * once, with idName as the message.
     */
    private fun <T> view(idName: String): T = @Suppress("UNCHECKED_CAST") (checkNotNull(app.find(idName)) { idName } as T)

    private fun type(idName: String, text: String) = view<EditText>(idName).setText(text)

    private fun search(query: String) {
        type("search", query)
        app.tap("search_btn")
    }

    /** Started as the launcher does, past the splash to the home page. */
    private fun start() {
        app.launch()
        // Advances the main looper three seconds so the splash delay elapses. The wait then needs
        // both the home destination and a visible bottom navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        app.waitUntil { at(R.id.home_fragment) && app.activity.findViewById<View>(R.id.bottom_navigation).isShown }
    }

    /** Taps the first view showing [text] (home shows a category's name again above its products). */
    private fun tapFirst(text: String) {
        shows(text)
        // Takes the first shown TextView whose text equals text exactly.
        val view = app.shownViews().first { (it as? TextView)?.text == text }
        // Climbs the parent chain to the first clickable view, since the row rather than its label
        // takes the click. first throws if no view up to the root is clickable.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        app.idle()
    }

    private fun openProduct(query: String, name: String) {
        start()
        app.tap("search_fragment")
        search(query)
        shows(name)
        app.tap(name)
        // The detail page counts as open only once the product name and the add-to-basket label
        // are both shown.
        shows(name, "أضف إلى السلة")
    }

    /**
     * Reads the raw basket for the repository's cart id and decodes it with the default charset;
     * tests search the result for XML fragments.
     */
    private fun cart(): String =
        String(ShopClient().bytes("basket", mapOf("id_cart" to GlobalContext.get().get<ProfileRepository>().cartId)))

    /**
     * Gives an empty list when the product, its reviews or the review list is null.
     */
    private fun reviews(productId: String) = ShopClient().get<ProductDetailDto>("productdetail", ProductDetailDto::class.java,
        mapOf("id_product" to productId)).product?.reviews?.review.orEmpty()

    @Test
    fun browseCategory() {
        start()
        tapFirst("Clothes")
        shows("Clothes", "Shirts, dresses and jackets.", "Men", "Women")
        app.tap("Women")
        shows("Summer dress")
        assertTrue(at(R.id.product_list_fragment))
        // Back to the product list first; the basket tab must then reach the supplier list.
        app.activity.onBackPressed()
        app.idle()
        app.tap("basket_list")
        assertTrue(at(R.id.supplier_list_fragment))
    }

    @Test
    fun productList() {
        start()
        tapFirst("Accessories")
        tapFirst("Bags")
        shows("Canvas backpack", "Leather tote")
        val list = view<RecyclerView>("recycler_view_category")
        assertTrue(list.layoutManager is GridLayoutManager)
        // Switches the list from grid to linear. The later check after returning from the detail
        // page shows the choice survives back navigation.
        app.tap("show_mode")
        // Clicks the basket button of row 0. A badge of "1" and the product name in the stored
        // cart prove one unit was added.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.basket_button).performClick()
        app.waitUntil { (app.find("badge_count") as? TextView)?.text == "1" }
        assertTrue(cart().contains("<name>Canvas backpack</name>"))
        app.tap("Canvas backpack")
        shows("Waxed canvas, laptop pocket.")
        app.activity.onBackPressed()
        shows("Leather tote")
        assertFalse(view<RecyclerView>("recycler_view_category").layoutManager is GridLayoutManager)
        app.tap("basket_list")
        assertTrue(at(R.id.supplier_list_fragment))
    }

    @Test
    fun searchProducts() {
        start()
        app.tap("search_fragment")
        search("watch")
        shows("Field watch", "Smart watch")
        search("umbrella")
        shows("لا توجد نتائج")
    }

    @Test
    fun productDetail() {
        openProduct("smart", "Smart watch")
        shows("$99.00", "Heart rate and GPS.", "Field watch")
        // This product has one image, so the slider has one page.
        assertEquals(1, view<ViewPager2>("slider").adapter!!.itemCount)
        // Quantity starts at 1, so one inc makes 2, and 2 is what the cart stores after adding.
        app.tap("inc")
        app.tap("add_to_basket")
        shows("Smart watch added to your cart")
        assertTrue(cart().contains("<cart_quantity>2</cart_quantity>"))
        app.tap("image_view_more")
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose text is a link ending in product/7.
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.endsWith("product/7"))
        app.tap("image_view_more_second")
        assertTrue(at(R.id.supplier_list_fragment))
    }

    @Test
    fun chooseSizeAndColour() {
        openProduct("shirt", "Linen shirt")
        app.tap("L")
        app.tap("Blue")
        app.tap("add_to_basket")
        shows("Linen shirt added to your cart")
        app.tap("image_view_more_second")
        // The chosen size and colour appear in parentheses in the cart line's name, as in
        // "(L,Blue)".
        shows("Linen shirt (L,Blue)", "$28.00")
    }

    @Test
    fun writeReview() {
        // Set before starting so the app treats the session as customer 1 when the review form
        // opens.
        GlobalContext.get().get<ProfileRepository>().customerId = "1"
        openProduct("backpack", "Canvas backpack")
        app.tap("add_comment")
        shows("Canvas backpack", "تعليق")
        // The rating is set on the RatingBar directly, not by touch.
        view<RatingBar>("rate").rating = 4f
        type("title", "Sturdy")
        type("review", "Holds a laptop.")
        app.tap("add_comment")
        app.waitUntil { at(R.id.product_detail_fragment) }
        shows("Thank you, your review has been added")
        // single fails unless product 4 ends with exactly one review; the grade is compared as the
        // string "4".
        assertEquals("Sturdy" to "4", reviews("4").single().let { it.title to it.grade })
    }

    @Test
    fun pagingStopsAtTheLastPage() {
        start()
        app.tap("search_fragment")
        search("e")
        val results = view<RecyclerView>("recycler_view_search")
        // The first page holds seven results. Three scrolls to the last row then give the list
        // time to ask for more.
        app.waitUntil { results.adapter?.itemCount == 7 }
        repeat(3) {
            results.scrollToPosition(6)
            app.pass(200)
        }
        // The view model is taken from the nav host's primary navigation fragment, the search
        // screen on display, so it is the instance the screen uses.
        val viewModel = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.getViewModel<SearchViewModel>()
        // Page 2 with hasMore false and still seven rows means one more page was asked for, it
        // added nothing, and later scrolls asked for none.
        assertEquals(2, viewModel.page)
        assertFalse(viewModel.hasMore)
        assertEquals(7, results.adapter!!.itemCount)
    }

    @Test
    fun quantityCannotGoBelowItsMinimum() {
        openProduct("smart", "Smart watch")
        val dec = view<ImageView>("dec")
        // Null when no tint list is set.
        fun tint() = ImageViewCompat.getImageTintList(dec)?.defaultColor
        val grey = app.activity.getColor(R.color.gray200)
        // At quantity 1, dec changes nothing and stays grey. One inc gives 2 in brand blue, and
        // two decs stop at 1, not 0.
        app.tap("dec")
        assertEquals("1" to grey, view<TextView>("quantity").text.toString() to tint())
        app.tap("inc")
        assertEquals("2" to app.activity.getColor(R.color.brand_blue), view<TextView>("quantity").text.toString() to tint())
        app.tap("dec")
        app.tap("dec")
        assertEquals("1" to grey, view<TextView>("quantity").text.toString() to tint())
    }

    @Test
    fun reviewNeedsATextAndAtLeastOneStar() {
        GlobalContext.get().get<ProfileRepository>().customerId = "1"
        openProduct("backpack", "Canvas backpack")
        app.tap("add_comment")
        shows("تعليق")
        // Submitting with no text sets the review error; typing text turns the error off again.
        app.tap("add_comment")
        val layout = view<TextInputLayout>("review_input_layout")
        assertEquals("اكتب تقييمك", layout.error)
        type("review", "Holds a laptop.")
        assertFalse(layout.isErrorEnabled)
        // With text but no stars, the app shows a message, puts the rating at 1 and stays on the
        // form. The service stores no review.
        app.tap("add_comment")
        shows("لا يمكن التقييم بأقل من نجمة")
        assertEquals(1f, view<RatingBar>("rate").rating)
        assertTrue(at(R.id.add_comment_fragment))
        assertTrue(reviews("4").isEmpty())
    }

    @Test
    fun searchHistoryKeepsPastQueriesAndFiltersThem() {
        start()
        app.tap("search_fragment")
        search("watch")
        shows("Smart watch")
        search("shirt")
        shows("Linen shirt")
        // The upper-case "WAT" still matches the stored "watch", so the match ignores case, and
        // exactly one suggestion is left.
        type("search", "WAT")
        val suggestions = view<RecyclerView>("suggestion_recycler_view")
        app.waitUntil { suggestions.adapter?.itemCount == 1 }
        app.tap("watch")
        shows("Field watch", "Smart watch")
        app.tap("Field watch")
        // History keeps each query once, in the order first searched. Running "watch" again from a
        // suggestion neither duplicates it nor moves it.
        assertEquals("[\"watch\",\"shirt\"]", GlobalContext.get().get<ProfileRepository>().searchList)
    }
}
