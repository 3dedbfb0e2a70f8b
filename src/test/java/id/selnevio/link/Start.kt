/*
 * Runs MainActivity under Robolectric against a local StubServer, optionally pairing with the
 * token given as -Dtoken, then prints the visible text and saves a PNG of the screen. The server
 * address is committed to LinkService prefs before the activity is built, and the token is typed,
 * saved and started in that order.
 */
package id.selnevio.link

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import id.selnevio.link.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start (README): the stand-in and MainActivity under Robolectric; -Dtoken=T is accepted, typed in, saved and started. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp-xhdpi")
class Start {
    /**
     * Depth-first over shown views only, so a hidden group drops its whole subtree; an EditText is
     * a TextView, so a typed token is listed.
     */
    private fun texts(v: View): List<String> = when {
        v is ViewGroup && v.isShown -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.isShown && v.text.isNotEmpty() -> listOf("${v.text}")
        else -> emptyList()
    }

    @Test fun run() {
        val token = System.getProperty("token")
        // Without -Dtoken the set is empty, so every upgrade gets 401.
        val server = StubServer(setOfNotNull(token), File("stubs/device.json"))
        LinkService.prefs(RuntimeEnvironment.getApplication()).edit().putString(LinkService.KEY_SERVER, server.start()).commit()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        if (token != null) {
            root.findViewById<TextView>(R.id.tokenInput)!!.text = token
            root.findViewById<View>(R.id.pairingSaveButton)!!.performClick()
            root.findViewById<View>(R.id.startButton)!!.performClick()
        }
        Host.until(3000) { false }
        println(texts(root).joinToString("\n"))
        // The qualifiers give 411×1400 dp at xhdpi (2×), so about 822×2800 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Host.stopAll()
        server.shutdown()
    }
}
