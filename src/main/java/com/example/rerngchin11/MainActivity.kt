package com.example.rerngchin11

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import believe.cht.fadeintextview.TextView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.jetradarmobile.snowfall.SnowfallView

/**
 * Opens on a home screen whose sections each come from the same Firestore document, read four
 * times in parallel. One read fills the image slider and reveals the section layouts; the other
 * three read comma-separated title and image fields and fill a horizontal list each. The "more"
 * links start load_recycler with a tag naming the section. Ad callbacks from the interstitial
 * created here show it once it loads.
 */
class MainActivity : AppCompatActivity(), MaxAdListener {

    /**
     * Assigned at the start of onCreate, before any of the document reads that use it.
     */
    lateinit var fstore: FirebaseFirestore
    /**
     * Created and loaded in onCreate; onAdLoaded shows it, so it must be assigned before its
     * listener is called.
     */
    private lateinit var interstitialAd : MaxInterstitialAd
    /**
     * Kept as a double but never changed.
     */
    private var retryAttempt = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Each of the four reads below uses this instance to fetch the same rerng/rerng document.
        fstore = FirebaseFirestore.getInstance()

        // Initialize the SDK
        val sdk = AppLovinSdk.getInstance(this)
        sdk.mediationProvider = "max"
        AppLovinSdk.initializeSdk(this)

        // Initialize the interstitial ad
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", this)
        // The listener is set on the next line, while the load completes asynchronously;
        // onAdLoaded then shows the ad as soon as it arrives.
        interstitialAd.loadAd()
        interstitialAd.setListener(this)

        findViewById<TextView>(R.id.welcome_text).setLetterDuration(300)
        findViewById<TextView>(R.id.welcome_text).text = "ស្វាគមន៍មកកាន់\nរឿងភាគចិន-Rerng Chinese"
        findViewById<TextView>(R.id.welcome_text).bringToFront()
        // Called after the welcome text's bringToFront, so if both share a parent the snowfall is
        // drawn above the text.
        findViewById<SnowfallView>(R.id.snow).bringToFront()

        //Hide bottom navigation bar
        hideNavBar()

        // One Intent serves all three links; putExtra replaces the value under the same key, so
        // each click sends only its own tag, for example "from_recycler1" for the series link.
        val intent = Intent(applicationContext,load_recycler::class.java)

        findViewById<android.widget.TextView>(R.id.popular_more).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                intent.putExtra("load_recycler", "from_recycler")
                startActivity(intent)

            }
        })

        findViewById<android.widget.TextView>(R.id.series_more).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                intent.putExtra("load_recycler", "from_recycler1")
                startActivity(intent)

            }
        })

        findViewById<android.widget.TextView>(R.id.full_more).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                intent.putExtra("load_recycler", "from_recycler2")
                startActivity(intent)

            }
        })


        val items: ArrayList<item> = ArrayList()
        val items1: ArrayList<item1> = ArrayList()
        val items2: ArrayList<item2> = ArrayList()

        val image_list = ArrayList<SlideModel>()


        val docRef = fstore.collection("rerng").document("rerng")
        // Callbacks of the four reads may finish in any order, and each touches only its own views
        // and list.
        docRef.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { it ->
            if (it.isSuccessful) {
                val document = it.result
                var all_image_slider = document!!.getString("chinese_image_slider")

                // A value of "a.jpg,b.jpg,c.jpg" yields three slides; a missing field throws at
                // the !! above.
                val image_slider = all_image_slider!!.split(",").toTypedArray()

                for (i in image_slider){
                    image_list.add(SlideModel(i))
                }
                // The progress bar and the section layouts change only when this read succeeds;
                // the other three reads do not touch them.
                findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.GONE)

                findViewById<LinearLayout>(R.id.popular_linear).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.series_linear).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.full_linear).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.welcome_letters).setVisibility(View.VISIBLE)

            }
            // Runs whether or not the read succeeded, so on failure the slider gets an empty list.
            findViewById<ImageSlider>(R.id.image_slider).setImageList(image_list)

        })

        val docRef1 = fstore.collection("rerng").document("rerng")
        docRef1.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { it ->
            if (it.isSuccessful) {
                val document = it.result
                val title = document!!.getString("chinese_title")
                val image = document.getString("chinese_image")

                val im = image?.split(",")?.toTypedArray()
                val t = title?.split(",")?.toTypedArray()
                val hori: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

                // Titles decide the count: "A,B" with images "x.jpg,y.jpg" gives items (x.jpg, A)
                // and (y.jpg, B). The images field needs at least as many entries as titles, or
                // the index throws.
                for(i in t!!.indices) {
                    items.add(item(im!![i], t[i]))
                    findViewById<RecyclerView>(R.id.main_recycler).setHasFixedSize(true)
                    findViewById<RecyclerView>(R.id.main_recycler).layoutManager = hori
                    findViewById<RecyclerView>(R.id.main_recycler).itemAnimator = DefaultItemAnimator()

                    val adapter: RecyclerView.Adapter<*> = main_list_adapter(items)
                    findViewById<RecyclerView>(R.id.main_recycler).adapter = adapter
                }
            }
        })

        val docRef2 = fstore.collection("rerng").document("rerng")
        docRef2.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { it ->
            if (it.isSuccessful) {
                val document = it.result
                // Same shape as the read above, with the "1" fields and the second list.
                val title = document!!.getString("chinese_title1")
                val image = document.getString("chinese_image1")
                val im = image?.split(",")?.toTypedArray()
                val t = title?.split(",")?.toTypedArray()
                val hori: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

                for(i in t!!.indices) {
                    items1.add(item1(im!![i], t[i]))
                    findViewById<RecyclerView>(R.id.main_recycler1).setHasFixedSize(true)
                    findViewById<RecyclerView>(R.id.main_recycler1).layoutManager = hori
                    findViewById<RecyclerView>(R.id.main_recycler1).itemAnimator = DefaultItemAnimator()

                    val adapter: RecyclerView.Adapter<*> = main_list_adapter1(items1)
                    findViewById<RecyclerView>(R.id.main_recycler1).adapter = adapter
                }
            }
        })

        val docRef3 = fstore.collection("rerng").document("rerng")
        docRef3.get().addOnCompleteListener(OnCompleteListener<DocumentSnapshot?> { it ->
            if (it.isSuccessful) {
                val document = it.result
                val title = document!!.getString("chinese_title2")
                val image = document.getString("chinese_image2")

                val im = image?.split(",")?.toTypedArray()
                val t = title?.split(",")?.toTypedArray()

                val hori: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

                // Each title is looked up as a field name in the same document; a missing field
                // gives null, which toString turns into the text "null". LinkedHashMap keeps the
                // titles in their listed order.
                val valuemap: MutableMap<String, String> = LinkedHashMap()
                for (i in t!!.indices){
                    val value = document!!.getString(t[i]).toString()
                    valuemap[t[i]] = value
                }
                println(valuemap)
                println("apolojoy")

                // Fills the third list with the "2" fields, pairing titles and images by index as
                // in the first list.
                for(i in t!!.indices) {
                    items2.add(item2(im!![i], t[i]))
                    findViewById<RecyclerView>(R.id.main_recycler2).setHasFixedSize(true)
                    findViewById<RecyclerView>(R.id.main_recycler2).layoutManager = hori
                    findViewById<RecyclerView>(R.id.main_recycler2).itemAnimator = DefaultItemAnimator()

                    val adapter: RecyclerView.Adapter<*> = main_list_adapter2(items2)
                    findViewById<RecyclerView>(R.id.main_recycler2).adapter = adapter
                }
            }
        })

    }

    //Hide bottom navigation bar
    fun hideNavBar() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, behind the system
        // bars.
        window.setFlags(FLAG_LAYOUT_NO_LIMITS, FLAG_LAYOUT_NO_LIMITS)

        // Versions 12 to 18 hide the navigation bar without the sticky immersive flag; 11 and
        // below set nothing beyond the window flag.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        } else if (Build.VERSION.SDK_INT >= 19) {

            //for higher api versions.
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /**
     * Applies the flags again each time the activity returns to the foreground; the call in
     * onCreate runs only when the activity is created.
     */
    override fun onResume(){
        super.onResume()
        //Hide bottom navigation bar
        hideNavBar()
    }



    override fun onAdLoaded(ad: MaxAd?) {

        // Shows the interstitial as soon as it loads; placement is null if the callback passes no
        // ad.
        interstitialAd.showAd(ad?.placement)

    }

    override fun onAdDisplayed(ad: MaxAd?) {
    }

    override fun onAdHidden(ad: MaxAd?) {
    }

    /**
     * A failed load is not retried here, so no interstitial is shown after a failure.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

    }

    override fun onAdClicked(ad: MaxAd?) {
    }

}
