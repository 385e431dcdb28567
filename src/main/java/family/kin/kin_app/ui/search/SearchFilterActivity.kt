/*
 * Lets the user build a post search from a text query, chosen family members, a posted-by or
 * tagged toggle, a posted-date or media-date toggle, decade, year and month picks and content-type
 * chips, and shows a live count of matching posts on the search button. Every filter change calls
 * searchDelay, which disables the button and asks the view model to run a count for the request
 * that buildSearchRequest assembles. The count returns through searchCountResponse, which updates
 * the button text and enables it only above zero. Date picks come back from DateFilterActivity
 * through onActivityResult and are kept in the view model's selectedDecade, selectedYear and
 * selectedMonth, which buildSearchRequest and validateClear both read. The search button passes
 * the same request and the last count to SearchResultActivity.
 */
package family.kin.kin_app.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.adapters.MemberFilterAdapter
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.databinding.SearchFilterBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setChipBackgroundColorAttr
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.models.FilterMediaDate
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Extensions
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.Util
import io.realm.RealmList
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class SearchFilterActivity : ScopeActivity(),
    MemberFilterAdapter.MemberListener,
    LoggedOutEmailVerificationDialogFragment.Listener {

    companion object {
        /**
         * Request code used when opening SearchResultActivity; it is distinct from the three date
         * filter codes that onActivityResult handles.
         */
        private const val SEARCH_RESULT_REQUEST = 100
        /**
         * Passed to DateFilterActivity.start to choose the picker kind, and returned as the
         * request code that onActivityResult switches on.
         */
        private const val FILTER_DECADE = 1
        private const val FILTER_YEAR = 2
        private const val FILTER_MONTH = 3
    }

    private lateinit var binding: SearchFilterBinding
    private var _progressBinding: ProgressDialogBinding? = null
    /**
     * Last count from a successful count response; sent along as the "postCount" extra when the
     * search opens.
     */
    private var postCount = 0
    private val viewModel: SearchViewModel by stateViewModel()
    /**
     * Family members sorted by name with the current user moved to the front; filled once by
     * configureMembers.
     */
    private var members = mutableListOf<MemberMobileModel>()
    private var filteredMembers = mutableListOf<MemberMobileModel>()

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        this.onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            finish() // A recreated instance is closed right away
        }
        // Setup still continues after finish() above, because finish only schedules the close.
        binding = SearchFilterBinding.inflate(layoutInflater)
        // The progress overlay is bound from the same root view and stays hidden until
        // progressIsDisplayedLiveData reports true.
        _progressBinding = ProgressDialogBinding.bind(binding.root)
        _progressBinding?.rlProgress?.visibility = View.GONE

        setContentView(binding.root)

        // configureUI must run before configureMembers, since configureMembers casts the adapter
        // that configureUI installs on recyclerMember.
        registerObservers()
        configureUI()
        configureMembers()
    }

    private fun registerObservers() {
        viewModel.progressIsDisplayedLiveData.observe(this, ::updateProgress)

        // Success stores the count and refreshes the button; Failure shows an error dialog and
        // leaves the button disabled, as searchDelay left it. Any other resource state is ignored.
        viewModel.searchCountResponse.observe(this) {
            if (it is Resource.Success) {
                postCount = it.data
                updateSearchButton(postCount)
            } else if (it is Resource.Failure) {
                Common.showDialogForError(this, it)
            }
        }
    }

    private fun updateProgress(isDisplayed: Boolean) {
        if (isDisplayed) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed, and from there through goBack, which finishes
        // the activity.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun updateSearchButton(posts: Int) {
        // The plural form and the number shown both come from the count, e.g. 3 gives the
        // "show_posts" text for 3; a count of 0 leaves the button disabled.
        binding.btnSearch.text = resources.getQuantityString(R.plurals.show_posts, posts, posts)
        binding.btnSearch.isEnabled = posts > 0
    }

    private fun configureUI() {
        binding.btnClose.setOnClickListener {
            goBack()
        }

        binding.recyclerMember.apply {
            adapter = MemberFilterAdapter(mutableListOf(), this@SearchFilterActivity)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Focus starts in the query field, and the keyboard opens only if the field actually took
        // focus.
        if (binding.txtSearchQuery.requestFocus()) {
            Common.showKeyboard(this, binding.txtSearchQuery)
        }

        with(Common) {
            binding.txtSearchQuery.afterTextChanged {
                // Only queries longer than two characters start a count; shortening the query to
                // two or fewer keeps the previous count on the button.
                if (it.length > 2) {
                    searchDelay()
                }
            }
        }

        // Posted and tagged act as a pair where exactly one is checked and highlighted;
        // buildSearchRequest reads chipPosted to decide whether member ids become postedBy or
        // usersTagged.
        binding.chipPosted.setOnClickListener {
            binding.chipTagged.setChipBackgroundColorAttr(android.R.attr.colorBackground)
            (it as Chip).setChipBackgroundColorAttr(R.attr.colorPrimary_200)
            it.isChecked = true
            binding.chipTagged.isChecked = false
            searchDelay()
        }

        binding.chipTagged.setOnClickListener {
            binding.chipPosted.setChipBackgroundColorAttr(android.R.attr.colorBackground)
            (it as Chip).setChipBackgroundColorAttr(R.attr.colorPrimary_200)
            it.isChecked = true
            binding.chipPosted.isChecked = false
            searchDelay()
        }

        // Same pairing for the date mode; chipPostedDate decides whether the date filter goes into
        // filterDate or filterMediaDate.
        binding.chipPostedDate.setOnClickListener {
            binding.chipMediaDate.setChipBackgroundColorAttr(android.R.attr.colorBackground)
            (it as Chip).setChipBackgroundColorAttr(R.attr.colorPrimary_200)
            it.isChecked = true
            binding.chipMediaDate.isChecked = false
            searchDelay()
        }

        binding.chipMediaDate.setOnClickListener {
            binding.chipPostedDate.setChipBackgroundColorAttr(android.R.attr.colorBackground)
            (it as Chip).setChipBackgroundColorAttr(R.attr.colorPrimary_200)
            it.isChecked = true
            binding.chipPostedDate.isChecked = false
            searchDelay()
        }

        binding.layoutDecade.setOnClickListener {
            // Each picker gets its current selection; the year picker also receives the current
            // decade.
            DateFilterActivity.start(this, FILTER_DECADE, viewModel.selectedDecade.value)
        }

        binding.layoutYear.setOnClickListener {
            DateFilterActivity.start(this, FILTER_YEAR, viewModel.selectedYear.value, viewModel.selectedDecade.value)
        }

        binding.layoutMonth.setOnClickListener {
            DateFilterActivity.start(this, FILTER_MONTH, viewModel.selectedMonth.value)
        }

        // The three content-type chips toggle on their own; each change recounts and refreshes the
        // Clear all state.
        binding.chipPhotos.setOnClickListener {
            searchDelay()
            validateClear()
        }

        binding.chipVideos.setOnClickListener {
            searchDelay()
            validateClear()
        }

        binding.chipText.setOnClickListener {
            searchDelay()
            validateClear()
        }

        binding.txtClearAll.setOnClickListener {
            clearSearch()
        }

        binding.btnSearch.setOnClickListener {
            // The request is rebuilt from the current UI at tap time, so it matches the state the
            // count was made for.
            val intent = Intent(this, SearchResultActivity::class.java)
            val model = buildSearchRequest()
            intent.apply {
                this.putExtra("postCount", postCount)
                this.putExtra("searchRequest", model)
            }
            startActivityForResult(intent, SEARCH_RESULT_REQUEST)
        }

        with(Extensions) {
            // The keyboard search action only hides the keyboard; counting is driven by text
            // changes and chip clicks.
            binding.txtSearchQuery.actionSearch {
                Util.hideKeyboard(this@SearchFilterActivity)
            }
        }
    }

    private fun searchDelay() {
        // The button stays disabled until a new count arrives, so a stale count cannot be acted
        // on. The request is built inside the callback, so it reflects the UI at the moment the
        // view model runs it.
        binding.btnSearch.isEnabled = false
        viewModel.startSearch {
            val model = buildSearchRequest()
            viewModel.searchCount(model)
        }
    }

    private fun buildSearchRequest(): SearchServerRequestModel {
        val model = SearchServerRequestModel()
        model.familyId = (ServiceLocator.application as KinApplication).families?.id
        // The query is set only when the field has text; otherwise it keeps whatever
        // SearchServerRequestModel gives by default.
        if (binding.txtSearchQuery.text.isNotEmpty()) {
            model.query = binding.txtSearchQuery.text.toString()
        }

        val selectedMemberIds = ArrayList<String>()
        // Every selected member must carry a memberId, because a null id throws at the !! below.
        viewModel.selectedMembers.value?.forEach { member ->
            selectedMemberIds.add(member.memberId!!)
        }

        // The same id list goes to either postedBy or usersTagged, never to both; an empty
        // selection sets neither.
        if (binding.chipPosted.isChecked) {
            if (selectedMemberIds.isNotEmpty()) {
                model.postedBy = selectedMemberIds
            }
        } else {
            if (selectedMemberIds.isNotEmpty()) {
                model.usersTagged = selectedMemberIds
            }
        }

        //configure date filters
        val dateFilter = FilterMediaDate()
        viewModel.selectedDecade.value?.let { decade ->
            if (decade.isNotEmpty()) {
                // The localized "before 1900" label maps to 0; any other decade label drops its
                // trailing character, e.g. "1980s" becomes 1980.
                dateFilter.decade = if (decade == getString(R.string.before_1900)) {
                    0 // We know this is Before 1900s
                } else {
                    decade.dropLast(1).toInt()
                }
            }
        }
        viewModel.selectedYear.value?.let { year ->
            if (year.isNotEmpty()) {
                // The year label is parsed directly, e.g. "1985" becomes 1985.
                dateFilter.year = year.toInt()
            }
        }
        viewModel.selectedMonth.value?.let { month ->
            if (month.isNotEmpty()) {
                // The month number is its position in DateFilterActivity.months plus one, so the
                // first entry gives 1; a name not in that list gives 0.
                dateFilter.month = DateFilterActivity.months.indexOf(month) + 1
            }
        }

        // The filled date filter goes to one field only, and it is set back to null when the
        // model's validity check for that field fails.
        if (binding.chipPostedDate.isChecked) {
            model.filterDate = dateFilter
            if (model.isFilterDateValid().not()) {
                model.filterDate = null
            }
        } else {
            model.filterMediaDate = dateFilter
            if (model.isMediaFilterValid().not()) {
                model.filterMediaDate = null
            }
        }

        // Content types are sent as "image", "video" and "text"; with no chip checked, filterType
        // stays unset.
        val filterType = ArrayList<String>()
        if (binding.chipPhotos.isChecked) {
            filterType.add("image")
        }
        if (binding.chipVideos.isChecked) {
            filterType.add("video")
        }
        if (binding.chipText.isChecked) {
            filterType.add("text")
        }
        if (filterType.isNotEmpty()) {
            model.filterType = filterType
        }
        return model
    }

    /**
     * Restores the defaults: posted and posted date checked, no content types, placeholder date
     * labels, and empty member and date selections in both the view model and the adapter. A new
     * count starts only if the query still has more than two characters. Otherwise the button
     * shows the plain search text and stays disabled.
     */
    private fun clearSearch() {
        binding.chipTagged.setChipBackgroundColorAttr(android.R.attr.colorBackground)
        binding.chipPosted.setChipBackgroundColorAttr(R.attr.colorPrimary_200)
        binding.chipTagged.isChecked = false
        binding.chipPosted.isChecked = true

        binding.chipMediaDate.setChipBackgroundColorAttr(android.R.attr.colorBackground)
        binding.chipPostedDate.setChipBackgroundColorAttr(R.attr.colorPrimary_200)
        binding.chipMediaDate.isChecked = false
        binding.chipPostedDate.isChecked = true

        binding.chipPhotos.isChecked = false
        binding.chipVideos.isChecked = false
        binding.chipText.isChecked = false

        binding.txtDecade.text = getString(R.string.decades)
        binding.txtYear.text = getString(R.string.year)
        binding.txtMonth.text = getString(R.string.month)

        binding.txtDecade.setTextColorAttr(R.attr.colorNeutral_600)
        binding.txtYear.setTextColorAttr(R.attr.colorNeutral_600)
        binding.txtMonth.setTextColorAttr(R.attr.colorNeutral_600)
        binding.txtClearAll.setTextColorAttr(R.attr.colorNeutral_600)

        viewModel.clearSelectedMembers()
        viewModel.clearDateFilters()

        (binding.recyclerMember.adapter as MemberFilterAdapter).clearSelectedMembers()

        binding.btnSearch.text = getString(R.string.search)
        binding.btnSearch.isEnabled = false

        val queryString = binding.txtSearchQuery.text
        if (queryString.isNotEmpty()) {
            if (queryString.length > 2) { //search when characters were added to the query string
                searchDelay()
            }
        }
    }

    /**
     * Clear all is enabled and coloured when any member, content-type chip or non-empty decade,
     * year or month is set. The query text does not count toward this.
     */
    private fun validateClear() {
        var validationValues = false

        //Check if we have added members
        if (viewModel.selectedMembers.value?.isNotEmpty() == true) {
            validationValues = true
        }

        //Check if photo chip is added
        if (binding.chipPhotos.isChecked) {
            validationValues = true
        }
        //Check if video chip is added
        if (binding.chipVideos.isChecked) {
            validationValues = true
        }
        //Check if text chip is added
        if (binding.chipText.isChecked) {
            validationValues = true
        }

        //Check if decade is selected
        viewModel.selectedDecade.value?.let { decade ->
            if (decade.isNotEmpty()) {
                validationValues = true
            }
        }
        //Check if year is selected
        viewModel.selectedYear.value?.let { year ->
            if (year.isNotEmpty()) {
                validationValues = true
            }
        }
        //Check if month is selected
        viewModel.selectedMonth.value?.let { month ->
            if (month.isNotEmpty()) {
                validationValues = true
            }
        }

        if (validationValues) {
            binding.txtClearAll.setTextColorAttr(R.attr.colorPrimary)
            binding.txtClearAll.isEnabled = true
        } else {
            binding.txtClearAll.setTextColorAttr(R.attr.colorNeutral_600)
            binding.txtClearAll.isEnabled = false
        }
    }

    private fun configureMembers() {
        // Both the user and the family are fetched synchronously while the screen is being
        // created.
        val user = viewModel.getCurrentUserUsecase.invokeRunBlocking()
        val family = viewModel.familyManager.currentFamilyRunBlocking(this)
        val familyMembers = family?.members ?: RealmList()
        members = ArrayList(familyMembers)
        // The sort key is the uppercased "first last" name, so "anna lee" sorts before "Ben Cole".
        // A missing part appears as the text "NULL" in the key.
        members = ArrayList(members.sortedWith(compareBy { "${it.firstName?.uppercase()} ${it.lastName?.uppercase()}" }))
        //Add the current logged in user to the front of the list
        val index = members.indexOfFirst {
            it.memberId == user?.userId
        }
        // If the current user is not among the members, the sorted order is kept as it is.
        if (index != -1) {
            val mine = members[index]
            members.removeAt(index)
            members.add(0, mine)
        }
        // Set filtered members with the same list of members
        filteredMembers = members
        (binding.recyclerMember.adapter as MemberFilterAdapter).setData(members)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            FILTER_DECADE -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val decade = data.getStringExtra("text") ?: ""
                        // An empty result means the decade was cleared: the empty value is stored
                        // and the label goes back to its placeholder.
                        if (decade.isEmpty()) {
                            viewModel.selectedDecade.value = decade
                            binding.txtDecade.text = getString(R.string.decades)
                            binding.txtDecade.setTextColorAttr(R.attr.colorNeutral_600)
                        } else {
                            if (decade != viewModel.selectedDecade.value) {
                                //Clear the year selection from the viewmodel and UI because it's invalid
                                viewModel.selectedYear.value = ""
                                binding.txtYear.text = getString(R.string.year)
                                // The year label is greyed more lightly only when the decade
                                // exactly equals the literal "Before the 1900s".
                                if (decade == "Before the 1900s") {
                                    binding.txtYear.setTextColorAttr(R.attr.colorNeutral_400)
                                } else {
                                    binding.txtYear.setTextColorAttr(R.attr.colorNeutral_600)
                                }
                            }
                            viewModel.selectedDecade.value = decade
                            binding.txtDecade.text = decade
                            binding.txtDecade.setTextColorAttr(R.attr.colorPrimary)
                        }

                        // A recount and a Clear all refresh happen only for RESULT_OK with
                        // non-null data; a cancelled picker changes nothing.
                        searchDelay()
                        validateClear()
                    }
                }
            }
            FILTER_YEAR -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val year = data.getStringExtra("text")
                        // The value is stored as returned, so it may be null or empty when the
                        // year was cleared.
                        viewModel.selectedYear.value = year //Save the selected year from the dialog in viewModel

                        if (year.isNullOrEmpty()) {
                            binding.txtYear.text = getString(R.string.year)
                            binding.txtYear.setTextColorAttr(R.attr.colorNeutral_600)
                        } else {
                            val toReplace = year.last().toString()
                            val intDecade = (year.toInt() - toReplace.toInt()).toString() //Subtract the last digit from the year e.g 1985 - 5 = 1980
                            // The decade is stored with a trailing "s", e.g. "1980s", which is the
                            // form buildSearchRequest turns back into 1980 with dropLast(1).
                            viewModel.selectedDecade.value = intDecade + "s"

                            binding.txtDecade.text = String.format(getString(R.string.decade_s), intDecade)
                            binding.txtDecade.setTextColorAttr(R.attr.colorPrimary)
                            binding.txtYear.text = year
                            binding.txtYear.setTextColorAttr(R.attr.colorPrimary)
                        }

                        searchDelay()
                        validateClear()
                    }
                }
            }
            FILTER_MONTH -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val month = data.getStringExtra("text")
                        // The name must match an entry of DateFilterActivity.months for
                        // buildSearchRequest to turn it into a month number.
                        viewModel.selectedMonth.value = month //Save the selected month from the dialog in viewModel
                        if (month.isNullOrEmpty()) {
                            binding.txtMonth.text = getString(R.string.month)
                            binding.txtMonth.setTextColorAttr(R.attr.colorNeutral_600)
                        } else {
                            binding.txtMonth.text = month
                            binding.txtMonth.setTextColorAttr(R.attr.colorPrimary)
                        }

                        searchDelay()
                        validateClear()
                    }
                }
            }
        }
    }

    /**
     * Back, up and the close button all leave through goBack.
     */
    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        Common.showKeyboard(this, binding.txtSearchQuery, true)
        finish()
    }

    /**
     * The adapter owns the selection state; its selectedMembers list is copied into the view
     * model, which buildSearchRequest and validateClear read.
     */
    override fun onMemberClick(member: MemberMobileModel) {
        val adapter = binding.recyclerMember.adapter as MemberFilterAdapter
        adapter.setSelection(member)

        val selection = adapter.selectedMembers
        viewModel.setSelectedMembers(selection)

        searchDelay()
        validateClear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The member selection is cleared in the view model when the activity is destroyed.
        viewModel.clearSelectedMembers()
    }

    private fun showProgress() {
        // The progress binding is nullable, so the overlay is toggled with safe calls.
        _progressBinding?.rlProgress?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        _progressBinding?.rlProgress?.visibility = View.GONE
    }
}
