/*
 * Opens the grid screen with each "load_recycler" value. Each of the three known values shows its
 * own list in three columns, and any other value leaves the grid without an adapter.
 */
package com.example.rerngchin11

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadRecyclerTest {
    /**
     * Runs the looper after setup so the document read and the layout are done before the grid's
     * cards are counted.
     */
    private fun grid(value: String): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), load_recycler::class.java).putExtra("load_recycler", value)
        val activity = Robolectric.buildActivity(load_recycler::class.java, intent).setup().get()
        runMainLooper()
        return activity.findViewById(R.id.load_recyclerview)
    }

    @Test
    fun eachValueShowsItsListInThreeColumns() {
        useTwoOfEach()
        // The expected titles follow useTwoOfEach; for example, from_recycler1 shows
        // chinese_title1, which is Silk then Lotus.
        for ((value, titles) in listOf("from_recycler" to listOf("Moon", "Jade"), "from_recycler1" to listOf("Silk", "Lotus"), "from_recycler2" to listOf("Wind", "Crane"))) {
            val grid = grid(value)
            assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
            assertEquals(titles, titles(grid))
        }
    }

    @Test
    fun unknownValueLeavesGridEmpty() {
        useTwoOfEach()
        assertNull(grid("from_elsewhere").adapter)
    }
}
