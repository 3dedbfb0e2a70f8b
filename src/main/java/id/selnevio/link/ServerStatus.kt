package id.selnevio.link

/** One status snapshot from the server; device or link is null when the server left it out. */
data class ServerStatus(val device: DeviceInfo?, val link: ServerLinkInfo?)
