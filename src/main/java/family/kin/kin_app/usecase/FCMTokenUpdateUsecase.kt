/*
 * Contract for passing on a new FCM token, which may be null.
 */
package family.kin.kin_app.usecase

interface FCMTokenUpdateUsecase {
    suspend fun updateFCMToken(fcmToken: String?)
}
