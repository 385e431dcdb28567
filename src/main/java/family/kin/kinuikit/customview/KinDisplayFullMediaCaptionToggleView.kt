/*
 * Shows a button with an icon that toggles between an open and a closed state. Each click runs the
 * caller's block. A posted task then rotates the icon to 180° or back to 0° over 200 ms and flips
 * stateIsOpen, which tracks which rotation the icon is heading for.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.databinding.KinDisplayFullMediaCaptionToggleViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinDisplayFullMediaCaptionToggleView : FrameLayout {

	lateinit var binding: KinDisplayFullMediaCaptionToggleViewBinding

	constructor(context: Context) : super(context) {
		init(null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(attrs)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init(attrs)
	}

	private fun init(attributeSet: AttributeSet?) {
		if (attributeSet == null) return
		binding = KinDisplayFullMediaCaptionToggleViewBinding.inflate(LayoutInflater.from(context))
		addView(binding.root)
	}

	/**
	 * false means closed, with the icon at 0°, so the first click animates it open.
	 */
	internal var stateIsOpen = false

	fun kinSetOnClickListener(block: () -> Unit) {
		binding.fab.setOnClickListenerHandlingMultipleClicks {
			block()
			// The rotation and the flag change run in a later message on the view's queue, after
			// block has returned.
			post {
				if (stateIsOpen) {
					animateToClose()
					stateIsOpen = false
				} else {
					animateToOpen()
					stateIsOpen = true
				}
			}
		}
	}

	private fun animateToOpen() {
		binding.iconIv.animate().rotation(180f).setDuration(200)
	}

	private fun animateToClose() {
		binding.iconIv.animate().rotation(0f).setDuration(200)
	}
}
