// Stand-in for the link server, which is another program: a plain WebSocket server on 127.0.0.1, written
// from the app's side of the protocol, keeping one device's session (from a JSON file) and its links.
package id.selnevio.link.stub

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.time.Instant

/** Takes links whose bearer token is in [tokens]; session commands closer than [minGapMs] are rate limited. */
class StubServer(private val tokens: Set<String>, deviceFile: File, private val minGapMs: Long = 1000) {
    private class Link(val since: Instant) { var bytesIn = 0L; var bytesOut = 0L }

    private val server = MockWebServer()
    private val device = JSONObject(deviceFile.readText())
    private val links = LinkedHashMap<WebSocket, Link>()
    private var lastSessionCmd = 0L

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = opened(webSocket)
        override fun onMessage(webSocket: WebSocket, text: String) = command(webSocket, text)
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)
    }

    /** Starts on 127.0.0.1 (port 0: any free one); returns the link's address. */
    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.getHeader("Authorization")?.removePrefix("Bearer ") in tokens) {
                    MockResponse().withWebSocketUpgrade(listener)
                } else MockResponse().setResponseCode(401)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return server.url("/link").toString().replaceFirst("http", "ws")
    }

    /** Closes every open link, as a restart of the server does. */
    @Synchronized fun dropLinks() = links.keys.forEach { it.close(1012, "server restart") }

    fun shutdown() = server.shutdown()

    @Synchronized private fun opened(w: WebSocket) {
        links[w] = Link(Instant.now())
        pushStatus()
    }

    @Synchronized private fun closed(w: WebSocket) { if (links.remove(w) != null) pushStatus() }

    @Synchronized private fun command(w: WebSocket, text: String) {
        val link = links[w] ?: return
        link.bytesIn += text.toByteArray().size
        val o = JSONObject(text)
        val cmd = o.optString("cmd")
        val id = o.optString("id")
        val state = when (cmd) {
            "status" -> null
            "session.pause" -> "paused"
            "session.resume", "session.restart" -> "running"
            else -> return send(w, ack(cmd, id, "unknown_cmd"))
        }
        val now = System.currentTimeMillis()
        if (state != null && now - lastSessionCmd < minGapMs) return send(w, ack(cmd, id, "rate_limited"))
        send(w, ack(cmd, id, null))
        if (state == null) return send(w, status(link))
        lastSessionCmd = now
        device.put("state", state)
        pushStatus()
    }

    private fun ack(cmd: String, id: String, error: String?) =
        JSONObject().put("evt", "ack").put("cmd", cmd).put("id", id).put("ok", error == null).put("error", error)

    private fun status(link: Link) = JSONObject().put("evt", "status")
        .put("device", JSONObject(device.toString()).put("connected", links.isNotEmpty())
            .put("egress", if (links.isEmpty()) "waiting-link" else "link"))
        .put("link", JSONObject().put("since", "${link.since}").put("streams", links.size)
            .put("bytesIn", link.bytesIn).put("bytesOut", link.bytesOut))

    private fun pushStatus() = links.forEach { (w, link) -> send(w, status(link)) }

    private fun send(w: WebSocket, o: JSONObject) {
        val text = "$o"
        if (w.send(text)) links[w]?.let { it.bytesOut += text.toByteArray().size }
    }
}

/** Runs the stand-in as its own process; args: the accepted token, the device file, the port. */
fun main(args: Array<String>) {
    val url = StubServer(setOf(args[0]), File(args[1])).start(args[2].toInt())
    println("stand-in link server on $url")
    Thread.sleep(Long.MAX_VALUE)
}
