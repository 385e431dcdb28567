package family.kin.kin_app.ui.story.choosefamilyfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.extensions.getErrorMessage
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.toolbar.CoreBarsModel

/**
 * A view model for [ChooseFamilyFragment]
 *
 * @property savedStateHandle a [SavedStateHandle] object for this saveable view model
 * @property dispatchersProvider a [DispatchersProvider] object
 * @property getCurrentUserUsecase a [GetCurrentUserUsecase] object
 * @property uiBarsModelFactory a [UiBarsModelFactory] object
 * @property uiBarsModelKey a [String] key used to create the UI bars model for the UI that owns this view model
 * @property style the [ChooseFamilyFragment.Style] of the UI
 * @property dataContainer a [DataContainer] object with informative info for this UI
 */
class ChooseFamilyFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyUsecase: FamilyUsecase,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelKey: String,
    val style: ChooseFamilyFragment.Style,
    private var dataContainer: DataContainer,
) : ViewModel() {

    private val _uiModel = MutableLiveData<UiModel>()

    /**
     * Stays -1 when nothing matches the current family, so it is not a valid index on its own.
     */
    var selectedPosition = -1

    /**
     * Get the [UiModel] for this UI
     *
     * @return a [UiModel]
     */
    val uiModel: LiveData<UiModel>
        get() {
            // The load starts only while no value has been set, so later reads return the last
            // posted state without fetching again.
            if (_uiModel.value == null) {
                getUserFamilies()
            }
            return _uiModel
        }


    private fun getUserFamilies() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // postValue because this block runs on the io dispatcher, off the main thread.
                _uiModel.postValue(UiModel.Progress)
                when (val resource = getCurrentUserUsecase.invokeFromDb()) {
                    is Resource.Success -> {
                        val families = resource.data.families
                        val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data

                        // indexOfFirst gives -1 when there is no current family or its id is not
                        // among the user's families.
                        selectedPosition = families.indexOfFirst { it.id == currentFamily?.id }

                        // Storing the list here makes selectedPosition index the same list that
                        // the Content model shows.
                        dataContainer = dataContainer.copy(families = families)
                        _uiModel.postValue(UiModel.Content(dataContainer))
                    }
                    is Resource.Failure -> {
                        _uiModel.postValue(UiModel.ResourceError(resource))
                    }
                }
            },
            {
                // Thrown errors are wrapped as a Failure with code 0 so the UI handles them the
                // same way as a failed resource.
                val failure: Resource.Failure = Resource.Failure(false, 0, null, it.getErrorMessage(), it)
                _uiModel.postValue(UiModel.ResourceError(failure))
            }
        )
    }

    fun getUiBarsModel(
        actionOnTopRightButtonClicked: () -> Unit
    ): CoreBarsModel.UiBarsModel =
        uiBarsModelFactory.create(uiBarsModelKey, actionOnTopRightButtonClicked)

    fun getSelectedFamily(): FamilyMobileModel {
        // Requires selectedPosition to index the families stored by the last successful load; -1
        // or a stale value throws IndexOutOfBoundsException.
        return dataContainer.families[selectedPosition]
    }

    /**
     * UiModel for [ChooseFamilyFragment]
     */
    sealed class UiModel {

        object Progress : UiModel()

        class Content(
            val dataContainer: DataContainer,
        ) : UiModel()

        class ResourceError(val e: Resource.Failure) : UiModel()
    }

    /**
     * An object to store and pass all data used by this view model
     *
     * @property families the user's families
     */
    data class DataContainer(
        val families: List<FamilyMobileModel>,
    )
}
