/*
 * Plays one video with ExoPlayer inside the media viewer and wires a custom progress view's play,
 * pause and seek callbacks to that player. The fragment arguments carry an InitDTO, which is
 * turned into a per-fragment view model through the service locator. Show and hide state for the
 * controls comes from a view model shared with the activity. The fragment view model holds the
 * playing flag, the video duration, a loop job and the last polled position, so a player created
 * later can pick up where the last one stopped. configExoplayer may only run while no player
 * exists; the player is released on a playback error or in onDestroyView, and a later tap on play
 * builds a new one.
 */
package family.kin.kin_app.ui.mediaviewer.video

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import family.kin.kin_app.databinding.FragmentMediaViewerVideoBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivityViewModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerDisplayModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.util.Constants
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class VideoMediaViewerFragment : Fragment() {

    /**
     * Null before configExoplayer runs and after onPlayerError or onDestroyView; the play listener
     * treats null as a signal to build a new player.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses a safe call, so player
     * callbacks that arrive after the view is gone change nothing.
     */
    private var _binding: FragmentMediaViewerVideoBinding? = null

    private lateinit var videoMediaViewerViewModel: VideoMediaViewerFragmentViewModel
    private lateinit var sharedMediaViewerActivityViewModel: MediaViewerActivityViewModel

    /**
     * Starts true and is set to false on each onResume.
     */
    var playerStateChangeEventsEmissionIsBlocked = true

    /**
     * Parcelable so it can travel in the arguments bundle; its media model's filePath is the first
     * source that configExoplayer loads.
     */
    @Parcelize
    data class InitDTO(
        val position: Int,
        val mediaViewerMediaModel: MediaViewerMediaModel
    ) : Parcelable

    companion object {

        private const val KEY_INIT_DTO: String = "key_init_DTO"

        /**
         * onViewCreated reads the DTO back under KEY_INIT_DTO with requireNotNull, so a fragment
         * built without this method fails with IllegalArgumentException.
         */
        fun newInstance(initDTO: InitDTO): VideoMediaViewerFragment {
            return VideoMediaViewerFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentMediaViewerVideoBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val initDTO = requireNotNull(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))

        val videoMediaViewerFragmentViewModelFactory =
            ServiceLocator.provideVideoMediaViewerFragmentViewModelFactory(initDTO)

        // Scoped to the activity, so every viewer fragment in it reads and updates the same
        // visibility state.
        sharedMediaViewerActivityViewModel =
            ViewModelProvider(requireActivity())[MediaViewerActivityViewModel::class.java]

        // The view is the lifecycle owner here, so this observer is removed in onDestroyView.
        sharedMediaViewerActivityViewModel.viewsStateVisibilityLiveData.observe(
            viewLifecycleOwner,
            this::onViewsVisibilityChanged
        )

        // Scoped to this fragment, so positionVideoMillis, isStatePlaying and isDurationSet live
        // longer than a single view.
        videoMediaViewerViewModel =
            ViewModelProvider(
                this,
                videoMediaViewerFragmentViewModelFactory
            )[VideoMediaViewerFragmentViewModel::class.java]

        videoMediaViewerViewModel.getUiModelLiveData().observe(
            viewLifecycleOwner,
            this::onContentReady
        )

        videoMediaViewerViewModel.getVideoProgressLiveData().observe(
            viewLifecycleOwner,
            this::onVideoProgress
        )

        // The new visibility reaches this fragment through the observer on
        // viewsStateVisibilityLiveData, not from this listener.
        _binding?.showHideContainer?.setOnClickListenerHandlingMultipleClicks {
            sharedMediaViewerActivityViewModel.updateViewsVisibility()
        }

        // A null player here means onPlayerError released it, so a tap on play retries playback. A
        // video that has ended is rewound to 0 first, so replay starts from the beginning.
        _binding?.kinDisplayFullMediaVideoProgressView?.setOnPlayListener {

            if (exoPlayer == null) {
                configExoplayer(videoMediaViewerViewModel.getFilePath())
            }

            if (videoMediaViewerViewModel.isVideoEnded()) {
                exoPlayer?.seekTo(0)
            }

            playExoplayer()
        }

        _binding?.kinDisplayFullMediaVideoProgressView?.setOnPauseListener {
            pauseExoplayer()
        }

        // The first callback pauses with isTouchingProgress set to true, which keeps
        // isWasPlayingBeforeTouchingProgress as it is. The second callback seeks to the released
        // value and resumes only if that flag says the video was playing.
        _binding?.kinDisplayFullMediaVideoProgressView?.setOnProgressListener(
            {
                pauseExoplayer(true)
            },
            { value ->
                exoPlayer?.seekTo(value)

                if (videoMediaViewerViewModel.isWasPlayingBeforeTouchingProgress) {
                    playExoplayer()
                }
            }
        )

        // Prepares the player without starting it; playback starts only from onResume or the play
        // listener.
        configExoplayer(initDTO.mediaViewerMediaModel.filePath)

        // Polls the player position every 50 ms while the view is alive
        viewLifecycleOwner.lifecycleScope.launch {
            // Bounded only by Int.MAX_VALUE ticks, about 2147483647 × 50 ms, roughly 3.4 years, so
            // in practice the loop ends when the view lifecycle scope is cancelled at
            // onDestroyView.
            repeat(Int.MAX_VALUE) {
                delay(50)
                exoPlayer?.let {
                    // configExoplayer seeks to this value, so a new player resumes within about 50
                    // ms of where the old one was.
                    videoMediaViewerViewModel.positionVideoMillis = it.currentPosition
                }
            }
        }
    }

    private fun onContentReady(displayModel: MediaViewerDisplayModel.VideoMp4) {
        // A null caption leaves the caption view as it was.
        displayModel.caption?.let {
            _binding?.kinDisplayFullMediaCaptionView?.setCaptionText(it)
        }
    }

    private fun onVideoProgress(model: VideoMediaViewerFragmentViewModel.VideoProgressUiModel) {
        _binding?.kinDisplayFullMediaVideoProgressView?.setProgress(model.progress)
        _binding?.kinDisplayFullMediaVideoProgressView?.setTotalTimeText(model.videoTotalTimeFormattedText)
        _binding?.kinDisplayFullMediaVideoProgressView?.setRemainingTimeText(model.videoRemainingTimeFormattedText)
    }

    private fun onViewsVisibilityChanged(visibilityModel: MediaViewerActivityViewModel.ViewsStateVisibilityModel) {
        // INVISIBLE keeps the progress bar's layout space, while GONE collapses the caption.
        _binding?.kinDisplayFullMediaVideoProgressView?.visibility = if (visibilityModel.isViewsVisible) View.VISIBLE else View.INVISIBLE
        _binding?.kinDisplayFullMediaCaptionView?.visibility = if (visibilityModel.isCaptionVisible) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        playerStateChangeEventsEmissionIsBlocked = false

        // Playback resumes only if the view model still reports a playing state; pauseExoplayer,
        // which onPause calls, sets that state to false.
        if (videoMediaViewerViewModel.isStatePlaying) {
            playExoplayer()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseExoplayer()
        _binding?.kinDisplayFullMediaCaptionView?.forceCollapse()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field lets a future view build a new player, because configExoplayer throws
        // while one exists.
        exoPlayer?.stop()
        exoPlayer?.release()

        _binding = null
        exoPlayer = null
    }

    /**
     * Stops the view model's loop job, pauses the player and marks both the progress view and the
     * view model as not playing. Every pause except the one from a seek touch also clears the
     * resume-after-seek flag.
     */
    private fun pauseExoplayer(isTouchingProgress: Boolean = false) {
        videoMediaViewerViewModel.cancelLoopJob()
        val exoplayerLocal = exoPlayer
        exoplayerLocal?.pause()
        _binding?.kinDisplayFullMediaVideoProgressView?.stateIsPlaying = false
        videoMediaViewerViewModel.isStatePlaying = false

        if (!isTouchingProgress) {
            videoMediaViewerViewModel.isWasPlayingBeforeTouchingProgress = false
        }
    }

    private fun playExoplayer() {
        // Mirrors pauseExoplayer: it starts the loop job, plays, and marks the progress view and
        // the view model as playing.
        videoMediaViewerViewModel.startLoopJob()
        exoPlayer?.play()
        _binding?.kinDisplayFullMediaVideoProgressView?.stateIsPlaying = true
        videoMediaViewerViewModel.isStatePlaying = true
    }

    private fun configExoplayer(filePath: String) {
        // Precondition: no player may exist; the play listener checks for null before it calls
        // this.
        if (exoPlayer != null) {
            throw IllegalStateException("Do not call config if exoplayer is available already")
        }

        // Detach any previous player from the view before creating a new one
        _binding?.playerView?.player = null

        // Resets the UI to a loading state, which also hides an error shown by an earlier failed
        // player.
        _binding?.progressBar?.setVisibility(View.VISIBLE)
        _binding?.playerView?.visibility = View.VISIBLE
        _binding?.errorContainer?.visibility = View.GONE

        exoPlayer = videoMediaViewerViewModel.exoplayerFactory
            .create(requireContext())

        _binding?.playerView?.player = exoPlayer

        exoPlayer?.let { exoPlayerLocal ->

            exoPlayerLocal.addListener(
                object : Player.Listener {

                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        super.onIsLoadingChanged(isLoading)
                        logInfo("VideoMediaViewerFragment ${hashCode()} // onIsLoadingChanged")
                        // Reacts only when loading stops, and then always hides the bar; the
                        // BUFFERING state is what shows the bar.
                        if (!isLoading) {
                            _binding?.progressBar?.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)

                        // Each branch sets the progress bar, the player view and the error
                        // container together, so no state from an earlier branch carries over.
                        if (playbackState == Constants.VideoPlaybackState.STATE_IDLE) {
                            _binding?.progressBar?.setVisibility(View.GONE)
                            _binding?.playerView?.setVisibility(View.VISIBLE)
                            _binding?.errorContainer?.setVisibility(View.GONE)
                        } else if (playbackState == Constants.VideoPlaybackState.STATE_BUFFERING) {
                            _binding?.progressBar?.setVisibility(View.VISIBLE)
                            _binding?.playerView?.setVisibility(View.VISIBLE)
                            _binding?.errorContainer?.setVisibility(View.GONE)
                        } else if (playbackState == Constants.VideoPlaybackState.STATE_READY) {
                            // The duration is recorded once; without isDurationSet, every READY
                            // after a seek would push the duration to the progress view again.
                            if (!videoMediaViewerViewModel.isDurationSet) {
                                exoPlayer?.duration?.let { videoDuration ->
                                    videoMediaViewerViewModel.totalVideoDuration = videoDuration
                                    _binding?.kinDisplayFullMediaVideoProgressView?.setTotalDurationMillis(videoDuration)
                                    videoMediaViewerViewModel.isDurationSet = true
                                }
                            }

                            _binding?.progressBar?.setVisibility(View.GONE)
                            _binding?.playerView?.setVisibility(View.VISIBLE)
                            _binding?.errorContainer?.setVisibility(View.GONE)
                        } else if (playbackState == Constants.VideoPlaybackState.STATE_ENDED) {
                            // isStatePlaying becomes false, and the view model's isVideoEnded lets
                            // the play listener rewind to 0 before the next play.
                            pauseExoplayer()
                            _binding?.progressBar?.setVisibility(View.GONE)
                            _binding?.playerView?.setVisibility(View.VISIBLE)
                            _binding?.errorContainer?.setVisibility(View.GONE)
                            _binding?.kinDisplayFullMediaVideoProgressView?.moveThumbToEnd()
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)

                        // Shows the error container and then releases and nulls the player, so the
                        // next tap on play calls configExoplayer again. For example, an error
                        // after a poll at 12340 ms makes the retry seek to 12340.
                        videoMediaViewerViewModel.logNonFatal(error)
                        error.printStackTrace()

                        logWarn("VideoMediaViewerFragment ${hashCode()} // onPlayerError")

                        _binding?.progressBar?.setVisibility(View.GONE)
                        _binding?.playerView?.setVisibility(View.GONE)
                        _binding?.errorContainer?.setVisibility(View.VISIBLE)

                        pauseExoplayer()
                        exoPlayer?.release()
                        exoPlayer = null
                    }
                }
            )

            // The media source is built from the given file path together with the cache that the
            // view model supplies.
            val simpleCache = videoMediaViewerViewModel.getExoplayerSimpleCache()
            val videoMediaSource = videoMediaViewerViewModel.mediaSourceFactory
                .create(
                    context = requireContext(),
                    filePath = filePath,
                    simpleCache = simpleCache
                )

            exoPlayerLocal.setMediaSource(videoMediaSource)
            // The seek comes before prepare, so loading starts at the saved position instead of at
            // 0.
            exoPlayerLocal.seekTo(videoMediaViewerViewModel.positionVideoMillis)
            exoPlayerLocal.prepare()
        }
    }
}
