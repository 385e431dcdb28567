/*
 * Runs the server steps of the onboarding screen: email sign-up and sign-in, Google sign-in, name
 * update, creating or joining a family, logout, and purchase validation. Results reach the
 * fragment through two LiveData streams, a progress flag and an EventModel stream. Most operations
 * go through execute, which shows progress, awaits a usecase Resource, hides progress, and then
 * either passes a Failure to propagateError or runs a success block. Joining a family and both
 * sign-ins repeat that flow inline so they can turn some failures into specific events. Values are
 * posted rather than set, because the work runs on the io dispatcher.
 */
package family.kin.kin_app.ui.onboardingv3

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase
import family.kin.kin_app.usecase.LastLoginEmailUsecase
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.googlesignin.AuthWithGoogleUsecase
import family.kin.kin_app.usecase.inapppurchases.ValidateOnboardingPurchaseUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.usecase.login.SignInWithEmailPasswordUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logError
import family.kin.kin_app.util.android.KinIntentWrapper
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import java.net.URLEncoder

/**
 * Each public operation calls one injected usecase. ErrorMapper turns failures into an
 * ErrorDomainModel, and NonFatalLogger records each Resource.Failure before it is mapped.
 */
class OnboardingFunctionalityV3FragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val signUpWithEmailPasswordUsecase: SignUpWithEmailPasswordUsecase,
    private val authWithGoogleUsecase: AuthWithGoogleUsecase,
    private val createFamilyWithNameUsecase: CreateFamilyWithNameUsecase,
    private val updateUserFirstNameAndLastNameUsecase: UpdateUserFirstNameAndLastNameUsecase,
    private val joinAFamilyUsecase: JoinAFamilyUsecase,
    private val signInWithEmailPasswordUsecase: SignInWithEmailPasswordUsecase,
    private val logoutUsecase: LogoutUsecase,
    private val lastLoginEmailUsecase: LastLoginEmailUsecase,
    private val validateOnboardingPurchaseUsecase: ValidateOnboardingPurchaseUsecase,
    private val getShareUniqueCodeIntentUsecase: GetShareUniqueCodeIntentUsecase,
    private val errorMapper: ErrorMapper,
    private val nonFatalLogger: NonFatalLogger,
    val positionKey : OnboardingV3Activity.Companion.LaunchMode?,
):ViewModel(){

    /**
     * True while a usecase call is in flight. It is cleared right after the call returns and also
     * by onErrorBlock.
     */
    private val _progressIsDisplayedLiveData : MutableLiveData<Boolean> = MutableLiveData()
    val progressIsDisplayedLiveData:LiveData<Boolean>
        get()= _progressIsDisplayedLiveData


    /**
     * Carries every outcome the fragment reacts to, both successes and errors, each wrapped in an
     * Event.
     */
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Sealed, so a `when` in the observer can cover every outcome. Objects are bare signals, and
     * the classes carry a payload.
     */
    sealed class EventModel{
        object SignUpEmailPasswordCreateUserSuccessful : EventModel()
        object OnFirstNameLastNameUpdatedInServerSuccessfully : EventModel()
        /**
         * Posted after email or Google sign-in succeeds. The fragment reads the usecase response
         * to choose the next onboarding step.
         */
        class CheckUserStateResponse(val response: CheckUserStateForOnboardingUsecase.Response) : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
        object OnFamilyCreatedSuccessfully : EventModel()
        object OnFamilyJoinedSuccessfully : EventModel()
        object OnLogoutSuccessful : EventModel()
        object OnPurchaseValidationSuccessful : EventModel()
        object OnSignInAccountNotVerifiedError: EventModel()
        class OnIntentDataReady(val kinIntentWrapper: KinIntentWrapper): EventModel()
    }

    /**
     * Shared handler for throwables, passed to every invokeHandlingError call here. It also posts
     * false for progress. When a usecase call throws, the false post that follows it in mainBlock
     * never runs, so the spinner would otherwise stay visible.
     */
    private val onErrorBlock: (Throwable)->Unit = { throwable ->
        errorMapper.map(throwable) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * The email is stored only after sign-up succeeds. A failed sign-up leaves the last saved
     * address unchanged.
     */
    fun signUpWithEmailPassword(email: String, password: String) = execute(
        call = {
            signUpWithEmailPasswordUsecase(email,password)
        },
        onSuccessBlock = {
            lastLoginEmailUsecase.invokeSave(email)
            _eventModelLiveData.postValue(Event(EventModel.SignUpEmailPasswordCreateUserSuccessful))

        }
    )

    fun updateUserFirstNameLastName(firstName: String,lastName:String)= execute(
        call = {
            updateUserFirstNameAndLastNameUsecase(firstName,lastName)
        },
        onSuccessBlock = {
            _eventModelLiveData.postValue(Event(EventModel.OnFirstNameLastNameUpdatedInServerSuccessfully))

        }
    )

    fun createFamily(familyName: String)= execute(
        call = {
            createFamilyWithNameUsecase(familyName)
        },
        onSuccessBlock = {
            _eventModelLiveData.postValue(Event(EventModel.OnFamilyCreatedSuccessfully))
        }
    )

    /**
     * Written inline instead of through execute, so that two server error codes can be checked
     * before the general ErrorMapper path.
     */
    fun joinAFamily(uniqueCode: String)= invokeHandlingError(dispatchersProvider.io,
        mainBlock = {
            _progressIsDisplayedLiveData.postValue(true)
            val resource = joinAFamilyUsecase(uniqueCode)
            _progressIsDisplayedLiveData.postValue(false)
            when (resource) {
                is Resource.Failure -> {
                    // The failure is logged before the code checks run, so the two special cases
                    // are recorded as well.
                    nonFatalLogger.log(Throwable(resource.toString()))
                    // Server error codes with their own messages: unknown code, already a member
                    if (resource.errorBody?.code == "01-404-29") {
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(ErrorDomainModel.ERROR_INCORRECT_UNIQUE_CODE)))
                        return@invokeHandlingError
                    }
                    if (resource.errorBody?.code == "01-400-65") {
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(ErrorDomainModel.ERROR_INCORRECT_UNIQUE_CODE_ALREADY_MEMBER)))
                        return@invokeHandlingError
                    }
                    // Any other failure, including one with no errorBody, falls through to the
                    // general mapping.
                    errorMapper.map(resource) { errorDomainModel ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                    }
                }
                is Resource.Success -> {
                    _eventModelLiveData.postValue(Event(EventModel.OnFamilyJoinedSuccessfully))
                }
            }
        },
        onErrorBlock = onErrorBlock)

    /**
     * Takes the ActivityResult from the Google sign-in launcher, along with the activity the
     * usecase needs.
     */
    fun authWithGoogle(activity: FragmentActivity, result: ActivityResult)= invokeHandlingError(dispatchersProvider.io,
    mainBlock = {
        _progressIsDisplayedLiveData.postValue(true)
        val resource = authWithGoogleUsecase(activity,result)
        _progressIsDisplayedLiveData.postValue(false)
        when (resource) {
            is Resource.Failure -> {
                nonFatalLogger.log(Throwable(resource.toString()))
                // An account that is not yet verified gets its own event so the screen can react
                // to it. The general login error mapping is skipped in this case.
                if(resource.isAccountNotVerifiedError()){
                    _eventModelLiveData.postValue(Event(EventModel.OnSignInAccountNotVerifiedError))
                    return@invokeHandlingError
                }
                // Uses mapLogin, the same mapping as email sign-in, instead of the map used by
                // execute and propagateError.
                errorMapper.mapLogin(resource) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }
            }
            is Resource.Success -> {
                _eventModelLiveData.postValue(Event(EventModel.CheckUserStateResponse(resource.data)))
            }
        }
    },
    onErrorBlock = onErrorBlock)


    /**
     * The email is saved before the call, so it stays stored even when sign-in fails. For example,
     * a wrong password still leaves that address as the last login email.
     */
    fun signInWithEmailPassword(email: String, password: String)= invokeHandlingError(dispatchersProvider.io,
        mainBlock = {
            _progressIsDisplayedLiveData.postValue(true)
            lastLoginEmailUsecase.invokeSave(email)
            val resource = signInWithEmailPasswordUsecase(email,password)
            _progressIsDisplayedLiveData.postValue(false)
            when (resource) {
                is Resource.Failure -> {
                    nonFatalLogger.log(Throwable(resource.toString()))
                    if(resource.isAccountNotVerifiedError()){
                        _eventModelLiveData.postValue(Event(EventModel.OnSignInAccountNotVerifiedError))
                        return@invokeHandlingError
                    }
                    errorMapper.mapLogin(resource) { errorDomainModel ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                    }
                }
                is Resource.Success -> {
                    _eventModelLiveData.postValue(Event(EventModel.CheckUserStateResponse(resource.data)))
                }
            }
        },
        onErrorBlock = onErrorBlock)


    /**
     * Goes through execute, so a Failure reaches propagateError and success posts
     * OnLogoutSuccessful.
     */
    fun signOut() = execute(
        call = {
            logoutUsecase()
        },
        onSuccessBlock = {
            _eventModelLiveData.postValue(Event(EventModel.OnLogoutSuccessful))
        }
    )

    /**
     * Sends the store purchase to the server for validation. A Resource.Failure is handled by
     * execute, while the validation outcome is handled in the success block.
     */
    fun onPurchaseUpdated(purchaseUpdatedMobileModel: PurchaseUpdatedMobileModel) = execute(
        call = {
            validateOnboardingPurchaseUsecase(purchaseUpdatedMobileModel)
        },
        onSuccessBlock = {
            when(it.data){
                InAppPurchaseValidationResult.DeferredPurchase -> {

                }
                InAppPurchaseValidationResult.PendingPurchase -> {

                }
                is InAppPurchaseValidationResult.Result -> {
                    // A Result whose matches flag is false is treated as an error. It is logged,
                    // and then the default error from mapWithDefaultError is posted.
                    if(it.data.matches){
                        _eventModelLiveData.postValue(
                            Event(EventModel.OnPurchaseValidationSuccessful)
                        )
                    }else{
                        // Written both to the local log and to the non-fatal logger with the same
                        // message.
                        logError("OnboardingFunctionalityV3FragmentViewModel: Plans do not match in the server and in the Play Store")
                        nonFatalLogger.log(
                            Throwable("OnboardingFunctionalityV3FragmentViewModel: Plans do not match in the server and in the Play Store")
                        )
                        errorMapper.mapWithDefaultError { errorDomainModel ->
                            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        }
                    }
                }
            }
        }
    )

    /**
     * Shared flow for the simple operations. The progress flag is set before and cleared after the
     * suspend call, then Failure and Success are routed to separate handlers. T is whatever data
     * the usecase returns, and onSuccessBlock receives the whole Success so it can read `data`.
     */
    private fun <T> execute(call: suspend () -> Resource<T>, onSuccessBlock: suspend (Resource.Success<T>) -> Unit)= invokeHandlingError(dispatchersProvider.io,
        mainBlock = {
            _progressIsDisplayedLiveData.postValue(true)
            val resource = call()
            _progressIsDisplayedLiveData.postValue(false)
            when (resource) {
                is Resource.Failure -> {
                    // Progress was already cleared above, so propagateError only has to log the
                    // failure and post the error.
                    propagateError(resource)
                }
                is Resource.Success -> {
                    onSuccessBlock(resource)
                }
            }
        },
        onErrorBlock = onErrorBlock)

    /**
     * Logs the Failure as a non-fatal error, then posts the ErrorDomainModel chosen by
     * ErrorMapper.map. Progress is not touched here.
     */
    private suspend fun propagateError(it: Resource.Failure){
        nonFatalLogger.log(Throwable(it.toString()))
        errorMapper.map(it) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }

    fun getUrlForgotPassword(email: String):String{
        return  "https://www.app.example/request-reset-password?email=${URLEncoder.encode(email, "UTF-8")}"
    }

    /**
     * Runs synchronously on the caller's thread, with no progress flag and no error handler. The
     * ready intent is delivered through the event stream, not as a return value.
     */
    fun prepareIntentData(uniqueCode:String) {
        val kinIntentWrapper = getShareUniqueCodeIntentUsecase(uniqueCode)
        _eventModelLiveData.postValue(
            Event(EventModel.OnIntentDataReady(kinIntentWrapper))
        )
    }

}
