package id.selnevio.link

import android.Manifest
import android.app.NotificationManager
import android.content.*
import android.net.ConnectivityManager
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import id.selnevio.link.R.string.*
import id.selnevio.link.databinding.ActivityMainBinding
import id.selnevio.link.stub.StubServer
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.util.concurrent.*

/** Each part of the screen, through MainActivity, its service and the stand-in server; then the link's other error paths. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer(setOf(TOKEN), File("stubs/device.json"))
    private val activity = run {
        LinkService.prefs(app).edit().putString(LinkService.KEY_SERVER, server.start()).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    private val b = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    @After fun tearDown() {
        Host.stopAll()
        server.shutdown()
    }

    private fun str(id: Int, vararg args: Any) = activity.getString(id, *args)

    private fun shows(v: TextView, id: Int, vararg args: Any) = str(id, *args).let { assertTrue(it, Host.until { "${v.text}" == it }) }

    private fun toasted(id: Int) = assertEquals(str(id), ShadowToast.getTextOfLatestToast())

    private fun pair(t: String = TOKEN) {
        b.tokenInput.setText(t)
        b.pairingSaveButton.performClick()
    }

    private fun connect() {
        pair()
        b.startButton.performClick()
        shows(b.sessionDevice, session_device, "Pixel 7")
        shows(b.statusLabel, state_connected)
    }

    private fun reconnects(action: () -> Unit) {
        val since = LinkService.client!!.connectedAt
        Thread.sleep(5)
        action()
        assertTrue(Host.until { (LinkService.client?.connectedAt ?: 0) > since })
    }

    @Test fun pairingErrors() {
        for ((t, error) in listOf("" to pairing_err_empty, "a b" to pairing_err_space, "short" to pairing_err_short)) {
            pair(t)
            assertEquals(str(error), b.pairingInputLayout.error)
        }
    }

    @Test fun pairing() {
        shows(b.pairingMasked, pairing_none)
        pair()
        toasted(pairing_saved_toast)
        assertFalse(b.pairingInputLayout.isShown)
        shows(b.pairingMasked, pairing_saved, Format.maskToken(TOKEN))
        b.pairingChangeButton.performClick()
        b.pairingPasteButton.performClick()
        toasted(pairing_clip_empty)
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "pasted"))
        b.pairingPasteButton.performClick()
        assertEquals("pasted", "${b.tokenInput.text}")
    }

    @Test fun startStopRestart() {
        b.startButton.performClick()
        toasted(need_token)
        connect()
        reconnects { b.restartButton.performClick() }
        b.stopButton.performClick()
        shows(b.statusLabel, state_stopped)
    }

    @Test fun statusCard() {
        val dot = { b.statusDot.backgroundTintList!!.defaultColor }
        pair("rejected-token-0000")
        b.startButton.performClick()
        shows(b.statusLabel, state_auth_rejected)
        assertEquals(activity.getColor(R.color.state_red), dot())
        assertFalse(Host.until(1500) { "${b.statusLabel.text}" != str(state_auth_rejected) })
        connect()
        assertEquals(activity.getColor(R.color.state_green), dot())
        assertTrue(b.statusSince.text.startsWith(str(since_format, "0:00:0")))
        shows(b.statusRoute, route_cellular)
        shows(b.statusRouteHint, route_hint_cellular)
    }

    @Test fun statsCard() {
        connect()
        val link = LinkService.client!!.status!!.link!!
        shows(b.statBytesIn, stat_in, Format.bytes(link.bytesIn))
        shows(b.statBytesOut, stat_out, Format.bytes(link.bytesOut))
        shows(b.statStreams, stat_streams, 1)
        server.dropLinks()
        shows(b.statusLabel, state_reconnecting)
        shows(b.statReconnects, stat_reconnects, 1)
        shows(b.statLastError, stat_last_error, str(stat_error_format, "closed 1012 server restart"))
        shows(b.statusLabel, state_connected)
    }

    @Test fun sessionCard() {
        assertTrue(b.sessionUnavailable.isShown)
        connect()
        assertFalse(b.sessionUnavailable.isShown || b.sessionStale.isShown)
        shows(b.sessionStatus, session_status, str(session_running))
        shows(b.sessionHealth, session_health_ok)
    }

    private fun confirm(button: View, title: Int) {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(str(title), "${dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text}")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test fun sessionCommands() {
        connect()
        confirm(b.sessionPauseButton, confirm_pause_title)
        shows(b.sessionStatus, session_status, str(session_paused))
        assertEquals(str(cmd_ok), "${b.sessionResult.text}")
        confirm(b.sessionRestartButton, confirm_restart_title)
        shows(b.sessionResult, cmd_error_rate_limited)
        b.sessionRunButton.performClick()
        assertTrue(b.sessionProgress.isShown)
        shows(b.sessionResult, cmd_error_rate_limited)
        assertFalse(b.sessionProgress.isShown)
        b.stopButton.performClick()
        Host.step()
        b.sessionRunButton.performClick()
        shows(b.sessionResult, cmd_not_connected)
    }

    @Test fun notification() {
        connect()
        val nm = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(str(notif_channel_name), nm.notificationChannels.single().name)
        val n = { shadowOf(nm).allNotifications.single() }
        assertTrue(Host.until { shadowOf(n()).contentText == str(notif_streams, 1) })
        reconnects { n().actions[1].actionIntent.send() }
        n().actions[0].actionIntent.send()
        shows(b.statusLabel, state_stopped)
    }

    @Test fun notificationsAllowed() {
        shows(b.notifStatus, notif_ok)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shows(b.notifStatus, notif_bad)
        b.notifButton.performClick()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
    }

    @Test fun battery() {
        shows(b.batteryStatus, battery_bad)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shows(b.batteryStatus, battery_ok)
        b.batteryButton.performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test fun autostart() {
        pair()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Host.step()
        assertNull(LinkService.client)
        b.autoStartSwitch.performClick()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shows(b.statusLabel, state_connected)
    }

    @Test fun timeoutWhenNoAck() {
        val silent = MockWebServer().apply { enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {})) }
        val client = LinkClient(silent.url("/").toString(), TOKEN, 200) {}
        client.start()
        assertTrue(Host.until { client.state == ConnState.CONNECTED })
        val result = ArrayBlockingQueue<CommandResult>(1)
        client.send(Cmd.RESTART) { result.add(it) }
        assertEquals(CommandResult.Timeout, result.poll(5, TimeUnit.SECONDS))
        client.close()
        silent.shutdown()
    }

    @Test fun waitsForNetwork() {
        connect()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        shows(b.statusLabel, state_waiting_network)
        assertTrue(b.sessionStale.isShown)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        shows(b.statusLabel, state_connected)
    }

    companion object {
        const val TOKEN = "token-0123456789abcdef"
    }
}
