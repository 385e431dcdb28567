/*
 * Maps each domain error to a visible reaction on the given activity: an upgrade screen, an error
 * dialog, a logged-out dialog, or a logout followed by a return to onboarding. The three-argument
 * handle does all the dispatching, and the two-argument overload delegates to it with no dismiss
 * callback. The unverified sign-in overload goes straight to the dialog builder. Dialogs come from
 * the injected ErrorDialogBuilder, and logout work comes from LogoutUsecase. A null activity, or
 * an error not listed in the when, does nothing.
 */
package family.kin.kin_app.ui.error

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.dialog.ErrorDialogBuilder
import family.kin.kin_app.ui.onboardingv3.OnboardingFunctionalityV3FragmentViewModel
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.logError

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UiErrorHandlerImpl(
    private val errorDialogBuilder: ErrorDialogBuilder,
    private val logoutUsecase: LogoutUsecase
) : UiErrorHandler {
    override fun handle(
        activity: FragmentActivity?,
        errorDomainModel: ErrorDomainModel,
        actionOnDismiss: (() -> Unit)?)
    {
        // Every branch needs an activity, so a null one skips handling entirely.
        activity?.let {
            when {
                errorDomainModel == ErrorDomainModel.AdminInsufficientServiceLevelModel ||
                errorDomainModel == ErrorDomainModel.AdminInsufficientStorageModel -> {
                    UpgradeActivity.launch(activity)
                }

                errorDomainModel is ErrorDomainModel.TitleTextErrorModel -> {
                    // This return leaves handle itself, so a title-text error with an empty title
                    // shows no dialog and never calls actionOnDismiss.
                    if(errorDomainModel.title.isEmpty()) return
                    val uiModel = TitleTextErrorUiModel.from(errorDomainModel)
                    errorDialogBuilder.showSimpleDialog(activity, uiModel, actionOnDismiss)
                }

                errorDomainModel is ErrorDomainModel.AccountVerificationModel -> {
                    if(actionOnDismiss != null) logError("actionOnDismiss will be omitted because is not supported by the launched dialog")
                    errorDialogBuilder.showLoggedOutDialog(it)
                }
                errorDomainModel == ErrorDomainModel.UnauthorisedErrorModel -> {
                    val localExceptionHandler = CoroutineExceptionHandler { _, ex ->
                        ex.printStackTrace()
                    }
                    // Logout runs on the IO dispatcher; if logoutUsecase throws, the handler above
                    // prints it and the navigation below is skipped.
                    GlobalScope.launch(Dispatchers.IO + localExceptionHandler) {
                        logoutUsecase.invoke()
                        withContext(Dispatchers.Main) {
                            // When onboarding is already showing, that activity is told directly;
                            // otherwise onboarding is started and the current activity is
                            // finished.
                            if (it is OnboardingV3Activity) {
                                it.onUserLoggedOut()
                            } else {
                                it.startActivity(Intent(it, OnboardingV3Activity::class.java))
                                it.finish()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun handle(activity: FragmentActivity?, errorDomainModel: ErrorDomainModel) {
        handle(activity, errorDomainModel, null)
    }

    override fun handle(activity: FragmentActivity?, model: OnboardingFunctionalityV3FragmentViewModel.EventModel.OnSignInAccountNotVerifiedError) {
        errorDialogBuilder.showVerifyEmailDialog(activity)
    }
}
