/*
 * Builds a HandleSendbirdPushNotificationUsecase for Koin, taking the notification sender,
 * notifications config and Gson from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.notification.HandleSendbirdPushNotificationUsecase
import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HandleSendbirdPushNotificationUsecaseFactory : (Scope, DefinitionParameters) -> HandleSendbirdPushNotificationUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HandleSendbirdPushNotificationUsecase {
        // Unlike the other arguments, the notification data provider is not looked up: a new
        // Sendbird provider is built on each call, and only its string manager comes from the
        // scope.
        return HandleSendbirdPushNotificationUsecase(
            sendNotificationUsecase = scope.get(),
            notificationsConfig = scope.get(),
            notificationAndNotificationChannelDataProvider = NotificationAndNotificationChannelDataProvider.Sendbird(
                stringManager = scope.get(),
            ),
            gson = scope.get(),
        )
    }
}
