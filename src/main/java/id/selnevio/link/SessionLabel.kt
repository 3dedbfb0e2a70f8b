package id.selnevio.link

/** What the session card calls the server-side session; see Control.sessionLabel. */
enum class SessionLabel { PAUSED, WAITING_PHONE, RUNNING, UNKNOWN }
