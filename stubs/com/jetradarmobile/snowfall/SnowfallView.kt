// Stand-in for the snowfall view library (not served): white flakes falling over what lies behind
// it, for as long as it is drawn.
package com.jetradarmobile.snowfall

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

class SnowfallView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** Each flake: x and y as parts of the view's size, and its radius in dp. */
    private val flakes = List(40) { floatArrayOf(Random.nextFloat(), Random.nextFloat(), 1f + 2f * Random.nextFloat()) }

    override fun onDraw(canvas: Canvas) {
        for (flake in flakes) {
            flake[1] = (flake[1] + flake[2] / 300f) % 1f
            canvas.drawCircle(flake[0] * width, flake[1] * height, flake[2] * resources.displayMetrics.density, paint)
        }
        postInvalidateDelayed(30)
    }
}
