/*
 * Builds a back-button view from XML, reading an optional icon tint from its styleable attributes
 * before inflating the layout, then attaching it and letting callers install a click action on the
 * container.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinBackButtonViewBinding
import family.kin.kinutils.extensions.getColorOrElse
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinBackButtonView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinBackButtonViewBinding

    private fun init(set: AttributeSet?) {
        if (set == null) {
            return
        }

        // Every attribute read, including hasValue, has to happen before the recycle call below,
        // since a recycled TypedArray may not be used again.
        val typedArray = context.obtainStyledAttributes(
            set,
            R.styleable.KinBackButtonView
        )
        // The -1 fallback never reaches the icon, because the tint is gated on hasIconTint rather
        // than on this value.
        val typedArrayIconTint =
            typedArray.getColorOrElse(
                context,
                R.styleable.KinBackButtonView_kbbv_icon_tint,
                -1
            )
        val hasIconTint = typedArray.hasValue(R.styleable.KinBackButtonView_kbbv_icon_tint)
        typedArray.recycle()
        val layoutInflater = LayoutInflater.from(context)
        binding = KinBackButtonViewBinding.inflate(layoutInflater)

        // The tint is applied only when the attribute is set; otherwise the icon stays untinted.
        if (hasIconTint) {
            // valueOf yields a single-colour list, so the icon keeps the same tint in every state,
            // pressed or not.
            binding.backButtonIv.imageTintList = ColorStateList.valueOf(typedArrayIconTint)
        }

        this.addView(binding.root)
    }

    fun setOnBackButtonClickedListener(action: () -> Unit) {
        binding.backButtonContainer.setOnClickListenerHandlingMultipleClicks {
            action()
        }
    }
}
