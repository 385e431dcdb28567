/*
 * Hosts the upgrade flow and returns an optional follow-up action to its caller. launch opens the
 * activity, either plainly or for a result when an InitDTO with an action key is given. Koin's
 * stateViewModel passes that key to UpgradeActivityViewModel. onCreate sets up the layout, toolbar
 * and BarsManagerImpl, then adds UpgradeFunctionalityFragment on first creation. Back navigation
 * finishes the activity; when the congratulations screen is showing and a key exists, the key goes
 * back to the caller as a RESULT_OK extra. The activity also acts as the bars listener and the
 * logged-out email dialog listener.
 */
package family.kin.kin_app.ui.settings.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.UpgradeBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.BarsManagerImpl
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.parcelize.Parcelize
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class UpgradeActivity()
    : ScopeActivity(), BarsManager.Listener, LoggedOutEmailVerificationDialogFragment.Listener {

    /**
     * The extra is absent when launch was called without an InitDTO, so the view model receives
     * null.
     */
    private val upgradeActivityViewModel: UpgradeActivityViewModel by stateViewModel {
        parametersOf(
            intent?.getParcelableExtra<InitDTO>(KEY_INIT_DTO),
        )
    }

    private lateinit var binding: UpgradeBinding

    override var barsManager: BarsManager? = null

    private lateinit var appBarBinding: AppBarLayoutBaseBinding

    companion object {

        /**
         * Callers compare this request code in their result handling; only the InitDTO path of
         * launch uses it.
         */
        const val REQUEST_CODE_UPGRADE_ACTION_ON_SUCCESS = 2663410
        private const val KEY_INIT_DTO = "key_init_DTO"

        const val UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS =
            "UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS"
        const val UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW =
            "UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW"

        fun launch(
            activity: FragmentActivity?,
            initDTO: InitDTO? = null
        ) {
            // A null activity makes launch do nothing at all.
            activity ?: return
            activity.hideKeyboard()
            // Without an InitDTO no result is requested, because there is no action to return.
            if (initDTO == null) {
                activity.startActivity(Intent(activity, UpgradeActivity::class.java))
            } else {
                val intent = Intent(activity, UpgradeActivity::class.java)
                intent.putExtra(KEY_INIT_DTO, initDTO)
                activity.startActivityForResult(intent, REQUEST_CODE_UPGRADE_ACTION_ON_SUCCESS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpgradeBinding.inflate(layoutInflater)
        appBarBinding = AppBarLayoutBaseBinding.bind(binding.root)
        setContentView(binding.root)

        configureToolbar()

        barsManager = BarsManagerImpl(this, appBarBinding, null)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(
                R.id.upgrade_fragment_container_view,
                UpgradeFunctionalityFragment.newInstance(),
                addToBackStack = false
            )
        }
    }

    override fun updateBars(model: CoreBarsModel.UiBarsModel) {
        super.updateBars(model)
    }

    /**
     * Left empty, so requests to change the top-right action's availability have no effect here.
     */
    override fun updateTopRightActionAvailability(isEnabled: Boolean) {}

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    private fun configureToolbar() {
        setSupportActionBar(appBarBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Up navigation uses the same result logic as back before delegating to super.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        val fragments =
            supportFragmentManager.fragments.filterIsInstance<UpgradeFunctionalityFragment>()
        // If no UpgradeFunctionalityFragment is present, back is ignored and the activity stays
        // open.
        val upgradeFunctionalityFragment = fragments.firstOrNull() ?: return

        // When the congratulations screen is not showing, the activity closes without setting a
        // result.
        if (!upgradeFunctionalityFragment.isCongratulationsFragmentOnScreen()) {
            finish()
            return
        }

        // user is on congrats screen

        if (upgradeActivityViewModel.actionOnSuccessKeyOrNull == null) {
            // With no action key, the congratulations screen closes without setting a result.
            finish()
            return
        }

        val resultIntent = Intent().apply {
            putExtra(
                UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS,
                upgradeActivityViewModel.actionOnSuccessKeyOrNull
            )
        }
        // The caller reads the key under UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS and decides
        // which flow to start.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    @Parcelize
    class InitDTO(
        val actionKey: String
    ) : Parcelable {
        /**
         * Only the create-family-flow value is accepted; any other actionKey makes require throw
         * IllegalArgumentException during construction.
         */
        init {
            require(listOf(UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW)
                .contains(
                    actionKey
                ))
        }
    }
}
