package family.kin.kin_app.domain.future

/**
 * Bundles the banner, filter and scheduled message lists into one value.
 */
data class FutureMessagesDataModel(
    val banners: List<FutureMessagesBannerModel>,
    val filters: List<FutureMessagesFilterModel>,
    val messages: List<ScheduledFutureMessageUiModel>
)
