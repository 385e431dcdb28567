/*
 * Supplies the text for a dialog that confirms a scheduled message or post: the title, the
 * subtitle, the recipient text and the formatted send date. The text comes from a
 * ConfirmFutureMessageDialogManager subclass, which reads string resources through the
 * Application. The ViewModel only decides which date the manager formats. That is the scheduled
 * date if it is still later than the current minute, and otherwise a quarter-hour slot worked out
 * from the current time. Factory builds the ViewModel with the SavedStateHandle it is given and
 * passes the provider, init data and manager through unchanged.
 */
package family.kin.kin_app.ui.futurearea.confirmfuturemessage

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import family.kin.kin_app.R
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.extensions.truncatedToMinutes
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import java.time.LocalDateTime

/**
 *  ViewModel may have savedStateHandle argument, check AbstractSavedStateViewModelFactory and its usages
 */
class ConfirmFutureMessageDialogFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    private val initDTO: ConfirmFutureMessageDialogFragment.InitDTO,
    private val confirmFutureMessageDialogFragmentViewModel: ConfirmFutureMessageDialogManager,
) : ViewModel() {

    // region properties
    val title : String get() = confirmFutureMessageDialogFragmentViewModel.dialogTitle
    val subtitle : String get() = confirmFutureMessageDialogFragmentViewModel.dialogSubtitle
    val familyText : String get() = confirmFutureMessageDialogFragmentViewModel.sendTo
    /**
     * This is a getter, so each read calls the time provider again, and the shown date can change
     * between reads as the clock moves.
     */
    val dateOn : String get() = when (val res = isDateTimeRequiredUpdate()) {
        DateTimeUpdateResponse.NotRequired -> confirmFutureMessageDialogFragmentViewModel.getDateWhenSent(initDTO.localDateTime)
        is DateTimeUpdateResponse.Required -> confirmFutureMessageDialogFragmentViewModel.getDateWhenSent(res.localDateTime)
    }
    // endregion

    sealed interface DateTimeUpdateResponse {
        /**
         * NotRequired keeps the date from initDTO, while Required carries the replacement date to
         * show.
         */
        object NotRequired : DateTimeUpdateResponse
        class Required(val localDateTime: LocalDateTime) : DateTimeUpdateResponse
    }


    // A past or current date is moved up to the next quarter of an hour
    fun isDateTimeRequiredUpdate() : DateTimeUpdateResponse {
        val keyDateTime = initDTO.localDateTime
        // Truncating to minutes makes the comparisons ignore seconds, so a key of 10:07 and a
        // current time of 10:07:42 count as equal.
        val nowDateTime = currentLocalDateTimeProvider.provideCurrentLocalDateTime()
            .truncatedToMinutes()

        return when {

            keyDateTime.isAfter(nowDateTime) -> DateTimeUpdateResponse.NotRequired

            // An exact match always adds a full 15 minutes, even on a quarter-hour: with now at
            // 10:15 the result is 10:30.
            keyDateTime.isEqual(nowDateTime) -> DateTimeUpdateResponse.Required(
                localDateTime = nowDateTime.plusMinutes(15L)
            )

            else -> nowDateTime.run {
                // A key in the past that falls on a quarter-hour uses the current time itself. For
                // example, a key of 09:00 with now at 10:30 gives 10:30, which is not later than
                // now.
                if (minute % 15 == 0) {
                    DateTimeUpdateResponse.Required(localDateTime = nowDateTime)
                } else {
                    // Otherwise the time rounds up to the next quarter-hour. 10:07 adds 15 − 7 = 8
                    // to reach 10:15, and 10:59 adds 1 to reach 11:00, with plusMinutes carrying
                    // over into the hour.
                    DateTimeUpdateResponse.Required(
                        localDateTime = nowDateTime.plusMinutes(
                            (15 - minute % 15).toLong()
                        )
                    )
                }
            }
        }
    }

    class Factory(
        private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
        private val initDTO: ConfirmFutureMessageDialogFragment.InitDTO,
        private val manager: ConfirmFutureMessageDialogManager,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * The key and modelClass are ignored. This create always builds this ViewModel type and
         * casts it to T.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return ConfirmFutureMessageDialogFragmentViewModel(
                savedStateHandle = handle,
                currentLocalDateTimeProvider = currentLocalDateTimeProvider,
                initDTO = initDTO,
                confirmFutureMessageDialogFragmentViewModel = manager,
            ) as T
        }
    }

    /**
     * The two subclasses differ only in which resources they read. They share sendTo and the date
     * and time formatting helpers defined here.
     */
    sealed class ConfirmFutureMessageDialogManager(
        protected val app: Application,
        protected val sendToText: String,
    ) {

        val sendTo: String get() = sendToText

        abstract val dialogTitle: String
        abstract val dialogSubtitle: String

        abstract fun getDateWhenSent(localDateTime: LocalDateTime): String


        /**
         * A null result from the formatting extension becomes an empty string, so getDateWhenSent
         * always gets a String.
         */
        protected fun getSendingOnDateText(localDateTime: LocalDateTime) : String {
            return localDateTime
                .toDD_MMMM_YYYYFormat()
                .orEmpty()
        }
        protected fun getSendingTimeText(localDateTime: LocalDateTime) : String {
            return localDateTime
                .toHH_mmFormat()
                .orEmpty()
        }

        class FutureMessage(
            app: Application,
            sendToText: String,
        ) : ConfirmFutureMessageDialogManager(
            app = app,
            sendToText = sendToText,
        ) {
            // region IMPLEMENTATION

            override val dialogTitle: String
                get() = app.getString(R.string.future_messages_confirm_dialog_title)

            override val dialogSubtitle: String
                get() = app.getString(R.string.future_messages_confirm_dialog_subtitle)

            /**
             * Fills the send-on resource with the date text as its first format argument and the
             * time text as its second.
             */
            override fun getDateWhenSent(localDateTime: LocalDateTime): String {
                return app.getString(
                    /* id = */ R.string.future_messages_confirm_dialog_send_on,
                    /* ...formatArgs = */ getSendingOnDateText(localDateTime),
                    getSendingTimeText(localDateTime),
                )
            }
            // endregion
        }


        class FuturePost(
            app: Application,
            sendToText: String,
        ) : ConfirmFutureMessageDialogManager(
            app = app,
            sendToText = sendToText,
        ) {
            // region IMPLEMENTATION
            override val dialogTitle: String
                get() = app.getString(R.string.future_posts_confirm_dialog_title)
            override val dialogSubtitle: String
                get() = app.getString(R.string.future_posts_confirm_dialog_subtitle)
            /**
             * This uses the same future-messages send-on resource as FutureMessage, so only the
             * title and subtitle differ for posts.
             */
            override fun getDateWhenSent(localDateTime: LocalDateTime): String {
                return app.getString(
                    /* id = */ R.string.future_messages_confirm_dialog_send_on,
                    /* ...formatArgs = */ getSendingOnDateText(localDateTime),
                    getSendingTimeText(localDateTime),
                )
            }
            // endregion
        }
    }

}
