/*
 * Serializes a command name and id into a JSON request, and maps each JSON event line from the
 * server to a ControlEvent. Status events become a ServerStatus whose device and link parts stay
 * null when absent. sessionLabel reduces a parsed DeviceInfo to a SessionLabel.
 */
package id.selnevio.link

import org.json.JSONException
import org.json.JSONObject

/** Builds control commands and parses server events. */
object Control {

    fun commandJson(cmd: String, id: String): String = JSONObject()
        .put("cmd", cmd)
        .put("id", id).toString()

    /** Parses one event line; returns null if it isn't a recognized event. */
    fun parseEvent(json: String): ControlEvent? = try {
        val o = JSONObject(json)
        // A missing evt field gives an empty string, which falls through to else and returns null.
        when (o.optString("evt")) {
            "status" -> ControlEvent.Status(parseStatus(o))
            "ack" -> ControlEvent.Ack(
                cmd = str(o, "cmd"), id = str(o, "id"),
                ok = o.optBoolean("ok", false), error = str(o, "error"),
            )
            else -> null
        }
    } catch (e: JSONException) {
        // Malformed JSON is handled the same way as an unknown event.
        null
    }

    private fun parseStatus(o: JSONObject): ServerStatus {
        val device = o.optJSONObject("device")?.let { d ->
            val dh = d.optJSONObject("deliveryHealth")?.let { h ->
                DeliveryHealth(h.optString("state", "healthy"), h.optInt("stuck", 0), h.optInt("total", 0))
            }
            DeviceInfo(
                id = str(d, "id"), name = str(d, "name"), phone = str(d, "phone"),
                state = str(d, "state"), connected = d.optBoolean("connected", false),
                egress = str(d, "egress"), deliveryHealth = dh,
            )
        }
        val link = o.optJSONObject("link")?.let { l ->
            ServerLinkInfo(
                since = str(l, "since"), streams = l.optInt("streams", 0),
                bytesIn = l.optLong("bytesIn", 0), bytesOut = l.optLong("bytesOut", 0),
            )
        }
        return ServerStatus(device = device, link = link)
    }

    /**
     * Returns null for a missing or JSON-null field instead of optString's empty-string default.
     */
    private fun str(o: JSONObject, name: String): String? =
        if (o.has(name) && !o.isNull(name)) o.optString(name) else null

    /** Session label derived from a device snapshot. */
    fun sessionLabel(d: DeviceInfo): SessionLabel {
        val state = d.state?.lowercase().orEmpty()
        // Order matters: a paused state wins even when connected is true, and egress waiting-link
        // wins over connected.
        return when {
            state.contains("pause") -> SessionLabel.PAUSED
            d.egress == "waiting-link" -> SessionLabel.WAITING_PHONE
            d.connected -> SessionLabel.RUNNING
            // This branch is reached only when the device is not connected. A null or blank state
            // gives UNKNOWN, and any other unmatched state gives WAITING_PHONE.
            state.isEmpty() -> SessionLabel.UNKNOWN
            else -> SessionLabel.WAITING_PHONE
        }
    }
}
