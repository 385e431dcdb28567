/*
 * Models the rows of a list of future items as sealed variants, each reporting a fixed integer
 * view type. Banners, filters, a scheduled message and a post carry data, while two singleton
 * objects stand for empty states and carry none.
 */
package family.kin.kin_app.domain.future

import family.kin.kin_app.ui.post.model.PostUiModel

sealed class AdapterFutureItemModel {

    /**
     * View type ids are distinct values 0 to 5, one for each variant.
     */
    companion object {
        const val VIEW_TYPE_NO_FUTURE_ITEM_LEFT_BANNER: Int = 0
        const val VIEW_TYPE_BANNERS: Int = 1
        const val VIEW_TYPE_FILTERS: Int = 2
        const val VIEW_TYPE_MESSAGES: Int = 3
        const val VIEW_TYPE_FUTURE_POSTS: Int = 4
        const val VIEW_TYPE_NO_MESSAGES_AVAILABLE: Int = 5
    }

    data class Banners(
        val banners: List<FutureMessagesBannerModel>
    ) : AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_BANNERS
    }

    data class Filters(
        val filters: List<FutureMessagesFilterModel>
    ) : AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_FILTERS
    }

    data class Message(
        val message: ScheduledFutureMessageUiModel
    ) : AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_MESSAGES
    }

    data class Post(
        val post: PostUiModel
    ) : AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_FUTURE_POSTS
    }

    object NoFutureItemsLeftBanner: AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_NO_FUTURE_ITEM_LEFT_BANNER
    }

    object NoMessagesAvailable: AdapterFutureItemModel() {
        override fun getViewType(): Int = VIEW_TYPE_NO_MESSAGES_AVAILABLE
    }

    /**
     * Every variant returns one of the companion's constants.
     */
    abstract fun getViewType(): Int


}
