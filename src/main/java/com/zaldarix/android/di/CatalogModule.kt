/*
 * Registers the catalogue screens' view models with Koin. Values in parentheses are passed by the
 * caller when it asks for the view model, in the listed order, and each get() resolves a
 * dependency from the graph. ProductListViewModel also receives the private "profile" shared
 * preferences.
 */
package com.zaldarix.android.di

import android.content.Context
import comment.AddCommentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import productdetail.ProductDetailViewModel
import productlist.ProductListViewModel
import search.SearchViewModel
import subcategory.SubCategoryViewModel

/** Catalogue: view models and singles. */
val catalogModule = module {
    viewModel { (id: String?, name: String?) -> SubCategoryViewModel(id, name, get()) }
    viewModel { SearchViewModel(get()) }
    // Five positional nullable strings: a caller that swaps two of them still compiles and runs,
    // so the order at each call site must match this list.
    viewModel { (supplierId: String?, categoryId: String?, brandId: String?, tagId: String?, brandName: String?) ->
        ProductListViewModel(supplierId, categoryId, brandId, tagId, brandName, get(), get(), profilePrefs())
    }
    viewModel { (productId: String) -> ProductDetailViewModel(productId, get(), get()) }
    viewModel { (productId: String?, image: String?, name: String?) -> AddCommentViewModel(productId, image, name, get(), get()) }
}

/** The app's stored settings; "nop" there is the basket's product count. */
private fun Scope.profilePrefs() = androidContext().getSharedPreferences("profile", Context.MODE_PRIVATE)
