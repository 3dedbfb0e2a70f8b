package id.selnevio.link

/** Events emitted by the server down the control stream. */
sealed interface ControlEvent {
    data class Status(val status: ServerStatus) : ControlEvent
    /**
     * Text fields may be null; ok is false when absent.
     */
    data class Ack(val cmd: String?, val id: String?, val ok: Boolean, val error: String?) : ControlEvent
}
