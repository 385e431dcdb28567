/*
 * Hosts the incoming future messages list and reacts to three streams from its ViewModel: a
 * progress flag, the message list and events. All observers are bound to viewLifecycleOwner, so
 * they detach when the view is destroyed and reattach on a recreated view. The adapter is built on
 * the first list delivery. It is dropped together with the binding in onDestroyView.
 */
package family.kin.kin_app.ui.futuremessages.incoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.databinding.FragmentFutureMessagesIncomingBinding
import family.kin.kin_app.domain.incomingfm.IncomingFutureMessageModel
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.toolbar.BarsActivity
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState

class FutureMessagesIncomingFragment : ScopeFragment() {

    /* -----------------------------
     * PUBLIC COMPANION OBJECT
     * ----------------------------- */
    companion object {
        fun newInstance(): FutureMessagesIncomingFragment {
            return FutureMessagesIncomingFragment()
        }
    }

    /* -----------------------------
     * PRIVATE PROPERTIES
     * ----------------------------- */
    // This is created on first access without locking, so touch it only from the main thread.
    private val futureMessagesIncomingFragmentViewModel by stateViewModel<FutureMessagesIncomingFragmentViewModel>(state = emptyState())
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentFutureMessagesIncomingBinding? = null
    private var adapter: AdapterFutureMessagesIncomingFragment? = null

    /* -----------------------------
     * BASE OVERRIDE METHODS
     * ----------------------------- */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFutureMessagesIncomingBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(futureMessagesIncomingFragmentViewModel) {
            // If the stream already holds a value, the recreated view receives it again on attach
            // and refills its list.
            uiProgressModel.observe(viewLifecycleOwner, ::updateProgress)
            uiContentModel.observe(viewLifecycleOwner, ::updateContent)
            // An event is acted on only when contentIfNotHandled yields a non-null value.
            eventModel.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { onEvent(model = it) } }
        }
    }

    /* -----------------------------
     * PRIVATE METHODS
     * ----------------------------- */
    private fun updateProgress(display: Boolean) {
        if (display) AlertManager.showProgressHud(activity, null, null, false)
        else AlertManager.hideProgressHud()
    }

    private fun updateContent(list: List<IncomingFutureMessageModel>) {
        // Runs once per view. After onDestroyView clears the adapter, the next view gets a fresh
        // one attached to its own RecyclerView.
        if (adapter == null) {
            adapter = AdapterFutureMessagesIncomingFragment()
            // Tells RecyclerView that adapter changes do not alter its own size, so list updates
            // avoid a full relayout.
            _binding?.incomingFmRecyclerView?.setHasFixedSize(true)
            _binding?.incomingFmRecyclerView?.adapter = adapter
        }
        // This assignment triggers the adapter's diff and row updates.
        adapter?.modelList = list
    }

    private fun onEvent(model: FutureMessagesIncomingFragmentViewModel.EventModel) {
        // Both event kinds open an error dialog, one from a throwable and one from a resource.
        when(model) {
            is FutureMessagesIncomingFragmentViewModel.EventModel.Error -> Common.showDialogForError(activity, model.e)
            is FutureMessagesIncomingFragmentViewModel.EventModel.ErrorResource -> Common.showDialogForError(activity, model.resource)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so returning to this fragment restores its bar setup.
        setBars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views or adapter after its view is destroyed.
        _binding = null
        adapter = null
    }

    /**
     * Does nothing when the host activity is not a BarsActivity.
     */
    private fun setBars() {
        (activity as? BarsActivity)?.setUpBars(coreBarsModel = futureMessagesIncomingFragmentViewModel.getUiBarsModel())
    }
}
