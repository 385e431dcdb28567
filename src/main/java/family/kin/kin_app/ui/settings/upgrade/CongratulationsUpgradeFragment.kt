/*
 * Shows a congratulations screen after an upgrade. The fragment is built with an InitDTO stored in
 * its arguments, and that DTO is handed to a state view model the first time the model is
 * accessed. The view model supplies the bars setup during onCreateView and two LiveData streams
 * observed in onViewCreated. One stream sets the text, reveals the deferred-subscription message
 * and launches confetti; the other fades the home button in or out. The binding exists only
 * between onCreateView and onDestroyView, and the bars listener only between onAttach and
 * onDetach.
 */
package family.kin.kin_app.ui.settings.upgrade

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentCongratulationsUpgradeBinding
import family.kin.kin_app.extensions.activityIsBarsManagerListenerCheck
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setUpBars
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kinutils.extensions.getColorFromAttr
import kotlinx.parcelize.Parcelize
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class CongratulationsUpgradeFragment : ScopeFragment() {

    companion object {
        private const val KEY_INIT_DTO_KEY = "key"

        /**
         * The DTO is stored under KEY_INIT_DTO_KEY and read back with the same key by the view
         * model lambda below, so both places must use this constant.
         */
        fun newInstance(initDTO: InitDTO) = CongratulationsUpgradeFragment().withArguments {
            putParcelable(KEY_INIT_DTO_KEY, initDTO)
        }
    }

    // region variables and constants
    private var _binding: FragmentCongratulationsUpgradeBinding? = null

    /**
     * Set in onAttach by casting the host context and cleared in onDetach.
     */
    private var barsManagerListener: BarsManager.Listener? = null

    private val congratulationsUpgradeFragmentViewModel by stateViewModel<CongratulationsUpgradeFragmentViewModel> {
        // The safe cast passes null to the view model when the argument is missing, instead of
        // throwing here.
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO_KEY) as? InitDTO)
    }
    // endregion

    // region init
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCongratulationsUpgradeBinding.inflate(inflater, container, false)

        // This first access creates the view model, before the observers in onViewCreated are
        // registered.
        setUpBars(congratulationsUpgradeFragmentViewModel.getUiBarsModel())

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observers to viewLifecycleOwner stops updates after onDestroyView, when
        // _binding is already null.
        congratulationsUpgradeFragmentViewModel
            .dataModelLiveData
            .observe(viewLifecycleOwner, ::updateUi)
        congratulationsUpgradeFragmentViewModel
            .isBackButtonDisplayed
            .observe(viewLifecycleOwner, ::updateBackButton)
        _binding?.homeButtonContainer?.setOnClickListenerHandlingMultipleClicks {
            activity?.onBackPressed()
        }
    }

    // region updateUI
    private fun updateUi(model: CongratulationsUpgradeFragmentViewModel.DataModel) {
        _binding?.congratulationsDisplayedText?.text = model.displayedText
        // The container is only ever shown here, so once revealed it stays visible for the view's
        // lifetime.
        if (model.deferredSubscriptionDateTime != null) {
            _binding?.deferredSubscriptionTextContainer?.showCrossFadeShortAnimation(200)
        }
        // Each emission of the data model starts a new confetti burst, including a re-delivered
        // value after the view is recreated.
        showKonfetti(activity)
    }

    private fun updateBackButton(isDisplayed: Boolean) {
        if (isDisplayed) {
            _binding?.homeButtonContainer?.showCrossFadeShortAnimation(200)
        } else {
            _binding?.homeButtonContainer?.hideCrossFadeShortAnimation(200)
        }
        // The back view gets this listener whichever value arrives, and it is reassigned on every
        // emission.
        _binding?.clickableNavBackView?.setOnClickListenerHandlingMultipleClicks {
            activity?.onBackPressed()
        }
    }

    private fun showKonfetti(activity: FragmentActivity?) {
        // Returns without effect when the fragment is not attached to an activity.
        if (activity == null) return

        // The !! throws if any of these drawables cannot be resolved.
        val cD1 = ContextCompat.getDrawable(activity, R.drawable.ic_c1)!!
        val cD2 = ContextCompat.getDrawable(activity, R.drawable.ic_c2)!!
        val cD3 = ContextCompat.getDrawable(activity, R.drawable.ic_c3)!!
        val cD4 = ContextCompat.getDrawable(activity, R.drawable.ic_c4)!!
        val cD5 = ContextCompat.getDrawable(activity, R.drawable.ic_c5)!!

        // Passing true lets the library tint each drawable with the colors added below.
        val shapeDrawable1 = Shape.DrawableShape(cD1, true)
        val shapeDrawable2 = Shape.DrawableShape(cD2, true)
        val shapeDrawable3 = Shape.DrawableShape(cD3, true)
        val shapeDrawable4 = Shape.DrawableShape(cD4, true)
        val shapeDrawable5 = Shape.DrawableShape(cD5, true)

        _binding?.viewKonfetti?.apply {
            // This holds the view's full width. For example, a width of 1080 makes setPosition
            // span x from -50 to 1130 at y = -50, a line just above the view. An unmeasured view
            // has width 0, which narrows that line to -50..50.
            val centerX = this.width
            // streamFor emits 300 particles per second for 5000 ms. Each particle lives up to 6000
            // ms and fades, moving at 1–6 in a direction between 50 and 359 degrees.
            build()
                .addColors(
                    activity.getColorFromAttr(R.attr.colorPrimary),
                    activity.getColorFromAttr(R.attr.colorSecondary),
                    activity.getColorFromAttr(R.attr.colorTertiary_400),
                    activity.getColorFromAttr(R.attr.colorQuaternary_500),
                )
                .setDirection(50.0, 359.0)
                .setSpeed(1f, 6f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(
                    shapeDrawable1,
                    shapeDrawable2,
                    shapeDrawable3,
                    shapeDrawable4,
                    shapeDrawable5
                )
                .addSizes(
                    Size(10),
                    Size(12, 6f)
                )
                .setPosition(-50f, centerX + 50f, -50f, -50f)
                .streamFor(300, 5000L) // Emitter is released after 5000ms
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The check runs before the cast, which would otherwise throw if the host does not
        // implement BarsManager.Listener.
        activityIsBarsManagerListenerCheck()
        barsManagerListener = context as BarsManager.Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Every use of the binding goes through ?., so late callbacks after this point do nothing.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        barsManagerListener = null
    }
    // endregion

    // region utility
    @Parcelize
    data class InitDTO(
        val uiBarsModelKey: String,
        val planName: String,
        val deferredSubscriptionStartDate: ParcelableLocalDateTime?
    ) : Parcelable
    // endregion
}
