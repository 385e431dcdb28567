/*
 * Hosts the profile menu screen and the edit-profile screen as children in one container, and
 * listens to both of them. Clicks from the children come here, and the fragment then swaps the
 * child, opens a confirmation dialog, launches the upgrade screen or a web page, or asks the view
 * model to log out or delete the account. The view model reports results back as one-shot events,
 * observed in onViewCreated, which send the user to onboarding or to the error handler. The host
 * activity must implement Listener: it is told when the profile is edited and may call navBack to
 * leave the edit screen.
 */
package family.kin.kin_app.ui.myprofilemenu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFunctionalityMyProfileMenuBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragment
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.profile.editprofile.EditCurrentUserProfileFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class MyProfileMenuFunctionalityFragment : ScopeFragment(),
    MyProfileMenuFragment.Listener,
    EditCurrentUserProfileFragment.Listener {
    companion object {
        fun newInstance() = MyProfileMenuFunctionalityFragment()
    }

    private var _binding: FragmentFunctionalityMyProfileMenuBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through Koin with a saved state handle, so it outlives view recreation.
     */
    private val myProfileMenuFunctionalityFragmentViewModel: MyProfileMenuFunctionalityFragmentViewModel by stateViewModel()
    
    private val uiErrorHandler: UiErrorHandler by inject()

    /**
     * Set in onAttach and cleared in onDetach, so calls on it are skipped while detached.
     */
    private var listener: Listener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFunctionalityMyProfileMenuBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contentIfNotHandled lets each event run once, so a re-observed event after rotation does
        // not repeat navigation; tying the observer to viewLifecycleOwner stops it when the view
        // is destroyed.
        myProfileMenuFunctionalityFragmentViewModel.getEventModelLiveData().observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let(
                this::onEvent
            )
        }
        
        // On recreation the child fragment manager restores its own children, so adding the menu
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                MyProfileMenuFragment.newInstance(),
                true
            )
        }
    }

    private fun onEvent(eventModel: MyProfileMenuFunctionalityFragmentViewModel.EventModel) {
        when (eventModel) {
            // Logout and account deletion end the same way: onboarding is started and the hosting
            // activity finishes. If the fragment is no longer attached, activity is null and
            // neither step runs.
            MyProfileMenuFunctionalityFragmentViewModel.EventModel.OnLogoutSuccessful -> {
                activity?.apply {
                    startActivity(
                        Intent(
                            this,
                            OnboardingV3Activity::class.java
                        )
                    )
                }
                activity?.finish()
            }
            MyProfileMenuFunctionalityFragmentViewModel.EventModel.OnDeleteAccountSuccessful -> {
                activity?.apply {
                    startActivity(
                        Intent(
                            this,
                            OnboardingV3Activity::class.java
                        )
                    )
                }
                activity?.finish()
            }
            is MyProfileMenuFunctionalityFragmentViewModel.EventModel.ErrorEvent -> uiErrorHandler.handle(
                activity,
                eventModel.errorDomainModel
            )
        }
    }

    override fun onEditButtonClicked() {
        childFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            EditCurrentUserProfileFragment.newInstance(),
            true
        )
    }

    override fun onChangePlanClicked() {
        UpgradeActivity.launch(activity)
    }

    /**
     * The dialog reuses the delete-post layout and only swaps its title and message.
     * requireContext throws if this runs while detached, unlike the null check in onLogoutClicked.
     */
    override fun onDeleteAccountClicked() {
        val deleteAccountDialog = MaterialDialog(requireContext())
                .customView(R.layout.delete_post_dialog)
                .cancelOnTouchOutside(true)

        deleteAccountDialog.getCustomView().apply {
            findViewById<TextView>(R.id.txtTitle).text = getString(R.string.delete_account)
            findViewById<TextView>(R.id.txtMessage).text =
                    getString(R.string.confirm_delete_account)

            findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                // Only starts deletion; the outcome arrives later as OnDeleteAccountSuccessful or
                // ErrorEvent through the observer set in onViewCreated.
                myProfileMenuFunctionalityFragmentViewModel.deleteAccount()
                deleteAccountDialog.dismiss()
            }

            findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                deleteAccountDialog.dismiss()
            }
        }

        deleteAccountDialog.show()
    }

    override fun onPrivacyPolicyClicked() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.app-vendor.example/privacy")

        startActivity(intent)
    }

    override fun onTermsAndConditionsClicked() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.app-vendor.example/terms")

        startActivity(intent)
    }

    override fun onFAQsClicked() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.app-vendor.example/pricing-and-features#faqs")

        startActivity(intent)
    }

    override fun onLogoutClicked() {
        // Returns quietly when detached, so no dialog is built without a context.
        val context = activity ?: return

        val logoutDialog = MaterialDialog(context)
                .customView(R.layout.delete_post_dialog)
                .cancelOnTouchOutside(true)

        logoutDialog.getCustomView().apply {
            findViewById<TextView>(R.id.txtTitle).text = getString(R.string.log_out)
            findViewById<TextView>(R.id.txtMessage).text = getString(R.string.confirm_logout)

            findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                // Dismissal does not wait for logout to finish; success or failure comes back
                // through the event observer.
                myProfileMenuFunctionalityFragmentViewModel.logout()
                logoutDialog.dismiss()
            }

            findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                logoutDialog.dismiss()
            }
        }

        logoutDialog.show()
    }

    /**
     * Decides by the most recently added child. Only the edit screen is popped. The menu and an
     * empty container (getOrNull gives null) both leave the stack as it is.
     */
    fun navBack() {
        val lastFrag = childFragmentManager.fragments.asReversed().getOrNull(0)

        if (lastFrag is MyProfileMenuFragment) {
            // The menu is the root screen; nothing to pop.
            return
        } else if (lastFrag is EditCurrentUserProfileFragment) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Listener, so any activity
        // holding this fragment must implement it.
        this.listener = context as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive after the view goes.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /**
     * Marks the menu as needing a refresh in the view model first, then tells the host activity
     * that the profile changed.
     */
    override fun editCurrentUserProfileFragmentOnCurrentUserProfileUpdated() {
        myProfileMenuFunctionalityFragmentViewModel.setToTrueIsProfileMenuRequireUpdate()
        listener?.myProfileMenuFunctionalityFragmentOnProfileUpdated()
    }
    
    
    interface Listener {
        fun myProfileMenuFunctionalityFragmentOnProfileUpdated()
    }
}
