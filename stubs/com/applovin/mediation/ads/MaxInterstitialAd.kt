// Stand-in for AppLovin MAX's interstitial ad (no ad network here): every load succeeds at once,
// and the "ad" is a plain dialog that says so and closes when tapped.
package com.applovin.mediation.ads

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener

class MaxInterstitialAd(private val adUnitId: String, private val activity: Activity) {
    private var listener: MaxAdListener? = null
    private val ad = object : MaxAd {
        override val placement: String? = null
    }

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    /** Reports the load on the main thread once the current work is done. */
    fun loadAd() {
        // Never fails in this stub, unlike MAX, which can call onAdLoadFailed.
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(ad) }
    }

    /**
     * The placement is ignored in this stub.
     */
    fun showAd(placement: String?) {
        val dialog = Dialog(activity)
        dialog.setContentView(TextView(activity).apply {
            text = "Ad ($adUnitId)\nTap to close"
            textSize = 24f
            setPadding(48, 48, 48, 48)
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener { listener?.onAdHidden(ad) }
        dialog.show()
        listener?.onAdDisplayed(ad)
    }
}
