package id.selnevio.link

/** Result of sending a command. */
sealed interface CommandResult {
    /** The server acknowledged the command. */
    data class Acked(val ok: Boolean, val error: String?) : CommandResult

    /** Not connected. */
    data object NotConnected : CommandResult

    /** No ack arrived in time. */
    data object Timeout : CommandResult
}
