/*
 * Order matters: each local server starts before the application is first touched, and its URL
 * goes into a system property the app reads for its endpoints. The sandbox and production gateway
 * properties both point at the one gateway server, so either configuration reaches it. The loop
 * follows the chain of launched activities by hand, since Robolectric records a started activity
 * but does not create it.
 */
package com.melmeria

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmeria.di.MyPreference
import java.io.File
import java.nio.file.Files
import java.time.Duration
import gateway.GatewayServer
import lender.LenderApiServer
import pelravex.BankConnectServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way Android would, with Robolectric as the host (README: "Start the app"): it creates
 * the application, launches the manifest's launcher activity, runs the main looper for launch.seconds (default 6),
 * starting each activity the app asks for, then prints the texts on screen and writes a screenshot to
 * launch.screenshot (default target/screen.png). The lender API replacement (stubs/lender) runs on a free local
 * port for it, with the gateway's (stubs/gateway) and the bank-connect provider's (stubs/pelravex); launch.email stores a logged-in user's email first. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val lender = LenderApiServer(Files.createTempDirectory("uploads"))
        // Port 0 lets the server pick a free port; start returns the base URL that goes into the
        // property.
        System.setProperty("lender.api.url", lender.start(0))
        val gateway = GatewayServer(lender)
        val gatewayUrl = gateway.start()
        System.setProperty("torvenor.gateway.url.sandbox", gatewayUrl)
        System.setProperty("torvenor.gateway.url.production", gatewayUrl)
        val bankConnect = BankConnectServer()
        System.setProperty("pelravex.api.url", bankConnect.start())
        val app = RuntimeEnvironment.getApplication()
        // Only with -Dlaunch.email set; the email is stored before the launcher activity is
        // created.
        System.getProperty("launch.email")?.let { MyPreference(app).email = it }
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(System.getProperty("launch.seconds", "6").toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Each second only the current activity's next started intent is followed, so six
            // seconds allow at most six hops.
            shadowOf(activity).nextStartedActivity?.let { activity = start(it) }
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        printTexts(root)
        // Sized from the laid-out decor view; with w360dp-h720dp at xhdpi (2x) that is about 720
        // by 1440 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("launch.screenshot", "target/screen.png"))
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
        lender.stop()
        gateway.stop()
        bankConnect.stop()
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Depth-first; isShown is false for a view with any hidden ancestor, so a hidden subtree is
     * skipped whole.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
