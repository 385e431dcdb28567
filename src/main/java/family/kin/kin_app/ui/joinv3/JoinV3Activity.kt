/*
 * Hosts the join flow. On first creation it shows the unique-code fragment, which reports the
 * entered code back here so it can be passed to the view model's join request. The activity
 * observes view-model events. On success it finishes with the joined family's id as its result,
 * and it hands errors to the UI error handler. It is also the listener for the logged-out
 * email-verification dialog and the back-navigation handler, where back simply finishes.
 */
package family.kin.kin_app.ui.joinv3

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.R
import family.kin.kin_app.databinding.ActivityOnlyFragmentBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragment
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.NavBackManager

import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState

class JoinV3Activity : ScopeActivity(), LoggedOutEmailVerificationDialogFragment.Listener, JoinUniqueCodeFragment.Listener, NavBackManager {

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    private lateinit var binding: ActivityOnlyFragmentBinding

    /**
     * Resolved on first use without locking, as a Koin state view model that starts from an empty
     * state.
     */
    private val joinV3ActivityViewModel: JoinV3ActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getStateViewModel<JoinV3ActivityViewModel>(state = emptyState())
    }

    private val uiErrorHandler: UiErrorHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getDefaultScope().get<UiErrorHandler>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlyFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start: after recreation the fragment manager already restores the
        // fragment, and replacing it would discard that instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment,
                    JoinUniqueCodeFragment.newInstance(),
                    true)
        }

        // Events are read through getContentIfNotHandled, so content that has already been
        // consumed comes back null and is skipped.
        joinV3ActivityViewModel.eventModelLiveData.observe(this) { event: Event<JoinV3ActivityViewModel.EventModel> ->
            event.getContentIfNotHandled()?.let { eventModel ->
                if (eventModel is JoinV3ActivityViewModel.EventModel.OnFamilyJoinedSuccessfully) {
                    val data = Intent()
                    // The joined family's uuid is returned under the newFamilyId extra together
                    // with RESULT_OK.
                    data.putExtra("newFamilyId", eventModel.familyUuid)
                    setResult(RESULT_OK, data)
                    finish()
                } else
                    if (eventModel is JoinV3ActivityViewModel.EventModel.ErrorEvent) {
                        uiErrorHandler.handle(this, eventModel.errorDomainModel)
                    }
            }
        }
    }

    companion object {
        /**
         * The launching activity receives this code with the result of the join flow.
         */
        private const val REQUEST_CODE = 2345124
        fun launch(activity: FragmentActivity?) {
            // A null activity makes launch do nothing.
            activity?.startActivityForResult(Intent(activity, JoinV3Activity::class.java),
                    REQUEST_CODE)
        }
    }

    override fun onJoinSpaceClickedJoinUniqueCodeFragment(uniqueCode: String) {
        joinV3ActivityViewModel.joinAFamily(uniqueCode)
    }

    override fun navigateBack() {
        // Finishing without setResult leaves the default cancelled result for the caller.
        finish()
    }

    override fun onBackPressed() {
        navigateBack()
    }
}
