/*
 * Asks for a location as free text and stores it on the KinApplication, then hands over to
 * ProfilePicFragment. onCreateView reads the progress argument and wires the input and button;
 * memorialUI then rewrites the heading with the AltUser's first name. The button is enabled or
 * disabled on each text change by isFormValid, and the button or the keyboard action leads to
 * profilePic. profilePic saves the trimmed text and switches fragments.
 */
package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.databinding.ProfileLocationBinding
import family.kin.kin_app.models.AltUser
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.KeyboardUtils

class ProfileLocationFragment : Fragment() {
    private var global: KinApplication? = null
    private var _binding: ProfileLocationBinding? = null
    var progress: Int? = 0

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileLocationBinding.inflate(inflater, container, false)
        global = requireActivity().applicationContext as KinApplication
        val args = arguments
        if (args != null) {
            progress = args.getInt("progress", 0)
        }
        configureUI()
        memorialUI()
        return binding.root
    }

    private fun memorialUI() {
        val context: ProfileActivity? = context as ProfileActivity?
        if (context!!.memorial) {
            val altUser: AltUser = global!!.altUser
            val lblHeading: TextView? = _binding?.lblHeading
            if (lblHeading != null) {
                val string = getString(R.string.where_did_live)
                lblHeading.text = String.format(string, altUser.firstName)
            }
        }
    }

    private fun configureUI() {
        // Runs before the focus request so the keyboard state is changed first.
        KeyboardUtils.toggleKeyboardVisibility(requireContext())
        // The keyboard is shown only when the input actually takes focus.
        if (binding.locationKinTextInputView.requestFocus()) {
            Common.showKeyboard(requireContext(), binding.locationKinTextInputView)
        }

        _binding?.fab?.setOnClickListener { profilePic() }

        _binding?.locationKinTextInputView?.setOnTextChangedListener {
            // Validity is checked on the trimmed text, so input of only spaces leaves the button
            // in the state isFormValid gives for blank text.
            Common.setFab(binding.fab, isFormValid(it.trim().toString()))
        }

        _binding?.locationKinTextInputView?.setOnEditorActionListener {
            // The keyboard action submits only valid input; otherwise it does nothing.
            if (isFormValid(_binding?.locationKinTextInputView?.textOrEmpty?.trim() ?: "")) profilePic()
        }
    }

    /**
     * With no argument it falls back to the untrimmed field text, or to "" when the binding is
     * gone.
     */
    private fun isFormValid(name: String? = null): Boolean {
        val n = name ?: _binding?.locationKinTextInputView?.textOrEmpty ?: ""
        return Common.isValidName(n)
    }

    private fun profilePic() {
        // Sent on every submit, before the location is saved.
        DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_LOCATION)
        Common.showKeyboard(requireContext(), binding.locationKinTextInputView, true)
        val location = _binding?.locationKinTextInputView?.textOrEmpty?.trim() ?: ""
        // Always stored on the application; in memorial mode it is also copied to the AltUser.
        global!!.setLocation(location)
        if ((context as ProfileActivity?)!!.memorial) global!!.altUser.liveLocation = location
        // 100 is passed both to the new fragment and to switchFragment.
        val nextProgress = 100
        (context as ProfileActivity?)!!.switchFragment(
            ProfilePicFragment.newInstance(nextProgress),
            "FragmentPic",
            nextProgress
        )
    }

    companion object {
        /**
         * Puts progress in a one-entry Bundle under the key onCreateView reads.
         */
        fun newInstance(progress: Int): ProfileLocationFragment {
            val fragment = ProfileLocationFragment()
            val args = Bundle(1)
            args.putInt("progress", progress)
            fragment.arguments = args
            return fragment
        }
    }
}
