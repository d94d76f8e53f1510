package model

import com.zaldarix.android.network.dto.homepage.Product

/** A row of the product list; [unit] is the product's default combination (id_product_attribute). */
data class ProductItem(
    val id: String,
    val unit: String?,
    val name: String?,
    val price: String?,
    val oldPrice: String?,
    val image: String?
) {
    constructor(product: Product) : this(
        product.idProduct.orEmpty(), product.idProductAttribute, product.name, product.price, product.old_price,
        product.imageLink
    )
}
