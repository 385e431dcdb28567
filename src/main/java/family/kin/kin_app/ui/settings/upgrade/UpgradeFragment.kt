/*
 * Shows subscription plans as a swipeable carousel with a monthly/annual switch, page indicators,
 * a savings banner, a notification and a progress overlay, all driven by the view model's
 * LiveData. onViewCreated first attaches the observers, then registers this fragment's callbacks
 * on the injected billing objects, so billing results are passed into the view model. Each
 * view-model event either starts the next billing call or is forwarded to the parent fragment's
 * Listener. The chain runs: plan details are queried for OnPendingPlansReady; the button queries
 * purchases, whose result goes to verifyUserCanPurchase; OnUserCanPurchaseVerificationSuccessful
 * starts the purchase flow; purchase updates go to onPurchaseUpdated. Binding and billing
 * listeners exist only between onViewCreated and onDestroyView.
 */
package family.kin.kin_app.ui.settings.upgrade

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.R
import family.kin.kin_app.adapters.UpgradeAdapter
import family.kin.kin_app.databinding.FragmentUpgradeBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.extensions.activityIsBarsManagerListenerCheck
import family.kin.kin_app.extensions.dpToPx
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.extensions.setUpBars
import family.kin.kin_app.extensions.withArguments
import family.kin.kinutils.extensions.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.hideInvisibleCrossFadeShortAnimation
import family.kin.kinutils.extensions.showCrossFadeShortAnimation
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.settings.upgrade.UpgradeFragmentViewModel.EventModel
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.CoreBarsModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class UpgradeFragment : ScopeFragment(), BillingClientManager.Listener {

    /**
     * Launch arguments, written to a Parcel by hand. writeToParcel and createFromParcel must keep
     * the same field order. The `!!` relies on uiBarsModelKey being non-null when it was written.
     */
    data class InitDTO(
        val uiBarsModelKey: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {

                override fun createFromParcel(source: Parcel): InitDTO {
                    return InitDTO(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<InitDTO?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uiBarsModelKey)
        }
    }

    /**
     * Both bindings are non-null only between onCreateView and onDestroyView. Every use goes
     * through `?.`, so a LiveData or billing callback that arrives later does nothing.
     */
    private var _binding: FragmentUpgradeBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * The view model receives the InitDTO stored under KEY_ARGUMENTS. The `as?` cast passes null
     * if the arguments are missing or hold another type.
     */
    private val viewModel: UpgradeFragmentViewModel by stateViewModel(state = emptyState()) {
        parametersOf(
            arguments?.getParcelable<Parcelable>(KEY_ARGUMENTS) as? InitDTO
        )
    }

    /**
     * Created on the first updateTiers call and reused after that, so its constructor values come
     * only from the first DataModel.
     */
    private var upgradeAdapter: UpgradeAdapter? = null

    private val stringResourcesProvider: StringResourcesProvider by inject()
    private val billingClientManager: BillingClientManager by inject()
    private val kinPurchasesUpdatedListener: KinPurchasesUpdatedListener by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    private var barsManagerListener: BarsManager.Listener? = null
    /**
     * Set in onAttach to the parent fragment, which must implement Listener.
     */
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUpgradeBinding.inflate(inflater, container, false)
        // The progress views are bound from the fragment's own root, so the overlay is part of
        // this layout.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        setUpBars(viewModel.getUiBarsModel())
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.dataModelLiveData.observe(viewLifecycleOwner, ::updateTiers)
        viewModel.isSwitchActiveLiveData.observe(viewLifecycleOwner, ::onSwitchUpdated)
        viewModel.isAnnualBannerDisplayedLiveData.observe(viewLifecycleOwner, ::updateBanner)
        viewModel.highlightedVpIndicatorPositionLiveData.observe(viewLifecycleOwner, ::updateIndicator)
        viewModel.isButtonEnabledLiveData.observe(viewLifecycleOwner, ::updateBtnState)
        viewModel.notificationIsDisplayedLiveData.observe(viewLifecycleOwner, ::updateNotificationState)
        // Only a non-null contentIfNotHandled is dispatched. An emission that yields null is
        // skipped.
        viewModel.eventModelLiveData.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { model -> onEvent(model) } }
        viewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)

        // The result does not come back here. It arrives through queryPurchasesListener and then
        // goes to viewModel.verifyUserCanPurchase.
        _binding?.btnChangePlan?.setOnClickListenerHandlingMultipleClicks {
            billingClientManager.queryPurchases()
        }

        // The user's choice is stored in the view model. The labels and the adapter change only
        // when isSwitchActiveLiveData publishes, through onSwitchUpdated.
        _binding?.switchBilling?.setOnCheckedChangeListener { _, isChecked -> viewModel.isSwitchChecked = isChecked }

        // Runs after the observers are attached, so any event the view model raises from a billing
        // callback has an observer.
        subscribeToBillingClient()
    }

    private fun updateBtnState(isEnabled: Boolean) {
        _binding?.btnChangePlan?.isEnabled = isEnabled
    }

    private fun onSwitchUpdated(isActive: Boolean) {
        // Active means annual. The active side gets full alpha and the primary colour, and the
        // other side drops to 0.5 alpha in neutral.
        if (isActive) {
            _binding?.lblMonthly?.alpha = .5f
            _binding?.lblMonthly.setTextColorAttr(R.attr.colorNeutral_700)
            _binding?.lblAnnual?.alpha = 1f
            _binding?.lblAnnual.setTextColorAttr(R.attr.colorPrimary)
        } else {
            _binding?.lblMonthly?.alpha = 1f
            _binding?.lblMonthly.setTextColorAttr(R.attr.colorPrimary)
            _binding?.lblAnnual?.alpha = .5f
            _binding?.lblAnnual.setTextColorAttr(R.attr.colorNeutral_700)
        }
        upgradeAdapter?.isSwitchEnabled = isActive
        // Returns once the view is destroyed. The label and adapter updates above are already
        // null-safe.
        val binding = _binding ?: return

        if (binding.switchBilling.isChecked and isActive) return
        if (binding.switchBilling.isChecked and isActive.not()) return
        _binding?.switchBilling?.isChecked = isActive
    }

    private fun updateBanner(isDisplayed: Boolean) {
        // Both directions fade over 200. Hiding uses the invisible variant rather than the plain
        // hide used by updateNotificationState.
        if (isDisplayed) {
            _binding?.switchToAnnualSave40Container?.showCrossFadeShortAnimation(200)
            return
        }
        _binding?.switchToAnnualSave40Container?.hideInvisibleCrossFadeShortAnimation(200)
    }

    private fun updateTiers(model: UpgradeFragmentViewModel.DataModel) {
        // Returns when the fragment is detached, because the padding below needs a context for the
        // dp conversion.
        val context = activity ?: return

        _binding?.viewPager?.also { vp ->
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stores the selected page index in the view model so the view model knows
                    // which plan is shown.
                    viewModel.vpPosition = position
                }
            })

            if (upgradeAdapter == null) {
                upgradeAdapter = UpgradeAdapter(
                    viewModel.isSwitchChecked,
                    model.currentProductId,
                    stringResourcesProvider
                )
            }

            vp.adapter = upgradeAdapter

            // The 40dp side padding, combined with clipToPadding and clipChildren off, lets
            // neighbouring pages show at the edges. offscreenPageLimit 1 keeps those neighbours
            // laid out so they can be drawn.
            vp.clipToPadding = false
            vp.clipChildren = false
            vp.offscreenPageLimit = 1
            vp.setPadding(context.dpToPx(40).toInt(), 0, context.dpToPx(40).toInt(), 0)

            val compositePageTransformer = CompositePageTransformer()
            // MarginPageTransformer takes its margin in pixels, unlike the padding above, which is
            // converted from dp.
            compositePageTransformer.addTransformer(MarginPageTransformer(40))
            // Pages shrink to 85% as they move away from the centre
            compositePageTransformer.addTransformer { page, position ->
                val r = .15f
                // Worked values: position 0 gives 1.0, ±0.5 gives 0.925, ±1 gives 0.85, and ±2
                // gives 0.7, so pages further out keep shrinking.
                val scaleFactor = 0.85f + r * (1 - abs(position))

                page.scaleY = scaleFactor
                page.scaleX = scaleFactor
            }

            // Child 0 of a ViewPager2 is its internal RecyclerView. This turns off its overscroll
            // glow at the first and last page.
            vp.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

            vp.setPageTransformer(compositePageTransformer)
        }

        // Plans are replaced on every DataModel emission, even though the adapter itself is
        // created only once.
        upgradeAdapter?.items = model.listOfPlans

        // There are always three indicator views, whatever the number of plans. They are only ever
        // shown here and are left as they are when the list is empty.
        model.listOfPlans.isNotEmpty().apply {
            if (this) {
                _binding?.indicator0Iv?.visibility = View.VISIBLE
                _binding?.indicator1Iv?.visibility = View.VISIBLE
                _binding?.indicator2Iv?.visibility = View.VISIBLE
            }
        }

        _binding?.titleText?.showCrossFadeShortAnimation(200)
        _binding?.lblMonthly?.showCrossFadeShortAnimation(200)
        _binding?.lblAnnual?.showCrossFadeShortAnimation(200)
        _binding?.switchBilling?.showCrossFadeShortAnimation(200)
        _binding?.btnChangePlan?.showCrossFadeShortAnimation(200)

        // Called after the adapter and items are in place, so the view model can act on a
        // populated pager and the switch.
        viewModel.updatePositionIfNecessary(_binding?.switchBilling, _binding?.viewPager)
    }

    private fun updateIndicator(position: Int) {
        // Any position other than 0, 1 or 2 leaves all three alphas unchanged.
        if (position == 0) {
            _binding?.indicator0Iv?.alpha = 1f
            _binding?.indicator1Iv?.alpha = 0.5f
            _binding?.indicator2Iv?.alpha = 0.5f
            return
        }

        if (position == 1) {
            _binding?.indicator0Iv?.alpha = 0.5f
            _binding?.indicator1Iv?.alpha = 1f
            _binding?.indicator2Iv?.alpha = 0.5f
            return
        }

        if (position == 2) {
            _binding?.indicator0Iv?.alpha = 0.5f
            _binding?.indicator1Iv?.alpha = 0.5f
            _binding?.indicator2Iv?.alpha = 1f
            return
        }
    }

    private fun updateNotificationState(isDisplayed: Boolean) {
        if (isDisplayed) {
            // These calls have no `?.`, so the extensions must accept a null receiver. A destroyed
            // view reaches them as null.
            _binding?.notificationContainer.showCrossFadeShortAnimation(200)
        } else {
            _binding?.notificationContainer.hideCrossFadeShortAnimation(200)
        }
    }

    private fun updateProgress(isDisplayed: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
        val layout = _progressBinding?.rlProgress
        if (isDisplayed) {
            layout?.visibility = View.VISIBLE
        } else {
            layout?.visibility = View.GONE
        }
    }

    private fun onEvent(model: EventModel) {
        // The checks return on the first match. An event type not listed here is ignored. On an
        // error, the handler is given a callback that finishes the activity.
        if (model is EventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, model.errorDomainModel) { activity?.finish() }
            return
        }

        if (model is EventModel.OnPendingPlansReady) {
            // The results come back through queryPlanDetailsListener and then go to
            // viewModel.onQueryPlansFinished.
            billingClientManager.queryPlanDetails(model.pendingPlans)
            return
        }

        if (model is EventModel.OnNewUserRightsGranted) {
            listener?.onNewUserRightsGranted(model.planName)
            return
        }

        if (model is EventModel.OnDeferredPurchase) {
            listener?.onDeferredSubscriptionPurchased(
                model.selectedPlanName,
                model.deferredPurchaseDateTime
            )
            return
        }

        // Compared with `==`, so OnPendingPurchase is a single object, not a class with fields.
        if (model == EventModel.OnPendingPurchase) {
            // Nothing to do while the purchase is pending
            return
        }

        if (model is EventModel.OnUserCanPurchaseVerificationSuccessful) {
            // Purchase results from this flow come back through kinPurchasesUpdatedListener into
            // viewModel.onPurchaseUpdated.
            billingClientManager.initBuySubscriptionProcess(
                activity,
                model.skuDetailsToBuy
            )
            return
        }

        if (model is EventModel.OnDeferredPurchaseRENAMETHEOTHERONE) {
            // Its result is delivered through one of the billing callbacks registered in
            // subscribeToBillingClient.
            billingClientManager.queryPurchaseWithHistoricalData()
            return
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast below throws ClassCastException if the host activity is not a
        // BarsManager.Listener.
        activityIsBarsManagerListenerCheck()
        barsManagerListener = context as BarsManager.Listener

        // This fragment must be a child fragment. With no parent, or a parent that does not
        // implement Listener, attaching throws IllegalArgumentException.
        parentFragment?.also {
            if (it is Listener) {
                listener = it
            } else {
                throw IllegalArgumentException("${it::class.simpleName} must implement ${Listener::class.simpleName}")
            }
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    private fun updateToolbar(model: CoreBarsModel.UiBarsModel) {
        barsManagerListener?.updateBars(model)
    }

    /**
     * Clearing the billing listeners stops late billing results from reaching this fragment or its
     * view model after the view is gone. onViewCreated registers them again when a new view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        _progressBinding = null
        billingClientManager.listener = null
        kinPurchasesUpdatedListener.listener = null
        billingClientManager.queryPlanDetailsListener = null
        billingClientManager.queryPurchasesListener = null
    }

    /**
     * Each assignment replaces whatever listener those objects held before, so only the most
     * recently created view receives billing callbacks.
     */
    private fun subscribeToBillingClient() {
        billingClientManager.listener = this

        kinPurchasesUpdatedListener.listener = object : KinPurchasesUpdatedListener.Listener {
            override fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>) {
                viewModel.onPurchaseUpdated(
                    PurchaseUpdatedMobileModel(
                        billingResult,
                        listOrPurchases
                    )
                )
            }
        }

        billingClientManager.queryPlanDetailsListener = object : BillingClientManager.QueryPlanDetailsListener {
            override fun onQueryPlanDetailsFinished(response: BillingClientManager.QueryPlanDetailsResponse) {
                viewModel.onQueryPlansFinished(response)
            }
        }

        billingClientManager.queryPurchasesListener = object : BillingClientManager.QueryPurchasesListener {
            override fun onQueryPurchasesFinished(response: BillingClientManager.QueryPurchasesResponse) {
                viewModel.verifyUserCanPurchase(response)
            }
        }
    }

    override fun onBillingClientConnectionManagerResponse(response: BillingClientManager.Response) {
        // A connection response is only logged and causes no UI change.
        if (response is BillingClientManager.Response.BillingConnection) {
            logWarn(response.billingResult.debugMessage)
            return
        }

        if (response is BillingClientManager.Response.OnBuySubscriptionFailedResource
            || response is BillingClientManager.Response.OtherError
        ) {
            viewModel.onOtherErrorOccurred()
            return
        }

        // Compared with `==` because SubscriptionFeatureNotSupported is an object. Any other
        // response type is ignored.
        if (response == BillingClientManager.Response.SubscriptionFeatureNotSupported) {
            viewModel.onSubscriptionFeatureNotSupported()
            return
        }
    }

    /**
     * Implemented by the parent fragment. onAttach enforces this.
     */
    interface Listener {

        fun onNewUserRightsGranted(planName: String)
        /**
         * deferredSubscriptionStartDate may be null. It is passed through unchanged from the
         * OnDeferredPurchase event.
         */
        fun onDeferredSubscriptionPurchased(
            planName: String,
            deferredSubscriptionStartDate: ParcelableLocalDateTime?
        )
    }

    companion object {

        private const val KEY_ARGUMENTS = "key"

        /**
         * Stores the key inside an InitDTO under KEY_ARGUMENTS, where the viewModel delegate reads
         * it back.
         */
        fun newInstance(
            uiBarsModelKey: String
        ) = UpgradeFragment().withArguments {
            putParcelable(KEY_ARGUMENTS, InitDTO(uiBarsModelKey))
        }
    }
}
