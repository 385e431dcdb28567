/*
 * Shows an invite code for a space, with its countdown, progress state and styling, and hands user
 * actions to the host. The InitDTO placed in the arguments by newInstance feeds both the view
 * model's factory and the colour setup in onCreateView. Two LiveData streams from the view model
 * drive updateProgress and updateUi. Click handlers mostly send an analytics event, then call the
 * view model or a host listener. Listeners are resolved in onAttach and cleared in onDetach, while
 * both bindings live only from onCreateView to onDestroyView.
 */
package family.kin.kin_app.ui.invitev3.invitetospaceuniquecode

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.databinding.FragmentInviteToSpaceUniqueCodeBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.util.NavBackManager

import kotlinx.parcelize.Parcelize

import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class InviteToSpaceUniqueCodeFragment: ScopeFragment() {

    /**
     * Resolved in onAttach from the parent fragment first, else the activity; it receives the code
     * returned by getUniqueCode when share is pressed.
     */
    interface ShareCodeEventListener {
        fun inviteToSpaceUniqueCodeFragmentOnShareCodeClicked(uniqueCode: String)
    }

    /**
     * Only the parent fragment is checked for this one, so without it a skip click just sends its
     * analytics event.
     */
    interface SkipForNowEventListener {
        fun inviteToSpaceUniqueCodeFragmentOnSkipForNowClicked()
    }

    /**
     * Stored under KEY_INIT_DTO by newInstance and read back both by the view model factory and by
     * setStatusBarAndBackgroundColor.
     */
    @Parcelize
    class InitDTO(
        val option: Option
    ): Parcelable {

        @Parcelize
        sealed class Option: Parcelable {
            /**
             * Besides its member data, this option is the only one that switches the screen to
             * colorBackground.
             */
            @Parcelize
            class InviteYoung(
                val memberId: String,
                val memberName: String
            ): Option()

            @Parcelize
            object InviteNormal: Option()

            @Parcelize
            object Onboarding: Option()
        }

    }

    /**
     * The view model receives null if arguments are missing or the stored parcelable is not an
     * InitDTO, because the safe cast yields null instead of throwing.
     */
    private val inviteToSpaceUniqueCodeViewModel: InviteToSpaceUniqueCodeFragmentViewModel by stateViewModel(state = emptyState()) {
        parametersOf(arguments?.getParcelable<Parcelable>(KEY_INIT_DTO) as? InitDTO)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so a late
     * callback does nothing instead of crashing.
     */
    private var _binding: FragmentInviteToSpaceUniqueCodeBinding? = null;

    // Individual progress UI
    private var _progressBinding: ProgressDialogBinding? = null

    private var navBackManager: NavBackManager? = null
    private var shareCodeEventListener: ShareCodeEventListener? = null
    private var skipForNowEventListener: SkipForNowEventListener? = null

    companion object {
        private const val KEY_INIT_DTO = "key_init_DTO"

        fun newInstance(initDTO: InitDTO): InviteToSpaceUniqueCodeFragment {
            return InviteToSpaceUniqueCodeFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInviteToSpaceUniqueCodeBinding.inflate(
            inflater,
            container,
            false
        )

        // Binds to the same root as the main binding, so rlProgress is looked up inside this
        // fragment's own layout.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)

        setStatusBarAndBackgroundColor(getArguments())

        return _binding?.root;
    }

    /**
     * Returns without changes if there are no arguments or no InitDTO. InviteYoung colours both
     * the status bar and mainContainer with colorBackground; every other option sets only the
     * status bar, to colorSecondary, and leaves the container as laid out.
     */
    private fun setStatusBarAndBackgroundColor(arguments: Bundle?) {
        arguments ?: return
        val initDTO: InitDTO = arguments.getParcelable(KEY_INIT_DTO) ?: return
        if (initDTO.option is InitDTO.Option.InviteYoung) {
            activity?.setStatusBarBackgroundColorAttr(android.R.attr.colorBackground)
            _binding?.mainContainer?.setBackgroundColorAttr(android.R.attr.colorBackground)
        } else {
            activity?.setStatusBarBackgroundColorAttr(R.attr.colorSecondary)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.hideKeyboard()

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // afresh each time the view is recreated.
        inviteToSpaceUniqueCodeViewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)
        inviteToSpaceUniqueCodeViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)

        // Analytics is sent before the listener call, so the event is recorded even when no
        // listener is attached.
        _binding?.shareCodeBtn?.setOnClickListenerHandlingMultipleClicks {
            inviteToSpaceUniqueCodeViewModel.sendAnalyticsEventIfNecessary(
                AnalyticsEvents_v1_11.InviteCodePressedShareCode
            )

            shareCodeEventListener?.inviteToSpaceUniqueCodeFragmentOnShareCodeClicked(
                inviteToSpaceUniqueCodeViewModel.getUniqueCode()
            )
        }

        // Unlike the refresh inside inputUniqueCodeView, this button refreshes without sending an
        // analytics event.
        _binding?.refreshCodeBtn?.setOnClickListenerHandlingMultipleClicks {
            inviteToSpaceUniqueCodeViewModel.refreshCode()
        }

        _binding?.inputUniqueCodeView?.setOnRefreshButtonClickedListener {
            inviteToSpaceUniqueCodeViewModel.sendAnalyticsEventIfNecessary(
                AnalyticsEvents_v1_11.InviteCodePressedRefreshCode
            )

            inviteToSpaceUniqueCodeViewModel.refreshCode()
        }

        _binding?.inputUniqueCodeView?.setOnCopyToClipboardClickListener {
            inviteToSpaceUniqueCodeViewModel.sendAnalyticsEventIfNecessary(
                AnalyticsEvents_v1_11.InviteCodePressedCopy
            )

            inviteToSpaceUniqueCodeViewModel.copyUniqueCodeToClipboard()
        }

        // Called on every view creation, including when the view is rebuilt after returning from
        // the back stack.
        inviteToSpaceUniqueCodeViewModel.startCountDown()

        _binding?.toolbarContainer?.setOnBackButtonClickListener {
            navBackManager?.navigateBack()
        }

        _binding?.skipForNowBtn?.setOnClickListenerHandlingMultipleClicks {
            inviteToSpaceUniqueCodeViewModel.sendAnalyticsEventIfNecessary(
                AnalyticsEvents_v1_11.InviteCodePressedSkip
            )

            skipForNowEventListener?.inviteToSpaceUniqueCodeFragmentOnSkipForNowClicked()
        }
    }

    private fun updateProgress(isDisplayed: Boolean) {
        // GONE removes the overlay from layout entirely rather than just hiding it.
        _progressBinding?.rlProgress?.visibility = if (isDisplayed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Every emission rewrites all bound views from the model, so the screen reflects only the
     * latest UiModel.
     */
    private fun updateUi(model: InviteToSpaceUniqueCodeFragmentViewModel.UiModel) {
        _binding?.toolbarContainer?.visibility = if (model.isToolbarVisible) View.VISIBLE else View.GONE
        _binding?.inputUniqueCodeView?.isUniqueCodeActive = !model.isUniqueCodeExpired
        _binding?.inputUniqueCodeView?.setCode(model.displayedUniqueCode)
        _binding?.inputUniqueCodeView?.setTime(model.remainingTimeFormatted)
        _binding?.titleTv?.text = model.titleText
        _binding?.belowTv?.text = model.belowUniqueCodeMessageText
        _binding?.titleTv?.setTextColorAttr(model.style.titleTextColor)
        _binding?.belowTv?.setTextColorAttr(model.style.messageTextColor)

        // Expired shows refresh in place of share; INVISIBLE keeps each button's space in the
        // layout.
        if (model.isUniqueCodeExpired) {
            _binding?.shareCodeBtn?.visibility = View.INVISIBLE
            _binding?.refreshCodeBtn?.visibility = View.VISIBLE
        } else {
            _binding?.shareCodeBtn?.visibility = View.VISIBLE
            _binding?.refreshCodeBtn?.visibility = View.INVISIBLE
        }

        _binding?.skipForNowBtn?.visibility = if (model.isSkipForNowButtonVisible) View.VISIBLE else View.GONE

        // Forced visible on every update, so the code view appears once the first model arrives.
        _binding?.inputUniqueCodeView?.visibility = View.VISIBLE

        // A null stroke width or colour leaves the card's current value untouched.
        model.style.cardStrokeWidthPx?.let { cardStrokeWidthPx ->
            _binding?.inputUniqueCodeView?.setCardStrokeWidth(cardStrokeWidthPx)
        }

        model.style.cardStrokeColor?.let { cardStrokeColor ->
            _binding?.inputUniqueCodeView?.setCardStrokeColor(cardStrokeColor)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parentFragment = parentFragment
        // If the parent fragment is not a ShareCodeEventListener, the context cast throws when the
        // activity does not implement it either; the NavBackManager lookup below behaves the same
        // way.
        this.shareCodeEventListener = (parentFragment as? ShareCodeEventListener) ?: (context as ShareCodeEventListener)

        val parentFragmentTmp = parentFragment
        this.skipForNowEventListener = parentFragmentTmp as? SkipForNowEventListener

        val parentFragmentNavBackManager = parentFragment
        this.navBackManager = (parentFragmentNavBackManager as? NavBackManager) ?: (context as NavBackManager)
    }

    /**
     * Dropping the references stops this fragment from holding its host after detaching.
     */
    override fun onDetach() {
        super.onDetach()

        shareCodeEventListener = null
        skipForNowEventListener = null
        navBackManager = null
    }

    /**
     * The fragment can outlive its view, so both bindings are released here to avoid keeping the
     * destroyed view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        _progressBinding = null
    }

}
