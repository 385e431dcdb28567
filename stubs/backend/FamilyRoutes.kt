/*
 * Backend stand-in (see BackendServer): spaces (families), their members and invite codes.
 */
package backend

private const val INVITE_DAYS = 7L * 24 * 60 * 60 * 1000

internal fun Router.familyRoutes(s: Store) {

    add("POST", "families") { call ->
        val me = s.me(call)
        val name = call.obj().str("name")?.trim()
        if (name.isNullOrEmpty()) throw ApiError("01-400-09", "A space needs a name")
        val tier = tierOf(s.effectiveLevel(me))
        if (s.families.values.count { it.billpayerId == me.id } >= tier.familyCountLimit) {
            // The Free tier's one space is taken: another needs a subscription.
            if (tier.serviceLevel == 0) throw ApiError("01-403-52", "Another space needs a subscription")
            throw ApiError("01-401-22", "Your plan allows ${tier.familyCountLimit} space(s)")
        }
        val family = Family(s.newId(), s.nextFamilyNumber(), name, me.id, s.now())
        family.admins.add(me.id)
        family.members.add(me.id)
        newInviteCode(s, family)
        s.families[family.id] = family
        s.familyJson(family)
    }

    add("POST", "families/join") { call ->
        val me = s.me(call)
        val code = call.obj().str("inviteCode")?.trim()?.uppercase()
        if (code.isNullOrEmpty()) throw ApiError("01-400-09", "\"inviteCode\" is not allowed to be empty")
        val invite = s.invites.firstOrNull { it.code == code && it.expiresAt > s.now() }
        val family = invite?.let { s.families[it.familyId] }
            ?: s.families.values.firstOrNull { it.inviteCode == code && (it.inviteCodeExpiry ?: 0) > s.now() }
            ?: throw ApiError("01-404-29", "No space has this invite code")
        if (me.id in family.members) throw ApiError("01-400-65", "You are already a member of this space")
        if (invite != null) {
            claimAccount(s, me, family, invite)
        } else {
            s.requireMemberRoom(family)
            family.members.add(me.id)
        }
        s.notify(family, family.members, me, "NEW_FAMILY_MEMBER",
            mapOf("newMemberName" to me.name, "familyName" to family.name, "familyUuid" to family.id, "userId" to me.id))
        mapOf(
            "id" to family.id, "active" to true, "familyId" to family.number, "name" to family.name,
            "serviceLevel" to s.tierOfFamily(family).serviceLevel, "vanityName" to family.name,
            "createdAt" to utc(family.createdAt), "updatedAt" to utc(family.updatedAt)
        )
    }

    add("GET", "families/{id}") { call -> s.familyJson(s.memberFamily(call.param("id"), s.me(call))) }

    add("PATCH", "families/{id}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("id"), me)
        if (!s.isAdmin(family, me)) throw ApiError("01-403-01", "Only an admin can rename the space")
        val name = call.obj().str("name")?.trim()
        if (name.isNullOrEmpty()) throw ApiError("01-400-09", "A space needs a name")
        family.name = name
        family.updatedAt = s.now()
        s.notify(family, family.members, me, "FAMILY_NAME_UPDATED", mapOf("familyName" to name, "familyUuid" to family.id))
        emptyMap<String, Any>()
    }

    add("PATCH", "families/{familyId}/remove/{memberId}") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyId"), me)
        val member = s.user(call.param("memberId"))
        if (member.id !in family.members) throw ApiError("01-404-01", "Not a member of this space")
        if (member.id != me.id && !s.isAdmin(family, me)) throw ApiError("01-403-01", "Only an admin can remove members")
        if (member.id == family.billpayerId) throw ApiError("01-403-01", "The space's subscriber cannot be removed")
        family.members.remove(member.id)
        family.admins.remove(member.id)
        if (member.email == null) deleteUser(s, member)
        s.channels.values.filter { it.familyId == family.id && member.id in it.members }.forEach {
            it.members.remove(member.id)
            s.chatEvent(it.members, "channel", it.url)
        }
        emptyMap<String, Any>()
    }

    add("GET", "families/{familyUuid}/account-info") { call ->
        val info = s.accountInfo(s.memberFamily(call.param("familyUuid"), s.me(call)))
        info + ("futureMessagesLeft" to info["futureMessagesLeft"].toString())
    }

    add("POST", "families/{familyUuid}/invite-code") { call ->
        val family = s.memberFamily(call.param("familyUuid"), s.me(call))
        newInviteCode(s, family)
        mapOf("inviteCode" to family.inviteCode, "inviteCodeExpiry" to utc(family.inviteCodeExpiry))
    }

    add("POST", "families/{familyUuid}/invite-member") { call ->
        val me = s.me(call)
        val family = s.memberFamily(call.param("familyUuid"), me)
        val account = s.user(call.obj().str("user") ?: "")
        if (account.id !in family.members || account.accountType != 1 || account.email != null) {
            throw ApiError("01-400-09", "Only a young member's account can be claimed with an invite")
        }
        s.invites.removeAll { it.accountId == account.id && it.familyId == family.id }
        val invite = Invite(s.newId(), uniqueCode(s), family.id, account.id, s.now(), s.now() + INVITE_DAYS)
        s.invites.add(invite)
        s.inviteJson(invite)
    }
}

private fun uniqueCode(s: Store): String {
    while (true) {
        val code = s.randomCode()
        if (s.families.values.none { it.inviteCode == code } && s.invites.none { it.code == code }) return code
    }
}

private fun newInviteCode(s: Store, family: Family) {
    family.inviteCode = uniqueCode(s)
    family.inviteCodeExpiry = s.now() + INVITE_DAYS
}

/** The person signing in takes over the young member's account: its place, posts and tags pass to them. */
private fun claimAccount(s: Store, me: User, family: Family, invite: Invite) {
    val account = s.users[invite.accountId]
    s.invites.remove(invite)
    if (account == null || account.id !in family.members) {
        s.requireMemberRoom(family)
        family.members.add(me.id)
        return
    }
    family.members[family.members.indexOf(account.id)] = me.id
    if (me.firstName.isNullOrBlank()) me.firstName = account.firstName
    if (me.lastName.isNullOrBlank()) me.lastName = account.lastName
    if (me.dateOfBirth == null) me.dateOfBirth = account.dateOfBirth
    if (me.profileImageId == null) me.profileImageId = account.profileImageId
    s.posts.values.forEach { post ->
        if (post.ownerId == account.id) post.ownerId = me.id
        post.tagged = post.tagged.map { if (it == account.id) me.id else it }
    }
    s.invites.removeAll { it.accountId == account.id }
    s.users.remove(account.id)
}
