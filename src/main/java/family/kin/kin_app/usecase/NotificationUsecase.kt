/*
 * Forwards notification calls straight to the repository, each with the caller's token: fetching
 * one page, marking notifications read, and acknowledging a family's notifications.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.repository.NotificationRepository
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.states.Resource

class NotificationUsecase(
    private val notificationRepository: NotificationRepository
) {

    /**
     * pageSize and offset pass straight through, and this class adds no paging checks or defaults.
     */
    suspend fun invokeGet(
        token: String,
        familyId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<NotificationMobileModel>> {
        return notificationRepository.getNotificationsPage(token, familyId, pageSize, offset)
    }

    suspend fun invokeRead(
        token: String,
        notifications: NotificationReadServerRequestModel
    ): Resource<List<String>> {
        return notificationRepository.notificationRead(token, notifications)
    }

    /**
     * Acknowledges by family id alone, unlike invokeRead, which takes an explicit request model.
     */
    suspend fun invokeAcknowledge(
        token: String,
        familyId: String
    ): Resource<List<String>> {
        return notificationRepository.notificationAck(token, familyId)
    }
}
