/*
 * Asks for the place of birth as one step of the profile flow hosted by ProfileActivity. On
 * creation it reads its progress argument and passes it to the host's displayProgress. It then
 * focuses the text field, opens the keyboard and, for memorial profiles, puts the alt user's first
 * name into the heading. Each text change re-runs isFormValid to update the fab. A fab click, or
 * an editor action with valid text, stores the trimmed text as altUser.bornLocation and switches
 * the host to ProfileLocationFragment at progress 84. The casts of activity and context throw if
 * the host is not a ProfileActivity.
 */
package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ProfileLocationBinding
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.KeyboardUtils

/**
 * Fragment to request the place where the person was born.
 */
class ProfileBornFragment : Fragment() {

    private var _binding: ProfileLocationBinding? = null

    private var global: KinApplication? = null

    var progress: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ProfileLocationBinding.inflate(inflater, container, false)

        global = requireActivity().applicationContext as KinApplication

        arguments?.let {
            // The non-null assertion cannot fail because progress was just assigned from getInt,
            // which returns a non-null Int.
            progress = it.getInt("progress", 0)
            (activity as ProfileActivity).displayProgress(progress!!)
        }

        configureUI()
        memorialUI()

        return _binding!!.root
    }

    private fun memorialUI() {
        if ((context as ProfileActivity).memorial) {
            val user = ((global) as KinApplication).altUser

            _binding?.lblHeading?.let {
                it.text = String.format(getString(R.string.where_was_born), user?.firstName)
            }
        }
    }

    private fun configureUI() {
        KeyboardUtils.toggleKeyboardVisibility(requireContext())
        // The assertion throws if the binding or view is null, and the keyboard is shown only when
        // focus was actually gained.
        if (_binding?.locationKinTextInputView?.requestFocus()!!)
            Common.showKeyboard(requireContext(), _binding?.locationKinTextInputView!!)

        _binding?.fab?.setOnClickListener { profileLocation() }
        _binding?.locationKinTextInputView?.setOnTextChangedListener { text -> Common.setFab(_binding?.fab!!, isFormValid((text?.trim().toString()))) }
        _binding?.locationKinTextInputView?.setOnEditorActionListener {
            // An editor action moves on only when the trimmed text passes Common.isValidName, and
            // otherwise it does nothing.
            if (isFormValid(_binding?.locationKinTextInputView?.textOrEmpty?.trim() ?: "")) profileLocation()
        }
    }

    /**
     * When no text is passed, it falls back to the field's untrimmed text, and an absent binding
     * counts as an empty string.
     */
    private fun isFormValid(emailStr: String? = null): Boolean {
        val text = emailStr ?: (_binding?.locationKinTextInputView?.textOrEmpty ?: "")
        return Common.isValidName(text)
    }

    private fun profileLocation() {
        Common.showKeyboard(requireContext(), _binding?.locationKinTextInputView!!, true)

        // Collect location
        val locationInput = _binding?.locationKinTextInputView?.textOrEmpty?.trim()?.toString() ?: ""

        val user = (global as KinApplication).altUser
        // If altUser is null the location is dropped, but navigation to the next step still
        // happens.
        user?.bornLocation = locationInput


        (context as ProfileActivity).switchFragment(
            ProfileLocationFragment.newInstance(84),
            "FragmentLocation", 84
        )
    }

    companion object {
        /**
         * Progress goes into the arguments Bundle, which onCreateView reads back and forwards to
         * the host's progress display.
         */
        fun newInstance(progress: Int): ProfileBornFragment {
            val profileLocation = ProfileBornFragment()
            val bundle = Bundle(1)
            bundle.putInt("progress", progress)
            profileLocation.arguments = bundle

            return profileLocation
        }
    }
}
