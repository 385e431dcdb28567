/*
 * Receives an incoming share intent and turns it into a navigation to HomeActivity or onboarding.
 * The single URI and URI list from the intent are handed to the view model, and a
 * read-external-storage permission check runs first. If permission is granted, the activity
 * observes progress and one-shot events and routes on them; if it is refused, HomeActivity is
 * opened with an error extra. Every route finishes this activity, and subclasses only supply the
 * functionality key that HomeActivity receives.
 */
package family.kin.kin_app.ui.shareextension

import android.content.Intent
import android.os.Bundle

import family.kin.kin_app.databinding.ActivityShareExtensionIntentReceiverBinding
import family.kin.kin_app.extensions.getListOfUrisOrNull
import family.kin.kin_app.extensions.getUriOrNull
import family.kin.kin_app.ui.common.ReadExternalStoragePermissionActivityResultManager
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.permissions.PermissionsChecker

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

abstract class ShareExtensionIntentReceiverActivity: ScopeActivity() {
    companion object {
        const val SHARE_TO_STORYLINE_KEY = "SHARE_TO_STORYLINE_KEY"
        const val SHARE_TO_MESSAGES_KEY = "SHARE_TO_MESSAGES_KEY"

        /**
         * True only for the two constants above; any other string, including an empty one, gives
         * false.
         */
        fun isShareExtensionIntentReceiverActivityKey(key: String): Boolean {
            return key ==  SHARE_TO_STORYLINE_KEY || key == SHARE_TO_MESSAGES_KEY
        }
    }

    lateinit var binding: ActivityShareExtensionIntentReceiverBinding

    /**
     * Put on every HomeActivity intent below, so HomeActivity can tell which share target was
     * chosen.
     */
    protected abstract val intentShareValueFunctionalityKey: String

    private var activityResultManager: ReadExternalStoragePermissionActivityResultManager? = null

    /**
     * The parameters lambda runs only when viewModel is first accessed, which happens inside the
     * permission-granted callback; either intent value may be null.
     */
    private val viewModel: ShareExtensionIntentReceiverActivityViewModel
            by stateViewModel(
                state = emptyState(),
                parameters = {
                    parametersOf(
                        intent?.getUriOrNull(),
                        intent?.getListOfUrisOrNull()
                    )
                })

    private val permissionsChecker by inject<PermissionsChecker>()
    private val kinDialogManagerInterface: KinDialogManagerInterface by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareExtensionIntentReceiverBinding.inflate(layoutInflater)

        // The two helper calls only build the lambdas here; their bodies run later, when the
        // manager reports the permission result.
        activityResultManager = ReadExternalStoragePermissionActivityResultManager(
            this,
            permissionsChecker,
            onReadExternalPermissionGranted = onReadExternalPermissionsGranted(),
            onReadExternalPermissionNotGranted = onReadExternalPermissionsNotGranted()
        )
        // Nothing else happens in onCreate, so whichever callback fires decides the whole flow.
        activityResultManager?.onCheckPermissions(this)
    }

    /**
     * Observers are tied to this activity's lifecycle, and onEvent receives only non-null
     * contentIfNotHandled values.
     */
    private fun onReadExternalPermissionsGranted(): () -> Unit = {
        viewModel.progressUiModel.observe(this) { progressUiModel ->
            updateProgress(progressUiModel)
        }

        viewModel.eventModel.observe(this) { event ->
            event.contentIfNotHandled?.let (::onEvent)
        }
    }

    /**
     * Unlike the view-model routes, this one also adds an error extra naming the refused
     * permission.
     */
    private fun onReadExternalPermissionsNotGranted(): () -> Unit = {
        Intent(this@ShareExtensionIntentReceiverActivity, HomeActivity::class.java)
            .also { intent ->
                intent.putExtra(
                    "intent_key_share_extension_functionality",
                    intentShareValueFunctionalityKey
                )
                intent.putExtra(
                    "intent_key_share_extension_error",
                    "intent_value_share_extension_error_permissions_not_granted"
                )
                startActivity(intent)
                finish()
            }
    }

    private fun updateProgress(progressModel: ShareExtensionIntentReceiverActivityViewModel.ProgressUiModel) {
        // Only CompressionProgressModel has an effect; any other progress type is ignored.
        when (progressModel) {
            is ShareExtensionIntentReceiverActivityViewModel.ProgressUiModel.CompressionProgressModel -> {
                if (progressModel.isShown) {
                    // Each call with isShown true creates and shows a new dialog under the tag
                    // AddMediaDialog.
                    kinDialogManagerInterface.createAddingMediaDialog(null).show(
                        supportFragmentManager,
                        "AddMediaDialog"
                    )
                } else {
                    // Dismisses only the first AddingMediaDialogFragment found; if none is
                    // present, nothing happens.
                    val fragment = supportFragmentManager.fragments.firstOrNull {
                        it is AddingMediaDialogFragment
                    } as? AddingMediaDialogFragment
                    fragment?.dismiss()
                }
            }
            else -> {}
        }
    }

    private fun onEvent(eventModel: ShareExtensionIntentReceiverActivityViewModel.EventModel) {
        when (eventModel) {
            ShareExtensionIntentReceiverActivityViewModel.EventModel.UserNotReady -> {
                // CLEAR_TASK only takes effect together with NEW_TASK, so the existing task is
                // cleared and onboarding starts as the root of a fresh one.
                Intent(this@ShareExtensionIntentReceiverActivity, OnboardingV3Activity::class.java)
                    .also { intent ->
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
            }
            ShareExtensionIntentReceiverActivityViewModel.EventModel.NoUrisAvailable -> {
                // Opens HomeActivity with the key but no media model.
                Intent(this@ShareExtensionIntentReceiverActivity, HomeActivity::class.java)
                    .also { intent ->
                        intent.putExtra(
                            "intent_key_share_extension_functionality",
                            intentShareValueFunctionalityKey
                        )
                        startActivity(intent)
                        finish()
                    }
            }
            ShareExtensionIntentReceiverActivityViewModel.EventModel.OnInterruptError -> {
                // Leads to the same HomeActivity launch as NoUrisAvailable, with no error extra.
                Intent(this@ShareExtensionIntentReceiverActivity, HomeActivity::class.java)
                    .also { intent ->
                        intent.putExtra(
                            "intent_key_share_extension_functionality",
                            intentShareValueFunctionalityKey
                        )
                        startActivity(intent)
                        finish()
                    }
            }
            is ShareExtensionIntentReceiverActivityViewModel.EventModel.OnItemsProcessed -> {
                // The only route that passes the processed media items on to HomeActivity.
                Intent(this@ShareExtensionIntentReceiverActivity, HomeActivity::class.java)
                    .also { intent ->
                        intent.putExtra(
                            "intent_key_share_extension_functionality",
                            intentShareValueFunctionalityKey
                        )
                        intent.putExtra(
                            "intent_key_share_extension_media_items_model",
                            eventModel.mediaItemsModel
                        )
                        startActivity(intent)
                        finish()
                    }
            }
        }
    }

}
