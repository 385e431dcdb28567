/*
 * Backs a screen that shows a shareable invite code for joining a space, along with its expiry
 * countdown. Reading uiModelLiveData for the first time starts an IO load through the invite code
 * use case. A successful load is stored in dataContainer and turned into a UiModel whose texts and
 * style depend on option. refreshCode regenerates the code and then reloads it, while
 * startCountDown rebuilds the UiModel from the current dataContainer once a minute so the
 * remaining time and expired state stay current. dataContainer is lateinit, so getUniqueCode,
 * copyUniqueCodeToClipboard and countdown ticks throw if they run before the first successful
 * load.
 */
package family.kin.kin_app.ui.invitev3.invitetospaceuniquecode

import android.app.Application
import androidx.annotation.AttrRes
import androidx.annotation.Dimension
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvent
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToast
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.invitecode.InviteCodeGeneratorUsecaseWrapper
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import family.kin.kin_app.util.reactive.flatMap
import family.kin.kinutils.extensions.copyToClipboard
import kotlinx.coroutines.delay

class InviteToSpaceUniqueCodeFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val stringManager: StringManager,
    private val systemDimenResourceProvider: SystemDimenResourceProvider,
    private val errorMapper: ErrorMapper,
    private val analyticsManager: AnalyticsManager,
    private val timeTillUniqueCodeExpiresTextFormatter: TimeTillUniqueCodeExpiresTextFormatter,
    private val inviteCodeGeneratorUsecaseWrapper: InviteCodeGeneratorUsecaseWrapper,
    private val option: InviteToSpaceUniqueCodeFragment.InitDTO.Option
) : ViewModel() {
    /**
     * Written by the loads on the IO dispatcher and read from the caller's thread and the
     * countdown coroutine. Each write replaces the whole container, so a reader sees either the
     * old code and expiry or the new pair.
     */
    private lateinit var dataContainer: DataContainer

    /**
     * Set by the first startCountDown call so that later calls return early instead of starting
     * another loop.
     */
    @Volatile
    private var isCountDownStarted = false

    //region Textual liveDatas
    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    /**
     * Stays null until a load succeeds; the uiModelLiveData getter uses that null to decide
     * whether to start loading.
     */
    private val _uiModelLiveData = MutableLiveData<UiModel>()
    //endregion

    //region Event liveDatas
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    //endregion

    //region onErrorBlock
    private val onErrorBlock: (Throwable) -> Unit = {
        it.printStackTrace()
        errorMapper.map(it) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }
    //endregion

    //region Private data
    private companion object {
        /**
         * 60,000 ms is one minute, used both as the wait before the first countdown tick and as
         * the period between ticks.
         */
        const val COUNTDOWN_TIME_MILLIS = 60_000L
    }
    //endregion

    //region Public liveDatas
    val progressIsDisplayedLiveData: LiveData<Boolean> get() = _progressIsDisplayedLiveData
    /**
     * postValue applies asynchronously, so accesses between a load starting and its value landing
     * also see null and start another load. After a failed load the value stays null, so the next
     * access retries.
     */
    val uiModelLiveData: LiveData<UiModel> get() {
        if (_uiModelLiveData.value == null) {
            //The unique code is loaded lazily on the first access of this liveData.
            populateUniqueCode()
        }
        return _uiModelLiveData
    }
    val eventModelLiveData: LiveData<Event<EventModel>> get() = _eventModelLiveData
    //endregion

    private fun populateUniqueCode() {
        invokeHandlingError(dispatchersProvider.io, {
            // postValue is used throughout because these blocks run off the main thread, where
            // LiveData.setValue is not allowed.
            _progressIsDisplayedLiveData.postValue(true)
            delay(500)
            val uniqueCodeResource = inviteCodeGeneratorUsecaseWrapper.getInviteCode()
            // A Failure becomes a one-shot ErrorEvent. A Resource that is neither Failure nor
            // Success leaves the UI model unchanged.
            if (uniqueCodeResource is Resource.Failure) {
                errorMapper.map(uniqueCodeResource) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }
            } else if (uniqueCodeResource is Resource.Success) {
                // Storing the container before posting lets the countdown, copy and getUniqueCode
                // see the new code even before the UI updates.
                dataContainer = DataContainer(uniqueCodeResource.data.inviteCode, uniqueCodeResource.data.inviteCodeExpiry)
                val uiModel = dataContainer.toUiModel(option, stringManager, systemDimenResourceProvider, timeTillUniqueCodeExpiresTextFormatter)
                _uiModelLiveData.postValue(uiModel)
            }
        }, onErrorBlock, { _progressIsDisplayedLiveData.postValue(false) })
    }

    /**
     * Follows the same pattern as populateUniqueCode: show progress, wait 500 ms, request, then
     * post an error event or a new UiModel, with the last lambda clearing the progress indicator.
     */
    fun refreshCode() {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)
            delay(500)
            // The regenerate call's result is chained with flatMap into a fresh getInviteCode, so
            // the code and expiry that get shown come from the follow-up fetch.
            inviteCodeGeneratorUsecaseWrapper.getRegeneratedCode().flatMap { inviteCodeGeneratorUsecaseWrapper.getInviteCode() }
                .apply {
                    if (this is Resource.Failure) {
                        errorMapper.map(this) { errorDomainModel ->
                            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        }
                    } else if (this is Resource.Success) {
                        dataContainer = DataContainer(data.inviteCode, data.inviteCodeExpiry)
                        val uiModel = dataContainer.toUiModel(option, stringManager, systemDimenResourceProvider, timeTillUniqueCodeExpiresTextFormatter)
                        _uiModelLiveData.postValue(uiModel)
                    }
                }
        }, onErrorBlock, { _progressIsDisplayedLiveData.postValue(false) })
    }

    /**
     * Returns the uppercased code, not the displayed text, so it still returns the code after the
     * card shows the expired message.
     */
    fun getUniqueCode(): String {
        return dataContainer.inviteCodeUppercase
    }

    /**
     * The UiModel from the load already has fresh remaining-time text, so the loop waits a full
     * minute before its first rebuild.
     */
    fun startCountDown() {
        if (isCountDownStarted) {
            return
        }
        isCountDownStarted = true
        invokeHandlingError(dispatchersProvider.default, {
            delay(COUNTDOWN_TIME_MILLIS)
            // The loop never breaks on its own; it stops only when its coroutine is cancelled or a
            // tick throws. If no load has succeeded by a tick, reading dataContainer throws, which
            // ends the loop.
            while (true) {
                // dataContainer is read on every tick, so a code swapped in by refreshCode is
                // picked up on the next tick without restarting the countdown.
                val uiModel = dataContainer.toUiModel(option, stringManager, systemDimenResourceProvider, timeTillUniqueCodeExpiresTextFormatter)
                _uiModelLiveData.postValue(uiModel)
                delay(COUNTDOWN_TIME_MILLIS) //delay 1 minute
            }
        }, onErrorBlock)
    }

    fun copyUniqueCodeToClipboard() {
        // Copies the uppercased code under the clip label "KIN", then shows a toast confirming the
        // copy.
        app.copyToClipboard("KIN", dataContainer.inviteCodeUppercase)
        app.showToast(stringManager.format(R.string.copied_to_clipboard_text))
    }

    /**
     * The when covers all three option subtypes: events are sent only in the Onboarding flow and
     * silently dropped for both invite flows.
     */
    fun sendAnalyticsEventIfNecessary(event: AnalyticsEvent) {
        when (option) {
            is InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteNormal, is InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteYoung -> {
                //no op
            }
            is InviteToSpaceUniqueCodeFragment.InitDTO.Option.Onboarding -> {
                analyticsManager.send(event)
            }
        }
    }

    /**
     * Error events are wrapped in Event when posted, so each one is delivered as a one-shot
     * notification rather than as persistent state.
     */
    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }

    /**
     * inviteCode is private, so outside code gets only the uppercased form. The expiry stays a raw
     * string and is passed to the formatter on every render.
     */
    data class DataContainer(private val inviteCode: String, val inviteCodeExpiryUTC: String) {
        val inviteCodeUppercase: String get() = inviteCode.uppercase()

        /**
         * Asks the formatter about the stored expiry on each call, so a later call during a
         * countdown tick can switch the result to the expired variant.
         */
        fun toUiModel(
            option: InviteToSpaceUniqueCodeFragment.InitDTO.Option,
            stringManager: StringManager,
            systemDimenResourceProvider: SystemDimenResourceProvider,
            timeTillUniqueCodeExpiresTextFormatter: TimeTillUniqueCodeExpiresTextFormatter
        ): UiModel {
            val timeTillUniqueCodeExpiresTextFormatterOutput = timeTillUniqueCodeExpiresTextFormatter.format(inviteCodeExpiryUTC)
            // When expired, the card shows the expired message instead of the code, and
            // isUniqueCodeExpired becomes true.
            val displayedUniqueCode = if (timeTillUniqueCodeExpiresTextFormatterOutput.isExpired) {
                stringManager.format(R.string.unique_code_expired_text)
            } else {
                inviteCodeUppercase
            }

            return when (option) {
                // Onboarding and InviteNormal are matched by equality while InviteYoung is matched
                // by type, since InviteYoung carries memberName. Within this branch, only
                // Onboarding hides the toolbar and shows the skip-for-now button.
                InviteToSpaceUniqueCodeFragment.InitDTO.Option.Onboarding, InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteNormal -> {
                    val titleText =
                        if (timeTillUniqueCodeExpiresTextFormatterOutput.isExpired)
                            stringManager.format(R.string.the_current_invite_code_has_expired_text)
                        else stringManager.format(R.string.invite_people_to_your_space_with_this_code_text)

                    val belowUniqueCodeMessageText =
                        if (timeTillUniqueCodeExpiresTextFormatterOutput.isExpired)
                            stringManager.format(R.string.this_code_has_expired_refresh_with_button_text)
                        else stringManager.format(R.string.share_this_code_with_your_friends_and_family_they_will_automatically_join_your_space_when_they_enter_it_text)

                    UiModel(
                        displayedUniqueCode = displayedUniqueCode,
                        isUniqueCodeExpired = timeTillUniqueCodeExpiresTextFormatterOutput.isExpired,
                        remainingTimeFormatted = timeTillUniqueCodeExpiresTextFormatterOutput.formattedText,
                        isToolbarVisible = option !is InviteToSpaceUniqueCodeFragment.InitDTO.Option.Onboarding,
                        isSkipForNowButtonVisible = option is InviteToSpaceUniqueCodeFragment.InitDTO.Option.Onboarding,
                        titleText = titleText,
                        belowUniqueCodeMessageText = belowUniqueCodeMessageText,
                        style = UiModel.Style.Normal
                    )
                }

                is InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteYoung -> {
                    // Unlike the shared branch, the live title and message both insert
                    // option.memberName. The expired texts are the same strings as in the other
                    // branch.
                    val titleText =
                        if (timeTillUniqueCodeExpiresTextFormatterOutput.isExpired)
                            stringManager.format(R.string.the_current_invite_code_has_expired_text)
                        else stringManager.format(R.string.invite_young_to_join_your_space_with_this_code_text, option.memberName)

                    val belowUniqueCodeMessageText =
                        if (timeTillUniqueCodeExpiresTextFormatterOutput.isExpired)
                            stringManager.format(R.string.this_code_has_expired_refresh_with_button_text)
                        else stringManager.format(R.string.share_this_code_with_your_young_they_will_automatically_join_your_space_when_they_enter_it_text, option.memberName)

                    // The young flow always shows the toolbar and never shows the skip button. It
                    // uses the Young style, which adds a primary-colored stroke to the card.
                    UiModel(
                        displayedUniqueCode = displayedUniqueCode,
                        isUniqueCodeExpired = timeTillUniqueCodeExpiresTextFormatterOutput.isExpired,
                        remainingTimeFormatted = timeTillUniqueCodeExpiresTextFormatterOutput.formattedText,
                        isToolbarVisible = true,
                        isSkipForNowButtonVisible = false,
                        titleText = titleText,
                        belowUniqueCodeMessageText = belowUniqueCodeMessageText,
                        style = UiModel.Style.Young(systemDimenResourceProvider)
                    )
                }
            }
        }
    }

    /**
     * An immutable snapshot of the screen; every load and every countdown tick posts a new
     * instance.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class UiModel(
        val displayedUniqueCode: String,

        val isUniqueCodeExpired: Boolean,

        val remainingTimeFormatted: String,

        val isToolbarVisible: Boolean,

        val isSkipForNowButtonVisible: Boolean,

        val titleText: String,

        val belowUniqueCodeMessageText: String,

        val style: Style
    ) {
        /**
         * Color attributes and stroke width used to render the unique code card.
         */
        sealed class Style(
            @AttrRes val titleTextColor: Int,
            @AttrRes val messageTextColor: Int,
            @AttrRes val cardStrokeColor: Int?,
            @Dimension val cardStrokeWidthPx: Int?
        ) {
            /**
             * Null stroke color and width mean the Normal card gets no stroke.
             */
            object Normal : Style(
                R.attr.colorOverPrimary,
                R.attr.colorNeutral_700,
                null,
                null
            )

            /**
             * The stroke width comes from the dimension provider each time a Young style is built,
             * which happens on every render in the young flow.
             */
            class Young(
                systemDimenResourceProvider: SystemDimenResourceProvider
            ) : Style(
                R.attr.colorNeutral_700,
                R.attr.colorNeutral_700,
                R.attr.colorPrimary,
                systemDimenResourceProvider.provideDimenValue(R.dimen.kin_invite_to_space_card_stroke_width)
            )
        }
    }
}
