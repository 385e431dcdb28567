/*
 * Turns UI requests about users, families, profile images, the FCM token and logout into
 * coroutines, and reports each outcome as a Resource value on a MutableLiveData for that kind of
 * call. Calls that need authorisation first read the bearer token inside runCatching. If the token
 * is missing or the read throws, they post a BEARER_TOKEN_NULL error Resource and never reach the
 * repository or use case. The FCM and logout calls go through invokeHandlingError instead of
 * posting a Resource. Errors passed to the error mapper reach observers as one-shot Event objects
 * on eventModelLiveData.
 */
package family.kin.kin_app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.models.AltUserRequest
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.CreateAltUserUsecase
import family.kin.kin_app.usecase.FCMTokenUpdateUsecase
import family.kin.kin_app.usecase.SaveUserUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetFamilyByIdUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.post.FileProfilePicUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.family.FamilyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * UserViewModel
 * Call responses are posted to LiveData; errors mapped by the error mapper are posted as events.
 */
class UserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: LegacyRepository,
    private val fcmTokenUpdateUsecase: FCMTokenUpdateUsecase,
    private val dispatchersProvider: DispatchersProvider,
    private val familyUsecase: FamilyUsecase,
    private val createAltUserUsecase: CreateAltUserUsecase,
    private val fileProfilePicUsecase: FileProfilePicUsecase,
    private val logoutUsecase: LogoutUsecase,
    private val tokenRepository: TokenRepository,
    private val errorMapper: ErrorMapper,
    private val errorModelFactory: ErrorModelFactory,
    val familyNameValidator: FamilyNameValidator,
    val saveUserUsecase: SaveUserUsecase,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    val getFamilyByIdUsecase: GetFamilyByIdUsecase,
    val getMemberUsecase: GetMemberUsecase,
    val familyManager: FamilyManager
) : ViewModel() {
    val getUserResponse: MutableLiveData<Resource<UserMobileModel>> = MutableLiveData()
    /**
     * Both uploadImage overloads write here, so an observer cannot tell which overload produced a
     * value.
     */
    val uploadProfilePicResponse: MutableLiveData<Resource<ImageUploadMobileModel>> = MutableLiveData()
    val familyNameResponse: MutableLiveData<Resource<FamilyMobileModel>> = MutableLiveData()
    /**
     * Both updateUser and updateUserAccount write here, so the latest result from either call
     * replaces the other.
     */
    val updateUserResponse: MutableLiveData<Resource<UpdateUser>> = MutableLiveData()
    val familyResponse: MutableLiveData<Resource<FamilyMobileModel>> = MutableLiveData()
    val createAltUserResponse: MutableLiveData<Resource<UserMobileModel>> = MutableLiveData()

    @Throws(BearerTokenNullException::class)
    suspend fun getBearerToken() = tokenRepository.getBearerToken()

    /**
     * @param map
     *
     * Creates an alt-user and posts the result to [createAltUserResponse]
     */
    fun createAltUser(map: JsonObject) {
        // viewModelScope dispatches on the main thread, which is why the LiveData can be assigned
        // with value instead of postValue.
        viewModelScope.launch {
            createAltUserResponse.value = createAltUserUsecase.invoke(map)
        }
    }

    /**
     * Uploads a profile pic image using the id of the current family.
     * @param file
     * @param rb
     */
    @Deprecated("Do not use. Use uploadImage(...) with familyId instead")
    fun uploadImage(file: MultipartBody.Part, rb: RequestBody) {
        viewModelScope.launch {
            // Any missing link in the chain (no result, no data or no id) yields null, and null
            // takes the FAMILY_NULL error branch.
            when (val familyId = familyUsecase.getCurrentFamily().getOrNull()?.data?.id) {
                null -> {
                    uploadProfilePicResponse.value =
                        errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
                }
                else -> {
                    uploadProfilePicResponse.value =
                        fileProfilePicUsecase.invoke(familyId, file, rb)
                }
            }
        }
    }

    /**
     * Skips the current-family lookup and passes familyUuid straight to the use case. Nothing here
     * checks whether the id is blank or valid.
     */
    fun uploadImage(familyUuid: String, file: MultipartBody.Part, rb: RequestBody) {
        viewModelScope.launch {
            uploadProfilePicResponse.value =
                fileProfilePicUsecase.invoke(familyUuid, file, rb)
        }
    }

    /**
     * @param userID
     * @param map
     *
     * Updates User object
     */
    fun updateUser(userID: String, map: Map<String, String>) {
        viewModelScope.launch {
            // runCatching turns any exception from the token read, including
            // BearerTokenNullException, into null. A missing token and a failed read therefore
            // both end in the same BEARER_TOKEN_NULL branch.
            when (val bearerToken = runCatching { tokenRepository.getBearerToken() }
                .getOrNull()) {
                null -> {
                    updateUserResponse.value =
                        errorModelFactory.createError(ErrorModelFactory.ErrorCode.BEARER_TOKEN_NULL)
                }
                else -> {
                    updateUserResponse.value = repository.updateUser(bearerToken, userID, map)
                }
            }
        }
    }

    /**
     * @param userID
     * @param request
     *
     * Updates User (used for alt-user) object
     */
    fun updateUserAccount(userID: String, request: AltUserRequest) {
        // Same token check as updateUser. It differs only in sending an AltUserRequest to
        // updateUserAccount, and the result lands in the same updateUserResponse.
        viewModelScope.launch {
            when (val bearerToken = runCatching { tokenRepository.getBearerToken() }
                .getOrNull()) {
                null -> {
                    updateUserResponse.value =
                        errorModelFactory.createError(ErrorModelFactory.ErrorCode.BEARER_TOKEN_NULL)
                }
                else -> {
                    updateUserResponse.value =
                        repository.updateUserAccount(bearerToken, userID, request)
                }
            }
        }
    }

    //region Family methods
    fun createFamily(name: String) {
        viewModelScope.launch {
            // The token is checked here, before the use case is called, and the resulting Resource
            // goes to familyNameResponse rather than familyResponse.
            when (val bearerToken = runCatching { tokenRepository.getBearerToken() }
                .getOrNull()) {
                null -> {
                    familyNameResponse.value =
                        errorModelFactory.createError(ErrorModelFactory.ErrorCode.BEARER_TOKEN_NULL)
                }
                else -> {
                    familyNameResponse.value = familyUsecase.createFamily(bearerToken, name)
                }
            }
        }
    }

    fun getFamily(id: String) {
        viewModelScope.launch {
            // Unlike createFamily, this call reads no bearer token. Any error comes back inside
            // the Resource from the use case.
            familyResponse.value = familyUsecase.getFamilyFromServerById(id)
        }
    }
    //endregion Family methods

    //region FCM
    /**
     * @param _fcmToken
     * Updates the FCM token on the IO dispatcher
     */
    fun updateFCMToken(_fcmToken: String?) {
        // Runs on the IO dispatcher from dispatchersProvider. A null token is passed on to the use
        // case unchanged.
        invokeHandlingError(dispatchersProvider.io) {
            fcmTokenUpdateUsecase.updateFCMToken(_fcmToken)
        }
    }
    //endregion FCM

    //region Logout
    fun logout(actionOnSuccess: () -> Unit) {
        invokeHandlingError(Dispatchers.IO) {
            // If the logout use case throws, the code below is skipped, so actionOnSuccess runs
            // only after a logout that completes without an exception.
            logoutUsecase.invoke()
            // Switches from IO back to the main thread so the callback can touch views or
            // navigation.
            withContext(Dispatchers.Main) {
                actionOnSuccess()
            }
        }
    }
    //endregion Logout

    @Deprecated("Do not use")
    fun getCurrentFamilyRunBlocking(): FamilyMobileModel? {
        // runBlocking holds the calling thread until the lookup finishes, which freezes the UI if
        // called on the main thread. Only a Resource.Success yields its data; any other result
        // gives null.
        return runBlocking { familyUsecase.getCurrentFamily() as? Resource.Success }?.data
    }

    //region Error Handling
    private val onErrorBlock: (Throwable) -> Unit = { throwable: Throwable ->
        errorMapper.map(throwable) {
            // postValue is used because this block may run off the main thread. The Event wrapper
            // lets each error be handled once, even if several observers see it.
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
        }
    }
    //endregion Error Handling

    //region event model pattern
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    /**
     * Exposes the private mutable stream as read-only LiveData, so only this class can emit
     * events.
     */
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * ErrorEvent is currently the only subtype, so a when over EventModel needs just one branch.
     */
    sealed class EventModel {
        class ErrorEvent(
            val errorDomainModel: ErrorDomainModel,
        ) : EventModel()
    }
    //endregion event model pattern
}
