/*
 * Holds one display option of an attribute; only isSelected can change after construction.
 */
package com.zaldarix.android.network.dto.productdetail

data class AttributePresentation(val id : String, val type: String,val name: String, val value : String, var isSelected : Boolean = false, val groupId: String, val viewType : Int)
