/*
 * Drives an upgrade screen: it refreshes the user, loads payment-tier pending plans and, once
 * billing plan details come back through onQueryPlansFinished, builds a DataModel that pairs those
 * plans with the user's current and next product ids. The plan the UI has selected comes from
 * vpPosition and isSwitchChecked together, and each change to either recomputes the annual banner,
 * the subscribe button and the next-subscription notification. Buying runs through
 * verifyUserCanPurchase, which hands back the SkuDetails of the selected plan, then
 * onPurchaseUpdated, which validates the purchase and reports its outcome. Results and failures
 * reach the UI as one-shot Event objects on eventModelLiveData, with errors turned into
 * ErrorDomainModel values by ErrorMapper. skuDetailsList and dataModel are filled only by
 * onQueryPlansFinished, so the purchase methods rely on that call having succeeded first.
 */
package family.kin.kin_app.ui.settings.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.android.material.switchmaterial.SwitchMaterial
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.inapppurchases.CompletePlanDomainModel
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PendingPlanDomainModel
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.GetNextSubscriptionUsecase
import family.kin.kin_app.usecase.inapppurchases.GetPendingPlansUsecase
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.inapppurchases.VerifyUserCanPurchaseSubscriptionUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.inapppurchases.ToCompletePlansMapper
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.coroutines.delay

/**
 * [ViewModel] for [UpgradeFragment]. This [ViewModel] stores most of the logic that
 * determines to which event should [UpgradeFragment] react.
 *
 * The plans are exposed via [dataModelLiveData].
 */
class UpgradeFragmentViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val dispatchersProvider: DispatchersProvider,
  private val getCurrentUserUsecase: GetCurrentUserUsecase,
  private val getPendingPlansUsecase: GetPendingPlansUsecase,
  private val getNextSubscriptionUsecase: GetNextSubscriptionUsecase,
  private val validateUpgradePurchaseUsecase: ValidateUpgradePurchaseUsecase,
  private val verifyUserCanPurchaseSubscriptionUsecase: VerifyUserCanPurchaseSubscriptionUsecase,
  private val errorMapper: ErrorMapper,
  private val stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,
  private val uiBarsModelFactory: UiBarsModelFactory,
  private val uiBarsModelKey: String
) : ViewModel() {

  /**
   * The setter posts the new value, so it may be assigned from the io dispatcher; assigning null
   * would throw at the !! before posting. Setting it does not rerun the button or notification
   * updates, which run only when vpPosition or isSwitchChecked changes.
   */
  private var dataModel: DataModel? = null
    private set(value) {
      field = value
      _dataModelLiveData.postValue(value!!)
    }

  /**
   * Replaced on each successful plan query that has at least one SkuDetails; it is read only to
   * find the SkuDetails whose sku equals the selected product id.
   */
  private var skuDetailsList: List<SkuDetails> = emptyList()

  /**
   * The field is stored first so the updates below read the new position; they use setValue, so
   * this must be assigned on the main thread.
   */
  var vpPosition: Int = 0
    set(value) {
      field = value
      updateSave40BannerState(isSwitchChecked)
      updateSubscribeButtonState()
      updateBottomSheetState()
      _highlightedVpIndicatorPositionLiveData.value = value
    }

  /**
   * Stored before the updates so getSelectedProductIdInUi sees the new monthly/annual choice;
   * updatePositionIfNecessary checks the switch when the current product is a plan's annual id.
   */
  var isSwitchChecked: Boolean = false
    set(value) {
      field = value
      updateSave40BannerState(value)
      updateSubscribeButtonState()
      updateBottomSheetState()
      _isSwitchCheckedLiveData.value = value
    }

  /**
   * Used to notify UI about necessary data.
   */
  private val _dataModelLiveData = MutableLiveData<DataModel>()

  /**
   * Used to notify UI about changes of switch's state.
   */
  private val _isSwitchCheckedLiveData = MutableLiveData<Boolean>()

  /**
   * Used by UI to show/hide progress.
   */
  private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()

  /**
   * True exactly when the switch is unchecked, as set by updateSave40BannerState.
   */
  private val _isAnnualBannerDisplayedLiveData = MutableLiveData<Boolean>()

  /**
   * Backing field of [eventModelLiveData].
   */
  private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

  /**
   * Used to notify UI about various events.
   */
  val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData
  /**
   * Reading this while no DataModel has arrived starts getPendingPlans; because the value stays
   * empty until onQueryPlansFinished posts one, each read before then starts another request.
   */
  val dataModelLiveData: LiveData<DataModel>
    get() {
      if (_dataModelLiveData.value == null) getPendingPlans()
      return _dataModelLiveData
    }

  /**
   * Used to inform UI of which view pager indicator to highlight.
   */
  private val _highlightedVpIndicatorPositionLiveData = MutableLiveData<Int>()

  /**
   * Used to inform UI of whether to enable or disable buy subscription button.
   */
  private val _isButtonEnabledLiveData = MutableLiveData<Boolean>()

  /**
   * Used to inform UI of whether to display the notification about the next subscription.
   */
  private val _notificationIsDisplayedLiveData = MutableLiveData<Boolean>()

  val isSwitchActiveLiveData: LiveData<Boolean> = _isSwitchCheckedLiveData
  val isAnnualBannerDisplayedLiveData: LiveData<Boolean> = _isAnnualBannerDisplayedLiveData
  val progressIsDisplayedLiveData: LiveData<Boolean> = _progressIsDisplayedLiveData
  val highlightedVpIndicatorPositionLiveData: LiveData<Int> = _highlightedVpIndicatorPositionLiveData
  val isButtonEnabledLiveData: LiveData<Boolean> = _isButtonEnabledLiveData
  val notificationIsDisplayedLiveData: LiveData<Boolean> = _notificationIsDisplayedLiveData

  /**
   * Passed to every invokeHandlingError call as the error handler, so an uncaught throwable from
   * any flow ends as an ErrorEvent; it posts because it may run off the main thread.
   */
  private val onErrorBlock: (Throwable) -> Unit = {
    errorMapper.map(it) { error -> _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error))) }
  }

  /**
   * Example: switch going from false to true hides the banner, and back to false shows it again.
   */
  private fun updateSave40BannerState(isSwitchActive: Boolean) {
    _isAnnualBannerDisplayedLiveData.value = !isSwitchActive
  }

  /**
   * With no DataModel yet the button stays enabled; once data exists it is disabled when the
   * selected plan's id equals the current or the next product id.
   */
  private fun updateSubscribeButtonState() {
    val data = dataModel
    if (data == null) {
      // We use this to ensure that the button is enabled if there's no data.
      _isButtonEnabledLiveData.value = true
    } else {
      // Example: with no next product (null) and vpPosition past the end of the list, the selected
      // id is also null, so null != null is false and the button is disabled.
      val isButtonEnabled = getSelectedProductIdInUi() != data.currentProductId &&
        getSelectedProductIdInUi() != data.nextProductId
      _isButtonEnabledLiveData.value = isButtonEnabled
    }
  }

  private fun updateBottomSheetState() {
    val data = dataModel
    // Shown only when a next product id is known; with no DataModel the notification is hidden.
    _notificationIsDisplayedLiveData.value = data?.nextProductId != null
  }

  /**
   * Returns null when there is no DataModel, when vpPosition is outside the plan list, or when the
   * plan yields no id for the switch state.
   */
  private fun getSelectedProductIdInUi(): String? {
    return dataModel
      ?.listOfPlans
      ?.getOrNull(vpPosition)
      ?.getProductIdByType(isSwitchChecked)
  }

  private fun getSkuDetailsForBuyingSubscription(): SkuDetails? {
    // Null when no sku matches, including before any plan query has filled skuDetailsList.
    return skuDetailsList.find { it.sku == getSelectedProductIdInUi() }
  }

  /**
   * Refreshes the user from the server first; the user data is not used here, but a failure there
   * stops the flow with an ErrorEvent before any plans are fetched.
   */
  private fun getPendingPlans() {
    invokeHandlingError(dispatchersProvider.io, {
      when (val currentUserResource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
        is Resource.Failure -> errorMapper.map(currentUserResource) {
          _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
        }
        is Resource.Success -> {
          // Only plans whose isPaymentTier() is true are kept; on success they are posted as
          // OnPendingPlansReady.
          val result = getPendingPlansUsecase.invoke { it.isPaymentTier() }

          when (result) {
            is Resource.Failure -> errorMapper.map(result) {
              _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            }
            is Resource.Success -> _eventModelLiveData.postValue(
              Event(EventModel.OnPendingPlansReady(result.data))
            )
          }
        }
      }
    }, onErrorBlock)
  }

  /**
   * Turns the billing query result into the DataModel. A failed query or an empty SkuDetails list
   * only posts a default error and leaves dataModel and skuDetailsList unchanged.
   */
  fun onQueryPlansFinished(response: BillingClientManager.QueryPlanDetailsResponse) {
    invokeHandlingError(dispatchersProvider.io, plans@{
      when (response) {
        is BillingClientManager.QueryPlanDetailsResponse.Failure -> errorMapper.mapWithDefaultError {
          _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
        }
        is BillingClientManager.QueryPlanDetailsResponse.Success -> {
          val model = response.model

          if (model.skuDetails.isEmpty()) {
            errorMapper.mapWithDefaultError {
              _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            }
            return@plans
          }

          // Stored before the user checks below, so verifyUserCanPurchase can find SkuDetails even
          // for users whose DataModel has no current product.
          skuDetailsList = model.skuDetails

          val user = getCurrentUserUsecase()
          val pendingPlans = ToCompletePlansMapper(model.pendingPlans, model.skuDetails).map()
          // Users without a paid service level, and below those whose subscription was set
          // manually, get no current or next id, so no plan is disabled by a match.
          if (!user.isHasPaidServiceLevel()) {
            dataModel = DataModel(null, null, pendingPlans)
            return@plans
          }

          if (user.isSubscriptionManuallySet()) {
            dataModel = DataModel(null, null, pendingPlans)
            return@plans
          }

          // Each historical purchase is converted for GetNextSubscriptionUsecase, which receives
          // these together with the user's current purchase token.
          val historicalPurchases = model.historicalPurchases.map {
            GetNextSubscriptionUsecase.DataModel.create(it)
          }

          // The next subscription's product id keeps the subscribe button disabled for that plan.
          dataModel = DataModel(
            user.serviceLevelMobileModel.purchaseProduct,
            getNextSubscriptionUsecase(user.serviceLevelMobileModel.purchaseToken, historicalPurchases),
            pendingPlans
          )
        }
      }
    }, onErrorBlock)
  }

  /**
   * Checks that the user may buy before the purchase starts. A billing failure caused by the user
   * cancelling is dropped silently; any other failure posts a default error.
   */
  fun verifyUserCanPurchase(response: BillingClientManager.QueryPurchasesResponse) {
    invokeHandlingError(dispatchersProvider.io, {
      when (response) {
        is BillingClientManager.QueryPurchasesResponse.Failure -> {
          if (response.billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            errorMapper.mapWithDefaultError {
              _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            }
          }
        }
        is BillingClientManager.QueryPurchasesResponse.Success -> {
          when (val currentUserResource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
            is Resource.Failure -> propagateError(currentUserResource)
            is Resource.Success -> {
              // Only the first returned purchase's token is checked; an empty purchase list passes
              // null.
              when (
                val res = verifyUserCanPurchaseSubscriptionUsecase.verify(
                  currentUserResource.data,
                  response.listOfPurchases.firstOrNull()?.purchaseToken
                )
              ) {
                is VerifyUserCanPurchaseSubscriptionUsecase.Response.Success -> {
                  // skuDetailsToBuy is null when the selected plan has no matching SkuDetails.
                  _eventModelLiveData.postValue(Event(EventModel.OnUserCanPurchaseVerificationSuccessful(getSkuDetailsForBuyingSubscription())))
                }
                is VerifyUserCanPurchaseSubscriptionUsecase.Response.Failure -> {
                  _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(res.errorDomainModel)))
                }
              }
            }
          }
        }
      }
    }, onErrorBlock)
  }

  /**
   * Validates a purchase reported by billing and posts one outcome event. Progress is shown at the
   * start and the block passed last to invokeHandlingError posts false to hide it.
   */
  fun onPurchaseUpdated(purchaseUpdatedMobileModel: PurchaseUpdatedMobileModel) {
    invokeHandlingError(dispatchersProvider.io, purchase@{
      _progressIsDisplayedLiveData.postValue(true)

      when (val res = validateUpgradePurchaseUsecase.invoke(purchaseUpdatedMobileModel)) {
        is Resource.Failure -> propagateError(res)
        is Resource.Success -> {
          val user = getCurrentUserUsecase()
          when (val result = res.data) {
            is InAppPurchaseValidationResult.DeferredPurchase -> {
              // The plan name comes from the current vpPosition when validation finishes; with no
              // DataModel or an out-of-range position a default error is posted and nothing else
              // happens.
              val name = dataModel?.listOfPlans?.getOrNull(vpPosition)?.name ?: run {
                errorMapper.mapWithDefaultError {
                  _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                }
                return@purchase
              }
              // The user's service expiry is converted to a date; if conversion yields null,
              // OnDeferredPurchase is still posted with a null date.
              val deferredPurchaseDateTime = stringToLocalDateTimeConverter.toLocalDateTime(
                user.serviceLevelMobileModel.serviceExpiry
              )?.toParcelableModel()

              _eventModelLiveData.postValue(
                Event(
                  EventModel.OnDeferredPurchase(
                    name,
                    deferredPurchaseDateTime
                  )
                )
              )
            }
            is InAppPurchaseValidationResult.PendingPurchase -> {
              _eventModelLiveData.postValue(Event(EventModel.OnPendingPurchase))
            }
            is InAppPurchaseValidationResult.Result -> {
              // A matching result refreshes the persisted user before granting; a non-matching one
              // posts only a default error.
              if (result.matches) {
                val name = dataModel?.listOfPlans?.getOrNull(vpPosition)?.name ?: run {
                  errorMapper.mapWithDefaultError {
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                  }
                  return@purchase
                }

                // Refreshes the persisted user after the upgrade.
                getCurrentUserUsecase.invokeFromServerAndPersist()

                _eventModelLiveData.postValue(Event(EventModel.OnNewUserRightsGranted(name)))
              } else {
                errorMapper.mapWithDefaultError {
                  _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                }
              }
            }
          }
        }
      }
    }, onErrorBlock, {
      _progressIsDisplayedLiveData.postValue(false)
    })
  }

  fun onSubscriptionFeatureNotSupported() {
    _eventModelLiveData.postValue(
      Event(
        EventModel.ErrorEvent(
          ErrorDomainModel.IN_APP_PURCHASES_SUBSCRIPTION_FEATURE_NOT_SUPPORTED
        )
      )
    )
  }

  /**
   * Posts the error that ErrorMapper chooses as its default.
   */
  fun onOtherErrorOccurred() {
    errorMapper.mapWithDefaultError { _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it))) }
  }

  /** Channels an error to [eventModelLiveData] for display. */
  private suspend fun propagateError(errorResource: Resource.Failure) {
    // Used by verifyUserCanPurchase and onPurchaseUpdated for Resource.Failure values;
    // getPendingPlans performs the same mapping inline.
    errorMapper.map(errorResource) {
      _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
    }
  }

  fun getUiBarsModel(): CoreBarsModel.UiBarsModel {
    // Builds the bars model from the injected key, with null as the second argument.
    return uiBarsModelFactory.create(uiBarsModelKey, null)
  }

  fun updatePositionIfNecessary(switch: SwitchMaterial?, viewPager: ViewPager2?) {
    // Runs on the main dispatcher because it changes the given views; it does nothing when there
    // is no current product, the plan list is empty or no plan carries the current id.
    invokeHandlingError(dispatchersProvider.main, position@{
      // Moves the switch and the view pager to the plan the user is currently subscribed to.
      val currentProductId = dataModel?.currentProductId
        ?: return@position

      val listOfPlans = dataModel?.listOfPlans ?: emptyList()
      if (listOfPlans.isEmpty()) {
        return@position
      }

      // Example: plans A(monthly "a1", annual "a2") and B(monthly "b1", annual "b2") with current
      // "b2" give index 1 and an annual match.
      val index = listOfPlans.indexOfFirst {
        it.productIdMonthly == currentProductId ||
          it.productIdAnnual == currentProductId
      }
      if (index == -1) {
        return@position
      }

      val isAnnualType = listOfPlans[index].productIdAnnual == currentProductId
      switch?.isChecked = isAnnualType
      // Waits 500 ms between checking the switch and scrolling the view pager with animation to
      // the found index.
      delay(500L)
      viewPager?.setCurrentItem(index, true)
    }, onErrorBlock)
  }

  /**
   * currentProductId and nextProductId are both null for users without a paid level or with a
   * manually set subscription; listOfPlans pairs pending plans with their SkuDetails.
   */
  data class DataModel(
    val currentProductId: String?,
    val nextProductId: String?,
    val listOfPlans: List<CompletePlanDomainModel>
  )

  /**
   * Each instance reaches the UI wrapped in Event through eventModelLiveData.
   */
  sealed class EventModel {
    /**
     * Signifies that the pending plans are ready.
     */
    class OnPendingPlansReady(val pendingPlans: List<PendingPlanDomainModel>) : EventModel()

    /**
     * Indicates that the flow of [UpgradeFragment] ended because new rights were granted to
     * the user.
     *
     * @param planName name of the new plan
     */
    class OnNewUserRightsGranted(val planName: String) : EventModel()

    object OnDeferredPurchaseRENAMETHEOTHERONE : EventModel()

    /**
     * Indicates that the flow of [UpgradeFragment] ended because the purchase that the user made
     * is a deferred purchase. In other words, the user isn't yet moved to the new tier.
     *
     * @param selectedPlanName name of the plan that the user has selected
     */
    class OnDeferredPurchase(
      val selectedPlanName: String,
      val deferredPurchaseDateTime: ParcelableLocalDateTime?
    ) : EventModel()

    /**
     * Indicates that the purchase of the plan that the user has selected is pending.
     */
    object OnPendingPurchase : EventModel()

    /**
     * Signifies that the user may proceed with subscribing to [skuDetailsToBuy].
     */
    class OnUserCanPurchaseVerificationSuccessful(val skuDetailsToBuy: SkuDetails?) : EventModel()

    /**
     * Signifies that something has gone wrong and the user has to be notified.
     */
    class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
  }
}
