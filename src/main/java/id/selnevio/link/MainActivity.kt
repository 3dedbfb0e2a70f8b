package id.selnevio.link

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import id.selnevio.link.databinding.ActivityMainBinding

/** Shortest token that pairing accepts. */
private const val MIN_TOKEN = 16

/** The one screen: pairing, the link's status and stats, the server-side session and keep-alive settings. */
class MainActivity : AppCompatActivity() {
    private lateinit var b: ActivityMainBinding
    private val prefs by lazy { LinkService.prefs(this) }
    private val tick = object : Runnable {
        override fun run() { render(); b.root.postDelayed(this, 1000) }
    }
    private var editing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.pairingSaveButton.setOnClickListener { save() }
        b.pairingChangeButton.setOnClickListener { editing = true; render() }
        b.pairingPasteButton.setOnClickListener {
            val clip = getSystemService(ClipboardManager::class.java)!!.primaryClip?.takeIf { it.itemCount > 0 }
            val text = clip?.getItemAt(0)?.coerceToText(this)
            if (text.isNullOrEmpty()) toast(R.string.pairing_clip_empty) else b.tokenInput.setText(text)
        }
        b.startButton.setOnClickListener { link(null) }
        b.restartButton.setOnClickListener { link(LinkService.ACTION_RESTART) }
        b.stopButton.setOnClickListener { stopService(Intent(this, LinkService::class.java)) }
        b.sessionRunButton.setOnClickListener { command(Cmd.RESUME) }
        b.sessionPauseButton.setOnClickListener {
            confirm(R.string.confirm_pause_title, R.string.confirm_pause_message) { command(Cmd.PAUSE) }
        }
        b.sessionRestartButton.setOnClickListener {
            confirm(R.string.confirm_restart_title, R.string.confirm_restart_message) { command(Cmd.RESTART) }
        }
        b.notifButton.setOnClickListener { ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1) }
        b.batteryButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
        }
        b.autoStartSwitch.isChecked = prefs.getBoolean(LinkService.KEY_AUTOSTART, false)
        b.autoStartSwitch.setOnCheckedChangeListener { _, on ->
            prefs.edit().putBoolean(LinkService.KEY_AUTOSTART, on).apply()
        }
    }

    override fun onResume() {
        super.onResume()
        LinkService.listener = ::render
        tick.run()
    }

    override fun onPause() {
        LinkService.listener = null
        b.root.removeCallbacks(tick)
        super.onPause()
    }

    private fun token() = prefs.getString(LinkService.KEY_TOKEN, null)

    private fun toast(text: Int) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private fun save() {
        val t = b.tokenInput.text?.toString().orEmpty()
        val error = when {
            t.isEmpty() -> R.string.pairing_err_empty
            t.any { it.isWhitespace() } -> R.string.pairing_err_space
            t.length < MIN_TOKEN -> R.string.pairing_err_short
            else -> null
        }
        b.pairingInputLayout.error = error?.let(::getString)
        if (error != null) return
        prefs.edit().putString(LinkService.KEY_TOKEN, t).apply()
        toast(R.string.pairing_saved_toast)
        editing = false
        render()
    }

    private fun link(action: String?) {
        if (token() == null) toast(R.string.need_token) else LinkService.start(this, action)
    }

    private fun confirm(title: Int, message: Int, yes: () -> Unit) {
        MaterialAlertDialogBuilder(this).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.confirm_yes) { _, _ -> yes() }
            .setNegativeButton(R.string.confirm_no, null).show()
    }

    private fun command(cmd: String) {
        b.sessionProgress.isVisible = true
        b.sessionResult.text = ""
        val done = { r: CommandResult ->
            runOnUiThread {
                b.sessionProgress.isVisible = false
                b.sessionResult.setText(
                    when (r) {
                        is CommandResult.Acked -> when {
                            r.ok -> R.string.cmd_ok
                            r.error == "rate_limited" -> R.string.cmd_error_rate_limited
                            else -> R.string.cmd_error_generic
                        }
                        CommandResult.NotConnected -> R.string.cmd_not_connected
                        CommandResult.Timeout -> R.string.cmd_timeout
                    }
                )
            }
        }
        LinkService.client?.send(cmd, done) ?: done(CommandResult.NotConnected)
    }

    private fun render() {
        val token = token()
        val input = editing || token == null
        b.pairingInputLayout.isVisible = input
        b.pairingSaveButton.isVisible = input
        b.pairingPasteButton.isVisible = input
        b.pairingChangeButton.isVisible = !input
        b.pairingMasked.text = token?.let { getString(R.string.pairing_saved, Format.maskToken(it)) }
            ?: getString(R.string.pairing_none)

        val c = LinkService.client
        val state = c?.state ?: ConnState.STOPPED
        b.statusDot.backgroundTintList = ColorStateList.valueOf(getColor(when (state) {
            ConnState.CONNECTED -> R.color.state_green
            ConnState.CONNECTING, ConnState.RECONNECTING, ConnState.WAITING_NETWORK -> R.color.state_amber
            ConnState.AUTH_REJECTED -> R.color.state_red
            ConnState.STOPPED -> R.color.state_grey
        }))
        b.statusLabel.setText(LinkService.stateText(state))
        b.statusSince.text = if (state == ConnState.CONNECTED) {
            getString(R.string.since_format, Format.duration(System.currentTimeMillis() - c!!.connectedAt))
        } else getString(R.string.since_none)
        val cm = getSystemService(ConnectivityManager::class.java)!!
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        val cellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        b.statusRoute.setText(when {
            caps == null -> R.string.route_none
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> R.string.route_wifi
            cellular -> R.string.route_cellular
            else -> R.string.route_other
        })
        b.statusRouteHint.setText(if (cellular) R.string.route_hint_cellular else R.string.route_hint_not_cellular)

        val link = c?.status?.link
        b.statBytesIn.text = getString(R.string.stat_in, Format.bytes(link?.bytesIn ?: 0))
        b.statBytesOut.text = getString(R.string.stat_out, Format.bytes(link?.bytesOut ?: 0))
        b.statStreams.text = getString(R.string.stat_streams, link?.streams ?: 0)
        b.statReconnects.text = getString(R.string.stat_reconnects, c?.reconnects ?: 0)
        b.statLastError.text = getString(R.string.stat_last_error,
            c?.lastError?.let { getString(R.string.stat_error_format, it) } ?: getString(R.string.stat_none))

        val d = c?.status?.device
        b.sessionUnavailable.isVisible = d == null
        b.sessionGroup.isVisible = d != null
        b.sessionStale.isVisible = d != null && state != ConnState.CONNECTED
        if (d != null) {
            b.sessionStatus.text = getString(R.string.session_status, getString(when (Control.sessionLabel(d)) {
                SessionLabel.RUNNING -> R.string.session_running
                SessionLabel.PAUSED -> R.string.session_paused
                SessionLabel.WAITING_PHONE -> R.string.session_waiting_phone
                SessionLabel.UNKNOWN -> R.string.session_unknown
            }))
            b.sessionDevice.text = getString(R.string.session_device, d.name.orEmpty())
            b.sessionPhone.text = getString(R.string.session_phone, d.phone.orEmpty())
            val h = d.deliveryHealth
            b.sessionHealth.text = if (h?.degraded == true) {
                getString(R.string.session_health_degraded, h.stuck, h.total)
            } else getString(R.string.session_health_ok)
        }

        b.notifStatus.setText(if (NotificationManagerCompat.from(this).areNotificationsEnabled()) R.string.notif_ok else R.string.notif_bad)
        val power = getSystemService(PowerManager::class.java)!!
        b.batteryStatus.setText(if (power.isIgnoringBatteryOptimizations(packageName)) R.string.battery_ok else R.string.battery_bad)
    }
}
