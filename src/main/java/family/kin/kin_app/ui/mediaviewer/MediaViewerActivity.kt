/*
 * Shows a swipeable pager of image and video pages, started for a result by another activity, and
 * hands back the last viewed position when its back button is pressed. onCreate inflates the
 * layout, makes the status bar transparent and observes four LiveData streams of a Koin state view
 * model whose parameters come from the intent's InitDTO. The view model supplies the pages and
 * starting position, the counter and date text, the visibility of the overlay views and one-shot
 * events. Page selections go back to the view model through onNewItemSelected, and the back
 * listener reads its vpCurrentPosition for the result intent.
 */
package family.kin.kin_app.ui.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.databinding.ActivityMediaViewerBinding
import family.kin.kin_app.extensions.getMediaViewerInitDTOOrNull
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.hideCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.ui.mediaviewer.image.ImageMediaViewerFragment
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModelWrapper
import family.kin.kin_app.ui.mediaviewer.video.VideoMediaViewerFragment
import family.kin.kin_app.util.Event
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class MediaViewerActivity : ScopeActivity() {

    companion object {
        private const val MEDIA_VIEWER_LAST_POSITION_RESULT_KEY = "MEDIA_VIEWER_LAST_POSITION_RESULT_KEY"
        private const val REQUEST_CODE_MEDIA_VIEWER = 1214699

        /**
         * Does nothing when activity is null. Otherwise it puts the DTO under "key_init_DTO" and
         * starts this activity for a result with REQUEST_CODE_MEDIA_VIEWER, so the result set on
         * back goes to the launching activity.
         */
        fun launch(
            activity: FragmentActivity?,
            initDTO: InitDTO
        ) {
            activity?.run {
                Intent(this, MediaViewerActivity::class.java).apply {
                    putExtra("key_init_DTO", initDTO)
                    startActivityForResult(this, REQUEST_CODE_MEDIA_VIEWER)
                }
            }

        }
    }

    private lateinit var binding: ActivityMediaViewerBinding

    /**
     * The view model is first read by the observe calls in onCreate, when the intent is already
     * set. LazyThreadSafetyMode.NONE skips locking, so it must only be read from the main thread.
     */
    private val mediaViewerActivityViewModel: MediaViewerActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getStateViewModel<MediaViewerActivityViewModel>(state = emptyState()) {
            parametersOf(intent.getMediaViewerInitDTOOrNull())
        }
    }

    private var pagerAdapter: MediaViewerPagerAdapter? = null


    @Parcelize
    class InitDTO(
        val startingPosition: Int,
        val mediaViewerMediaModelWrapper: MediaViewerMediaModelWrapper
    ) : Parcelable {

        /**
         * Each require throws IllegalArgumentException, so a negative startingPosition or an empty
         * media list fails as soon as the DTO is built.
         */
        init {
            require(startingPosition >= 0)
            require(mediaViewerMediaModelWrapper.list.isNotEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMediaViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configureStatusBar()

        hideKeyboard()

        // The activity is the lifecycle owner, so values reach these handlers only while it is
        // started, and the observers are removed when it is destroyed.
        mediaViewerActivityViewModel.viewsStateVisibilityLiveData.observe(
            this,
            this::onViewsVisibilityChanged
        )
        mediaViewerActivityViewModel.mediaItemsLiveData.observe(
            this,
            this::onMediaContentReady
        )
        mediaViewerActivityViewModel.extraContentLiveData.observe(
            this,
            this::onExtraContentReady
        )
        mediaViewerActivityViewModel.eventModelLiveData.observe(
            this,
            this::onEvent
        )

        // The helper view forwards its clicks to the back button, so both go through the one
        // listener below.
        binding.backButtonHelperView.setOnClickListenerHandlingMultipleClicks {
            binding.kinBackButtonView.performClickOnButton()
        }

        binding.kinBackButtonView.setOnBackButtonClickedListener {
            // The result is set before finish so the caller receives RESULT_OK with the position,
            // e.g. 4 if the fifth item was on screen.
            Intent().apply {
                putExtra(MEDIA_VIEWER_LAST_POSITION_RESULT_KEY, mediaViewerActivityViewModel.vpCurrentPosition)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }

    }

    private fun onMediaContentReady(mediaContentModel: MediaViewerActivityViewModel.MediaContentModel) {
        binding.viewPager.apply {
            // This keeps one page on each side of the visible one alive.
            offscreenPageLimit = 1
            // Each item gets a fragment that holds its own index. Video items get a
            // VideoMediaViewerFragment and all others get an ImageMediaViewerFragment.
            val fragments = mediaContentModel.initialItems
                .mapIndexed { index, element ->
                    if (element.isVideo()) {
                        VideoMediaViewerFragment.newInstance(
                            VideoMediaViewerFragment.InitDTO(
                                index,
                                element
                            )
                        )
                    } else {
                        ImageMediaViewerFragment.newInstance(
                            ImageMediaViewerFragment.InitDTO(
                                index,
                                element
                            )
                        )
                    }
                }

            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Every selection, including the jump below, updates the view model's
                        // position. The counter, the date and the back result all follow from it.
                        mediaViewerActivityViewModel.onNewItemSelected(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                    }

                }
            )

            adapter = MediaViewerPagerAdapter(
                activity = this@MediaViewerActivity,
                listOfFragments = fragments
            )
        }

        // A fresh adapter starts at page 0, so a currentPosition of 3 jumps straight to page 3
        // without animation. A currentPosition of 0 skips the call.
        if (binding.viewPager.currentItem != mediaContentModel.currentPosition) {
            binding.viewPager.setCurrentItem(mediaContentModel.currentPosition, false)
        }
    }

    private fun onEvent(event: Event<MediaViewerActivityViewModel.EventModel>) {

        // A null result from getContentIfNotHandled ends the method, so only content it returns is
        // dispatched.
        val eventModel = event.getContentIfNotHandled() ?: return

        when (eventModel) {
            is MediaViewerActivityViewModel.EventModel.ErrorEvent -> {
                // Errors are not handled yet.
            }
        }

    }

    private fun onExtraContentReady(extraContentModel: MediaViewerActivityViewModel.ExtraContentModel) {
        binding.counterIndicator.text = extraContentModel.counterDisplayText

        // Only a non-blank date replaces the text. A null or blank date leaves the previous date
        // shown while the counter still updates.
        if (extraContentModel.formattedDate.isNullOrBlank().not()) {
            binding.dateIndicator.text = extraContentModel.formattedDate
        }
    }

    private fun onViewsVisibilityChanged(viewsStateVisibilityModel: MediaViewerActivityViewModel.ViewsStateVisibilityModel) {
        // Each flag fades its own view in or out on its own. isViewsVisible governs only the back
        // button.
        if (viewsStateVisibilityModel.isCounterVisible) {
            binding.counterIndicator.showCrossFadeVeryShortAnimation()
        } else {
            binding.counterIndicator.hideCrossFadeVeryShortAnimation()
        }

        if (viewsStateVisibilityModel.isDateVisible) {
            binding.dateIndicator.showCrossFadeVeryShortAnimation()
        } else {
            binding.dateIndicator.hideCrossFadeVeryShortAnimation()
        }

        if (viewsStateVisibilityModel.isViewsVisible) {
            binding.kinBackButtonView.showCrossFadeVeryShortAnimation()
        } else {
            binding.kinBackButtonView.hideCrossFadeVeryShortAnimation()
        }

    }

    // Lays the content out behind a transparent status bar.
    private fun configureStatusBar() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, with FLAG_TRANSLUCENT_STATUS cleared, is needed
            // for statusBarColor to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout extend under the status bar, and
            // the transparent color then lets the media show through.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
    }

}
