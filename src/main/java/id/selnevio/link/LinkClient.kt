package id.selnevio.link

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Keeps the WebSocket link to [url] with the pairing [token], on a thread of its own that calls [onChange] after each change. */
class LinkClient(
    private val url: String,
    val token: String,
    private val ackTimeoutMs: Long = 10_000,
    private val onChange: () -> Unit,
) {
    private val backoff = Backoff()
    private val ex = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "link").apply { isDaemon = true } }
    private var ws: WebSocket? = null
    private var running = false
    private var networkUp = true
    private var retry: ScheduledFuture<*>? = null
    private val pending = HashMap<String, (CommandResult) -> Unit>()

    @Volatile var state = ConnState.STOPPED; private set
    @Volatile var status: ServerStatus? = null; private set
    /** When the link last connected (ms). */
    @Volatile var connectedAt = 0L; private set
    @Volatile var reconnects = 0; private set
    @Volatile var lastError: String? = null; private set

    fun start() = post { if (!running) { running = true; backoff.reset(); connect() } }

    fun stop() = post { running = false; drop(); set(ConnState.STOPPED) }

    fun restart() = post { running = true; drop(); backoff.reset(); connect() }

    fun close() { stop(); ex.shutdown() }

    /** Without a network the link waits, and connects when one comes back. */
    fun setNetwork(up: Boolean) = post {
        networkUp = up
        if (running && !up) { drop(); set(ConnState.WAITING_NETWORK) }
        else if (running && state == ConnState.WAITING_NETWORK) connect()
    }

    /** Sends [cmd] with a fresh id; [done] gets its result on the link's thread. */
    fun send(cmd: String, done: (CommandResult) -> Unit) = post {
        val w = ws
        if (state != ConnState.CONNECTED || w == null) return@post done(CommandResult.NotConnected)
        val id = UUID.randomUUID().toString()
        pending[id] = done
        w.send(Control.commandJson(cmd, id))
        ex.schedule({ pending.remove(id)?.invoke(CommandResult.Timeout) }, ackTimeoutMs, TimeUnit.MILLISECONDS)
    }

    private fun post(f: () -> Unit) { if (!ex.isShutdown) ex.execute(f) }

    private fun set(s: ConnState) { state = s; onChange() }

    private fun connect() {
        retry?.cancel(false)
        if (!networkUp) return set(ConnState.WAITING_NETWORK)
        if (state != ConnState.RECONNECTING) set(ConnState.CONNECTING)
        val req = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
        ws = http.newWebSocket(req, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = on(webSocket) { opened(webSocket) }
            override fun onMessage(webSocket: WebSocket, text: String) = on(webSocket) { message(text) }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) =
                on(webSocket) { fail("closed $code $reason".trim()) }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = on(webSocket) {
                val code = response?.code
                if (code != 401 && code != 403) return@on fail(t.message ?: "$t")
                lastError = "HTTP $code"
                running = false
                drop()
                set(ConnState.AUTH_REJECTED)
            }
        })
    }

    /** Runs [f] on the link's thread if [w] is still the current socket. */
    private fun on(w: WebSocket, f: () -> Unit) = post { if (w === ws) f() }

    private fun opened(w: WebSocket) {
        backoff.reset()
        connectedAt = System.currentTimeMillis()
        w.send(Control.commandJson(Cmd.STATUS, UUID.randomUUID().toString()))
        set(ConnState.CONNECTED)
    }

    private fun message(text: String) {
        when (val e = Control.parseEvent(text)) {
            is ControlEvent.Status -> status = e.status
            is ControlEvent.Ack -> pending.remove(e.id)?.invoke(CommandResult.Acked(e.ok, e.error))
            null -> return
        }
        onChange()
    }

    private fun fail(error: String) {
        lastError = error
        drop()
        reconnects++
        set(ConnState.RECONNECTING)
        retry = ex.schedule(::connect, backoff.next(), TimeUnit.MILLISECONDS)
    }

    private fun drop() {
        retry?.cancel(false)
        ws?.cancel()
        ws = null
    }

    companion object {
        private val http = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    }
}
