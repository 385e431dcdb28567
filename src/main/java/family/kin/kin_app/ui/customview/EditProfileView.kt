/*
 * A labelled row view that inflates its own layout into a frame. Builder-style setters store the
 * title text and a tag on the title TextView, getters read them back, and setValue writes the
 * subtitle.
 */
package family.kin.kin_app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import family.kin.kin_app.R

class EditProfileView : FrameLayout {

    private var key: String? = null
    lateinit var view: View

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating with a null parent and then calling addView makes the layout the frame's
        // single child; every accessor below looks up title_tv or subtitle_tv inside it.
        view = inflate(context, R.layout.cv_edit_profile_view, null)
        addView(view)
    }

    fun getTitle() = view.findViewById<TextView>(R.id.title_tv).text.toString()

    /**
     * If withTag has not been called, the tag is null and Kotlin's nullable toString returns the
     * text "null".
     */
    fun getViewTag() = view.findViewById<TextView>(R.id.title_tv).tag.toString()

    fun withTitle(keyString: String): EditProfileView {
        view.findViewById<TextView>(R.id.title_tv).text = keyString
        return this
    }

    fun withTag(keyString: String): EditProfileView {
        view.findViewById<TextView>(R.id.title_tv).tag = keyString
        return this
    }

    fun setValue(valueString: String?) {
        // A null value leaves the previous subtitle in place instead of clearing it.
        valueString ?: return
        view.findViewById<TextView>(R.id.subtitle_tv).text = valueString
    }
}
