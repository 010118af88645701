package com.example.rerngchin11

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Points the database replacement at a new file holding document rerng/rerng with these fields. */
fun useDocument(vararg fields: Pair<String, String>) {
    // A new file on each call, so one test's document does not carry into the next.
    val file = File.createTempFile("rerng", ".json").apply { deleteOnExit() }
    // Gives {"rerng": {"rerng": {field: value}}}, the collection and document shape the stub
    // reads; a repeated field keeps its last value.
    file.writeText(JSONObject(mapOf("rerng" to mapOf("rerng" to fields.toMap()))).toString())
    System.setProperty("firestore.data", file.path)
}

/** A document with two entries in the slider and in each of the three lists, and the address of Moon. */
fun useTwoOfEach() = useDocument(
    "chinese_image_slider" to "/s1.png,/s2.png",
    "chinese_title" to "Moon,Jade", "chinese_image" to "/m.png,/j.png",
    "chinese_title1" to "Silk,Lotus", "chinese_image1" to "/s.png,/l.png",
    "chinese_title2" to "Wind,Crane", "chinese_image2" to "/w.png,/c.png",
    "Moon" to "http://localhost:8080/moon.html",
)

/** Runs the main looper for a second, so reads, layout and the ad's load happen. */
fun runMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** The titles of the cards that a list shows. */
fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
