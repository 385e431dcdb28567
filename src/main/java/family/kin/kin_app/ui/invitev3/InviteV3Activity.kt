/*
 * Hosts the invite-to-space flow in an activity whose content is a single fragment container. On
 * first creation it shows InviteToSpaceUniqueCodeFragment with the InviteNormal option. When that
 * fragment reports a share-code click, the activity passes the code to InviteV3ActivityViewModel.
 * It then reacts to the view model's one-shot event by starting the returned share intent or by
 * passing the error to UiErrorHandler. Back presses and navigateBack both just finish the
 * activity.
 */
package family.kin.kin_app.ui.invitev3

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ActivityOnlyFragmentBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.InviteToSpaceUniqueCodeFragment
import family.kin.kin_app.util.NavBackManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class InviteV3Activity :
    ScopeActivity(),
    LoggedOutEmailVerificationDialogFragment.Listener,
    InviteToSpaceUniqueCodeFragment.ShareCodeEventListener,
    NavBackManager {

    companion object {
        fun launch(activity: FragmentActivity?) {
            // A null activity makes launch do nothing, so callers holding a nullable activity need
            // no check of their own.
            activity ?: return
            activity.startActivity(Intent(activity, InviteV3Activity::class.java))
        }
    }

    private lateinit var binding: ActivityOnlyFragmentBinding

    private val inviteV3ActivityViewModel by stateViewModel<InviteV3ActivityViewModel>()
    private val uiErrorHandler: UiErrorHandler by inject()

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        this.onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnlyFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment is placed only on first creation, because after recreation the fragment
        // manager restores it, and replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(
                containerViewId = R.id.manual_navigation_fragment,
                fragment = InviteToSpaceUniqueCodeFragment
                    .newInstance(
                        initDTO = InviteToSpaceUniqueCodeFragment.InitDTO(
                            option = InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteNormal,
                        ),
                    ),
                true,
            )
        }

        inviteV3ActivityViewModel.eventModelLiveData.observe(this) { eventModelEvent ->
            val eventModel = eventModelEvent.getContentIfNotHandled() ?: return@observe
            when (eventModel) {
                is InviteV3ActivityViewModel.EventModel.OnIntentDataReady ->
                    startActivity(eventModel.kinIntentWrapper.intent)

                is InviteV3ActivityViewModel.EventModel.ErrorEvent ->
                    uiErrorHandler.handle(this@InviteV3Activity, eventModel.errorDomainModel)
            }
        }
    }

    override fun inviteToSpaceUniqueCodeFragmentOnShareCodeClicked(uniqueCode: String) {
        // The view model answers asynchronously through eventModelLiveData, which is observed in
        // onCreate.
        inviteV3ActivityViewModel.prepareIntent(uniqueCode)
    }

    override fun navigateBack() {
        finish()
    }

    /**
     * Back is routed through navigateBack without calling super, so it always finishes this
     * activity.
     */
    override fun onBackPressed() {
        this.navigateBack()
    }

}
