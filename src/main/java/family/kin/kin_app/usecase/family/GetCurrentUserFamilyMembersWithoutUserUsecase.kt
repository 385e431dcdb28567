/*
 * Builds a view of the current user's family without that user: the user's id, the user's blocked
 * users, and the other members as domain models. The current user comes from
 * getCurrentUserUsecase, the family from familyUsecase.getCurrentFamily(). If that family has
 * members, the model is built right away. If it has none, the user is fetched through
 * invokeFromServerAndPersist() and the family is read a second time. A Failure from either family
 * read is returned unchanged instead of a model.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.familymember.toFamilyMemberDomainModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.excludeUser
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.reactive.flatMap

class GetCurrentUserFamilyMembersWithoutUserUsecase(
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyUsecase: FamilyUsecase
) {

    /**
     * The when branches only run with the user handed in by flatMap. Each family Failure is
     * returned as it is, so callers get either the built model or that Failure.
     */
    suspend operator fun invoke(): Resource<CurrentUserFamilyMembersWithoutUserModel> =
        getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes().flatMap { currentUser ->
            familyUsecase.getCurrentFamily().let { familyRes ->
                when (familyRes) {
                    is Resource.Failure -> familyRes
                    is Resource.Success -> when {
                        // A non-empty member list is trusted as is, with no server call. Even a
                        // family holding only the current user takes this branch and yields an
                        // empty familyMembersWithoutUser.
                        familyRes.data.members.isNotEmpty() -> CurrentUserFamilyMembersWithoutUserModel.from(
                            currentUser,
                            familyRes.data
                        ).toResourceSuccess()
                        // No members known locally: refresh the user from the server and load the family again
                        else -> getCurrentUserUsecase.invokeFromServerAndPersist()
                            .flatMap { currentUserServer ->
                                familyUsecase.getCurrentFamily().let { familyRes ->
                                    when (familyRes) {
                                        is Resource.Failure -> familyRes
                                        is Resource.Success -> CurrentUserFamilyMembersWithoutUserModel.from(
                                            currentUserServer,
                                            familyRes.data
                                        ).toResourceSuccess()
                                    }
                                }
                            }
                    }
                }
            }
        }

    /**
     * currentUser stays private, so callers reach only its id through currentUserId. The blocked
     * users and the filtered members are fixed when the model is built.
     */
    class CurrentUserFamilyMembersWithoutUserModel(
        private val currentUser: UserMobileModel,
        val currentUserBlockedUsers: List<UserMobileModel.BlockedUserMobileModel>,
        val familyMembersWithoutUser: List<FamilyMemberDomainModel>
    ) {
        val currentUserId: String
            get() = currentUser.userId
        /**
         * Ids follow the order of familyMembersWithoutUser.
         */
        val familyMemberIds: List<String>
            get() = familyMembersWithoutUser.map { it.id }

        companion object {
            /**
             * Removes the current user's id from the family's members, then maps the rest to
             * domain models. For example, members A, B, C with user B give A and C.
             */
            fun from(
                currentUserMobileModel: UserMobileModel,
                familyMobileModel: FamilyMobileModel
            ): CurrentUserFamilyMembersWithoutUserModel = CurrentUserFamilyMembersWithoutUserModel(
                currentUser = currentUserMobileModel,
                currentUserBlockedUsers = currentUserMobileModel.blockedUsers,
                familyMembersWithoutUser = familyMobileModel.members.excludeUser(currentUserMobileModel.userId)
                    .map(toFamilyMemberDomainModel())
            )
        }
    }
}
