/*
 * A round icon button with an optional text label, configured from XML attributes. The icon, the
 * label background colour and the label text are read once in init, and the label is hidden when
 * no text is given. isViewEnabled switches tint, background and clickability between primary and
 * neutral colours. A click on the label is forwarded to the icon after a short simulated pressed
 * state.
 */
package family.kin.kin_app.ui.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kin_app.R
import family.kin.kin_app.databinding.CvRoundSelectionViewBinding
import family.kin.kin_app.extensions.viewScope
import family.kin.kin_app.extensions.loadDrawable
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.extensions.setTint
import family.kin.kinutils.extensions.getColorFromAttr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoundSelectionView : FrameLayout {

    lateinit var binding: CvRoundSelectionViewBinding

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
        // Without attributes, init returns before binding is inflated or added, so members that
        // touch binding depend on the view being created with attributes.
        attrs ?: return
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundSelectionView)

        // Values are read by index into the RoundSelectionView styleable array, so 0, 1 and 2 must
        // match that array's order; all are read before recycle.
        val iconRes = getIconRes(styledAttributes)
        val labelBackgroundColor = getLabelBackgroundColor(styledAttributes)
        val labelText = getLabelText(styledAttributes)
        styledAttributes.recycle()

        binding = CvRoundSelectionViewBinding.inflate(LayoutInflater.from(context))

        // -1 comes back both when the attribute is unset and when reading throws; in either case
        // no drawable is loaded.
        if (iconRes != -1) binding.iconIv.loadDrawable(iconRes)

        // With text, only the label's visibility is set and the container keeps its layout
        // default; without text, the whole container is removed from layout.
        if (labelText != null) {
            binding.labelTv.text = labelText
            binding.labelContainer.setCardBackgroundColor(labelBackgroundColor)
            binding.labelTv.visibility = View.VISIBLE
        } else {
            binding.labelContainer.visibility = View.GONE
        }

        // This runs the setter. The label text is already assigned at this point, so the
        // isNotBlank checks in the setter see it and colour the label as well.
        isViewEnabled = true
        addView(binding.root)
    }

    private fun getIconRes(typedArray: TypedArray) = try {
        typedArray.getResourceId(0, -1)
    } catch (exception: Exception) {
        exception.printStackTrace()
        -1
    }

    private fun getLabelBackgroundColor(typedArray: TypedArray): Int {
        // The neutral theme colour serves as the fallback when the attribute is missing or reading
        // it throws.
        var color = context.getColorFromAttr(R.attr.colorNeutral_200)
        try {
            color = typedArray.getColor(1, color)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return color
    }

    /**
     * A null result, whether from an unset attribute or from an exception, hides the label in
     * init.
     */
    private fun getLabelText(typedArray: TypedArray) = try {
        typedArray.getString(2)
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }

    fun setOnViewClickListenerHandlingMultipleClicks(action: () -> Unit) {
        binding.iconContainer.setOnClickListenerHandlingMultipleClicks { action() }
        // A label click marks the icon as pressed, waits 200 ms, then clears the press and calls
        // performClick on the icon, so the action runs through the icon's listener. View changes
        // are switched to Main because the coroutine runs on Default.
        binding.labelContainer.setOnClickListenerHandlingMultipleClicks {
            this@RoundSelectionView.viewScope.launch(Dispatchers.Default) {
                //Simulating a click animation manually
                withContext(Dispatchers.Main) { binding.iconContainer.isPressed = true }
                delay(200)
                withContext(Dispatchers.Main) {
                    binding.iconContainer.isPressed = false
                    binding.iconContainer.performClick()
                }
            }
        }
    }

    /**
     * The declared default is false, but init assigns true, so an initialised view starts enabled.
     */
    var isViewEnabled: Boolean = false
        set(isEnabled) {
            field = isEnabled
            if (isEnabled) {
                binding.iconIv.setTint(R.attr.colorPrimary)
                binding.iconContainer.setCardBackgroundColor(context.getColorFromAttr(R.attr.colorPrimary_200))
                binding.iconContainer.isClickable = true
                // The label changes colour and clickability only when it has non-blank text, so a
                // view without a label never makes its label container clickable.
                if (binding.labelTv.text.isNotBlank()) {
                    binding.labelTv.setTextColorAttr(R.attr.colorPrimary)
                    binding.labelContainer.isClickable = true
                }
            } else {
                binding.iconIv.setTint(R.attr.colorNeutral_400)
                binding.iconContainer.setCardBackgroundColor(context.getColorFromAttr(R.attr.colorNeutral_300))
                binding.iconContainer.isClickable = false
                if (binding.labelTv.text.isNotBlank()) {
                    binding.labelTv.setTextColorAttr(R.attr.colorNeutral_400)
                    binding.labelContainer.isClickable = false
                }
            }
        }

    sealed class Style {
        object Standard : Style()
        object Future : Style()
    }
}
