/*
 * Hands out ViewModel factories for the future-message confirmation dialog and the image and video
 * media viewers, wiring each with its helpers. The Application must be stored through init before
 * any provider that reads it runs, since the string manager, the confirmation managers and the
 * cache provider all take it. Stateless helpers are built fresh on each call. The string manager,
 * formatters, dispatchers provider and cache provider are built once and shared by every factory
 * that receives them.
 */
package family.kin.kin_app.util

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragmentViewModel
import family.kin.kin_app.ui.mediaviewer.image.ImageMediaViewerFragment
import family.kin.kin_app.ui.mediaviewer.image.ImageMediaViewerFragmentViewModel
import family.kin.kin_app.ui.mediaviewer.video.VideoMediaViewerFragment
import family.kin.kin_app.ui.mediaviewer.video.VideoMediaViewerFragmentViewModel
import family.kin.kin_app.util.android.StringResourcesProviderImpl
import family.kin.kin_app.util.android.exoplayer.ExoplayerFactory
import family.kin.kin_app.util.android.exoplayer.ExoplayerSimpleCacheProvider
import family.kin.kin_app.util.android.exoplayer.ExoplayerSimpleCacheProviderImpl
import family.kin.kin_app.util.android.exoplayer.MediaSourceFactory
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProviderImpl
import family.kin.kin_app.util.nonfatallogger.NonFatalLoggerImpl
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import family.kin.kinutils.util.media.video.VideoDurationTextFormatterImpl
import family.kin.kinutils.util.media.video.VideoTimeRemainingTextFormatter
import family.kin.kinutils.util.media.video.VideoTimeRemainingTextFormatterImpl

import kotlin.LazyThreadSafetyMode

object ServiceLocator {

    /**
     * Set by init and read by the providers below, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak") //safe because we are using application context
    lateinit var application: Application

    // Aside from the application everything should be lazy
    // not all of them will be used
    private val dispatchersProvider by lazy(LazyThreadSafetyMode.NONE) {
        DispatchersProviderImpl()
    }
    private val stringManager by lazy(LazyThreadSafetyMode.NONE) {
        // Reads application.resources on first access, so the first provider call that touches the
        // string manager must come after init.
        StringManagerImpl(StringResourcesProviderImpl(application.resources))
    }
    private val videoTimeRemainingTextFormatter: VideoTimeRemainingTextFormatter by lazy(LazyThreadSafetyMode.NONE) {
        VideoTimeRemainingTextFormatterImpl()
    }
    private val videoDurationTextFormatter: VideoDurationTextFormatter by lazy(LazyThreadSafetyMode.NONE) {
        VideoDurationTextFormatterImpl()
    }


    // Created on first use inside the @Synchronized factory below
    @Volatile
    private lateinit var exoplayerSimpleCacheProvider: ExoplayerSimpleCacheProvider // has interface

    /**
     * Must run before any provide call. Calling it again replaces the stored Application, but a
     * string manager or cache provider that was already built keeps the first one.
     */
    fun init(application: Application) {
        this.application = application
    }

    /**
     * Chooses the dialog manager from initDTO.isPost: true yields FuturePost and false yields
     * FutureMessage, both built from the application and initDTO.sendToText. A new clock provider
     * is passed on each call.
     */
    fun provideConfirmFutureMessageDialogFragmentViewModelFactory(
        initDTO: ConfirmFutureMessageDialogFragment.InitDTO,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) = ConfirmFutureMessageDialogFragmentViewModel.Factory(
        CurrentLocalDateTimeProviderImpl(),
        initDTO,
        if (initDTO.isPost)
            (ConfirmFutureMessageDialogFragmentViewModel.ConfirmFutureMessageDialogManager.FuturePost(
            application,
            initDTO.sendToText
        ))
        else
            (ConfirmFutureMessageDialogFragmentViewModel.ConfirmFutureMessageDialogManager.FutureMessage(
            application,
            initDTO.sendToText
        )),
        owner,
        defaultArgs
    )

    /**
     * Shares the lazily built string manager, but gets its own dispatchers provider instance on
     * every call.
     */
    fun provideImageMediaViewerFragmentViewModelFactory(
        initDTO: ImageMediaViewerFragment.InitDTO
    ) = ImageMediaViewerFragmentViewModel.Factory(
        DispatchersProviderImpl(),
        stringManager,
        initDTO.mediaViewerMediaModel
    )

    private fun provideExoplayerFactory() = ExoplayerFactory()

    private fun provideMediaSourceFactory() = MediaSourceFactory()

    private fun provideNonFatalLogger() = NonFatalLoggerImpl

    /**
     * Synchronized on the object so the check-and-create of the cache provider runs once, and
     * later calls reuse that same instance. The exoplayer factory and media source factory are
     * requested afresh on each call.
     */
    @Synchronized
    fun provideVideoMediaViewerFragmentViewModelFactory(
        initDTO: VideoMediaViewerFragment.InitDTO
    ): VideoMediaViewerFragmentViewModel.Factory {
        // On the first call only, this creates the cache provider with the application, so init
        // must come before it.
        if (this::exoplayerSimpleCacheProvider.isInitialized.not()) {
            exoplayerSimpleCacheProvider = ExoplayerSimpleCacheProviderImpl(
                application,
                NonFatalLoggerImpl
            )
        }
        return VideoMediaViewerFragmentViewModel.Factory(
            dispatchersProvider,
            stringManager,
            videoTimeRemainingTextFormatter,
            videoDurationTextFormatter,
            exoplayerSimpleCacheProvider,
            provideExoplayerFactory(),
            provideMediaSourceFactory(),
            provideNonFatalLogger(),
            initDTO.mediaViewerMediaModel,
        )
    }
}
