package id.selnevio.link

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class ModelTest {
    @Test fun parseEvent() {
        val s = (Control.parseEvent("""{"evt":"status","device":{"name":"N","phone":null,"connected":true,
            "deliveryHealth":{"state":"degraded","stuck":2}},"link":{"streams":3,"bytesIn":5}}""") as ControlEvent.Status).status
        assertEquals(DeviceInfo(null, "N", null, null, true, null, DeliveryHealth("degraded", 2, 0)), s.device)
        assertEquals(ServerLinkInfo(null, 3, 5, 0), s.link)
        assertEquals(ControlEvent.Status(ServerStatus(null, null)), Control.parseEvent("""{"evt":"status"}"""))
        assertEquals(ControlEvent.Ack(null, "1", false, "x"), Control.parseEvent("""{"evt":"ack","id":"1","error":"x"}"""))
        assertEquals(listOf(null, null, null), listOf("""{"evt":"x"}""", """{"id":"1"}""", "{bad").map(Control::parseEvent))
    }

    @Test fun sessionLabelOrder() {
        fun label(state: String?, connected: Boolean, egress: String?) =
            Control.sessionLabel(DeviceInfo(null, null, null, state, connected, egress, null))
        assertEquals(
            listOf(SessionLabel.PAUSED, SessionLabel.WAITING_PHONE, SessionLabel.RUNNING, SessionLabel.UNKNOWN, SessionLabel.WAITING_PHONE),
            listOf(label("Paused", true, "waiting-link"), label("on", true, "waiting-link"), label(null, true, null),
                label(null, false, null), label("on", false, null)))
    }

    @Test fun backoff() {
        val b = Backoff(1000, 60_000) { 0.0 }
        assertEquals(listOf(1000L, 2000L, 4000L), List(3) { b.next() })
        repeat(40) { b.next() }
        assertEquals(60_000L, b.next())
        b.reset()
        assertEquals(1250L, Backoff(1000, 60_000) { 1.0 }.next())
        assertEquals(1000L, b.next())
    }

    @Test fun format() {
        assertEquals(listOf("1023 B", "1.0 KB", "1.5 KB", "1024.0 TB"), listOf(1023L, 1024, 1536, 1L shl 50).map { Format.bytes(it, Locale.US) })
        assertEquals(listOf("0:00:00", "25:00:00"), listOf(-5L, 90_000_000).map(Format::duration))
        assertEquals(listOf("", "••••", "abcd••••6789"), listOf(" ", "12345678", "abcdef0123456789").map(Format::maskToken))
    }
}
