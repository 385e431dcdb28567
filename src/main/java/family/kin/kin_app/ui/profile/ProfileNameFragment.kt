package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.databinding.ProfileNameBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.models.AltUser
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.KeyboardUtils
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [ProfileNameFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProfileNameFragment : ScopeFragment() {

    private var _binding: ProfileNameBinding? = null
    private var global: KinApplication? = null

    var progress: Int? = 0

    private val profileNameFragmentViewModel: ProfileNameFragmentViewModel by stateViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ProfileNameBinding.inflate(inflater, container, false)
        global = requireActivity().applicationContext as KinApplication

        arguments?.let {
            // Falls back to 0 when the argument is absent.
            progress = it.getInt("progress", 0)
        }

        configureUI()

        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // For memorial or young profiles the heading is replaced every time the screen resumes.
        // The casts require the host activity to be ProfileActivity.
        if ((context as ProfileActivity).memorial or (context as ProfileActivity).young) {
            _binding?.lblHeading?.text = getString(R.string.whats_name)
        }
    }

    /**
     * Configure the UI and its listeners before its been shown to the user.
     */
    private fun configureUI() {
        KeyboardUtils.toggleKeyboardVisibility(requireContext())

        // requestFocus returns true only if the first-name field actually took focus, and the
        // keyboard is shown only in that case.
        if (_binding?.firstNameKinTextInputView?.requestFocus()!!) {
            Common.showKeyboard(requireContext(), _binding?.firstNameKinTextInputView!!)
        }

        // On FAB click, go to the next screen
        _binding?.fab?.setOnClickListenerHandlingMultipleClicks {
            DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_NAME)
            
            showDOB()
        }

        // On text changed in the first name text input view, update the FAB state.
        _binding?.firstNameKinTextInputView?.setOnTextChangedListener { text ->
            Common.setFab(
                    _binding?.fab!!, isValidForm(
                    text,
                    _binding?.lastNameKinTextInputView?.textOrEmpty
            )
            )
        }

        // On text changed in the last name text input view, update the FAB state.
        _binding?.lastNameKinTextInputView?.setOnTextChangedListener { text ->
            Common.setFab(
                    _binding?.fab!!, isValidForm(
                    _binding?.firstNameKinTextInputView?.textOrEmpty,
                    text
            )
            )
        }

        // Ensure valid input, then continue to next screen
        _binding?.lastNameKinTextInputView?.setOnEditorActionListener {
            val firstname = _binding?.firstNameKinTextInputView?.textOrEmpty
            val lastname = _binding?.lastNameKinTextInputView?.textOrEmpty

            // The keyboard action moves on only when both names pass the same check that feeds
            // Common.setFab in the text listeners.
            if (isValidForm(firstname, lastname)) {
                DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_NAME)

                showDOB()
            }
        }
    }

    private fun showDOB() {
        Common.showKeyboard(requireContext(), _binding?.lastNameKinTextInputView!!, true)

        val isAltUser = (context as ProfileActivity).memorial or (context as ProfileActivity).young

        // Names are trimmed before they are stored, but validation sees the untrimmed text. For
        // example, " Ann " is checked with its spaces and saved as "Ann".
        val firstName = _binding?.firstNameKinTextInputView?.textOrEmpty?.trim() ?: ""
        val lastName = _binding?.lastNameKinTextInputView?.textOrEmpty?.trim() ?: ""

        // Progress handed to the DOB screen is 50 by default, 33 for memorial and 66 for young.
        // Memorial wins when both flags are set.
        var progressDOB = 50

        // If Memorial or Young, start new AltUser
        if (isAltUser) {
            // Alt users get a new AltUser before their name is set, so the name never lands on an
            // earlier AltUser instance.
            progressDOB = if ((context as ProfileActivity).memorial)
                33
            else
                66

            (global as KinApplication).altUser = AltUser()
            (global as KinApplication).setAltName(firstName, lastName)
        }
        else {
            (global as KinApplication).setName(firstName, lastName)
        }

        (context as ProfileActivity).switchFragment(ProfileDOBFragment.newInstance(progressDOB),
                "FragmentDOB",
                progressDOB)
    }

    private fun isValidForm(firstname: String?, lastname: String?): Boolean {
        // A null name, such as when the binding is gone, counts as invalid.
        if (firstname == null) {
            return false
        }

        if (lastname == null) {
            return false
        }

        return profileNameFragmentViewModel.isFirstNameValid(firstname) && profileNameFragmentViewModel.isLastNameValid(lastname)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param progress The current progress.
         *
         * @return A new instance of fragment ProfileNameFragment.
         */
        fun newInstance(progress: Int): ProfileNameFragment {
            // Progress is kept in the arguments Bundle so it is restored when the system recreates
            // the fragment.
            return ProfileNameFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("progress", progress)
                }
            }
        }
    }
}
