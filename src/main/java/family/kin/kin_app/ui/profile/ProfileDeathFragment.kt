/*
 * Collects a date from a date picker and stores it as the died date of the KinApplication's
 * AltUser, then moves the ProfileActivity on to ProfileBornFragment. onCreateView caches the
 * application, reads the progress argument, shows it through the activity, then wires the button
 * and, in memorial mode, sets the heading and caps the picker at today. The date is read from the
 * picker only when the button is clicked.
 */
package family.kin.kin_app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.Fragment

import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ProfileDobBinding
import family.kin.kin_app.models.AltUser
import family.kin.kin_app.util.Common

import java.util.Calendar
import java.util.Date

class ProfileDeathFragment : Fragment() {
    /**
     * Set in onCreateView; the later `!!` uses assume that call has run.
     */
    private var global: KinApplication? = null
    private var _binding: ProfileDobBinding? = null
    var progress: Int? = 0

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileDobBinding.inflate(inflater, container, false)
        global = requireActivity().applicationContext as KinApplication
        val args = arguments
        if (args != null) {
            // A missing "progress" key yields 0; the cast assumes the host is a ProfileActivity.
            progress = args.getInt("progress", 0)
            (activity as ProfileActivity?)!!.displayProgress(progress!!)
        }
        // Both calls need _binding and global, so they must run after the two assignments above.
        configureUI()
        memorialUI()
        return binding.root
    }

    private fun memorialUI() {
        // The `!!` on the next line throws if the fragment has no context.
        val context: ProfileActivity? = context as ProfileActivity?
        if (context!!.memorial) {
            val altUser: AltUser = global!!.altUser
            val lblHeading: TextView? = _binding?.lblHeading
            if (lblHeading != null) {
                val string = getString(R.string.when_did_die)
                lblHeading.text = String.format(string, altUser.firstName)
            }

            // Deaths cannot be dated in the future
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Re-applies only the date fields, so the time of day is kept and maxDate is the
            // current moment.
            calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            val picker: DatePicker? = _binding?.pickerDOB
            picker?.maxDate = calendar.timeInMillis
        }
    }

    private fun configureUI() {
        Common.setFab(binding.fab, true)
        _binding?.fab?.setOnClickListener {
            val user = global?.altUser
            // -1 only appears when the binding or picker is gone; in that case diedDate is cleared
            // instead of set.
            val day: Int = _binding?.pickerDOB?.dayOfMonth ?: -1
            val month: Int = _binding?.pickerDOB?.month ?: -1
            val year: Int = _binding?.pickerDOB?.year ?: -1
            if(day == -1 || month == -1 || year == -1){
                user?.diedDate = null
            } else {
                val calendar = Calendar.getInstance()
                // Month is zero-based: a picker on 14 March 2020 gives set(2020, 2, 14), keeping
                // the current time of day.
                calendar.set(year, month, day)
                user?.diedDate = Date(calendar.timeInMillis)
            }

            // The same value goes both to the new fragment's arguments and to switchFragment.
            val nextProgress = 65
            (context as ProfileActivity?)!!.switchFragment(
                ProfileBornFragment.newInstance(nextProgress),
                "FragmentBorn",
                nextProgress
            )
        }
    }

    companion object {
        /**
         * Stores progress under the key that onCreateView reads back.
         */
        fun newInstance(progress: Int): ProfileDeathFragment {
            val fragment = ProfileDeathFragment()
            val args = Bundle(1)
            args.putInt("progress", progress)
            fragment.arguments = args
            return fragment
        }
    }
}
