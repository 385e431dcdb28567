/*
 * Lets the user pick one date filter value from a list and returns it to the screen that launched
 * it. The companion start method puts the request type, the current filter and the chosen decade
 * into the intent, and launches with the type as the request code. onCreate reads them back, sets
 * the toolbar title and fills the adapter from configureData: type 1 lists decades, 2 lists years
 * and 3 lists months. A row tap or the clear button ends in onItemClick, which returns the text
 * under the extra "text" with RESULT_OK. Back or up finishes without setting any result.
 */
package family.kin.kin_app.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.adapters.DateListAdapter
import family.kin.kin_app.databinding.RecyclerBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import java.util.Calendar
import java.util.Date

class DateFilterActivity : AppCompatActivity(), DateListAdapter.OnItemClickListener, LoggedOutEmailVerificationDialogFragment.Listener {

    /**
     * This is the dialog fragment's listener callback, and it hands the logout to the shared
     * extension.
     */
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        this.onLogoutDueToNotVerifiedEmail()
    }

    private lateinit var binding: RecyclerBinding
    /**
     * 1 means decades, 2 years and 3 months. It stays 0 when no extras arrive, which leaves the
     * title unset and the list empty.
     */
    private var requestType: Int = 0
    private var dateFilter: String = ""
    /**
     * Holds a decade label such as "1980s", and only type 2 reads it to narrow the year range.
     */
    private var dateFilterDecade: String? = ""
    private lateinit var global: KinApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        global = this.applicationContext as KinApplication

        intent?.extras?.let {
            requestType = it.getInt("requestType")
            dateFilter = it.getString("dateFilter","")
            dateFilterDecade = it.getString("dateFilterDecade","")
        }

        configureToolbar()
        configureUI()
        configureData()
    }

    private fun configureToolbar() {

        setSupportActionBar(binding.toolbar)
        when (requestType) {
            1 -> binding.txtTitle.text = getString(R.string.decades)
            2 -> binding.txtTitle.text = getString(R.string.years)
            3 -> binding.txtTitle.text = getString(R.string.month)
        }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(false)
            it.setDisplayShowTitleEnabled(false)
        }

        binding.txtClear.visibility = View.VISIBLE
        binding.txtClear.setOnClickListener {
            onItemClick("")
        }
    }

    /**
     * Sends the up arrow through the same finish path as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun configureUI() {
        val recycler = binding.recycler
        recycler.addItemDecoration(DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL))

        val adapter = DateListAdapter(this)
        // The current filter goes to the adapter so it can mark the matching row.
        adapter.setSelectedFilter(dateFilter)
        adapter.setData(configureData())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        recycler.adapter = recycler.adapter
    }

    private fun configureData(): ArrayList<String> {
        val data = arrayListOf<String>()

        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate

        when (requestType) {
            // Adds each decade whose start year is below the current year, then reverses the list
            // so the newest comes first and the pre-1900 entry comes last. For example, in 2024
            // the list runs from 2020s down to 1900s, followed by before_1900.
            1 -> {
                data.add(getString(R.string.before_1900))
                var during1900 = 1900

                data.add("${during1900}s")
                while (during1900 < calendar[Calendar.YEAR]) {
                    during1900 += 10
                    if (during1900 < calendar[Calendar.YEAR])
                        data.add("${during1900}s")
                }
                data.reverse()
            }
            2 -> {
                var currentYear: Int = calendar[Calendar.YEAR]
                // Years are listed from the newest down to this one
                var startYear = 1900
                if(!dateFilterDecade.isNullOrEmpty()) {
                    // Drops the trailing "s" from labels like "1980s". A label that is not digits
                    // plus one character makes toInt throw NumberFormatException.
                    startYear = dateFilterDecade.toString().dropLast(1).toInt()
                    var calcYear: Int = startYear
                    // Moves up to nine years past the decade start and stops early at the current
                    // year. So "1980s" gives 1989, and "2020s" in 2024 gives 2024.
                    for (i: Int in 1..9) {
                        calcYear += 1
                        if(calcYear == currentYear) {
                            break
                        }
                    }
                    currentYear = calcYear
                }
                // Adds years from the top year down to startYear inclusive, for example 1989 down
                // to 1980.
                do {
                    data.add(currentYear.toString())
                    currentYear -= 1
                } while (currentYear >= startYear)
            }
            3 -> {
                // Returns the shared companion list itself rather than a copy.
                return months
            }
        }

        return data
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED, which is different from
     * the empty text the clear button sends.
     */
    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        finish()
    }

    /**
     * The clear button sends an empty string here, so the caller receives "" with RESULT_OK rather
     * than a cancelled result.
     */
    override fun onItemClick(text: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("text", text)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {

        val months = arrayListOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")

        fun start(activity: Activity, type: Int, dateFilter: String?, dateFilterDecade: String? = "") {
            if(type == 2 && dateFilterDecade == "Before the 1900s"){
                // disallow year selection when before 1900s is selected for decade
                return
            }
            val intent = Intent(activity, DateFilterActivity::class.java)
            intent.putExtra("requestType", type)
            intent.putExtra("dateFilter", dateFilter)
            intent.putExtra("dateFilterDecade", dateFilterDecade)
            // The type is reused as the request code, so results for decades, years and months
            // arrive under codes 1, 2 and 3.
            activity.startActivityForResult(intent, type)
        }
    }
}
