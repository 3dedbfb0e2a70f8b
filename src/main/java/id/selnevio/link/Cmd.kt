/*
 * Constant command names: a status query and session pause, resume and restart.
 */
package id.selnevio.link

object Cmd {
    const val STATUS = "status"
    const val PAUSE = "session.pause"
    const val RESUME = "session.resume"
    const val RESTART = "session.restart"
}
