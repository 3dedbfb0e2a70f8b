package id.selnevio.link

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Autostart: on BOOT_COMPLETED starts the link when the switch is on and a token is saved. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val p = LinkService.prefs(context)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED && p.getBoolean(LinkService.KEY_AUTOSTART, false) &&
            p.getString(LinkService.KEY_TOKEN, null) != null
        ) LinkService.start(context)
    }
}
