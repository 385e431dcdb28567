/*
 * Holds what SingleFragmentActivity keeps across configuration changes: the option chosen at
 * launch, plus two fields that the hosted fragments set through the activity's callbacks and that
 * are read on back press. It also exposes toolbar models whose titles are resolved through
 * StringManager every time a getter runs.
 */
package family.kin.kin_app.ui.common.singlefragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.toolbar.CoreBarsModel

class SingleFragmentActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val stringManager: StringManager,
    val option: SingleFragmentActivity.InitDTO.Option
) : ViewModel() {

    //region Data
    @Volatile
    var memberRemoved = false

    /**
     * Stays null until a family name change is reported.
     */
    @Volatile
    var updatedFamily: FamilyMobileModel? = null
    //endregion

    //region BarsModels
    val invitationsUiBarsModel: CoreBarsModel.UiBarsModel?
        get() {
            return CoreBarsModel.UiBarsModel.createToolbarTitleBackButtonUiBarsModel(
                stringManager.format(R.string.invitations)
            )
        }

    val spaceMembersUiBarsModel: CoreBarsModel.UiBarsModel
        get() {
            return CoreBarsModel.UiBarsModel.createToolbarTitleBackButtonUiBarsModel(
                stringManager.format(R.string.family_members)
            )
        }
    //endregion
}
