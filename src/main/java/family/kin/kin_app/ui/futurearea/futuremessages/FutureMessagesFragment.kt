/*
 * Shows a paged list of scheduled future messages, driven by three LiveData streams from a
 * state-saved view model. The progress stream toggles a HUD, the content stream fills a lazily
 * created adapter, and one-shot events show error dialogs. The adapter's callbacks send paging,
 * upgrade, compose, filter, media and overflow taps back to the view model. The overflow bottom
 * sheet then calls this fragment's listener methods to edit or delete a message, or to remove a
 * recipient. A companion flag lets other code ask for a clear-and-refresh, which runs on the next
 * start.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFutureMessagesBinding
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kinutils.extensions.showCrossFadeMediumAnimation
import family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturemessage.BottomSheetOverflowDisplayFutureMessage
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.dialog.KinDialogManager
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FutureMessagesFragment: ScopeFragment(), BottomSheetOverflowDisplayFutureMessage.Listener {



    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing while no view exists.
     */
    private var _binding: FragmentFutureMessagesBinding? = null
    private val futureMessagesFragmentViewModel: FutureMessagesFragmentViewModel by stateViewModel()
    /**
     * Built on the first Content model and dropped with the view, so a recreated view gets a fresh
     * adapter attached to its new RecyclerView.
     */
    private var adapterFutureMessages: AdapterFutureMessages? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFutureMessagesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.futureMessageParentContainer.showCrossFadeMediumAnimation()
        futureMessagesFragmentViewModel.progressUiModel.observe(viewLifecycleOwner, this::updateProgressUi)
        futureMessagesFragmentViewModel.contentUiModel.observe(viewLifecycleOwner, this::updateContentUi)
        // contentIfNotHandled hands out each event once, so an event delivered again to a new
        // observer after a configuration change does not reopen its dialog.
        futureMessagesFragmentViewModel.eventModel.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { event -> onEvent(event) } }
    }

    private fun updateProgressUi(model: FutureMessagesFragmentViewModel.ProgressUiModel) {
        when (model) {
            is FutureMessagesFragmentViewModel.ProgressUiModel.Progress ->  {
                // displayed true shows the HUD and false hides it; other progress models are
                // ignored.
                if (model.displayed) AlertManager.showProgressHud(activity, null, null, false) else AlertManager.hideProgressHud()
            }
            else -> {
                // NA
            }
        }
    }

    private fun updateContentUi(model: FutureMessagesFragmentViewModel.ContentUiModel) {
        when (model) {
            is FutureMessagesFragmentViewModel.ContentUiModel.Content ->  {
                // The adapter is created only once per view, and later Content models just replace
                // its list; its lambdas read the activity at tap time, not at creation.
                if (adapterFutureMessages == null) {
                    adapterFutureMessages = AdapterFutureMessages(futureMessagesFragmentViewModel.selectedFiltersIds, { futureMessagesFragmentViewModel.onGetNewPage() }, { futureMessagesFragmentViewModel.onUpgradeNowClicked(activity) }, { futureMessagesFragmentViewModel.onComposeNowClicked(activity, it) }, { futureMessagesFragmentViewModel.onFilterClicked(activity) }, { item -> futureMessagesFragmentViewModel.onMediaImageClicked(activity, item) }, { item -> futureMessagesFragmentViewModel.onOverflowItemClicked(this, item) })
                    _binding?.futureMessagesRecyclerView?.let {
                        it.setHasFixedSize(true)
                        it.adapter = adapterFutureMessages
                    }
                }
                // When no filters are available, the new list is not pushed, so the adapter keeps
                // its old items while the placeholder covers them.
                if (futureMessagesFragmentViewModel.isFiltersAvailable()) {
                    adapterFutureMessages?.modelList = model.list
                    _binding?.futureMessagesRecyclerView?.visibility  = View.VISIBLE
                    _binding?.emptyContentPlaceholder?.visibility  = View.GONE
                } else {
                    _binding?.futureMessagesRecyclerView?.visibility  = View.GONE
                    _binding?.emptyContentPlaceholder?.visibility  = View.VISIBLE
                }
            }
            else -> {
                // NA
            }
        }
    }

    private fun onEvent(model: FutureMessagesFragmentViewModel.EventModel) {
        // Checked before any error dialog, so a first load that fails leaves the placeholder
        // rather than an empty list; a null adapter counts as empty.
        if (adapterFutureMessages?.modelList.isNullOrEmpty()) {
            _binding?.futureMessagesRecyclerView?.visibility  = View.GONE
            _binding?.emptyContentPlaceholder?.visibility  = View.VISIBLE
        }
        when (model) {
            is FutureMessagesFragmentViewModel.EventModel.Error ->  {
                Common.showDialogForError(activity, model.e)
            }
            is FutureMessagesFragmentViewModel.EventModel.ErrorResource -> {
                Common.showDialogForError(activity, model.resource)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is shared by all instances, and it is reset right after the refresh so that one
        // request causes just one reload.
        if(isRequiresRefresh){
            futureMessagesFragmentViewModel.clearAndRefresh()
            isRequiresRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding and the adapter holding the old
        // RecyclerView are released here.
        _binding = null
        adapterFutureMessages = null
    }

    companion object {

        @JvmStatic
        fun newInstance() = FutureMessagesFragment()

        /**
         * Plain static state in memory: it is not saved across process death, and any code can set
         * it to force a reload on the next onStart.
         */
        var isRequiresRefresh: Boolean = false
    }

    override fun onEditClicked(model: ScheduledFutureMessageUiModel) {
        // Opens the message editor in the manual navigation container, seeded with the selected
        // message and no second value.
        activity?.supportFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                FutureMessageFunctionalityFragment.newInstance(FutureMessageFunctionalityFragment.InitDTO(model, null)),
                true
                )
    }

    override fun onDeleteClicked(model: ScheduledFutureMessageUiModel) {
        // The view model delete runs only inside the confirmation callback, so nothing is removed
        // unless the dialog invokes it.
        KinDialogManager.showConfirmDeleteFutureMessageDialog(activity, {
            futureMessagesFragmentViewModel.onDeleteClicked(model)
        })
    }

    override fun onRemoveRecipientClicked(model: ScheduledFutureMessageUiModel) {
        // Unlike delete, this goes straight to the view model with no confirmation.
        futureMessagesFragmentViewModel.onRemoveRecipientClicked(model)
    }
}
