/*
 * Delivery counters from a status event; degraded needs an exact state match.
 */
package id.selnevio.link

data class DeliveryHealth(val state: String, val stuck: Int, val total: Int) {
    val degraded: Boolean get() = state == "degraded"
}
