/*
 * Loads the current family and removes members for the family settings, publishing each outcome as
 * a Resource on two LiveData fields the UI observes. getFamily refreshes the current user from the
 * server first and chains the family lookup onto that result with flatMap. removeMember needs a
 * bearer token first; with one it forwards both ids to the delete use case, and without one it
 * publishes an error Resource instead.
 */
package family.kin.kin_app.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.SaveFamilyUsecase
import family.kin.kin_app.usecase.member.DeleteMemberUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.launch

class ManageFamilyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyUsecase: FamilyUsecase,
    private val errorModelFactory: ErrorModelFactory,
    val deleteMemberUsecase: DeleteMemberUsecase,
    val saveFamilyUsecase: SaveFamilyUsecase,
    val tokenRepository: TokenRepository,
    val familyManager: FamilyManager,
) : ViewModel() {

    val familyResponse = MutableLiveData<Resource<FamilyMobileModel>>()
    val removeMemberResponse = MutableLiveData<Resource<Any?>>()
    fun getFamily() {
        // postValue is used rather than value because this block runs on the IO dispatcher, not
        // the main thread.
        invokeHandlingError(dispatchersProvider.io, {
            familyResponse.postValue(getCurrentUserUsecase.invokeFromServerAndPersist().flatMap {
                familyUsecase.getCurrentFamily()
            })
        })
    }

    fun removeMember(id: String, id2: String){
        viewModelScope.launch {
            // runCatching turns a thrown token lookup into null, so a missing token and a failing
            // lookup both reach the BEARER_TOKEN_NULL branch; value is set directly because
            // viewModelScope runs on the main thread.
            runCatching { tokenRepository.getBearerToken() }.getOrNull()?.let { bearerToken ->
                removeMemberResponse.value = deleteMemberUsecase.invokeServer(
                    bearerToken,
                    id,
                    id2
                )
            } ?: run {
                removeMemberResponse.value =
                    errorModelFactory.createError(ErrorModelFactory.ErrorCode.BEARER_TOKEN_NULL)
            }
        }
    }
}
