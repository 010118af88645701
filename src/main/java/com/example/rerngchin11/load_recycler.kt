/*
 * Shows a three-column grid of image-and-title cards read from the Firestore document "rerng" in
 * the collection "rerng", and shows an AppLovin MAX interstitial ad as soon as it loads. The
 * intent extra "load_recycler" picks which pair of document fields is read and which item type and
 * adapter are used. Each pair holds two comma-separated strings that are split and matched by
 * index into one list. The list then goes to a RecyclerView that uses a GridLayoutManager. The
 * Firestore read and the ad load both run asynchronously and do not depend on each other.
 */
package com.example.rerngchin11

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The activity serves as its own MaxAdListener, so the ad callbacks below receive the events of
 * interstitialAd.
 */
class load_recycler : AppCompatActivity(), MaxAdListener  {
    /**
     * Assigned in onCreate before any query is built from it.
     */
    lateinit var fstore: FirebaseFirestore
    private lateinit var interstitialAd: MaxInterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_recycler)
        fstore = FirebaseFirestore.getInstance()
        // There are three lists, one for each branch, and a launch fills only the one that matches
        // its extra.
        var list: ArrayList<item> = ArrayList<item>()
        var list1: ArrayList<item1> = ArrayList<item1>()
        var list2: ArrayList<item2> = ArrayList<item2>()
        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this)
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", this)
        // The listener is set on the line after this call, and onAdLoaded shows the ad once
        // loading finishes.
        interstitialAd.loadAd()
        interstitialAd.setListener(this)
        // Any value other than the three handled strings, including a missing extra, runs no query
        // and leaves the grid empty.
        val load_from = intent.getStringExtra("load_recycler")
        if(load_from == "from_recycler"){
            var documentReference = fstore.collection("rerng").document("rerng")
            documentReference.get()
                .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                    override fun onComplete(it: Task<DocumentSnapshot>) {
                        // A failed read is ignored, so the screen stays empty.
                        if (it.isSuccessful) {
                            val document = it.result
                            val title1 = document!!.getString("chinese_title")
                            val image1 = document!!.getString("chinese_image")
                            // Splitting on "," turns "a.jpg,b.jpg,c.jpg" into three entries; both
                            // splits return null if their field is absent.
                            val image = image1?.split(",")?.toTypedArray()
                            val title = title1?.split(",")?.toTypedArray()
                                // The loop count comes from the titles alone, so the image list
                                // needs at least that many entries; if either field is missing,
                                // the !! throws.
                                var title_data = title!!.size
                                for(i in 0 until title_data){
                                    list!!.add(item(image!!.get(i),title!!.get(i)))
                                    findViewById<RecyclerView>(R.id.load_recyclerview)!!.setHasFixedSize(true)
                                    // With three columns, seven items fill rows of 3, 3 and 1.
                                    findViewById<RecyclerView>(R.id.load_recyclerview)!!.setLayoutManager(GridLayoutManager(applicationContext,3))
                                    val adapter: main_list_adapter = main_list_adapter(list)
                                    findViewById<RecyclerView>(R.id.load_recyclerview)!!.setAdapter(adapter)
                                }
                          }
                        }
                    })
        } else if(load_from == "from_recycler1"){
            // Same steps as the first branch, but it reads the fields ending in "1" into item1
            // objects for main_list_adapter1.
            var documentReference = fstore.collection("rerng").document("rerng")    //parent and document
            documentReference.get()
                .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                    override fun onComplete(it: Task<DocumentSnapshot>) {
                        if (it.isSuccessful) {
                            val document = it.result
                            val title1 = document!!.getString("chinese_title1")
                            val image1 = document!!.getString("chinese_image1")
                            val image = image1?.split(",")?.toTypedArray()
                            val title = title1?.split(",")?.toTypedArray()
                            var title_data = title!!.size
                            for(i in 0 until title_data){
                                list1!!.add(item1(image!!.get(i),title!!.get(i)))
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setHasFixedSize(true)
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setLayoutManager(GridLayoutManager(applicationContext,3))
                                val adapter: main_list_adapter1 = main_list_adapter1(list1)
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setAdapter(adapter)
                            }
                        }
                    }
                })
        } else if(load_from == "from_recycler2"){
            // Same steps again, with the fields ending in "2", item2 objects and
            // main_list_adapter2.
            var documentReference = fstore.collection("rerng").document("rerng")    //parent and document
            documentReference.get()
                .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                    override fun onComplete(it: Task<DocumentSnapshot>) {
                        if (it.isSuccessful) {
                            val document = it.result
                            val title1 = document!!.getString("chinese_title2")
                            val image1 = document!!.getString("chinese_image2")
                            val image = image1?.split(",")?.toTypedArray()
                            val title = title1?.split(",")?.toTypedArray()
                            var title_data = title!!.size
                            for(i in 0 until title_data){
                                list2!!.add(item2(image!!.get(i),title!!.get(i)))
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setHasFixedSize(true)
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setLayoutManager(GridLayoutManager(applicationContext,3))
                                val adapter: main_list_adapter2 = main_list_adapter2(list2)
                                findViewById<RecyclerView>(R.id.load_recyclerview)!!.setAdapter(adapter)
                            }
                        }
                    }
                })
        }

    }

    /**
     * Shows the interstitial as soon as it loads, using the loaded ad's placement, or null when ad
     * is null.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        interstitialAd.showAd(ad?.placement)
    }
    /**
     * The remaining callbacks are empty, so clicks, load or display failures and hiding cause no
     * action.
     */
    override  fun onAdClicked(ad: MaxAd?){
    }
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?){
    }
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?){
    }
    override fun onAdDisplayed(ad: MaxAd?){
    }
    override fun onAdHidden(ad: MaxAd?){
    }
}
