/*
 * Drives the whole app in one Robolectric run with native graphics, in a fixed order:
 * StandInServer first, then account and shop setup through the app component, then the launch.
 * Afterwards a polling loop advances the main looper, redraws the window into a bitmap and reads
 * the visible texts through the two texts functions, which cover both classic views and Compose
 * semantics.
 */
package ua.com.wl

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.uployal.express.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.signIn

/**
 * The start command (README): starts the stand-in server with its seed data, then does a phone's
 * part: signs in as -Dsignin=PHONE:PASSWORD and makes -Dshop=ID the current shop when given,
 * launches the app through the manifest's launcher intent with the extras given as
 * -Dextras=key=value,... (or opens -Ddestination=NAME of R.id with them as its arguments), waits
 * for the screen to settle, prints the texts on screen and saves target/screenshot.png.
 * Not a test: surefire runs it only when asked for by name (-Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val server = StandInServer.start(0)
        // Published before any sign-in, shop loading or launch below.
        System.setProperty("DLP_HOST_URL", server.url())
        val component = ApplicationProvider.getApplicationContext<App>().component
        System.getProperty("signin")?.let {
            // limit = 2 keeps later colons in the password: "PHONE:pa:ss" gives password "pa:ss";
            // a value with no ':' throws, as the list has only one element.
            val (phone, password) = it.split(':', limit = 2)
            signIn(component, phone, password)
        }
        System.getProperty("shop")?.let {
            // The interactor calls suspend, so runBlocking waits until the shop is saved; a
            // non-numeric ID throws NumberFormatException.
            runBlocking { component.shopsInteractor.saveShop(component.shopsInteractor.loadShopDetails(it.toLong()).unwrap() as Shop) }
        }
        val intent = component.application.packageManager.getLaunchIntentForPackage(component.application.packageName)!!
        // An unset property becomes "", which splits to [""]; the '=' filter drops that and any
        // bare key, leaving an empty Bundle.
        val extras = bundleOf(*System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.map {
            val (key, value) = it.split('=', limit = 2)
            // Long first, then strict Boolean, else String: "id=5" gives 5L, "new=true" gives
            // true, while "True" and "5.0" stay strings.
            key to (value.toLongOrNull() ?: value.toBooleanStrictOrNull() ?: value)
        }.toTypedArray())
        val destination = System.getProperty("destination")
        // Extras go either on the intent or into navigate, never both.
        if (destination == null) intent.putExtras(extras)
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // The destination is looked up by field name on R.id after the first idle; an unknown
            // name throws NoSuchFieldException from getField.
            scenario.onActivity { activity ->
                destination?.let {
                    (activity as MainActivity).liveNavController!!.value!!.navigate(R.id::class.java.getField(it).getInt(null), extras)
                }
            }
            // A frame each 0.1 s until no progress shows and the texts stay the same for a second, or for 5 s.
            var texts = emptyList<String?>()
            // Counts consecutive frames whose texts equal the previous frame's and show no
            // spinner; 10 of them make up the second.
            var same = 0
            lateinit var bitmap: Bitmap
            for (frame in 1..50) {
                Thread.sleep(100)
                // idleFor moves the main looper's clock by the same 0.1 s and runs what falls due,
                // while sleep gives real background threads wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    // Needs a laid-out window: createBitmap throws for a zero width or height.
                    bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    val now = texts(root)
                    // Example: texts that first appear at frame 4 and stay match in frames 5 to
                    // 14, so same reaches 10 at frame 14 and the loop stops; any spinner resets
                    // it.
                    same = if (now == texts && null !in now) same + 1 else 0
                    texts = now
                }
                if (same == 10) break
            }
            texts.filterNotNull().forEach(::println)
            // The path is relative to the working directory and the target folder must already
            // exist; PNG is lossless, so quality 100 has no effect.
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        server.stop()
    }

    /** The texts on screen, with null for each progress indicator turning. */
    private fun texts(view: View): List<String?> = when {
        !view.isShown -> emptyList()
        // Tested before the ViewGroup case, so Compose content is read from its semantics tree
        // rather than its child views; hidden views above add nothing.
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ProgressBar && view.isIndeterminate -> listOf(null)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order walk of the unmerged tree: an indeterminate node gives one null in place of its
     * own text, but its children are still read.
     */
    private fun texts(node: SemanticsNode): List<String?> =
        (if (node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate) listOf(null)
        else node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + node.children.flatMap(::texts)
}
