package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

/** What the consumer chose for the next pre-order at a shop. */
data class PreOrderParams(
    val deliveryType: PreOrderDeliveryType? = null,
    val date: String? = null,
    val time: String? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseEntrance: String? = null,
    val intercomCode: String? = null,
    val floorNumber: String? = null,
    val officeNumber: String? = null,
)
