/*
 * Drives a video seek bar with play and pause buttons and a remaining-time label. The bar position
 * is treated as a percentage of a duration that the caller must supply first with
 * setTotalDurationMillis. While the user drags, every progress change refreshes the remaining-time
 * label. On release, the percentage is turned into milliseconds and passed to the caller's stop
 * block. The play and pause buttons update stateIsPlaying, whose setter swaps which button is
 * visible, before running the caller's block.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import family.kin.kinuikit.databinding.KinDisplayFullMediaVideoProgressViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.util.media.video.VideoTimeRemainingTextFormatterImpl

class KinDisplayFullMediaVideoProgressView : FrameLayout {

    lateinit var binding: KinDisplayFullMediaVideoProgressViewBinding

    /**
     * A value of -1 means no duration has been set yet; until then onProgressChanged does not
     * record progress.
     */
    private var totalDurationVideoMillis = -1L
    /**
     * The last recorded bar position, which getTargetPositionBasedOnCurrentProgress divides by 100
     * as a percentage.
     */
    private var currentProgress = 0
    /**
     * True only between the start and stop of a touch, so only drags refresh the remaining-time
     * label.
     */
    private var isTrackingTouch = false

    private val videoTimeRemainingTextFormatter = VideoTimeRemainingTextFormatterImpl()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if(attrs == null) return

        binding = KinDisplayFullMediaVideoProgressViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.background.visibility = View.VISIBLE
    }

    fun setOnPlayListener(block: ()-> Unit) {
        binding.playButton.setOnClickListenerHandlingMultipleClicks{
            // Assigning the state runs its setter, so the buttons are swapped before the caller's
            // block runs.
            stateIsPlaying = true
            block()
        }
    }

    fun setOnPauseListener(block: ()-> Unit) {
        binding.pauseButton.setOnClickListenerHandlingMultipleClicks{
            stateIsPlaying = false
            block()
        }
    }

    /**
     * A programmatic change still reaches onProgressChanged, which records it, but the label only
     * updates while a drag is in progress.
     */
    fun setProgress(progress: Int) {
        binding.videoProgressBar.progress = progress

    }

    fun setOnProgressListener(startTrackingBlock: ()-> Unit, stopTrackingBlock: (Long) -> Unit) {
        binding.videoProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(totalDurationVideoMillis != -1L) {
                    currentProgress = progress
                }
                // fromUser is ignored; the touch flag alone decides whether the label updates.
                if(isTrackingTouch) {
                    setVideoRemainingTimeFormatted()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = true
                startTrackingBlock()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isTrackingTouch = false
                // Reports the target position in milliseconds: a progress of 40 on a 120000 ms
                // video gives 48000.
                stopTrackingBlock(getTargetPositionBasedOnCurrentProgress())
            }

        })

    }

    fun setTotalDurationMillis(totalDurationMillis: Long) {
        totalDurationVideoMillis = totalDurationMillis
    }

    fun setTotalTimeText(totalTime: String) {
        binding.videoCurrentProgressTv.text = totalTime
    }

    fun setRemainingTimeText(remainingTime: String) {
        binding.videoRemainingTv.text = remainingTime
    }

    /**
     * Turns a percentage into milliseconds, for example 75 of 80000 gives 60000; toLong drops any
     * fraction.
     */
    private fun getTargetPositionBasedOnCurrentProgress() =
        (totalDurationVideoMillis * (currentProgress.toFloat()/100)).toLong()


    private fun setVideoRemainingTimeFormatted() {
        // A zero or unset duration shows a fixed "0:00" instead of calling the formatter.
        if(totalDurationVideoMillis <= 0) {
            setRemainingTimeText("0:00")
            return
        }

        val targetPositionText = videoTimeRemainingTextFormatter.format(
            getTargetPositionBasedOnCurrentProgress(), totalDurationVideoMillis
        )
        setRemainingTimeText(targetPositionText)
    }

    /**
     * Moves the video progress bar thumb to the end of the progress bar.
     */
    fun moveThumbToEnd() {
        binding.videoProgressBar.progress = 100
    }

    /**
     * The initial true is stored without running the setter, so the starting button visibility
     * comes from the layout.
     */
    var stateIsPlaying = true
        set(isPlaying) {
            field = isPlaying
            if(isPlaying) {
                binding.pauseButton.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden button's space, so swapping the
                // buttons does not shift the layout.
                binding.playButton.visibility = View.INVISIBLE
            } else {
                binding.pauseButton.visibility = View.INVISIBLE
                binding.playButton.visibility = View.VISIBLE
            }
        }

}
