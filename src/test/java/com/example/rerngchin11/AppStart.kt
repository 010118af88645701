package com.example.rerngchin11

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part (Robolectric stands in for Android). It starts the launcher
 * activity of the manifest on the sample document of stubs/, lets the main looper run for a few
 * seconds and saves a screenshot of the window. Run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h873dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // The Firestore stub reads this file on every get, so it must be named before the activity
        // starts.
        System.setProperty("firestore.data", File("stubs/data/rerng.json").absolutePath)
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if the manifest declares no launcher activity.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, launch).setup().get()
        // The real sleep gives work on other threads time to finish; 40 rounds of 350 ms move the
        // looper 14 s.
        repeat(40) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        }
        val window = activity.window.decorView
        // Throws if the window was never laid out, as a zero width or height is not allowed.
        val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screenshot))
        val file = File("target/start.png")
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of $launcher: ${file.absolutePath}")
    }
}
