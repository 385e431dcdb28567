/*
 * Shows the user's chat channels, drawing the state that DisplayAllChannelsFragmentViewModel
 * publishes through LiveData. onCreateView inflates the layout and binds the progress overlay to
 * the same root view. onViewCreated then sends loading, content, FAB and one-shot event updates to
 * separate render methods. Taps go either back to the view model or to the parent fragment, which
 * onAttach requires to implement Listener. onDestroyView drops the bindings and the adapter so
 * that a recreated view builds fresh ones.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentDisplayAllChannelsBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class DisplayAllChannelsFragment : ScopeFragment() {

    companion object {
        fun newInstance() = DisplayAllChannelsFragment()
    }

    /**
     * Implemented by the parent fragment. A channel tap reaches this listener only after it passes
     * through the view model and returns as an OnChannelSelected event.
     */
    interface Listener {
        fun displayAllChannelsFragmentOnChannelClick(channel: GroupChannelMobileModel)
        fun displayAllChannelsFragmentOnCreateNewChannelFABClick()
        fun displayAllChannelsFragmentOnIncomingFutureMessageBannerClick()
        fun displayAllChannelsOnInviteToSpaceFABClicked()
    }

    /**
     * Set only between onCreateView and onDestroyView. The render methods use safe calls on it, so
     * they do nothing while it is null.
     */
    private var _binding: FragmentDisplayAllChannelsBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null
    /**
     * Created on the first Filled content and cleared in onDestroyView, because it is attached to
     * the recycler of a single view instance.
     */
    private var adapter: DisplayAllChannelsAdapter? = null

    private var listener: Listener? = null

    private val viewModel by stateViewModel<DisplayAllChannelsFragmentViewModel>()

    private val uiErrorHandler by inject<UiErrorHandler>()
    private val stringManager by inject<StringManager>()
    private val stringPluralsResourcesProvider by inject<StringPluralsResourcesProvider>()

    private val analyticsManager by inject<AnalyticsManager>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDisplayAllChannelsBinding.inflate(
                inflater,
                container,
                false
        )
        // Binds the progress layout from the fragment's own root, so that root must contain the
        // progress views or bind throws.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer uses viewLifecycleOwner, so it stops with the view and is registered
        // again when the view is recreated.
        viewModel.let { vm ->
            vm.isLoadingLiveData.observe(viewLifecycleOwner, ::updateProgress)
            vm.contentLiveData.observe(viewLifecycleOwner, ::updateUi)
            vm.fabModelLiveData.observe(viewLifecycleOwner, ::updateFab)
            vm.eventModelLiveData.observe(viewLifecycleOwner) {
                // Only non-null content reaches onEvent, so an event whose content was already
                // handled is not acted on twice, for example after the view is recreated.
                it.contentIfNotHandled?.let(::onEvent)
            }
        }
    }

    private fun updateProgress(isLoading: Boolean) {
        _progressBinding?.rlProgress?.isVisible = isLoading
    }

    /**
     * Only the Empty and Filled cases change the screen, and they switch between the placeholder
     * and the recycler. Any other content model leaves the views as they are.
     */
    private fun updateUi(contentUiModel: DisplayAllChannelsFragmentViewModel.ContentUiModel) {
        if (contentUiModel is DisplayAllChannelsFragmentViewModel.ContentUiModel.Empty) {
            _binding?.let { b ->
                b.recycler.visibility = View.GONE
                b.emptyContentPlaceholder.showCrossFadeShortAnimation()
                b.emptyContentTextView.text = contentUiModel.mainTextToDisplay
            }

            // NoMembers hides the say-hi button. NoChannels shows it with its own label and sends
            // clicks to the view model. Any other Empty subtype leaves the button in its previous
            // state.
            if (contentUiModel is DisplayAllChannelsFragmentViewModel.ContentUiModel.Empty.NoMembers)
                _binding?.sayHiButton?.hideCrossFadeShortAnimation()
            else if (contentUiModel is DisplayAllChannelsFragmentViewModel.ContentUiModel.Empty.NoChannels) {
                _binding?.let { b ->
                    b.sayHiButton.showCrossFadeShortAnimation()
                    b.sayHiButton.text = contentUiModel.buttonText
                    b.sayHiButton.setOnClickListenerHandlingMultipleClicks {
                        viewModel.onSayHiButtonClicked()
                    }
                }
            }
        } else if (contentUiModel is DisplayAllChannelsFragmentViewModel.ContentUiModel.Filled) {
            _binding?.let { b ->
                b.emptyContentPlaceholder.visibility = View.GONE
                b.recycler.showCrossFadeShortAnimation()
            }

            if (adapter == null) {
                adapter = DisplayAllChannelsAdapter(stringManager) { channel ->
                    analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedChannel)
                    viewModel.navigateToChannel(channel)
                }
                // The list's contents do not change the recycler's own size, so updating the list
                // does not force a new layout of the recycler.
                _binding?.recycler?.setHasFixedSize(true)
                _binding?.recycler?.adapter = adapter
            }

            // Each Filled update passes the whole channel list to the adapter.
            adapter?.submitList(contentUiModel.channels)

            val noOfIncomingFMs = contentUiModel.noOfIncomingFutureMessages
            // The count serves as the plural quantity and as the format argument. With 3 incoming
            // messages, the plural form for 3 is chosen and the number 3 is put into the text.
            if (noOfIncomingFMs > 0) {
                _binding?.incomingFmBannerContainer?.showCrossFadeShortAnimation()
                _binding?.incomingFmBannerText?.text = stringPluralsResourcesProvider.providePluralString(
                        R.plurals.future_messages_incoming_banner_text,
                        noOfIncomingFMs,
                        noOfIncomingFMs)
                _binding?.incomingFmBannerContainer?.setOnClickListenerHandlingMultipleClicks {
                    listener?.displayAllChannelsFragmentOnIncomingFutureMessageBannerClick()
                }
                // An animation already running is left as it is instead of being restarted
                if (_binding?.incomingFmBannerAnimation?.isAnimating == true) return
                _binding?.incomingFmBannerAnimation?.playAnimation()
            } else {
                // With zero incoming messages the banner fades out and its animation is paused, so
                // the banner no longer animates while hidden.
                _binding?.incomingFmBannerContainer?.hideCrossFadeShortAnimation()
                _binding?.incomingFmBannerAnimation?.pauseAnimation()
            }
        }
    }

    private fun updateFab(fabModel: DisplayAllChannelsFragmentViewModel.FabModel) {
        // Each known model shows one FAB and hides the other. The click listener is set again on
        // every update.
        if (fabModel == DisplayAllChannelsFragmentViewModel.FabModel.CreateChat) {
            _binding?.let { b ->
                b.fab.show()
                b.fabInviteToSpace.hide()
                b.fab.setOnClickListenerHandlingMultipleClicks {
                    listener?.displayAllChannelsFragmentOnCreateNewChannelFABClick()
                }
            }
        } else if (fabModel == DisplayAllChannelsFragmentViewModel.FabModel.InviteMembers) {
            _binding?.let { b ->
                b.fab.hide()
                b.fabInviteToSpace.show()
                b.fabInviteToSpace.setOnClickListenerHandlingMultipleClicks {
                    listener?.displayAllChannelsOnInviteToSpaceFABClicked()
                }
            }
        }
    }

    /**
     * ErrorEvent passes the current activity, which is null if the fragment is detached. What
     * happens then depends on UiErrorHandler.
     */
    fun onEvent(eventModel: DisplayAllChannelsFragmentViewModel.EventModel) {
        if (eventModel is DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, eventModel.errorDomainModel)
        } else if (eventModel is DisplayAllChannelsFragmentViewModel.EventModel.OnChannelSelected)
            listener?.displayAllChannelsFragmentOnChannelClick(eventModel.channel)
    }

    /**
     * onResume runs each time the fragment returns to the foreground, so the standard bars are set
     * up again on every return.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.StandardUiBarsModel(false))
    }

    /**
     * Releasing the bindings and the adapter here keeps the fragment from holding on to a
     * destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
        adapter = null
    }

    /**
     * The listener must be the parent fragment, not the activity. Attaching this fragment without
     * a parent, or under a parent that does not implement Listener, throws
     * IllegalArgumentException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = requireNotNull(parentFragment)
        require(parent is Listener) {
            "${parent::class.simpleName} must implement ${Listener::class.simpleName}"
        }
        listener = parentFragment as Listener
    }
}
