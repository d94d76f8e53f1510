/*
 * Single-method callback that receives a search query; Kotlin lambdas convert to it.
 */
package com.zaldarix.android.uikit

fun interface SearchBarAction {
    fun processQuery(query: String)
}
