/*
 * Shows a time string in a stroked card beside a clock icon and a refresh control. Assigning
 * isUniqueCodeActive recolours the stroke, text and icon together. binding is assigned only when
 * an attribute set is given, so every member that touches it needs that construction path.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinTimerContainerViewBinding
import family.kin.kinutils.extensions.setCardStrokeColorAttr
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTextColorAttr
import family.kin.kinutils.extensions.setTint

class KinTimerContainerView : FrameLayout {

    lateinit var binding: KinTimerContainerViewBinding
    /**
     * The initializer does not run the setter, so the layout's own colours stay until the first
     * assignment; each assignment, even of the same value, reapplies the colours.
     */
    var isUniqueCodeActive = true
        set(value) {
            field = value
            updateView(isUniqueCodeActive = value)
        }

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
        // Without attributes nothing is inflated, so assigning isUniqueCodeActive or calling any
        // setter afterwards throws on the unassigned binding.
        attrs ?: return

        this.binding = KinTimerContainerViewBinding.inflate(LayoutInflater.from(context))

        this.addView(binding.root)
    }

    fun setOnRefreshContainerClickedListener(action: () -> Unit) {
        binding.refreshContainer.setOnClickListenerHandlingMultipleClicks(action)
    }

    fun setText(timeAsString: String) {
        binding.timeTv.setText(timeAsString)
    }

    private fun updateView(isUniqueCodeActive: Boolean) {
        // true uses colorPrimary for all three parts; false switches all three to
        // colorQuaternary_400.
        if (isUniqueCodeActive) {
            setCardStrokeColor(colorAttr = R.attr.colorPrimary)
            setTextColor(attrRes = R.attr.colorPrimary)
            setIconColor(attrRes = R.attr.colorPrimary)
        } else {
            setCardStrokeColor(colorAttr = R.attr.colorQuaternary_400)
            setTextColor(attrRes = R.attr.colorQuaternary_400)
            setIconColor(attrRes = R.attr.colorQuaternary_400)
        }
    }

    private fun setCardStrokeColor(@AttrRes colorAttr: Int) {
        binding.timerContainer.setCardStrokeColorAttr(colorAttr)
    }

    private fun setTextColor(@AttrRes attrRes: Int) {
        binding.timeTv.setTextColorAttr(attrRes)
    }

    private fun setIconColor(@AttrRes attrRes: Int) {
        binding.clockIv.setTint(attrRes)
    }
}
