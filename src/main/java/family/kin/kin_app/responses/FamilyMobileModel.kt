package family.kin.kin_app.responses

data class FamilyMobileModel(

  val id: String,
  val familyId: String,
  val name: String,
  val billpayerId: String = "",
  val billpayer: FamilyBillPayerMobileModel,
  val pendingInvites: Int,
  var profileImage: String? = null,
  var serviceLevel: Int = 0,
  var vanityName: String? = null,

  var planId: String? = null,
  var subscriptionId: String? = null,
  var subscriptionPlatform: String? = null,
  var accountUsage: AccountUsageMobileModel? = null,

  var admins: List<MemberMobileModel> = ArrayList(),
  var members: List<MemberMobileModel> = ArrayList(),

  val inviteCode: String? = null,
  val inviteCodeExpiry: String? = null
) {
  // Function to get the sorted family members, excluding the user
  fun getSortedFamilyMembersExcludingUser(userId: String): List<MemberMobileModel> {
    // Sorts on the joined "first last" string, so names order by first name, then last name,
    // case-sensitively. An empty roster yields an empty list.
    return members
      .takeIf { it.isNotEmpty() }
      ?.filter { it.memberId != userId }
      ?.sortedBy { "${it.firstName} ${it.lastName}" }
      ?: emptyList()
  }

  // Function to check if the user is an admin
  fun isAdmin(userId: String): Boolean {
    return admins.any { it.id == userId }
  }

  // Function to get combined chat map values from members
  fun combinedChatMapValues(): List<String> {
    // Members with a null chatMap add nothing. Values keep member order and duplicates are kept.
    return members.flatMap { it.chatMap?.values ?: emptyList() }
  }


  fun getMemberByIdOrNull(id: String): MemberMobileModel? {
    // If memberIds repeat, the earliest member wins.
    return members.firstOrNull { it.memberId == id }
  }
}
