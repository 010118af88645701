// Stand-in for the image slider library (not served): shows the slides one at a time, loading each
// image with Glide and moving on to the next every three seconds.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var slides: List<SlideModel> = emptyList()
        private set
    private var current = 0
    private val showNext = Runnable { show(current + 1) }

    fun setImageList(imageList: List<SlideModel>) {
        slides = imageList
        show(0)
    }

    private fun show(index: Int) {
        removeCallbacks(showNext)
        if (slides.isEmpty()) {
            Glide.with(this).clear(this)
            return
        }
        current = index % slides.size
        Glide.with(this).load(slides[current].imageUrl).centerCrop().into(this)
        postDelayed(showNext, 3000)
    }
}
