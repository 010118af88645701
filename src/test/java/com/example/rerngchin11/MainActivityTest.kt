/*
 * Starts the home screen on test documents and checks its slider, three lists, sections, welcome
 * text and hidden navigation bar. It also checks what a failed read leaves hidden, where each More
 * label leads and how cards react to touch.
 */
package com.example.rerngchin11

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.ImageSlider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * These are the sections that a good read shows and a failed read keeps gone.
     */
    private val sections = intArrayOf(R.id.popular_linear, R.id.series_linear, R.id.full_linear, R.id.welcome_letters)

    /**
     * Starts the screen without extras, then runs the looper so the read's results are applied
     * before any check.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { runMainLooper() }

    @Test
    fun homeShowsSlidesListsAndSectionsWithNavigationBarHidden() {
        useTwoOfEach()
        val controller = start()
        val activity = controller.get()
        assertEquals(listOf("/s1.png", "/s2.png"), activity.findViewById<ImageSlider>(R.id.image_slider).slides.map { it.imageUrl })
        assertEquals(listOf("Moon", "Jade"), titles(activity.findViewById(R.id.main_recycler)))
        assertEquals(listOf("Silk", "Lotus"), titles(activity.findViewById(R.id.main_recycler1)))
        assertEquals(listOf("Wind", "Crane"), titles(activity.findViewById(R.id.main_recycler2)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
        for (id in sections) assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        val welcome = activity.findViewById<TextView>(R.id.welcome_text)
        val letters = welcome.text.length
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // Expects ten more letters in those 3000 ms, which holds only with 300 ms per letter. The
        // take call also stops at the text's end.
        assertEquals("ស្វាគមន៍មកកាន់\nរឿងភាគចិន-Rerng Chinese".take(letters + 10), welcome.text.toString())

        val hidden = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val decor = activity.window.decorView
        assertEquals(hidden, decor.systemUiVisibility)
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Clears the flags and then pauses and resumes, expecting the activity to set the flags
        // again on resume.
        decor.systemUiVisibility = 0
        controller.pause().resume()
        assertEquals(hidden, decor.systemUiVisibility)
    }

    @Test
    fun failedReadKeepsProgressBarAndSectionsHidden() {
        System.setProperty("firestore.data", File("target/no-such-document.json").path)
        val activity = start().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressbar).visibility)
        for (id in sections) assertEquals(View.GONE, activity.findViewById<View>(id).visibility)
    }

    @Test
    fun moreLabelsOpenTheirWholeList() {
        useTwoOfEach()
        val activity = start().get()
        for ((label, value) in listOf(R.id.popular_more to "from_recycler", R.id.series_more to "from_recycler1", R.id.full_more to "from_recycler2")) {
            activity.findViewById<View>(label).performClick()
            // nextStartedActivity removes the start it returns, so each click is checked against
            // its own start.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(load_recycler::class.java.name, started.component?.className)
            assertEquals(value, started.getStringExtra("load_recycler"))
        }
    }

    @Test
    fun cardsLightUpWhilePressedAndOpenTheirTitle() {
        useTwoOfEach()
        val activity = start().get()
        for ((list, title) in listOf(R.id.main_recycler to "Jade", R.id.main_recycler1 to "Lotus", R.id.main_recycler2 to "Crane")) {
            // Child 1 is the second card, so the expected titles are the second entries of each
            // list.
            val card = activity.findViewById<RecyclerView>(list).getChildAt(1)
            val background = { (card.findViewById<View>(R.id.linear).background as ColorDrawable).color }
            // Sends a touch at (1, 1) inside the card, with down time 0 and no meta state.
            val touch = { action: Int -> card.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0)) }
            touch(MotionEvent.ACTION_DOWN)
            assertEquals(Color.WHITE, background())
            // Cancel returns the card to its dark background, as does the up that ends a press.
            touch(MotionEvent.ACTION_CANCEL)
            assertEquals(Color.parseColor("#121212"), background())
            touch(MotionEvent.ACTION_DOWN)
            touch(MotionEvent.ACTION_UP)
            assertEquals(Color.parseColor("#121212"), background())
            // The start is checked only after the looper runs, because a click from a touch can
            // arrive through a posted message.
            runMainLooper()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(load::class.java.name, started.component?.className)
            assertEquals(title, started.getStringExtra("position"))
        }
    }
}
