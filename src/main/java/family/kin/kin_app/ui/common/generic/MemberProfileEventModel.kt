/*
 * Defines the sealed set of profile screen events. Each case carries only the data the receiver
 * needs: a member id, a full MemberMobileModel, dates, or a prebuilt dialog model. Because the
 * class is sealed, a when over these cases can be exhaustive.
 */
package family.kin.kin_app.ui.common.generic

import family.kin.kin_app.responses.MemberMobileModel
import java.time.LocalDateTime

sealed class MemberProfileEventModel{

    class OnSendFutureMessageClicked(val memberId: String): MemberProfileEventModel()
    /**
     * The date of birth is nullable when none exists, while maxDoBtoDisplay is always supplied.
     */
    class OnAddDOBClicked(val dateOfBirthAsLocalDateTimeOrNull: LocalDateTime?, val maxDoBtoDisplay: LocalDateTime):
            MemberProfileEventModel()

    class OnEditProfileClicked(val memberId: String, val accountType: Int): MemberProfileEventModel()
    /**
     * This case and the next carry the same payload and are told apart only by type, so receivers
     * must handle both.
     */
    class OnConvertAccountClickedWithDob(val memberMobileModel: MemberMobileModel): MemberProfileEventModel()
    class OnConvertAccountClickedWithoutDob(val memberMobileModel: MemberMobileModel): MemberProfileEventModel()
    class OnBlockUserClicked(val blockUserWarningDialogModel: BlockUserWarningDialogModel): MemberProfileEventModel(){
        /**
         * Holds display strings plus the two button callbacks, so the receiver runs the supplied
         * lambdas instead of deciding the actions itself.
         */
        class BlockUserWarningDialogModel(
                val title: String,
                val message: String,
                val positiveButtonText: String,
                val negativeButtonText: String,
                val onPositiveButtonClicked: () -> Unit,
                val onNegativeButtonClicked: () -> Unit){
        }
    }
    class OnUserBlocked(val memberId: String, val username: String): MemberProfileEventModel()
    class OnLaunchInviteYoung(val member: MemberMobileModel): MemberProfileEventModel()
}
