package id.selnevio.link

/** The server's view of the link: since is null when absent. */
data class ServerLinkInfo(val since: String?, val streams: Int, val bytesIn: Long, val bytesOut: Long)
