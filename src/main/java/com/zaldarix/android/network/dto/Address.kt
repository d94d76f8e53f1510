/*
 * Models an address from the XML API and passes it between Android components as a Parcelable.
 * Simple XML fills the fifteen string fields from child elements of the same names and leaves
 * absent ones null. isSelected and viewType have no annotation, so they keep their defaults unless
 * set in code or read back from a Parcel. writeToParcel and Creator must handle the fields in the
 * same order.
 */
package com.zaldarix.android.network.dto

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Because strict is false, elements in the response that match no field are skipped instead of
 * failing the parse.
 */
@Root(name = "address", strict = false)
data class Address @JvmOverloads constructor(
    @field:Element(name = "id", required = false)
    var id: String? = null,
    @field:Element(name = "country", required = false)
    var country: String? = null,
    @field:Element(name = "state", required = false)
    var state: String? = null,
    @field:Element(name = "id_state", required = false)
    var idState: String? = null,
    @field:Element(name = "alias", required = false)
    var alias: String? = null,
    @field:Element(name = "company", required = false)
    var company: String? = null,
    @field:Element(name = "lastname", required = false)
    var lastname: String? = null,
    @field:Element(name = "firstname", required = false)
    var firstname: String? = null,
    @field:Element(name = "address1", required = false)
    var address1: String? = null,
    @field:Element(name = "address2", required = false)
    var address2: String? = null,
    @field:Element(name = "postcode", required = false)
    var postcode: String? = null,
    @field:Element(name = "city", required = false)
    var city: String? = null,
    @field:Element(name = "phone_mobile", required = false)
    var phoneMobile: String? = null,
    @field:Element(name = "phone", required = false)
    var phone: String? = null,
    @field:Element(name = "deleted", required = false)
    var deleted: String? = null,
    var isSelected: Boolean = false,
    var viewType: Int = -1
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fifteen strings, then the two ints, in constructor order. Adding, removing or
     * reordering a field here without the same change in createFromParcel shifts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(country)
        out.writeString(state)
        out.writeString(idState)
        out.writeString(alias)
        out.writeString(company)
        out.writeString(lastname)
        out.writeString(firstname)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(postcode)
        out.writeString(city)
        out.writeString(phoneMobile)
        out.writeString(phone)
        out.writeString(deleted)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(viewType)
    }

    class Creator : Parcelable.Creator<Address> {
        /**
         * Values are passed by position, so each read must line up with the matching write. The
         * first int becomes isSelected, with any nonzero value read as true; the second is
         * viewType, for example -1 when it was never set.
         */
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when rebuilding an Address from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
