/*
 * Groups the member filters with the banners so both travel together.
 */
package family.kin.kin_app.domain.future

data class FutureMessagesFiltersBannersModel(
    val filters: List<FutureMessagesFilterModel>,
    val banners: List<FutureMessagesBannerModel>
)
