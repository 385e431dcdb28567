/*
 * Shows a Lottie animation while a future item is being prepared, then reveals the finished texts
 * and a close action. The fragment stores an InitDTO in its arguments and hands it to a state view
 * model, which supplies the texts, the send-another button visibility and the start, loop and end
 * animation resources. The animation plays with its loop repeating until loopAnimationShouldEnd is
 * called from outside. The completion callback then swaps the toolbar to one with a close button
 * and cross-fades the ready texts in. Button and close taps go to the parent fragment, which must
 * implement Listener or onAttach throws.
 */
package family.kin.kin_app.ui.common.futuresendanimation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFutureSendAnimationBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.io.Serializable
import java.time.LocalDateTime
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class FutureSendAnimationFragment() : ScopeFragment() {

    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * The DTO is stored in the arguments Bundle, so it is still there when the fragment is
         * recreated. The view model factory reads it back under the same key.
         */
        fun newInstance(initDTO: InitDTO): FutureSendAnimationFragment {
            return FutureSendAnimationFragment().withArguments {
                putSerializable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    private var _binding: FragmentFutureSendAnimationBinding? = null

    var listener: Listener? = null
    /**
     * The view model receives null if the arguments are missing or hold some other type under this
     * key, because the cast uses `as?` and does not throw.
     */
    private val futureSendAnimationFragmentViewModel by stateViewModel<FutureSendAnimationFragmentViewModel> {
        parametersOf(arguments?.getSerializable(KEY_INIT_DTO) as? InitDTO)
    }

    /**
     * Must stay Serializable for putSerializable, so every field, including the LocalDateTime, has
     * to be serializable too.
     */
    class InitDTO(
        val isPost: Boolean,
        val isCreate: Boolean,
        val localDateTime: LocalDateTime,
        val sendToText: String,
    ) : Serializable

    interface Listener {
        fun futureSendAnimationFragmentOnCloseButtonClicked()
        fun futureSendAnimationFragmentOnSendAnotherFutureMessageClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept nullable because onDestroyView clears it only once the animation
        // cancel has finished.
        _binding = FragmentFutureSendAnimationBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While the animation runs, the toolbar has no back button and no top-right action, and
        // the bottom bar is hidden.
        setBarsDuringAnimation(activity)

        _binding?.preparingFutureMessageTextView?.apply {
            text = futureSendAnimationFragmentViewModel.preparingYourFutureItemText
            visibility = View.VISIBLE
        }
        _binding?.yourMessageIsReadyTextView?.text = futureSendAnimationFragmentViewModel.yourMessageIsReadyText
        _binding?.sendAnotherFutureItemButton?.let { button ->
            button.visibility = futureSendAnimationFragmentViewModel.sendAnotherButtonVisibility
            button.text = futureSendAnimationFragmentViewModel.sendAnotherText
            button.setOnClickListenerHandlingMultipleClicks {
                listener?.futureSendAnimationFragmentOnSendAnotherFutureMessageClicked()
            }
        }
        _binding?.willBeNotifiedTextView?.text = futureSendAnimationFragmentViewModel.youWillBeNotifiedText

        futureSendAnimationFragmentViewModel.lottieRawResourceContainer.also { lottieRawResourceContainer ->
            _binding?.lottieAnimationView?.replaceAnimations(
                startAnimRawResourceRef = lottieRawResourceContainer.startAnimRawRes,
                loopAnimRawResourceRef = lottieRawResourceContainer.loopAnimRawRes,
                endAnimRawResourceRef = lottieRawResourceContainer.endAnimRawRes
            )
        }

        // With isLoopRequired set to true, the loop segment keeps repeating. The lambda sets up
        // the finished state: it fades out the preparing text, installs the close button and fades
        // in the end texts.
        _binding?.lottieAnimationView?.startAnimations(isLoopRequired = true) {
            // should show endAnimation
            _binding?.preparingFutureMessageTextView?.hideCrossFadeShortAnimation(200L, View.INVISIBLE)
            
            setBarsOnAnimationEnd(activity) {
                listener?.futureSendAnimationFragmentOnCloseButtonClicked()
            }
            _binding?.endAnimationTextContainerLinearLayout?.showCrossFadeShortAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is nulled inside cancel's callback, not straight away, so it stays set until
        // the cancel completes. The animation callbacks reach views through `_binding?.`, so after
        // that they do nothing.
        _binding?.lottieAnimationView?.cancel {
            _binding = null
        }
    }

    /**
     * The host calls this when preparation is done. Ending the loop lets the end segment play,
     * which leads to the completion callback in onViewCreated.
     */
    fun loopAnimationShouldEnd() {
        _binding?.lottieAnimationView?.endLoop()
    }

    private fun setBarsDuringAnimation(activity: FragmentActivity?) {
        (activity as? BarsActivity)?.setUpBars(
            CoreBarsModel.UiBarsModel(
                statusBarModel = null,
                toolbarTitleModel = CoreBarsModel.UiBarsModel.Companion.createBasicToolbarTitleModel(),
                toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.NoButton,
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.NoAction(),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(
                    isDisplayed = false
                )
            )
        )
    }


    /**
     * The close action is passed in as a lambda, so the toolbar model calls back into the listener
     * only when the button is tapped.
     */
    private fun setBarsOnAnimationEnd(activity: FragmentActivity?, actionOnCloseButtonClicked: () -> Unit) {
        (activity as? BarsActivity)?.setUpBars(
            CoreBarsModel.UiBarsModel(
                statusBarModel = null,
                toolbarTitleModel = CoreBarsModel.UiBarsModel.Companion.createBasicToolbarTitleModel(),
                bottomBarModel = CoreBarsModel.UiBarsModel.BottomBarModel(false),
                toolbarBackButtonModel = CoreBarsModel.UiBarsModel.ToolbarBackButtonModel.NoButton,
                toolbarTopRightActionModel = CoreBarsModel.UiBarsModel.ToolbarTopRightActionModel.ToolbarCloseButtonActionModel(
                    isEnabled = true,
                    buttonColor = R.attr.colorNeutral_700,
                    onButtonClickedEvent = { actionOnCloseButtonClicked() }
                ),
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only parentFragment is checked, not the activity. If this fragment is hosted anywhere
        // else, it fails with IllegalStateException.
        listener =
            parentFragment as? Listener ?: throw IllegalStateException("The $parentFragment must implement FutureSendAnimationFragment.Listener")
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops later clicks or animation callbacks from reaching a parent
        // this fragment has left.
        listener = null
    }
}
