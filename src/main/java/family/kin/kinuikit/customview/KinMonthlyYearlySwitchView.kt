/*
 * Shows a two-option monthly/yearly toggle: tapping an option flips stateIsMonthly, whose setter
 * recolours both containers and labels so the chosen side gets the primary colour. The
 * attribute-based constructors inflate the layout and wire the default taps. The listener setters
 * replace that wiring with handlers that update state first and then run the caller's action.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinMonthlyYearlySwitchViewBinding
import family.kin.kinutils.extensions.setCardBackgroundColorAttr
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTextColorAttr

class KinMonthlyYearlySwitchView: FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Assigned only in init when attributes are given; with null attributes it stays unset, so the
     * listener setters and updateViews need an attribute-based constructor.
     */
    lateinit var binding: KinMonthlyYearlySwitchViewBinding

    /**
     * The initializer skips the setter, so the starting colours come from the inflated layout.
     * Every later assignment recolours at once.
     */
    var stateIsMonthly = true
        set(value) {
            field = value
            updateViews()
        }

    private fun init(attributeSet: AttributeSet?) {
        if (attributeSet == null) return

        binding = KinMonthlyYearlySwitchViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // These default handlers only toggle state.
        binding.monthlyContainer.setOnClickListenerHandlingMultipleClicks { onMonthlyClicked() }
        binding.yearlyContainer.setOnClickListenerHandlingMultipleClicks { onYearlyClicked() }
    }

    fun setOnMonthlyClickedListener(action: () -> Unit) {
        // State changes before action runs, so the action reads the new value. The action also
        // runs when monthly was already selected.
        binding.monthlyContainer.setOnClickListenerHandlingMultipleClicks {
            onMonthlyClicked()
            action()
        }
    }

    fun setOnYearlyClickedListener(action: () -> Unit) {
        binding.yearlyContainer.setOnClickListenerHandlingMultipleClicks {
            onYearlyClicked()
            action()
        }
    }

    private fun onMonthlyClicked() {
        // Tapping the already-selected side does nothing, so no recolouring happens.
        if (stateIsMonthly) return
        stateIsMonthly = !stateIsMonthly
    }

    private fun onYearlyClicked() {
        // For example, with stateIsMonthly true, a yearly tap passes this check and sets the value
        // to false. updateViews then moves the primary colour to the yearly container.
        if (!stateIsMonthly) return
        stateIsMonthly = !stateIsMonthly
    }

    private fun updateViews() {
        if (stateIsMonthly) {
            binding.monthlyContainer.setCardBackgroundColorAttr(R.attr.colorPrimary_600)
            binding.monthlyText.setTextColorAttr(R.attr.colorOverPrimary)
            binding.yearlyContainer.setCardBackgroundColorAttr(R.attr.colorNeutral_250)
            binding.yearlyText.setTextColorAttr(R.attr.colorPrimary_600)
        } else {
            binding.monthlyContainer.setCardBackgroundColorAttr(R.attr.colorNeutral_250)
            binding.monthlyText.setTextColorAttr(R.attr.colorPrimary_600)
            binding.yearlyContainer.setCardBackgroundColorAttr(R.attr.colorPrimary_600)
            binding.yearlyText.setTextColorAttr(R.attr.colorOverPrimary)
        }
    }
}
