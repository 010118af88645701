// Stand-in for the fade-in text view library (not served): text that is set appears letter by
// letter, one letter each letterDuration milliseconds.
package believe.cht.fadeintextview

import android.content.Context
import android.util.AttributeSet

class TextView(context: Context, attrs: AttributeSet?) : android.widget.TextView(context, attrs) {
    private var letterDuration = 0L
    private var letters: CharSequence = ""
    private var shown = 0
    private val showNext = Runnable {
        shown++
        reveal()
    }

    fun setLetterDuration(millis: Long) {
        letterDuration = millis
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Also called by the super constructor, before this class's fields are set up.
        letters = text ?: ""
        shown = 0
        removeCallbacks(showNext)
        reveal()
    }

    private fun reveal() {
        super.setText(letters.subSequence(0, shown), BufferType.NORMAL)
        if (shown < letters.length) postDelayed(showNext, letterDuration)
    }
}
