/*
 * Shows the onboarding landing screen. It inflates a view binding, fills two text views from the
 * view model's UI model stream, and passes the two button taps to the parent fragment after
 * sending an analytics event. Each text view watches its own mapped field with
 * distinctUntilChanged, so a change to one field does not redraw the other. Each start signs out
 * of Google and then Firebase. The parent must implement Listener, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.onboardingv3.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentLandingV3Binding
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.usecase.googlesignin.GoogleSignInClientProvider
import family.kin.kinuikit.extensions.setOnAnimationStartAndRepeatListener
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class LandingV3Fragment : ScopeFragment() {

    companion object {
        fun newInstance(): LandingV3Fragment {
            return LandingV3Fragment()
        }
    }

    //region init properties
    private val landingV3ViewModel: LandingV3FragmentViewModel by stateViewModel()
    private val analyticsManager: AnalyticsManager by inject()
    private val googleSignInClientProvider: GoogleSignInClientProvider by inject()
    //endregion

    //region internal state
    private var listener: Listener? = null
    /**
     * This is set to null in onDestroyView, and every use goes through safe calls, so a late
     * callback does nothing.
     */
    private var _binding: FragmentLandingV3Binding? = null
    //endregion

    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLandingV3Binding.inflate(inflater, container, false)

        activity?.let {
            it.setStatusBarBackgroundColorAttr(R.attr.colorPrimary_700)
        }

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to the view, so a re-created
        // view gets fresh observers without stacking old ones.
        landingV3ViewModel.uiModelLiveData.map {
            it.versioningText
        }.distinctUntilChanged().observe(viewLifecycleOwner, Observer(this::updateVersioningText))

        landingV3ViewModel.uiModelLiveData.map {
            it.kinbotMessageText
        }.distinctUntilChanged().observe(viewLifecycleOwner, Observer(this::updateKinBotMessage))

        _binding?.getStartedBtn?.kinSetOnClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.LandingPressedGetStarted)

            listener?.landingV3FragmentOnGetStartedButtonClicked()
        }

        _binding?.iHaveAKinAccountBtn?.kinSetOnClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.LandingPressedGotAnAccountAlready)

            listener?.landingV3FragmentOnIHaveAKinAccountButtonClicked()
        }

        _binding?.mainLottieView?.also {
            // This fires when the animation first starts and again on each repeat, so the view
            // model hears about every loop.
            it.setOnAnimationStartAndRepeatListener {
                landingV3ViewModel.onMainAnimationStarted()
            }
        }
    }

    private fun updateVersioningText(versioningText: String) {
        _binding?.versioningTv?.text = versioningText
    }

    private fun updateKinBotMessage(kinBotMessageText: String) {
        // The view is hidden before the cross-fade so the fade starts from invisible; the new text
        // is set right after and shows as the fade runs.
        _binding?.kinBotMessageTv?.visibility = View.INVISIBLE

        _binding?.kinBotMessageTv?.also {
            it.showCrossFadeVeryShortAnimation()
        }

        _binding?.kinBotMessageTv?.text = kinBotMessageText
    }

    override fun onStart() {
        super.onStart()

        // Sign out of Google, then sign out of Firebase once that completes
        googleSignInClientProvider
            .provide(activity)
            .signOut()
            .addOnCompleteListener {
                // This runs only after the Google sign-out task finishes. addOnCompleteListener
                // fires on both success and failure.
                Firebase.auth.signOut()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if there is no parent fragment or it does not implement Listener.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing the listener means taps that arrive after detaching reach no stale parent.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
    //endregion

    interface Listener {
        fun landingV3FragmentOnGetStartedButtonClicked()
        fun landingV3FragmentOnIHaveAKinAccountButtonClicked()
    }
}
