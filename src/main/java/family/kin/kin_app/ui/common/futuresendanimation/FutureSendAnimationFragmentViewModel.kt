/*
 * Builds the texts, the send-another button visibility and the Lottie raw resources shown by
 * FutureSendAnimationFragment, and delegates every value to a Manager. The view model passes the
 * scheduled LocalDateTime and the isCreate flag from initDTO into the Manager. The Manager's two
 * nested variants, FutureMessage and FuturePost, choose different string and raw resources. The
 * base class supplies the recipient text and the date and time formatting that both variants
 * share. Each property is a custom getter, so every read calls the Manager and Application
 * resources again instead of returning a cached value.
 */
package family.kin.kin_app.ui.common.futuresendanimation

import android.app.Application
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.util.lottie.LottieRawResourceContainer
import java.time.LocalDateTime

class FutureSendAnimationFragmentViewModel(private val savedStateHandle: SavedStateHandle,
                                           private val initDTO: FutureSendAnimationFragment.InitDTO,
                                           private val manager: Manager): ViewModel(){

    /**
     * The Manager combines initDTO's date and time with the recipient text into one formatted
     * sentence.
     */
    val yourMessageIsReadyText: String
            get() = manager.getReadyAndWillBeSentText(initDTO.localDateTime)
    val youWillBeNotifiedText: String
            get() = manager.youWillBeNotifiedText()
    val sendAnotherText: String
            get() = manager.sendAnotherButtonText()
    /**
     * Returns View.INVISIBLE rather than GONE when isCreate is false, so the button keeps its
     * layout space while hidden.
     */
    val sendAnotherButtonVisibility: Int
            get() = manager.getSendAnotherButtonVisibility(initDTO.isCreate)
    val preparingYourFutureItemText: String
        get() = manager.getPreparingYourFutureItemText()
    val lottieRawResourceContainer: LottieRawResourceContainer
        get() = manager.getLottieAnimRawResources()

    /**
     * The constructor is private, so only the nested FutureMessage and FuturePost classes can
     * extend Manager. Subclasses read app for resources and sendTo for the recipient.
     */
    abstract class Manager private constructor(protected val app: Application,
                                               private val sendToText: String) {

        protected val sendTo: String
            get() = sendToText

        fun getSendAnotherButtonVisibility(isCreate: Boolean): Int =
                if (isCreate) View.VISIBLE else View.INVISIBLE

        protected fun getSendingOnDateText(localDateTime: LocalDateTime): String {
            // If the extension returns null, an empty string is used, so the formatted sentence
            // still builds with a blank date part. The time helper below follows the same rule.
            return localDateTime.toDD_MMMM_YYYYFormat() ?: ""
        }

        protected fun getSendingTimeText(localDateTime: LocalDateTime): String {
            return localDateTime.toHH_mmFormat() ?: ""
        }

        abstract fun getLottieAnimRawResources(): LottieRawResourceContainer
        abstract fun youWillBeNotifiedText(): String
        abstract fun sendAnotherButtonText(): String
        abstract fun getPreparingYourFutureItemText(): String
        abstract fun getReadyAndWillBeSentText(localDateTime: LocalDateTime): String

        class FutureMessage(app: Application, sendToText: String): Manager(app, sendToText) {

            override fun getPreparingYourFutureItemText(): String =
                app.getString(R.string.future_messages_preparing_your_future_message_text)

            /**
             * The three raw resources are passed positionally. FuturePost differs only in the
             * first one and shares pre_launch_loop and on_launch.
             */
            override fun getLottieAnimRawResources(): LottieRawResourceContainer =
                LottieRawResourceContainer(R.raw.on_send_message,
                        R.raw.pre_launch_loop,
                        R.raw.on_launch)

            override fun getReadyAndWillBeSentText(localDateTime: LocalDateTime): String {
                // The format arguments go in the order recipient, date, time, and the resource's
                // placeholders are matched against that order.
                return app.getString(R.string.future_messages_your_message_ready_and_will_be_sent_to,sendTo,
                        getSendingOnDateText(localDateTime),
                        getSendingTimeText(localDateTime))
            }

            override fun youWillBeNotifiedText(): String = app
                    .getString(R.string.future_messages_you_will_be_notified_when_the_message_has_been_sent_text)

            override fun sendAnotherButtonText(): String = app
                    .getString(R.string.send_another_text)

        }

        // Mirrors FutureMessage but with post-specific strings and the on_send_post animation. The
        // send-another label is the same resource in both.
        class FuturePost(app: Application, sendToText: String): Manager(app, sendToText) {

            override fun getPreparingYourFutureItemText(): String =
                app.getString(R.string.future_posts_preparing_your_future_post_text)

            override fun getLottieAnimRawResources(): LottieRawResourceContainer =
                LottieRawResourceContainer(R.raw.on_send_post,
                        R.raw.pre_launch_loop,
                        R.raw.on_launch)

            override fun getReadyAndWillBeSentText(localDateTime: LocalDateTime): String {
                return app.getString(R.string.future_posts_your_message_ready_and_will_be_sent_to,sendTo,
                        getSendingOnDateText(localDateTime),
                        getSendingTimeText(localDateTime))
            }

            override fun youWillBeNotifiedText(): String = app
                    .getString(R.string.future_posts_you_will_be_notified_when_the_post_has_been_sent_text)

            override fun sendAnotherButtonText(): String = app
                    .getString(R.string.send_another_text)
        }
    }
}
