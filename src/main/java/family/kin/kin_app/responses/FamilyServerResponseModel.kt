/*
 * A serializable data holder for one family: its ids and name, billpayer, invite count,
 * subscription and usage fields, admin and member lists, and invite code with expiry.
 */
package family.kin.kin_app.responses

import java.io.Serializable

/**
 * Only billpayerId and inviteCodeExpiry are non-null Strings, and only billpayerId defaults to
 * empty. Changing a var field changes the generated equals and hashCode.
 */
data class FamilyServerResponseModel (
        val id: String?,
        val familyId: String?,
        val name: String?,
        val billpayerId: String = "",
        val billpayer: FamilyBillPayerServerModel?,
        val pendingInvites: Int,
        var profileImage: String? = null,
        var serviceLevel: Int = 0,
        var vanityName: String? = null,
        var planId: String? = null,
        var subscriptionId: String? = null,
        var subscriptionPlatform: String? = null,
        var accountUsage: AccountUsage? = null,
        var admins: List<MemberServerModel>?,
        var members: List<MemberServerModel>?,
        val inviteCode: String?,
        val inviteCodeExpiry: String
) : Serializable
