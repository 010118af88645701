// Stand-in for the AppLovin MAX ad types (no ad network here): an ad, an error and the listener
// that MaxInterstitialAd reports to.
package com.applovin.mediation

interface MaxAd {
    val placement: String?
}

interface MaxError

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd?)
    fun onAdDisplayed(ad: MaxAd?)
    fun onAdHidden(ad: MaxAd?)
    fun onAdClicked(ad: MaxAd?)
    fun onAdLoadFailed(adUnitId: String?, error: MaxError?)
    fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?)
}
