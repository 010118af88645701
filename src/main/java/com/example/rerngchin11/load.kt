/*
 * Shows a web page whose address comes from Firestore, and shows an interstitial ad as soon as one
 * loads. onCreate reads the "position" extra and fetches the document "rerng" in the collection
 * "rerng". It takes the string field named by that extra, sets up the WebView, loads that address
 * and hides the progress bar. The activity is its own ad listener, so onAdLoaded shows the ad.
 * Browser keeps link clicks inside the WebView, and MyWebClient plays fullscreen video by laying
 * the player view over the window's decor view.
 */
package com.example.rerngchin11

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.firestore.FirebaseFirestore

class load : AppCompatActivity(),MaxAdListener {
    private lateinit var interstitialAd: MaxInterstitialAd
    private var retryAttempt = 0.0
    /**
     * Set in onCreate; onPause and onResume force-unwrap it, so they depend on onCreate having
     * found the view.
     */
    var setec1: WebView? = null
    var progress: ProgressBar? = null
    var fstore: FirebaseFirestore? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load)
        fstore = FirebaseFirestore.getInstance()
        setec1 = findViewById(R.id.setec1)
        // Names the Firestore field that holds the page address; it is force-unwrapped once the
        // snapshot is non-null, so callers must pass it.
        val fieldName = intent.getStringExtra("position")
        progress = findViewById<ProgressBar>(com.camdev.rerngchin11.R.id.progressbar)
        progress?.bringToFront()
        val sdk: AppLovinSdk = AppLovinSdk.getInstance(this)
        sdk.setMediationProvider("max")
        AppLovinSdk.initializeSdk(this)
        val INTERSTITIAL_AD_UNIT_ID = "YOUR_AD_UNIT_ID"
        // The ad is created and its load requested here, and the listener registered next routes
        // the load result to onAdLoaded.
        interstitialAd = MaxInterstitialAd(INTERSTITIAL_AD_UNIT_ID, this)
        interstitialAd.loadAd()
        interstitialAd.setListener(this)
        Toast.makeText(applicationContext, "សូមអូសទៅខាងក្រោមដើម្បីមើលរឿង", Toast.LENGTH_LONG).show()
        // statusBarColor is available only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.for_load_statusbar_color)
        }
        val databaseReference = fstore!!.collection("rerng").document("rerng")
        // Runs once the fetch finishes; on failure only a toast appears and the progress bar stays
        // on screen.
        databaseReference.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val documentSnapshot = task.result
                var url: String? = null
                // A null snapshot leaves url null.
                if (documentSnapshot != null) {
                    url = documentSnapshot.getString(fieldName!!)
                }

                setec1?.reload()
                setec1?.webViewClient = Browser()
                setec1?.settings?.javaScriptEnabled = true
                setec1?.settings?.domStorageEnabled = true
                setec1?.settings?.loadsImagesAutomatically = true
                setec1?.webChromeClient = MyWebClient()
                setec1?.settings?.pluginState = WebSettings.PluginState.ON
                // url must be non-null, so the document has to exist and contain the field
                // named by "position".
                setec1?.loadUrl(url!!)
                setec1?.settings?.allowContentAccess = true
                setec1?.settings?.mediaPlaybackRequiresUserGesture = false
                setec1?.clearView()
                setec1?.settings?.useWideViewPort = true
                setec1?.settings?.loadWithOverviewMode = true
                // Hidden as soon as loading has been started, not when the page has finished.
                progress?.visibility = View.GONE
            } else {
                Toast.makeText(applicationContext, "Error", Toast.LENGTH_LONG).show()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        setec1!!.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one.
        setec1!!.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        setec1!!.onResume()
        setec1!!.resumeTimers()
    }

    inner class Browser : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps each clicked link inside
         * setec1 instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    inner class MyWebClient : WebChromeClient() {
        /**
         * These fields carry state from onShowCustomView to onHideCustomView: the overlaid view,
         * its callback, and the UI flags and orientation to restore.
         */
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        protected var mFullscreenContainer: FrameLayout? = null
        private var mOriginalOrientation = 0
        private var mOriginalSystemUiVisibility = 0

        /**
         * Poster the WebView draws for a video before playback, decoded from the video_poster
         * drawable.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (this@load.applicationContext == null) null else BitmapFactory.decodeResource(this@load
                .applicationContext.resources, R.drawable.video_poster)
        }

        /**
         * Reverses onShowCustomView: removes the overlay, restores the saved flags and
         * orientation, then tells the WebView the view is gone; the callback is force-unwrapped,
         * so a show must come first.
         */
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
            requestedOrientation = mOriginalOrientation
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // A show request while a custom view is already up hides the current one and does not
            // display the new view.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = view
            // The current flags and orientation are saved before fullscreen changes them, so that
            // hiding can put them back.
            mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
            mOriginalOrientation = requestedOrientation
            mCustomViewCallback = callback
            (window.decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Immersive fullscreen while the custom view is shown
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    /**
     * Shows the interstitial as soon as it loads, passing along the placement of the loaded ad.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        interstitialAd.showAd(ad?.placement)
    }

    /**
     * This and the callbacks below take no action, so failures and dismissals change nothing and
     * no new load is requested.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

    }

    override fun onAdDisplayed(ad: MaxAd?) {

    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

    }


}
