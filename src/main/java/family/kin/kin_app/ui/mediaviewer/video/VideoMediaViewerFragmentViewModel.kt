/*
 * Backs a video viewer screen. On the first request for the UI LiveData it builds a display model
 * from the media model on the io dispatcher. While a loop job runs, it posts playback progress
 * every 100 ms. The fragment writes the duration, position and seekbar flags into public fields,
 * and the loop reads them, so the duration should be set before the loop starts. Failures from
 * either coroutine go through onErrorBlock and arrive as one-shot error events.
 */
package family.kin.kin_app.ui.mediaviewer.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.upstream.cache.SimpleCache

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerDisplayModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.exoplayer.ExoplayerFactory
import family.kin.kin_app.util.android.exoplayer.ExoplayerSimpleCacheProvider
import family.kin.kin_app.util.android.exoplayer.MediaSourceFactory
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import family.kin.kinutils.util.media.video.VideoTimeRemainingTextFormatter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class VideoMediaViewerFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val stringManager: StringManager,
    private val videoTimeRemainingTextFormatter: VideoTimeRemainingTextFormatter,
    private val videoDurationTextFormatter: VideoDurationTextFormatter,
    val exoplayerFactory: ExoplayerFactory,
    val mediaSourceFactory: MediaSourceFactory,
    private val exoplayerSimpleCacheProvider: ExoplayerSimpleCacheProvider,
    private val nonFatalLogger: NonFatalLogger,
    private val mediaViewerMediaModel: MediaViewerMediaModel
) : ViewModel() {

    // /////////////////////////////////////////////////////////////////////////
    // region DATA

    sealed class EventModel {
        /**
         * Carries the error that onErrorBlock builds, and is wrapped in Event when posted.
         */
        class ErrorEvent(val errorForUiModel: ErrorDomainModel) : EventModel()
    }

    /**
     * progress is a percentage of position over duration, paired with the preformatted total and
     * remaining time texts.
     */
    class VideoProgressUiModel(
        val progress: Int,
        val videoTotalTimeFormattedText: String,
        val videoRemainingTimeFormattedText: String
    )

    private val _uiModelLiveData = MutableLiveData<MediaViewerDisplayModel.VideoMp4>()

    private val _videoProgressLiveData = MutableLiveData<VideoProgressUiModel>()

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

    /**
     * A null value means no loop is running, and startLoop uses this as its guard against starting
     * a second loop.
     */
    private var loopJob: Job? = null

    /**
     * Converts any throwable into the default error for display, and uses postValue so it can run
     * from the io dispatcher.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        throwable.printStackTrace()
        val defaultError = ErrorDomainModel.getDefaultError(stringManager, throwable)
        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(defaultError)))
    }

    /**
     * These flags and timings are public mutable state written by the fragment. totalVideoDuration
     * stays -1 until a real duration is stored.
     */
    var isStatePlaying = true
    var isSeekbarTrackingProgress = false
    var isWasPlayingBeforeTouchingProgress = true
    var isDurationSet = false
    var totalVideoDuration: Long = -1
    var positionVideoMillis: Long = 0

    // endregion DATA
    // /////////////////////////////////////////////////////////////////////////

    // /////////////////////////////////////////////////////////////////////////
    // region METHODS

    // Public

    fun getFilePath() = mediaViewerMediaModel.filePath

    /**
     * Loads lazily: data is fetched only while the LiveData has no value, so later observers reuse
     * the posted model.
     */
    fun getUiModelLiveData(): LiveData<MediaViewerDisplayModel.VideoMp4> {
        if (_uiModelLiveData.value == null) getData()
        return _uiModelLiveData
    }

    fun getVideoProgressLiveData(): LiveData<VideoProgressUiModel> = _videoProgressLiveData

    fun getEventModelLiveData(): LiveData<Event<EventModel>> = _eventModelLiveData

    // Private

    private fun getData() {
        // Builds the display model off the main thread and publishes it with postValue, which
        // delivers it asynchronously.
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val finalModelToBeAdaptedByAdapter =
                    MediaViewerDisplayModel.VideoMp4.from(mediaViewerMediaModel)
                _uiModelLiveData.postValue(finalModelToBeAdaptedByAdapter)
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Calling this again while a loop is active does nothing, because startLoop returns early when
     * loopJob is set.
     */
    fun startLoopJob() {
        startLoop()
    }

    /**
     * Clears the reference after cancelling, so the next startLoopJob can launch a fresh loop.
     */
    fun cancelLoopJob() {
        loopJob?.cancel()
        loopJob = null
    }

    private fun startLoop() {
        if (loopJob != null) return
        // endBlock resets loopJob, so after the loop ends or fails a new one is not blocked by the
        // guard.
        loopJob = invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                // Posts the playback progress every 100 ms
                repeat(Int.MAX_VALUE) {
                    delay(100L)
                    // Skips posting while the user drags the seekbar, so the loop does not move
                    // the bar away from the user's finger.
                    if (!isSeekbarTrackingProgress) {
                        // Multiplying before dividing keeps integer precision. For example, a
                        // position of 30000 ms and a duration of 120000 ms give 3000000 / 120000 =
                        // 25.
                        val progress: Int = (positionVideoMillis * 100 / totalVideoDuration).toInt()
                        val videoProgressUiModel =
                            VideoProgressUiModel(
                                progress,
                                getVideoTotalTimeFormatted(),
                                getVideoRemainingTimeFormatted()
                            )
                        _videoProgressLiveData.postValue(videoProgressUiModel)
                    }
                }
            },
            onErrorBlock = onErrorBlock,
            endBlock = {
                loopJob = null
            }
        )
    }

    /**
     * A non-positive duration shows "0:00", and a null result from the formatter falls back to
     * "-:--".
     */
    private fun getVideoTotalTimeFormatted() =
        if (totalVideoDuration <= 0) "0:00"
        else videoDurationTextFormatter.format(totalVideoDuration)
            ?: "-:--"

    /**
     * Uses the same "0:00" rule for a duration that is not yet known, and otherwise formats the
     * remaining time from the position and the duration.
     */
    private fun getVideoRemainingTimeFormatted() =
        if (totalVideoDuration <= 0) "0:00"
        else videoTimeRemainingTextFormatter.format(
            currentPositionMillis = positionVideoMillis,
            totalDurationMillis = totalVideoDuration
        )

    /**
     * Compares the raw fields directly, so a position at or beyond the stored duration counts as
     * ended.
     */
    fun isVideoEnded() = totalVideoDuration <= positionVideoMillis

    /**
     * Returns null when the provider has no cache to hand out.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getExoplayerSimpleCache(): SimpleCache? = exoplayerSimpleCacheProvider.provideOrNull()

    /**
     * Forwards to the non-fatal logger, so the fragment can record playback errors without
     * crashing.
     */
    fun logNonFatal(e: Throwable) {
        nonFatalLogger.log(e)
    }

    // endregion METHODS
    // /////////////////////////////////////////////////////////////////////////

    // /////////////////////////////////////////////////////////////////////////
    // region UTILS

    class Factory(
        private val dispatchersProvider: DispatchersProvider,
        private val stringManager: StringManager,
        private val videoTimeRemainingTextFormatter: VideoTimeRemainingTextFormatter,
        private val videoDurationTextFormatter: VideoDurationTextFormatter,
        private val exoplayerSimpleCacheProvider: ExoplayerSimpleCacheProvider,
        private val exoplayerFactory: ExoplayerFactory,
        private val mediaSourceFactory: MediaSourceFactory,
        private val nonFatalLogger: NonFatalLogger,
        private val mediaViewerMediaModel: MediaViewerMediaModel
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this ViewModel, so the unchecked cast holds only
         * when the fragment requests this type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            VideoMediaViewerFragmentViewModel(
                dispatchersProvider = dispatchersProvider,
                stringManager = stringManager,
                videoTimeRemainingTextFormatter = videoTimeRemainingTextFormatter,
                videoDurationTextFormatter = videoDurationTextFormatter,
                exoplayerFactory = exoplayerFactory,
                mediaSourceFactory = mediaSourceFactory,
                exoplayerSimpleCacheProvider = exoplayerSimpleCacheProvider,
                nonFatalLogger = nonFatalLogger,
                mediaViewerMediaModel = mediaViewerMediaModel
            ) as T
    }

    // endregion UTILS
    // /////////////////////////////////////////////////////////////////////////
}
