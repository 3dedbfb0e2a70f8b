package id.selnevio.link

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/** The host's part that Robolectric leaves to its caller: it runs the service that the app starts and stops, and the main looper. */
object Host {
    private var service: ServiceController<LinkService>? = null

    /** Runs the host until [done] holds, for at most [ms]. */
    fun until(ms: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (true) {
            step()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    fun step() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val s = service ?: Robolectric.buildService(LinkService::class.java).create().also { service = it }
            s.withIntent(intent).startCommand(0, 0)
            if (shadowOf(s.get()).isStoppedBySelf) stopAll()
        }
        if (app.nextStoppedService != null) stopAll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    fun stopAll() {
        service?.destroy()
        service = null
    }
}
