/*
 * Checks the player screen opened with position "Moon". It covers the address stored under that
 * title, the web view settings, the progress bar and the toast on success or failure. It also
 * checks that links load in the same view and that full-screen video is undone.
 */
package com.example.rerngchin11

import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadTest {
    /**
     * The "position" extra names the document field whose value is the address the web view loads.
     */
    private fun open(): ActivityController<load> {
        val intent = Intent(RuntimeEnvironment.getApplication(), load::class.java).putExtra("position", "Moon")
        return Robolectric.buildActivity(load::class.java, intent).setup().also { runMainLooper() }
    }

    @Test
    fun playerLoadsTheAddressOfItsTitle() {
        useTwoOfEach()
        val controller = open()
        val activity = controller.get()
        val web = activity.findViewById<WebView>(R.id.setec1)
        assertEquals("http://localhost:8080/moon.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.domStorageEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
        assertEquals(activity.getColor(R.color.for_load_statusbar_color), activity.window.statusBarColor)
        assertEquals(1, ShadowToast.shownToastCount())
        // Pausing and resuming the activity is expected to reach the web view's own onPause and
        // onResume.
        controller.pause().resume()
        assertTrue(shadowOf(web).wasOnPauseCalled() && shadowOf(web).wasOnResumeCalled())
    }

    @Test
    fun failedReadShowsErrorAndKeepsProgressBar() {
        System.setProperty("firestore.data", File("target/no-such-document.json").path)
        val activity = open().get()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressbar).visibility)
    }

    @Test
    fun linksStayInsideAndFullScreenVideoIsUndone() {
        useTwoOfEach()
        val activity = open().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.setec1))
        // Returning true means the activity handles the link itself, and the next line shows that
        // it loads the link into the same web view.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(activity.findViewById(R.id.setec1), "http://localhost:8080/next.html"))
        assertEquals("http://localhost:8080/next.html", web.lastLoadedUrl)

        val chrome = web.webChromeClient
        assertNotNull(chrome.defaultVideoPoster)
        val decor = activity.window.decorView
        // Starting from a nonzero value shows that hiding the video restores the earlier value,
        // not zero.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        val video = View(activity)
        var hidden = false
        // The lambda is the custom view callback; onHideCustomView is expected to call it, which
        // sets hidden to true.
        chrome.onShowCustomView(video) { hidden = true }
        assertSame(decor, video.parent)
        assertEquals(3846, decor.systemUiVisibility)
        chrome.onHideCustomView()
        assertNull(video.parent)
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.systemUiVisibility)
        assertTrue(hidden)
    }
}
