/*
 * Loads media for a possibly null FragmentActivity from four sources: a MediaMobileModel list with
 * a starting position, a single MediaMobileModel, a MediaItemModel list with a position, or a
 * scheduled future message.
 */
package family.kin.kin_app.util.media

import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.responses.MediaMobileModel

interface MediaImageLoader {
    fun load(activity: FragmentActivity?, startingPosition: Int, listMediaMobileModel: List<MediaMobileModel>)
    fun load(activity: FragmentActivity?, media: MediaMobileModel)
    fun load(activity: FragmentActivity?, listMediaItemModel: List<MediaItemModel>, position: Int)
    fun load(activity: FragmentActivity?, messageModel: ScheduledFutureMessageUiModel)
}
