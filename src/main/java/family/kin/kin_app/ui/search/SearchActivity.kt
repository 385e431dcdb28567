/*
 * Shows the current family's members in a list that the user filters by typing, and returns the
 * tapped member to the caller as an activity result. onCreate builds the view, then configureUI
 * sets up the adapter and listeners before configureMembers loads, sorts and shows the members.
 * members keeps the full sorted list and filteredMembers the list currently handed to the adapter,
 * so item clicks index into filteredMembers.
 */
package family.kin.kin_app.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import family.kin.kin_app.KinApplication
import family.kin.kin_app.adapters.FamilyMemberAdapter
import family.kin.kin_app.databinding.SearchBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.ui.common.StaticReferencesViewModel
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Common.Companion.afterTextChanged
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState

class SearchActivity : ScopeActivity(), FamilyMemberAdapter.FamilyMemberCellListener, LoggedOutEmailVerificationDialogFragment.Listener {
    private lateinit var binding: SearchBinding
    private lateinit var global: KinApplication
    private var members: MutableList<MemberMobileModel> = mutableListOf()
    private var filteredMembers: MutableList<MemberMobileModel> = mutableListOf()

    private val staticReferenceViewModel by lazy(LazyThreadSafetyMode.NONE) { getStateViewModel<StaticReferencesViewModel>(state = emptyState()) }


    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)


        global = applicationContext as KinApplication


        // configureUI must run first, because configureMembers casts the adapter that configureUI
        // installs.
        configureUI()
        configureMembers()
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed is overridden to call goBack, so up navigation finishes this activity.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun configureUI() {
        binding.btnClose.setOnClickListener { goBack() }

        binding.recyclerFamilyMember.adapter = FamilyMemberAdapter(this,false)
        binding.recyclerFamilyMember.layoutManager = LinearLayoutManager(binding.recyclerFamilyMember.context, LinearLayoutManager.VERTICAL, false)

        // Each edit filters the full members list again using the trimmed text. An empty query
        // matches every member, since contains("") is true.
        binding.txtSearchQuery.afterTextChanged { filterMembers(it.trim()) }

        if (binding.txtSearchQuery.requestFocus())
            Common.showKeyboard(this, binding.txtSearchQuery)

        binding.mySwipeRefreshLayout.setColorSchemeColorsAttr(this)
        // Pull-to-refresh only clears the query and stops the spinner after 2000 ms. It does not
        // reload members.
        binding.mySwipeRefreshLayout.setOnRefreshListener {
            binding.txtSearchQuery.setText("")
            Handler().postDelayed({
                binding.mySwipeRefreshLayout.isRefreshing = false
            }, 2000)

        }
    }



    private fun filterMembers(searchStr: String) {
        // First and last name are joined with no space and compared ignoring case, so "annsmith"
        // matches Ann Smith but "ann smith" does not.
        filteredMembers = members.filter { it.firstName.plus(it.lastName).contains(searchStr, true) }.toMutableList()
        (binding.recyclerFamilyMember.adapter as FamilyMemberAdapter).setMembers(filteredMembers,mutableListOf())
    }

    private fun configureMembers() {
        val user = staticReferenceViewModel.getCurrentUserUsecase.invokeRunBlocking()

        // A null family or a null member list falls back to an empty list.
        members = staticReferenceViewModel.familyManager.currentFamilyRunBlocking(this)?.members?.toMutableList() ?: mutableListOf()
        // The sort key is the upper-cased "first last" text, so ordering ignores case. A null name
        // becomes the text "null" in the key.
        members = members.sortedWith(compareBy({"${it.firstName?.uppercase()} ${it.lastName?.uppercase()}"} )).toMutableList()

        // Move the current user to the top of the list
        val curUserMemberUid = members.indexOfFirst { it.memberId == user?.userId }
        // Only the first matching member moves to index 0. If none matches, the alphabetical order
        // stays.
        if (curUserMemberUid != -1) {
            val curUserMember = members[curUserMemberUid]
            members.removeAt(curUserMemberUid)
            members.add(0, curUserMember)
        }

        // filteredMembers shares the same list object as members until the first filter replaces
        // it.
        filteredMembers = members

        (binding.recyclerFamilyMember.adapter as FamilyMemberAdapter).setMembers(members,mutableListOf())
        // The empty-state view is set only here, so a filter with zero results still leaves the
        // recycler visible.
        if (members.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.recyclerFamilyMember.visibility = View.GONE
        }
    }

    override fun onItemClick(position: Int) {
        Common.showKeyboard(this, binding.txtSearchQuery, true)
        val intent = Intent()
        // position comes from the adapter, so filteredMembers must be the list most recently
        // passed to setMembers.
        intent.putExtra("member", filteredMembers[position])
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        Common.showKeyboard(this, binding.txtSearchQuery, true)
        finish()
    }
}
