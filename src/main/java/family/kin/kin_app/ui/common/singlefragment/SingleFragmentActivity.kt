/*
 * Hosts a single fragment chosen by the InitDTO in the launch intent: either the family members
 * screen or the change family name screen. launch() puts the DTO into the intent and starts the
 * activity for a result with the DTO's request code. The Koin view model is built from that same
 * extra and exposes the chosen option. The hosted fragments report changes through listener
 * callbacks that set fields on the view model, and on back press those fields decide which result
 * goes back to the caller before the activity finishes.
 */
package family.kin.kin_app.ui.common.singlefragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ActivitySingleScreenBinding
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.domain.family.FamilyUuidFamilyNameModel
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.profile.changefamilyname.ChangeFamilyNameFragment
import family.kin.kin_app.ui.settings.ManageFamilyMembersFragment
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.BarsManagerImpl
import family.kin.kin_app.util.toolbar.CoreBarsModel
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class SingleFragmentActivity :
    ScopeActivity(),
    BarsManager.Listener,
    LoggedOutEmailVerificationDialogFragment.Listener,
    ChangeFamilyNameFragment.Listener,
    ManageFamilyMembersFragment.Listener {

    companion object {
        const val REQUEST_CODE_PENDING = 1234999
        const val REQUEST_CODE_MEMBERS = 1234998
        const val REQUEST_CODE_CHANGE_SPACE_NAME = 1234997

        fun launch(
            activity: FragmentActivity?,
            initDTO: InitDTO
        ) {
            // With a null activity nothing is started and no result will ever arrive.
            activity ?: return
            activity.startActivityForResult(
                Intent(activity, SingleFragmentActivity::class.java).apply {
                    // This key must match the one read back in the view model parameters below;
                    // the request code comes from the DTO, so the caller's onActivityResult can
                    // tell which screen returned.
                    putExtra("key_init_DTO", initDTO)
                },
                initDTO.requestCode
            )
        }
    }

    //region ViewBinding
    private lateinit var binding: family.kin.kin_app.databinding.ActivitySingleScreenBinding
    private lateinit var appBarBinding: family.kin.kin_app.databinding.AppBarLayoutBaseBinding
    //endregion

    /**
     * Manages toolbar state.
     */
    override var barsManager: BarsManager? = null

    //region ViewModel
    private val singleFragmentActivityViewModel: SingleFragmentActivityViewModel by stateViewModel {
        // The Koin definition receives the InitDTO taken from the launching intent, or null if the
        // extra is missing.
        parametersOf(
            intent?.getParcelableExtra<InitDTO?>("key_init_DTO")
        )
    }
    //endregion

    //region LoggedOutEmailVerificationDialogFragment.Listener
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }
    //endregion

    //region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleScreenBinding.inflate(layoutInflater)
        appBarBinding = AppBarLayoutBaseBinding.bind(binding.root)
        setContentView(binding.root)
        configureToolbar()
        // Built only after both bindings exist and the toolbar is configured, because it is handed
        // appBarBinding.
        barsManager = BarsManagerImpl(this, appBarBinding, null)
        // On recreation the fragment manager restores the fragment already in the container, so
        // the fragment is only added on the first creation.
        if (savedInstanceState == null) {
            loadFragment()
        }
    }

    //endregion

    /**
     * Starts initial fragment.
     */
    private fun loadFragment() {
        // For example, an InitDTO made by createMembers() carries MEMBERS, which shows the members
        // list with a titled toolbar; createChangeSpaceName() leads to the second branch.
        when (singleFragmentActivityViewModel.option) {
            InitDTO.Option.MEMBERS -> {
                val uiBarsModel =
                    singleFragmentActivityViewModel.spaceMembersUiBarsModel
                supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    ManageFamilyMembersFragment(),
                    true
                )
                barsManager?.updateBars(uiBarsModel)
            }
            InitDTO.Option.CHANGE_SPACE_NAME -> {
                // Unlike the members branch, this toolbar model has only a back button and no
                // title from the view model.
                val uiBarsModel = CoreBarsModel.UiBarsModel.createToolbarOnlyBackButtonModel()
                supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    ChangeFamilyNameFragment.newInstance(),
                    true
                )
                barsManager?.updateBars(uiBarsModel)
            }
        }
    }

    /**
     * Configures toolbar with no title and no home/up button.
     */
    private fun configureToolbar() {
        setSupportActionBar(appBarBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    //region Navigation
    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed sets any result and calls finish, so the up button returns the same result
        // as the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // A renamed family takes priority: if both fields are set, only the family extra is
        // returned and memberRemoved is not reported.
        singleFragmentActivityViewModel.updatedFamily?.let {
            val model = FamilyUuidFamilyNameModel.create(it)
            val intent = Intent().apply { putExtra("family", model) }
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if (singleFragmentActivityViewModel.memberRemoved) {
            val intent = Intent().apply { putExtra("memberRemoved", true) }
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        // With no change recorded, no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        finish()
    }
    //endregion

    //region ChangeFamilyNameFragment.Listener
    override fun onFamilyNameUpdated(family: FamilyMobileModel) {
        // The family is stored in the view model rather than in the activity, so it is still there
        // at back press after a configuration change.
        singleFragmentActivityViewModel.updatedFamily = family
    }
    //endregion

    //region ManageFamilyMembersFragment.Listener
    override fun onMemberRemoved() {
        singleFragmentActivityViewModel.memberRemoved = true
    }
    //endregion

    class InitDTO private constructor(val option: Option, val requestCode: Int) : Parcelable {

        enum class Option {
            MEMBERS,
            CHANGE_SPACE_NAME
        }

        override fun describeContents() = 0

        /**
         * The fields are written as the option name followed by the request code; createFromParcel
         * must read them back in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(option.name)
                writeInt(requestCode)
            }
        }

        class Creator : Parcelable.Creator<InitDTO> {
            /**
             * Throws if the string is null or is not an Option name, for example after an enum
             * constant is renamed.
             */
            override fun createFromParcel(parcel: Parcel): InitDTO {
                return InitDTO(
                    Option.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<InitDTO> = Creator()

            /**
             * Each factory pairs an option with its own request code; the private constructor
             * means no other pairing can be built.
             */
            fun createMembers(): InitDTO = InitDTO(
                Option.MEMBERS,
                REQUEST_CODE_MEMBERS
            )

            fun createChangeSpaceName(): InitDTO = InitDTO(
                Option.CHANGE_SPACE_NAME,
                REQUEST_CODE_CHANGE_SPACE_NAME
            )
        }
    }
}
