/*
 * Backs a screen for picking family members. Reading uiModel for the first time loads the members
 * on the io dispatcher, shows progress while it runs and then posts the mapped list or an error
 * event. The selection lives in dataContainer as a set of ids. That container is written to the
 * SavedStateHandle on each selection callback and read back during construction. The top-right
 * action's enabled state is worked out from the current selection, the preselected ids and the
 * configured behavior. Clicking it posts the selected members as domain models.
 */
package family.kin.kin_app.ui.common.selectpeople

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.containsSameStrings
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment.NextButtonPosition
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment.Style
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment.TopRightActionBehavior
import family.kin.kin_app.ui.common.selectpeople.model.SelectFamilyMemberUiModel
import family.kin.kin_app.usecase.family.getfamilymembers.GetFamilyMembersWithFilterUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.logRecovery
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.io.Serializable

class SelectFamilyMembersFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val getFamilyMembersWithFilterUsecase: GetFamilyMembersWithFilterUsecase,
    private val errorMapper: ErrorMapper,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelKey: String,
    private val filterModelType: Int,
    private val topRightActionBehavior: TopRightActionBehavior,
    private val preSelectedFamilyMemberIds: List<String>,
    val nextButtonPosition: NextButtonPosition = NextButtonPosition.TOP_IN_APP_BAR,
    val isUpdate: Boolean
    ) : ViewModel() {

    val style = Style.Standard

    /**
     * Derives the enabled state fresh on each call from dataContainer, so callers must ask again
     * after the selection changes. Example with preselected [a, b] under DO_NOT_ALLOW_PRESELECTED:
     * a selection of {a, b} that containsSameStrings matches gives false, while {a} gives true.
     */
    fun getIsToolbarAvailable(): Boolean = when(topRightActionBehavior) {
        TopRightActionBehavior.ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED -> {
            // An empty selection enables the action here when members were preselected, because
            // clearing every member counts as a valid change.
            if (dataContainer.selectedMembersIds.isEmpty()) preSelectedFamilyMemberIds.isNotEmpty()
            else !dataContainer.selectedMembersIds.toList().containsSameStrings(preSelectedFamilyMemberIds)
        }
        // This case ignores the preselected ids, so reselecting exactly the preselected members
        // still enables the action.
        TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED -> dataContainer.selectedMembersIds.isNotEmpty()
        // Unlike the ALLOW_EMPTY case, clearing the selection disables the action even when
        // members were preselected.
        TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED -> {
            if (dataContainer.selectedMembersIds.isEmpty()) false
            else !dataContainer.selectedMembersIds.toList().containsSameStrings(preSelectedFamilyMemberIds)
        }
    }

    /**
     * Declared above the init block because property initializers and init run in source order;
     * placed below it, the key would still be null when init reads it.
     */
    private val KEY_SAVED_STATE_DATA_CONTAINER: String = "SAVED_STATE_DATA_CONTAINER"

    /**
     * toMutableSet builds a new set, so changes to the selection leave the constructor's
     * preselected list intact for later comparisons. A saved container replaces this in init.
     */
    var dataContainer: DataContainer = DataContainer(
        listOfFamilyMembers =  emptyList(),
        selectedMembersIds = preSelectedFamilyMemberIds.toMutableSet()
    )

    private val _progressUiModel = MutableLiveData<ProgressUiModel>()
    val progressUiModel: LiveData<ProgressUiModel>
    get() = _progressUiModel

    private val _uiModel = MutableLiveData<ContentModel>()
    val uiModel: LiveData<ContentModel>
    get() {
        // Loading starts lazily: a read while no content has been posted starts a fetch.
        if (_uiModel.value == null) {
            getFamilyMembers()
        }
        return _uiModel
    }

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
    get() = _eventModelLiveData

    

    init {
        // Restoring here, after the initializer above has run, lets a saved selection override the
        // preselected ids.
        val savedDataContainer = savedStateHandle.get<DataContainer?>(KEY_SAVED_STATE_DATA_CONTAINER)
        if (savedDataContainer != null) {
            logRecovery("SavedDataContainer: $savedDataContainer")
            dataContainer = savedDataContainer
        }
    }

    /**
     * Runs its main block on the io dispatcher, so every LiveData update inside uses postValue
     * rather than setValue.
     */
    private fun getFamilyMembers() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _progressUiModel.postValue(
                    ProgressUiModel.DisplayedProgress(
                        message = app.getString(R.string.future_messages_loading_family_members)
                    )
                )
                val resource = getFamilyMembersWithFilterUsecase.invoke(filterModelType)
                when (resource) {
                    is Resource.Failure -> {
                        // A failed resource reaches the UI as an ErrorEvent, just like a thrown
                        // exception handled by onErrorBlock.
                        errorMapper.map(resource) { errorDomainModel ->
                            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        }
                    }
                    is Resource.Success -> {
                        // copy is shallow, so the same selectedMembersIds set carries over and the
                        // selection survives a reload.
                        dataContainer = dataContainer.copy(
                            listOfFamilyMembers = resource.data
                        )
                        // Only id, name and profileImagePath are carried into the UI models.
                        val uiModels = dataContainer.listOfFamilyMembers.map { domainModel -> SelectFamilyMemberUiModel(
                            id = domainModel.id,
                            name = domainModel.name,
                            profileImagePath = domainModel.profileImagePath
                        ) }
                        _uiModel.postValue(
                            ContentModel(listOfMembers = uiModels)
                        )
                    }
                }
            },
            onErrorBlock = onErrorBlock,
            endBlock = {
                _progressUiModel.postValue(ProgressUiModel.HiddenProgress)
            }
        )
    }

    /**
     * Maps exceptions thrown during loading to the same ErrorEvent used for failed resources.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        errorMapper.map(throwable = throwable) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }

    /**
     * Wires the app bar's top-right action to the same path as the create button.
     */
    fun getUiBarsModel(): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(
            key = uiBarsModelKey,
            onTopRightActionClicked = {
                onCreateButtonClicked()
            },
        )
    }

    /**
     * Selected ids that don't match a loaded member are dropped. If the list hasn't loaded yet,
     * the event carries an empty list.
     */
    fun onCreateButtonClicked() {
        val selectedFamilyMemberUiModels = dataContainer.getSelectedPeople()
        val familyMemberDomainModels = selectedFamilyMemberUiModels.map {
            FamilyMemberDomainModel(
                id = it.id,
                name = it.name,
                profileImagePath = it.profileImagePath
            )
        }
        _eventModelLiveData.postValue(Event(EventModel.OnCreateButtonClicked(familyMemberDomainModels)))
    }
    
    /**
     * Saves whatever dataContainer holds at the moment of the call, so the selection must be
     * changed before this is invoked.
     */
    fun onFamilyMemberSelected() {
        saveDataInBundle()
    }

    private fun saveDataInBundle() {
        savedStateHandle.set(KEY_SAVED_STATE_DATA_CONTAINER, dataContainer)
    }

    /**
     * Serializable so the whole container can be stored in the SavedStateHandle.
     */
    data class DataContainer(
        val listOfFamilyMembers: List<FamilyMemberDomainModel>,
        val selectedMembersIds: MutableSet<String>,
    ): Serializable {
        /**
         * The result follows the order of the loaded list, not the order in which members were
         * selected.
         */
        fun getSelectedPeople(): List<SelectFamilyMemberUiModel> {
            return listOfFamilyMembers
                .filter { domainModel -> selectedMembersIds.contains(domainModel.id) }
                .map { domainModel ->
                    SelectFamilyMemberUiModel(
                        id = domainModel.id,
                        name = domainModel.name,
                        profileImagePath = domainModel.profileImagePath
                    )
                }
        }
    }

    class ContentModel(
        val listOfMembers: List<SelectFamilyMemberUiModel>,
    )

    sealed class EventModel {
        class OnCreateButtonClicked(val selectedMembers: List<FamilyMemberDomainModel>): EventModel()
        class ErrorResource(val resource: Resource.Failure): EventModel()
        class Error(val e: Throwable): EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
    }

    /**
     * DisplayedProgress is posted when a load starts. HiddenProgress is posted from the load's
     * endBlock.
     */
    sealed class ProgressUiModel {
        class DisplayedProgress(val message: String): ProgressUiModel()
        object HiddenProgress: ProgressUiModel()
    }
}
