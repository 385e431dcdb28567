package family.kin.kin_app.usecase.inapppurchases

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.responses.UserMobileModel

class VerifyUserCanPurchaseSubscriptionUsecase {

    sealed class Response {
        object Success : Response()
        class Failure(val errorDomainModel: ErrorDomainModel): Response()
    }

    /**
     * Null purchaseTokenInPlayStore means the Play Store account has no subscription. A paid Kin
     * account must match that token; an unpaid one must have no token.
     */
    fun verify(user: UserMobileModel, purchaseTokenInPlayStore: String?): Response {

        val isUserPlayStoreAccountSubscribed = purchaseTokenInPlayStore != null

        if (user.isHasPaidServiceLevel()) {
            // A manually set subscription falls through to the final Success, whatever the Play
            // Store token is.
            if (user.isSubscriptionManuallySet()) {
                // Do nothing
            } else {
                if (user.isSubscriptionPurchasedInGooglePlatform()) {
                    if (purchaseTokenInPlayStore != null) {
                        // A paid Google purchase passes only when the Play Store token is present
                        // and matches the user's token.
                        if (user.isUsersPurchaseTokenMatchPlayStores(purchaseTokenInPlayStore)) {
                            return Response.Success
                        } else {
                            // CASE
                            // - user has a subscription purchased in the Play Store, but their
                            // PurchaseToken does not match the token in the Play Store.
                            return Response.Failure(ErrorDomainModel.IN_APP_PURCHASES_PLAY_STORE_KIN_ACCOUNT_SUBSCRIPTION_MATCH_ERROR)
                        }
                    } else {
                        // The paid level says Google Play, but Play Store returns no token.
                        return Response.Failure(ErrorDomainModel.IN_APP_PURCHASES_USER_HAS_SERVICE_LEVEL_BUT_PLAY_STORE_DOES_NOT_HAVE_SUBS_ERROR)
                    }
                } else {
                    // CASE
                    // - The user has a subscription, the subscription was not manually set,
                    // and it was purchased through some other platform than Google Play.
                    return  Response.Failure(ErrorDomainModel.IN_APP_PURCHASES_SUBSCRIPTION_PURCHASED_IN_ANOTHER_PLATFORM_ERROR)
            }
        }
    } else{
        if (isUserPlayStoreAccountSubscribed) {
            // CASE
            // - Kin user account is not subscribed but google play store account is subscribed.
            // `user` cannot buy a another subscription
            return Response.Failure(ErrorDomainModel.IN_APP_PURCHASES_PLAY_STORE_ACCOUNT_HAS_ALREADY_A_SUBSCRIPTION_ERROR)
        } else {
            // What you want to happen
            // - Kin user account not subscribed. Play store account not subscribed. User can buy
            return Response.Success
        }
    }
    // Reached only when a paid subscription was manually set.
    return Response.Success
}
}
