package com.example.rerngchin11

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun eachScreenShowsItsAdOnceLoaded() {
        useTwoOfEach()
        val app = RuntimeEnvironment.getApplication()
        for (screen in listOf(MainActivity::class.java, load_recycler::class.java, load::class.java)) {
            // Counted per screen, since earlier dialogs stay in the shown list.
            val before = ShadowDialog.getShownDialogs().size
            Robolectric.buildActivity(screen, Intent(app, screen).putExtra("position", "Moon")).setup()
            // The stub reports the ad load by posting to the main looper, so the dialog can only
            // appear after it runs.
            runMainLooper()
            assertEquals(before + 1, ShadowDialog.getShownDialogs().size)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}
