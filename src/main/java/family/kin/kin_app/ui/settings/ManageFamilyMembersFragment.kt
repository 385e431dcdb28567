/*
 * Lists the current family's members other than the signed-in user and lets one be removed after a
 * confirmation dialog. On view creation it reads the current family, sets up the recycler and
 * pull-to-refresh, subscribes to two view-model responses and requests the family. A successful
 * family response goes to the view model's delete and save use cases and to the application
 * object, then the list is rebuilt. Confirming a removal stores the member id in removedMemberId
 * and asks the view model to remove it. The removal response then trims the adapter, the
 * application's family and the stored member, and notifies the host.
 */
package family.kin.kin_app.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.adapters.FamilyMemberAdapter
import family.kin.kin_app.databinding.ManageFamilyRecyclerBinding
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.ServiceLocator
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.util.Locale

class ManageFamilyMembersFragment : ScopeFragment(), FamilyMemberAdapter.FamilyMemberCellListener {
    private var _binding: ManageFamilyRecyclerBinding? = null
    private val viewModel: ManageFamilyViewModel by stateViewModel()

    private var familyAdapter: FamilyMemberAdapter = FamilyMemberAdapter(this, true)

    /**
     * Id of the member whose removal is in flight: set in removeMember, then read and cleared in
     * removeMemberCompleted. A second removal started before the first answers overwrites it.
     */
    private var removedMemberId: String? = null

    /**
     * The sorted list the adapter shows; onItemClick indexes it by adapter position, so its order
     * must match the adapter's rows.
     */
    private var members: MutableList<MemberMobileModel> = ArrayList()
    private var family: FamilyMobileModel? = null

    private var listener: Listener? = null


    /**
     * The host activity must implement this, because onAttach casts the context to it and throws
     * ClassCastException otherwise.
     */
    interface Listener {
        fun onMemberRemoved()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ManageFamilyRecyclerBinding.inflate(inflater, container, false)
        // Read synchronously before any request; removeMember needs its id and does nothing while
        // it is null.
        family = viewModel.familyManager.currentFamilyRunBlocking(requireContext())
        configureUI()
        registerObserver()
        getFamily()
        
        return _binding!!.root
    }

    private fun configureUI() {
        val recycler = _binding?.recycler
        recycler?.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL,
            false)
        recycler?.adapter = familyAdapter
        _binding?.mySwipeRefreshLayout?.setColorSchemeColorsAttr(this.activity)
        _binding?.mySwipeRefreshLayout?.setOnRefreshListener {
            getFamily()
        }
    }

    private fun registerObserver() {
        // Each response hides the progress HUD and stops the refresh spinner. On failure the list
        // is still rebuilt from the family cached on the application, so the last known members
        // stay visible.
        viewModel.familyResponse.observe(viewLifecycleOwner){
            AlertManager.hideProgressHud()
            _binding?.mySwipeRefreshLayout?.isRefreshing = false
            when (it) {
                is Resource.Success -> {
                    getFamiliesCompleted(it.data)
                }
                is Resource.Failure -> {
                    loadMembers()
                    Common.showDialogForError(this.activity, it)
                }
                else -> {
                }
            }
        }
        // Only success changes the list; a failed removal shows an error and leaves
        // removedMemberId as it was.
        viewModel.removeMemberResponse.observe(viewLifecycleOwner){
            AlertManager.hideProgressHud()
            when (it) {
                is Resource.Success -> {
                    removeMemberCompleted()
                }
                is Resource.Failure -> {
                    Common.showDialogForError(this.activity, it)
                }
                else -> {
                }
            }
        }
    }

    /**
     * When the cached family has no members, members keeps its previous contents and the adapter
     * is not updated. The empty-state text therefore shows only if nothing was loaded before.
     */
    private fun loadMembers(){
        val user = (ServiceLocator.application as KinApplication).user
        val families = (ServiceLocator.application as KinApplication).families
        val familyMembers = families?.members
        if (!familyMembers.isNullOrEmpty()) {
            // The signed-in user is left out of the list, the rest is sorted by full name
            members = familyMembers.filter { x -> x.memberId != user.userId }.sortedBy { it.firstName?.uppercase(Locale.getDefault()) + " " + it.lastName?.uppercase(Locale.getDefault()) }.toMutableList()
            familyAdapter.setMembers(members, ArrayList())

        }
        if (members.isEmpty()) {
            _binding?.txtNoData?.text = getString(R.string.no_family_members)
            _binding?.txtNoData?.visibility = View.VISIBLE
            _binding?.recycler?.visibility = View.GONE
        } else {
            _binding?.txtNoData?.visibility = View.GONE
            _binding?.recycler?.visibility = View.VISIBLE
        }
    }

    private fun getFamily() {
        viewModel.getFamily()
    }

    private fun getFamiliesCompleted(model: FamilyMobileModel){
        // Called with no id before the new family is saved. The application-wide family is then
        // replaced, so loadMembers reads fresh data.
        viewModel.deleteMemberUsecase()
        (ServiceLocator.application as KinApplication).setFamilies(model)
        viewModel.saveFamilyUsecase(model)
        loadMembers()

        // The count leaves out the signed-in user, so a family of 4 shows 3 members.
        _binding?.chipMembers?.text = resources.getQuantityString(
            R.plurals.members,
            (model.members.size).minus(1),
            (model.members.size).minus(1)
        )
    }

    override fun onItemClick(position: Int) {
        val model = members[position]
        val text = String.format(getString(R.string.remove_member), model.firstName)

        val dialog = MaterialDialog(requireContext())
            .customView(R.layout.delete_post_dialog)
            .cancelOnTouchOutside(false)
            .noAutoDismiss()
        val customView = dialog.getCustomView()

        customView.findViewById<TextView>(R.id.txtTitle).text = text
        customView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.confirm_remove)
        customView.findViewById<Button>(R.id.btnYes).setOnClickListener {
            removeMember(model)
            dialog.dismiss()
        }
        customView.findViewById<Button>(R.id.btnNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun removeMember(member: MemberMobileModel) {
        val family = this.family ?: return

        removedMemberId = member.memberId
        // Throws if the tapped member has no id.
        viewModel.removeMember(family.id,member.memberId!!)
    }

    private fun removeMemberCompleted() {
        // The search only decides whether the adapter needs updating; members itself is not
        // changed here.
        var index = -1
        for ((i, member) in members.withIndex()) {
            if (member.memberId == removedMemberId) {
                index = i
                break
            }
        }
        if (index != -1) {
            (_binding?.recycler?.adapter as FamilyMemberAdapter).removeMember(removedMemberId!!)
        }

        val familyMembers = (ServiceLocator.application as KinApplication).families?.members
        // The cast expects the application's family to hold a mutable list. The stored member is
        // deleted only when an entry was actually removed from that list.
        if ((familyMembers!! as MutableList<MemberMobileModel>).removeIf { x -> x.memberId == removedMemberId } ) {
            viewModel.deleteMemberUsecase(removedMemberId!!)
        }
        // The host is notified even if neither list contained the id.
        listener?.onMemberRemoved()

        removedMemberId = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold views past their lifetime; every later access uses
        // safe calls.
        _binding = null
    }
}
