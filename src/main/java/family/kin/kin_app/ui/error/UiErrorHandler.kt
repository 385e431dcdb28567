/*
 * Contract for turning domain errors into user-facing reactions on a given activity, with an
 * optional callback for dialog dismissal and a dedicated unverified sign-in case.
 */
package family.kin.kin_app.ui.error

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.onboardingv3.OnboardingFunctionalityV3FragmentViewModel

interface UiErrorHandler {
    fun handle(activity: FragmentActivity?, errorDomainModel: ErrorDomainModel)
    fun handle(activity: FragmentActivity?, errorDomainModel: ErrorDomainModel, actionOnDismiss: (() -> Unit)?)
    fun handle(activity: FragmentActivity?, model: OnboardingFunctionalityV3FragmentViewModel.EventModel.OnSignInAccountNotVerifiedError)
}
