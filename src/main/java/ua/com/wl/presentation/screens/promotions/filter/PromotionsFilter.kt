/*
 * Carries a promotions filter between screens as a Parcelable. It writes its four fields in a
 * fixed order, and the creator reads them back in that same order.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.os.Parcel
import android.os.Parcelable
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoType

/** Which promotions a list shows: of a shop or of all (isOverallType), of one type, in one order. */
data class PromotionsFilter(
    val shopId: Long? = null,
    val isOverallType: Boolean = false,
    val promoType: PromoType? = null,
    val promoOrderBy: PromoOrderBy? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * shopId goes through writeValue so that null survives, the flag is written as 1 or 0, and the
     * enums are written by name, or null when unset. For example, (null, true, null, null) writes
     * null, 1, null, null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(shopId)
        dest.writeInt(if (isOverallType) 1 else 0)
        dest.writeString(promoType?.name)
        dest.writeString(promoOrderBy?.name)
    }

    companion object CREATOR : Parcelable.Creator<PromotionsFilter> {
        /**
         * valueOf throws for a name the enum does not have.
         */
        override fun createFromParcel(source: Parcel) = PromotionsFilter(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readInt() == 1,
            source.readString()?.let(PromoType::valueOf),
            source.readString()?.let(PromoOrderBy::valueOf),
        )

        override fun newArray(size: Int) = arrayOfNulls<PromotionsFilter>(size)
    }
}
