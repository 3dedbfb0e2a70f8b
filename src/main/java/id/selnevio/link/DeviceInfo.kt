/*
 * Device snapshot parsed from status JSON; absent string fields arrive as null.
 */
package id.selnevio.link

data class DeviceInfo(
    val id: String?,
    val name: String?,
    val phone: String?,
    val state: String?,
    val connected: Boolean,
    val egress: String?,
    val deliveryHealth: DeliveryHealth?,
)
