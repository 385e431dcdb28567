/*
 * Shows the current user's profile screen through view binding. Tapping the "see more" link hides
 * it and shows doBGroup. Tapping the edit button swaps the fragment in the manual navigation
 * container for the edit-profile fragment. The binding is created in onCreateView, wired in
 * onViewCreated and cleared in onDestroyView.
 */
package family.kin.kin_app.ui.profile.displaymyprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentDisplayMyProfileBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.profile.editprofile.EditCurrentUserProfileFragment
import org.koin.androidx.scope.ScopeFragment

/**
 * A [ScopeFragment] subclass.
 * Use the [DisplayMyProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DisplayMyProfileFragment : ScopeFragment() {

    /**
     * Set only between onCreateView and onDestroyView and null otherwise, so every access goes
     * through a safe call.
     */
    private var _binding: FragmentDisplayMyProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned root to the fragment framework.
        _binding = FragmentDisplayMyProfileBinding.inflate(inflater, container, false)
        return _binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.apply {
            seeMoreInfoTv?.setOnClickListenerHandlingMultipleClicks {
                // Reveal the date-of-birth details in place of the "see more" link
                _binding?.seeMoreInfoTv?.visibility = View.GONE
                _binding?.doBGroup?.visibility = View.VISIBLE
            }
        }


        _binding?.apply {
            editProfileBtn?.setOnClickListenerHandlingMultipleClicks {
                // If the fragment is detached, activity is null and the tap does nothing.
                activity?.supportFragmentManager?.apply {
                    replaceFragment(
                        R.id.manual_navigation_fragment,
                        EditCurrentUserProfileFragment.newInstance()
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance() = DisplayMyProfileFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        _binding = null
    }
}
