/*
 * Maps a prestashop XML root holding customer status, a list of Contact entries, a file upload
 * flag and URL, and the shop address, email and phone, all optional.
 */
package com.zaldarix.android.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * contacts is not inline, so Contact elements must sit inside a contacts wrapper element;
 * isCustomerActive defaults to null while the other strings default to empty.
 */
@Root(name = "prestashop", strict = false)
data class ContactUsDto @JvmOverloads constructor(
    @field:Element(name = "is_customer_active", required = false)
  var isCustomerActive: String? = null,

  @field:ElementList(name = "contacts", required = false)
  var contacts: List<Contact>? = null,

    @field:Element(name = "is_file_upload", required = false)
  var isFileUpload: String? = "",

    @field:Element(name = "file_upload_url", required = false)
  var fileUploadUrl: String? = "",

  @field:Element(name = "shop_address", required = false)
  var shopAddress: String? = "",

  @field:Element(name = "shop_email", required = false)
  var shopEmail: String? = "",

  @field:Element(name = "shop_phone", required = false)
  var shopPhone: String? = ""
) {


}
