/*
 * Builds the profile menu display model by pairing the current user with the server's tier list.
 * invokeDb and invokeServer differ only in where the user comes from. Both hand that Resource to
 * the private invoke extension, which fetches tiers, zips them with the user and fills the model.
 * Nested providers derive the plan-name text, the used-of-total storage text and the progress-bar
 * percentage.
 */
package family.kin.kin_app.usecase.profilemenu

import family.kin.kin_app.R
import family.kin.kin_app.domain.profile.profilemenu.UiProfileMenuModel
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.UserStorageUseMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.utility.GetServerTiersUsecase
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.reactive.zipWith
import family.kin.kinutils.util.ByteToHumanReadableMapper

class GetProfileMenuDisplayDataUsecase(
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getServerTiersUsecase: GetServerTiersUsecase,
    val byteToHumanReadableMapper: ByteToHumanReadableMapper,
    val stringManager: StringManager) {

    /**
     * Takes the user from the database variant of the current-user use case, but the tier list is
     * still requested through getServerTiersUsecase.
     */
    suspend fun invokeDb(): Resource<UiProfileMenuModel> {
        return getCurrentUserUsecase.invokeFromDb().invoke()
    }

    suspend fun invokeServer(): Resource<UiProfileMenuModel> {
        return getCurrentUserUsecase.invokeFromServerAndPersist().invoke()
    }

    /**
     * Being an operator on the user Resource lets both entry points end with `.invoke()`. The tier
     * request runs on every call, and zipWith passes the tier list and user to the lambda.
     */
    private suspend operator fun Resource<UserMobileModel>.invoke(): Resource<UiProfileMenuModel> {
        return getServerTiersUsecase.invoke().zipWith(this) { listOfTiers, user ->
            UiProfileMenuModel(
                isUserInServiceLevelDifferentThan0 = user.isInServiceLevel0().not(),
                userName = user.getName(),
                profileImageUrl = user.getProfileImagePathOrEmpty(),
                currentPlanText = CurrentPlanTextProvider(
                    listOfTiers,
                    user,
                    stringManager).provide(),
                currentPlanProgressText = CurrentPlanProgressProvider(
                    user.storageUse,
                    stringManager,
                    byteToHumanReadableMapper).provide(),
                currentPlanProgressBarProgress = CurrentProgressProvider(user.storageUse).provide(),
            )
        }
    }

    private class CurrentPlanTextProvider(
        private val listOfTiers: List<NewTierMobileModel>,
        private val user: UserMobileModel,
        private val stringManager: StringManager) {
        fun provide(): String {
            // The first tier with a matching service level wins, so duplicate levels resolve to
            // the earlier entry.
            val tierModel = listOfTiers.firstOrNull {
                it.serviceLevel == user.serviceLevelMobileModel.serviceLevel
            }
            // If the list is empty or no level matches, the plan name is the na_text string.
            val name = tierModel?.name ?: stringManager.format(R.string.na_text)
            return stringManager.format(R.string.current_plan_plan_name_text ,name)
        }
    }

    private class CurrentPlanProgressProvider(
        private val storageUse: UserStorageUseMobileModel,
        private val stringManager: StringManager,
        private val byteToHumanReadableMapper: ByteToHumanReadableMapper
    ) {
        fun provide(): String {
            return stringManager.format(
                R.string.gb_used_of_total_text,
                byteToHumanReadableMapper.map(storageUse.used),
                byteToHumanReadableMapper.map(storageUse.total))
        }
    }

    private class CurrentProgressProvider(private val storageUse: UserStorageUseMobileModel) {
        // Percentage of storage used, truncated to an integer
        fun provide(): Int {
            // Both operands become Float before dividing, so used 3 of total 4 gives 0.75 * 100 =
            // 75, and used 5 of 4 gives 125. With total 0 the result is Int.MAX_VALUE, or 0 when
            // used is also 0, by Kotlin's NaN and Infinity conversion.
            return (storageUse.used.toFloat() / storageUse.total.toFloat() * 100).toInt()
        }
    }
}
