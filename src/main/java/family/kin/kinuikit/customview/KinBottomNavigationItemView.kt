/*
 * Represents one bottom-navigation entry whose look toggles between selected and unselected. Icon
 * and selected background come from XML attributes at construction; the parent view then calls
 * setSelected or setUnSelected, which change background, selected flag and icon tint together, and
 * isAlreadySelected reads that flag back.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinBottomNavigationItemViewBinding
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.setCardBackgroundColorAttr
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint
import kotlin.properties.Delegates

class KinBottomNavigationItemView : FrameLayout {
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

    lateinit var binding: KinBottomNavigationItemViewBinding
    /**
     * Delegates.notNull throws on any read before a write; it is written only when the
     * background-gradient attribute resolves to something other than -1, so setSelected requires
     * that attribute to be set.
     */
    private var backgroundRes by Delegates.notNull<Int>()

    private fun init(set: AttributeSet?) {
        if (set == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(
            set,
            R.styleable.KinBottomNavigationItemView
        )
        val typedArrayIconSrc =
            typedArray.getResourceIdOrElse(
                R.styleable.KinBottomNavigationItemView_kbniv_iconSrc
            )
        val typedArrayBackgroundGradient =
            typedArray.getResourceIdOrElse(
                R.styleable.KinBottomNavigationItemView_kbniv_background_gradient
            )
        typedArray.recycle()
        val layoutInflater = LayoutInflater.from(context)
        binding = KinBottomNavigationItemViewBinding.inflate(layoutInflater)

        // -1 marks an absent attribute; in that case the layout's own icon is left as it is.
        typedArrayIconSrc.takeIf { it != -1 }?.let { binding.iconIv.setImageResource(it) }
        typedArrayBackgroundGradient.takeIf { it != -1 }?.let { backgroundRes = it }

        this.addView(binding.root)
    }

    fun setOnItemClickedListener(action: () -> Unit) {
        binding.itemContainer.setOnClickListenerHandlingMultipleClicks { action() }
    }

    fun isAlreadySelected(): Boolean {
        return binding.itemContainer.isSelected
    }

    fun setSelected() {
        // The icon here takes the colorBackground theme attribute that setUnSelected uses for the
        // card, while the unselected icon uses colorNeutral_600, so the two states swap those
        // roles.
        binding.itemContainer.setBackgroundResource(backgroundRes)
        binding.itemContainer.isSelected = true
        binding.iconIv.setTint(android.R.attr.colorBackground)
    }

    fun setUnSelected() {
        // Resource 0 clears the selected drawable so the card background colour set next shows;
        // isSelected is kept in step so isAlreadySelected stays accurate.
        binding.itemContainer.setBackgroundResource(0)
        binding.itemContainer.isSelected = false
        binding.itemContainer.setCardBackgroundColorAttr(android.R.attr.colorBackground)
        binding.iconIv.setTint(R.attr.colorNeutral_600)
    }

    fun updateDotVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        binding.dotIv.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
