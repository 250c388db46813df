package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

enum class PreOrderDeliveryType(val value: String) {
    DELIVERY("delivery"),
    TAKEAWAY("takeaway"),
    IN_PLACE("in_place"),
}
