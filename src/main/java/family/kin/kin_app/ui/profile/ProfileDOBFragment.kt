/*
 * Captures a date of birth with a DatePicker capped at the current moment and preset to thirteen
 * years earlier. The fab is enabled from the start. A click sends an analytics event, writes the
 * picked date to both user.dateOfBirth and altUser.bornDate, and routes by the host's flags. A
 * memorial profile goes to ProfileDeathFragment at 49, a young profile to ProfilePicFragment at
 * 100, and any other profile to ProfileLocationFragment at 75. For memorial or young profiles the
 * heading uses the alt user's first name. The progress argument is stored in a field but, unlike
 * ProfileBornFragment, is not passed to the host here.
 */
package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.analytics.DefaultAnalyticsManager
import family.kin.kin_app.analytics.Interaction
import family.kin.kin_app.databinding.ProfileDobBinding
import family.kin.kin_app.extensions.updateDate
import family.kin.kin_app.util.Common
import java.util.Calendar
import java.util.Date

/**
 * Fragment to request the date of birth.
 */
class ProfileDOBFragment : Fragment() {

    private var _binding: ProfileDobBinding? = null

    private var global: KinApplication? = null

    var progress: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = ProfileDobBinding.inflate(inflater, container, false)

        global = requireActivity().applicationContext as KinApplication

        arguments?.let {
            progress = it.getInt("progress", 0)
        }

        configureUI()
        memorialUI()

        return _binding!!.root
    }

    private fun memorialUI() {
        // `or` is the non-short-circuit Boolean operator, so both casts are evaluated and both
        // throw if the host is not a ProfileActivity.
        if ((context as ProfileActivity).memorial or (context as ProfileActivity).young) {
            val user = ((global) as KinApplication).altUser
            _binding?.lblHeading?.let {
                it.text = String.format(getString(R.string.when_was_born), user?.firstName)
            }
        }
    }

    private fun configureUI() {
        val c: Calendar = Calendar.getInstance()
        c.time = Date()
        // Resetting year, month and date to their own values leaves the time of day as now, so the
        // maximum date is the current moment.
        c.set(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DATE)
        )

        _binding?.pickerDOB?.maxDate = c.timeInMillis

        // Calendar.add moves back whole years. For example, the 10th of a month in year Y becomes
        // the same day in Y-13, and 29 February becomes 28 February in a non-leap year.
        c.add(Calendar.YEAR, -13)
        _binding?.pickerDOB?.updateDate(c)
        Common.setFab(_binding?.fab!!, true)
        _binding?.fab?.setOnClickListener {
            DefaultAnalyticsManager.instance.send(Interaction.CREATE_PROFILE__CAPTURED_DOB)

            val user = global?.user
            val altUser = global?.altUser

            // DatePicker returns plain Ints, so the -1 fallback appears only when the binding is
            // null.
            val day = _binding?.pickerDOB?.dayOfMonth ?: -1
            val month = _binding?.pickerDOB?.month ?: -1
            val year = _binding?.pickerDOB?.year ?: -1

            if (day != -1 && month != -1 && year != -1) {
                // The current time of day carries over into the chosen day, so the stored Date is
                // not at midnight.
                val date = Calendar.getInstance()
                date.set(
                    year, month, day
                )

                user?.dateOfBirth = Date(date.timeInMillis)
                altUser?.bornDate = Date(date.timeInMillis)
            } else {
                // Only user.dateOfBirth is cleared here, and altUser.bornDate keeps any earlier
                // value.
                user?.dateOfBirth = null
            }

            // Memorial is checked first, so when both flags are set the death step wins over the
            // picture step.
            if ((context as ProfileActivity).memorial) {
                (context as ProfileActivity).switchFragment(
                    ProfileDeathFragment.newInstance(49),
                    "FragmentDeath", 49
                )
            } else if ((context as ProfileActivity).young) {
                (context as ProfileActivity).switchFragment(
                    ProfilePicFragment.newInstance(100),
                    "FragmentPic", 100
                )
            } else {
                (context as ProfileActivity).switchFragment(
                    ProfileLocationFragment.newInstance(75),
                    "FragmentLocation", 75
                )
            }
        }
    }

    companion object {
        fun newInstance(progress: Int): ProfileDOBFragment {
            val profileDOB = ProfileDOBFragment()
            val bundle = Bundle(1)
            bundle.putInt("progress", progress)
            profileDOB.arguments = bundle

            return profileDOB
        }
    }
}
