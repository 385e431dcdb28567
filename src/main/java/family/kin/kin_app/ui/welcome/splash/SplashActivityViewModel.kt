/*
 * Decides where the app goes after the splash screen. On creation it waits briefly on the io
 * dispatcher, asks the onboarding use case for the user's state and posts the answer as a one-shot
 * Event on eventModel. A Failure result and a thrown error both become UserAtStart. Separately,
 * processIntentIfNecessary reads the launch intent, opens HomeActivity, copies any push payload
 * into it, and finishes the splash activity. The only state the two paths share is the class
 * itself: eventModel is written only by the check, and gson is used only by the intent managers.
 */
package family.kin.kin_app.ui.welcome.splash

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.isKinTypeIntent
import family.kin.kin_app.extensions.isOpenAppIntent
import family.kin.kin_app.extensions.isSendbirdIntent
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.notifications.PushNotificationIntentManager
import family.kin.kin_app.util.notifications.SendbirdPushNotificationIntentManager

import kotlinx.coroutines.delay

class SplashActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val checkUserStateForOnboardingUsecase: CheckUserStateForOnboardingUsecase,
    private val gson: Gson
) : ViewModel() {

    /**
     * Each value is wrapped in Event so it is handled once. It is set with postValue from the io
     * dispatcher, which delivers it to observers on the main thread.
     */
    val eventModel = MutableLiveData<Event<EventModel>>()

    /**
     * Error handler for invokeHandlingError. It posts the same UserAtStart response as a Failure
     * result, so an exception and a failed result lead the observer down the same path.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        eventModel.postValue(
            Event(EventModel.CheckUserStateResponse(CheckUserStateForOnboardingUsecase.Response.UserAtStart))
        )
    }

    init {
        // Runs once, when the view model is built, so the check starts before the activity
        // observes. LiveData keeps the latest value, so an observer that subscribes later still
        // receives it.
        preChecks()
    }

    private fun preChecks() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Posts nothing for at least 250 ms after start, so no response arrives sooner
                // than that.
                delay(250L)
                when (val r = checkUserStateForOnboardingUsecase.invoke()) {
                    is Resource.Failure -> {
                        eventModel.postValue(
                            Event(EventModel.CheckUserStateResponse(CheckUserStateForOnboardingUsecase.Response.UserAtStart))
                        )
                    }
                    is Resource.Success -> {
                        eventModel.postValue(
                            Event(EventModel.CheckUserStateResponse(r.data))
                        )
                    }
                }
            },
            onErrorBlock
        )
    }

    /**
     * Checks run in a fixed order and the first match returns: null activity, then null intent,
     * then type intent, then Sendbird intent. An intent that passes both the type and Sendbird
     * checks therefore carries only the type payload. Every path with a non-null activity starts
     * HomeActivity and finishes this activity.
     */
    fun processIntentIfNecessary(activity: FragmentActivity?, intent: Intent?) {
        // A null activity returns without navigating, so the splash screen stays up.
        if (activity == null) {
            logInfo("SplashActivity // Activity is null")
            return
        }

        if (intent == null) {
            logInfo("SplashActivity // Is null intent")
            val startHomeActivityIntent = Intent(activity, HomeActivity::class.java)
            activity.startActivity(startHomeActivityIntent)
            activity.finish()
            return
        }

        if (intent.isKinTypeIntent) {
            logInfo("SplashActivity // Is type intent")
            val startHomeActivityIntent = Intent(activity, HomeActivity::class.java)
            putPushNotificationData(intent, startHomeActivityIntent)
            activity.startActivity(startHomeActivityIntent)
            activity.finish()
            return
        }

        if (intent.isSendbirdIntent) {
            logInfo("SplashActivity // Is sendbird intent")
            val startHomeActivityIntent = Intent(activity, HomeActivity::class.java)
            putPushNotificationSendbirdData(intent, startHomeActivityIntent)
            activity.startActivity(startHomeActivityIntent)
            activity.finish()
            return
        }

        // An open-app intent is only logged; it falls through to the plain HomeActivity launch
        // below.
        if (intent.isOpenAppIntent) {
            logInfo("SplashActivity // Is open app intent")
        }

        logInfo("SplashActivity // Not handled intent")

        val startHomeActivityIntent = Intent(activity, HomeActivity::class.java)
        activity.startActivity(startHomeActivityIntent)
        activity.finish()
    }

    /**
     * Any exception raised while copying is printed and swallowed, so HomeActivity still starts,
     * just without the payload.
     */
    private fun putPushNotificationData(intent: Intent, newIntent: Intent) {
        try {
            PushNotificationIntentManager(intent, newIntent, gson).putData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun putPushNotificationSendbirdData(intent: Intent, newIntent: Intent) {
        try {
            SendbirdPushNotificationIntentManager(intent, newIntent, gson).putData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Events the splash screen reacts to. OnVersionNotUsable carries a title and text;
     * CheckUserStateResponse carries the onboarding result.
     */
    sealed class EventModel {
        class OnVersionNotUsable(val title: String, val text: String) : EventModel()
        class CheckUserStateResponse(val response: CheckUserStateForOnboardingUsecase.Response) : EventModel()
    }
}
