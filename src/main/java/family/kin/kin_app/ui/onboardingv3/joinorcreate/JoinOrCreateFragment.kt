/*
 * Shows the onboarding choice between creating and joining a family. Each button press sends an
 * analytics event and then goes to the parent fragment, and the view also shows a bot message that
 * the view model keeps changing. The parent must implement both Listener and NavBackManager,
 * because onAttach casts it to each. The view binding exists only between onCreateView and
 * onDestroyView, so every view access uses safe calls on the nullable binding.
 */
package family.kin.kin_app.ui.onboardingv3.joinorcreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentJoinOrCreateBinding
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.util.NavBackManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class JoinOrCreateFragment : ScopeFragment() {


    /**
     * Callbacks the parent fragment implements, reached through the listener set in onAttach and
     * cleared in onDetach.
     */
    interface Listener {
        fun joinOrCreateFragmentOnJoinClicked()
        fun joinOrCreateFragmentOnUserHasProperSubscription()
        fun joinOrCreateFragmentOnPurchaseUpdated(purchaseUpdatedMobileModel: PurchaseUpdatedMobileModel)
        fun joinOrCreateFragmentSignOutClicked()
    }

    private var _binding: FragmentJoinOrCreateBinding? = null
    private var listener: Listener? = null
    private var navBackManager: NavBackManager? = null
    private val joinOrCreateFragmentViewModel : JoinOrCreateFragmentViewModel by stateViewModel()

    private val analyticsManager: AnalyticsManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentJoinOrCreateBinding.inflate(inflater, container, false)
        activity?.setStatusBarBackgroundColorAttr(R.attr.colorSecondary)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.hideKeyboard()

        // Create is passed to the parent as joinOrCreateFragmentOnUserHasProperSubscription, and a
        // press after onDetach only sends the analytics event, since the listener is then null.
        _binding?.createButton?.setOnClickListenerHandlingMultipleClicks  {
            analyticsManager.send(AnalyticsEvents_v1_11.JoinOrCreatePressedCreate)
            listener?.joinOrCreateFragmentOnUserHasProperSubscription()
        }
        _binding?.joinButton?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.JoinOrCreatePressedJoin)
            listener?.joinOrCreateFragmentOnJoinClicked()
        }
        _binding?.signOutBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.JoinOrCreatePressedSignOut)
            listener?.joinOrCreateFragmentSignOutClicked()
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view observes the same view model again.
        joinOrCreateFragmentViewModel.kinBotTextLiveData.observe(viewLifecycleOwner){
            updateKinBotMessage(it)
        }

    }


    private fun updateKinBotMessage(kinBotMessageText: String){
        // The view is hidden and handed to the cross-fade helper before its text changes, in that
        // order, on every new message.
        _binding?.kinBotMessageTv?.visibility = View.INVISIBLE
        _binding?.kinBotMessageTv?.showCrossFadeVeryShortAnimation()
        _binding?.kinBotMessageTv?.text = kinBotMessageText
    }

    


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw if there is no parent fragment or it lacks the interface, so this
        // fragment must be hosted as a child fragment.
        listener = parentFragment as Listener
        navBackManager = parentFragment as NavBackManager
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        navBackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on, for example on the back stack.
        _binding = null
    }

    companion object {
        fun newInstance(): JoinOrCreateFragment {
            return JoinOrCreateFragment()
        }
    }
}
