/*
 * Shows a searchable list of contacts, lets the user select some, and passes the selected ids to
 * the hosting activity when the top-right bar action is clicked. The view model is built from an
 * InitDTO stored in the arguments by newInstance. The fragment observes the view model's progress,
 * UI model and event LiveData. Search text is sent to applyFilter. The adapter shares the view
 * model's selectedContactsIds, and its callback turns the top-right action on or off. The host
 * must implement both BarsManager.Listener and Listener, because onAttach casts the context to
 * each.
 */
package family.kin.kin_app.ui.common.contacts

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.databinding.FragmentContactsBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.setUpBars
import family.kin.kin_app.extensions.activityIsBarsManagerListenerCheck
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.toolbar.BarsManager

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class ContactsFragment : ScopeFragment() {

    //region private val
    private val contactsFragmentViewModel: ContactsFragmentViewModel by stateViewModel(
        state = emptyState(),
        parameters = {
            parametersOf(arguments?.getParcelable(KEY_INIT_DTO) as? InitDTO)
        })
    private val stringManager: StringManager by inject()
    private val uiErrorHandler: UiErrorHandler by inject()
    //endregion

    //region private var
    private var barsManagerListener: BarsManager.Listener? = null

    /**
     * Valid only between onCreateView and onDestroyView; every use goes through a safe call.
     */
    private var _binding: FragmentContactsBinding? = null

    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * Created on the first Content model and dropped with the view, so a recreated view builds a
     * new one.
     */
    private var adapter: ContactsAdapter? = null
    //endregion

    //region var
    var listener: Listener? = null
    //endregion

    //region lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The progress overlay is bound to the same root, so its views are part of the fragment
        // layout.
        _binding = FragmentContactsBinding.inflate(inflater, container, false).also { binding ->
            _progressBinding = ProgressDialogBinding.bind(binding.root)
        }
        // The bars are set up from the view model's model before the view is returned.
        setUpBars(contactsFragmentViewModel.getUiBarsModel())
        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsFragmentViewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)

        contactsFragmentViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateContent)

        // Only content returned by contentIfNotHandled reaches onEvent.
        contactsFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner, { eventModel ->
            eventModel?.contentIfNotHandled?.let {
                onEvent(it)
            }
        })
        _binding?.searchEt?.let { view ->
            with(Common) {
                view.afterTextChangedAllowFirst(false) { text ->
                    contactsFragmentViewModel.applyFilter(text)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Syncs the action with the current selection: for example, two selected ids enable it and
        // none disables it.
        barsManagerListener?.updateTopRightActionAvailability(
            contactsFragmentViewModel.selectedContactsIds.isNotEmpty()
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so view references are released here.
        _binding = null
        _progressBinding = null
        adapter = null
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityIsBarsManagerListenerCheck()
        // Either cast throws ClassCastException if the host does not implement that interface.
        barsManagerListener = context as BarsManager.Listener
        listener = context as Listener
    }
    //endregion

    //region private fun
    private fun updateProgress(isDisplayed: Boolean) {
        _progressBinding?.rlProgress?.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }


    private fun updateContent(uiModel: ContactsFragmentViewModel.UiModel) {
        when(uiModel) {
            is ContactsFragmentViewModel.UiModel.EmptyContent -> {
                _binding?.recyclerView?.hideCrossFadeShortAnimation()
                _binding?.emptyContentPlaceholder?.showCrossFadeShortAnimation()
            }
            is ContactsFragmentViewModel.UiModel.Content -> {
                // Built once per view. It receives the view model's selectedContactsIds, and its
                // callback re-checks after each selection change whether any id is selected.
                if (adapter == null) {
                    adapter = ContactsAdapter(
                        stringManager,
                        ContactsAdapter.Style.Standard,
                        contactsFragmentViewModel.selectedContactsIds
                    ) {
                        barsManagerListener?.updateTopRightActionAvailability(
                            contactsFragmentViewModel.selectedContactsIds.isNotEmpty()
                        )
                    }
                    _binding?.recyclerView?.setHasFixedSize(true)
                    _binding?.recyclerView?.adapter = adapter
                }
                // Later Content models only replace the list on the existing adapter.
                adapter?.list = uiModel.list

                _binding?.recyclerView?.showCrossFadeShortAnimation()
                _binding?.emptyContentPlaceholder?.hideCrossFadeShortAnimation()
            }
        }
    }


    private fun onEvent(eventModel: ContactsFragmentViewModel.EventModel) {
        when (eventModel) {
            is ContactsFragmentViewModel.EventModel.ErrorModel -> {
                // activity is null if the fragment is detached; the handler receives it as is.
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            }
            is ContactsFragmentViewModel.EventModel.EventTopRightActionClicked -> {
                // The list carried by the event goes to the host, which is set in onAttach.
                listener?.onContactsSelectedReady(eventModel.list)
            }
        }
    }
    //endregion

    //region companion, interface
    companion object {
        private const val KEY_INIT_DTO = "KEY_INIT_DTO"

        /**
         * This is the factory that stores the InitDTO the view model is built from.
         */
        fun newInstance(uiBarsModelKey: String) = ContactsFragment().withArguments {
            putParcelable(KEY_INIT_DTO, InitDTO(uiBarsModelKey = uiBarsModelKey))
        }
    }


    interface Listener {
        fun onContactsSelectedReady(contactsInfo: List<String>)
    }
    //endregion

    //region data class
    data class InitDTO(
        val uiBarsModelKey: String
    ): Parcelable {

        //region Parcelable
        //region constructor
        private constructor(parcel: Parcel) : this(
            uiBarsModelKey = parcel.readString()!!
        )
        //endregion

        override fun describeContents(): Int {
            return 0
        }


        /**
         * Only uiBarsModelKey is written; the private constructor reads it back and throws if the
         * string read is null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uiBarsModelKey)
        }


        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                return InitDTO(parcel)
            }


            /**
             * Required by Parcelable.Creator for parcelable arrays; slots start as null.
             */
            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }
        //endregion
    }
    //endregion
}
