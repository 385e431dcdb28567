/*
 * Holds a family id, the current user id and member ids; the factory assembles it from a family id
 * and the members use case result.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase

class MobileChatAddChannelHandlerQueryModel(
    val familyId: String,
    val currUserId: String,
    val familyMembersIds: List<String>
) {
    companion object {
        /**
         * Copies both ids straight from membersModel with no filtering or checks.
         */
        fun fromFamilyIdAndMembersModel(
            familyId: String,
            membersModel: GetCurrentUserFamilyMembersWithoutUserUsecase.CurrentUserFamilyMembersWithoutUserModel
        ): MobileChatAddChannelHandlerQueryModel {
            return MobileChatAddChannelHandlerQueryModel(
                familyId,
                membersModel.currentUserId,
                membersModel.familyMemberIds
            )
        }
    }
}
