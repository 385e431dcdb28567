/*
 * Collects a family name, creates the family through UserViewModel, then loads the created family
 * and returns its id and name to the caller as an OK result. Each text change is validated to
 * toggle the fab, and both the fab and the keyboard action call createFamily, which the
 * creatingFamily flag limits to one request at a time. Two LiveData observers drive the flow.
 * familyNameResponse turns the created id into a stored fetch and starts it, and familyResponse
 * packs the result. On failure, each observer clears the flag and shows the error so the user can
 * try again.
 */
package family.kin.kin_app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.analytics.PageImpression
import family.kin.kin_app.analytics.observe
import family.kin.kin_app.databinding.FamilyNameBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.UserViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FamilyNameActivity : ScopeActivity(), LoggedOutEmailVerificationDialogFragment.Listener {
    private val userViewModel: UserViewModel by stateViewModel()
    /**
     * Set at the start of createFamily and cleared only by a failure; on success it stays set
     * through both responses until the activity finishes.
     */
    private var creatingFamily: Boolean = false
    /**
     * Non-null after the first successful creation; it captures the created id so getFamily can be
     * repeated without the typed name.
     */
    private var fetchCreatedFamily: (() -> Unit)? = null
    private var addNewFamily = false

    private lateinit var binding: FamilyNameBinding

    private fun isFormValid(familyName: String?): Boolean {
        // A null name is invalid; otherwise only a Success from the view model's
        // familyNameValidator counts as valid.
        if (familyName == null) return false
        return userViewModel.familyNameValidator.validate(familyName) is Resource.Success
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let {
            addNewFamily = it.getBoolean(ADD_NEW_FAMILY, false)
        }
        setupToolbar()
        registerObservers()
        configureUI()
        DefaultAnalyticsManager.instance.observe(this, PageImpression.CREATE_FAMILY_NAME)
    }

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        this.onLogoutDueToNotVerifiedEmail()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Up is handled as back: onBackPressed runs before super's result is returned.
        return super.onSupportNavigateUp()
    }

    private fun registerObservers() {
        userViewModel.familyNameResponse.observe(this, {
            // Each response first clears the HUD shown by createFamily; the success branch below
            // shows it again while the family is fetched.
            AlertManager.hideProgressHud()
            when (it) {
                is Resource.Success -> {
                    val createdId = it.data.id
                    // Stored before the fetch starts, so if familyResponse then fails, the next
                    // createFamily repeats getFamily with this id.
                    fetchCreatedFamily = { userViewModel.getFamily(createdId) }
                    userViewModel.getFamily(createdId)
                    AlertManager.showProgressHud(this)
                }

                is Resource.Failure -> {
                    creatingFamily = false
                    Common.showDialogForError(this, it)
                }
            }
        })
        userViewModel.familyResponse.observe(this, {
            AlertManager.hideProgressHud()
            when (it) {
                is Resource.Success -> {
                    val intent = Intent()
                    // The caller receives addNewFamily as it was given, plus the new family's id
                    // and name.
                    intent.putExtra(ADD_NEW_FAMILY, addNewFamily)
                    intent.putExtra(FAMILY_ID_KEY, it.data.id)
                    intent.putExtra(FAMILY_NAME_KEY, it.data.name)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                is Resource.Failure -> {
                    // Resetting the flag re-enables createFamily after the error dialog, as in the
                    // creation failure above.
                    creatingFamily = false
                    Common.showDialogForError(this, it)
                }
            }
        })
    }

    private fun configureUI() {
        binding.fab.setOnClickListenerHandlingMultipleClicks{
            createFamily()
        }
        binding.spaceNameKinTextInputView.setOnTextChangedListener {
            // Trimmed text is checked on every change, so leading or trailing spaces never decide
            // validity; the fab state follows the result.
            Common.setFab(binding.fab, isFormValid(it.trim()))
        }
        binding.spaceNameKinTextInputView.setOnEditorActionListener {
            // The keyboard action submits only a valid name; an invalid one does nothing here.
            if (isFormValid(binding.spaceNameKinTextInputView.textOrEmpty.trim())) {
                createFamily()
            }
        }
        binding.spaceNameKinTextInputView.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for this request code with RESULT_OK is passed straight through as this
        // activity's own result before it closes; any other result is ignored.
        if (requestCode == 2345123 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun createFamily() {
        // Drops calls while a request is in flight, in addition to the multi-click guard on the
        // fab.
        if (creatingFamily) return

        creatingFamily = true
        AlertManager.showProgressHud(this)
        // Once the family exists, a retry only fetches it again.
        fetchCreatedFamily?.let {
            it()
            return
        }
        DefaultAnalyticsManager.instance.send(Interaction.CREATE_FAMILY_NAME__CAPTURED_NAME)
        // The name is trimmed the same way it was validated.
        userViewModel.createFamily(binding.spaceNameKinTextInputView.textOrEmpty.trim())
    }

    companion object {
        const val ADD_NEW_FAMILY = "addNewFamily"
        const val FAMILY_NAME_KEY = "familyName"
        /**
         * ADD_NEW_FAMILY and FAMILY_NAME_KEY hold the same strings as FamilyBuildActivity's
         * ADD_NEW_FAMILY and BUILD_FAMILY_NAME.
         */
        const val FAMILY_ID_KEY = "newFamilyId"
    }
}
