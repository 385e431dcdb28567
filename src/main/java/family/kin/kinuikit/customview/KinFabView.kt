/*
 * Builds a round floating action button from XML attributes and offers animated or instant show
 * and hide, plus a click hook. Construction with an AttributeSet reads the KinFabView styleable
 * and checks every value. It then turns the size preset into pixels, applies it to the inflated
 * binding's card and icon, and adds the binding root as a child. Later calls to show, hide and
 * kinSetOnClickListener all use that same binding, so they depend on init having run with
 * attributes. Hiding sets INVISIBLE, not GONE, so the button keeps its layout space.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinFabViewBinding
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint

class KinFabView : FrameLayout {

    lateinit var binding: KinFabViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        // Without attributes nothing is inflated and binding stays unassigned.
        if (attrs == null)
            return

        // -1 marks a value not yet read; the check calls below turn any leftover -1 into an
        // IllegalStateException.
        var fabSize: Int = -1
        var iconSrcId: Int = -1
        var iconTintId: Int = -1
        var fabElevation: Int = -1
        var backgroundColor: Int? = null
        var rippleColorId: Int = -1

        context.obtainStyledAttributes(attrs, R.styleable.KinFabView).apply {
            fabSize = getInt(R.styleable.KinFabView_kfv_size, -1)
            iconSrcId = getResourceIdOrElse(R.styleable.KinFabView_kfv_icon_src)
            iconTintId = getResourceIdOrElse(R.styleable.KinFabView_kfv_icon_tint)
            // Read as whole pixels, so it can go straight to elevation below without a dp
            // conversion.
            fabElevation = getDimensionPixelOffset(
                R.styleable.KinFabView_kfv_elevation,
                -1
            )
            // Falls back to white when the attribute is absent.
            backgroundColor = getColor(R.styleable.KinFabView_kfv_background_color, Color.WHITE)
            rippleColorId =
                getResourceIdOrElse(R.styleable.KinFabView_kfv_ripple_color, -1)
            recycle()
        }

        binding = KinFabViewBinding.inflate(LayoutInflater.from(context))

        check(fabSize != -1)
        check(iconSrcId != -1)
        check(iconTintId != -1)
        check(fabElevation != -1)
        check(backgroundColor != null)
        check(rippleColorId != -1)

        // kfv_size 0 gives a 32dp button with an 18dp icon, and 1 gives a 48dp button with a 24dp
        // icon; any other value throws.
        val fabSizeInDp = when (fabSize) {
            0 -> 32f
            1 -> 48f
            else -> throw IllegalStateException("Invalid fabSize")
        }

        val iconSizeInDp = when (fabSize) {
            0 -> 18f
            1 -> 24f
            else -> throw IllegalStateException("Invalid fabSize")
        }

        val iconPaddingInDp = when (fabSize) {
            0 -> 16f
            1 -> 24f
            else -> throw IllegalStateException("Invalid fabSize")
        }

        // Scales dp by display density; for example, 48dp at density 3.0 gives 144f, which toInt
        // below keeps as 144.
        val fabSizePx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                fabSizeInDp,
                resources.displayMetrics
            )
        val iconSizePx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                iconSizeInDp,
                resources.displayMetrics
            )
        val iconPaddingPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                iconPaddingInDp,
                resources.displayMetrics
            )

        binding.fab.elevation = fabElevation.toFloat()

        binding.fab.updateLayoutParams {
            width = fabSizePx.toInt()
            height = fabSizePx.toInt()
        }

        // The radius reuses the padding value, which is half the button size in both presets (16
        // of 32, 24 of 48), so the card is drawn as a circle.
        binding.fab.radius = iconPaddingPx

        binding.iconIv.updateLayoutParams {
            width = iconSizePx.toInt()
            height = iconSizePx.toInt()
        }
        binding.iconIv.setImageResource(iconSrcId)
        binding.iconIv.setTint(context, iconTintId)

        binding.fab.setCardBackgroundColor(backgroundColor!!)
        binding.fab.setRippleColorResource(rippleColorId)

        // The binding was inflated without a parent, so its root is attached here with
        // FrameLayout's default layout params.
        addView(binding.root)
    }

    /**
     * Registers the block on both this frame and the inner card, so taps reaching either one run
     * it, with repeated taps handled by the extension.
     */
    fun kinSetOnClickListener(block: () -> Unit) {
        this.setOnClickListenerHandlingMultipleClicks(block)
        binding.fab.setOnClickListenerHandlingMultipleClicks(block)
    }

    fun show(onAnimationEnd: () -> Unit) {

        // Visibility is set when the animation starts, so the card appears only as scaling begins,
        // and the caller's callback runs once it finishes.
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_up)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                binding.fab.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })

        binding.fab.startAnimation(animation)
    }

    fun hide(onAnimationEnd: () -> Unit) {

        // Visibility changes only at the end, since hiding first would cut the scale-down short;
        // the caller's callback runs after that.
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_down)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {
                binding.fab.visibility = View.INVISIBLE
                onAnimationEnd()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })

        binding.fab.startAnimation(animation)
    }

    /**
     * Instant variants that toggle visibility without any animation or callback.
     */
    fun show() {
        binding.fab.visibility = View.VISIBLE
    }

    fun hide() {
        binding.fab.visibility = View.INVISIBLE
    }


}
