package id.selnevio.link

/** Connection state of the link. */
enum class ConnState { STOPPED, CONNECTING, CONNECTED, RECONNECTING, WAITING_NETWORK, AUTH_REJECTED }
