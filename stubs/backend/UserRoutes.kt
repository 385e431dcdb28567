/*
 * Backend stand-in (see BackendServer): sign-up, sign-in, users, devices, plans, purchases and
 * the app version check.
 */
package backend

import com.google.gson.JsonObject

/** Accounts signed in through the Firebase Auth stand-in present an ID token of this form. */
private const val ID_TOKEN_PREFIX = "stub-id-token:"

/** The oldest app version the server still serves. */
private const val MINIMUM_APP_VERSION = "1.0"

private const val DAY = 24L * 60 * 60 * 1000

internal fun Router.userRoutes(s: Store) {

    add("POST", "login") { call ->
        val body = call.obj()
        val email = body.str("email")?.trim()
        val password = body.str("password")
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) throw ApiError("01-400-07", "Email and password are required")
        val user = s.users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
        if (user?.passwordHash == null || user.passwordHash != s.hashPassword(email, password)) {
            throw ApiError("01-401-02", "Incorrect email or password")
        }
        if (!user.verified) throw ApiError("01-401-07", "Please verify your email address first")
        mapOf("token" to s.newSession(user))
    }

    add("POST", "auth") { call ->
        val token = call.obj().str("token") ?: ""
        val email = token.removePrefix(ID_TOKEN_PREFIX).trim()
        // The email is taken straight from the token text and nothing in it is verified, unlike a
        // Firebase ID token, which is a signed JWT whose signature and claims a server must check
        // before trusting the email in it.
        if (!token.startsWith(ID_TOKEN_PREFIX) || !email.contains('@')) throw ApiError("01-401-02", "The sign-in token is not valid")
        val user = s.users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: User(s.newId(), s.now()).also {
                it.email = email
                s.users[it.id] = it
            }
        // The identity provider has checked the address.
        user.verified = true
        mapOf("authToken" to s.newSession(user))
    }

    add("POST", "users") { call ->
        val body = call.obj()
        val email = body.str("email")?.trim()
        val password = body.str("password")
        if (email.isNullOrEmpty() || !email.contains('@') || password.isNullOrEmpty()) {
            throw ApiError("01-400-09", "A valid email and a password are required")
        }
        if (s.users.values.any { it.email.equals(email, ignoreCase = true) }) throw ApiError("01-409-01", "Email is already in use")
        val user = User(s.newId(), s.now()).apply {
            this.email = email
            passwordHash = s.hashPassword(email, password)
            marketingId = body.str("marketingId")?.takeIf { it.isNotBlank() }
            verifyToken = s.randomHex(16)
        }
        s.users[user.id] = user
        sendVerificationMail(s, user)
        mapOf("token" to s.newSession(user))
    }

    add("GET", "users/me") { call -> s.userJson(s.me(call)) }

    add("GET", "users/me/families") { call -> s.familiesOf(s.me(call)).map { s.familyJson(it) } }

    add("GET", "users/{email}/verify-reminder") { call ->
        s.users.values.firstOrNull { it.email.equals(call.param("email"), ignoreCase = true) && !it.verified }
            ?.let { sendVerificationMail(s, it) }
        emptyMap<String, Any>()
    }

    // The link of the verification mail (which the server prints, as it sends no mail).
    add("GET", "verify-email/{token}") { call ->
        val user = s.users.values.firstOrNull { it.verifyToken != null && it.verifyToken == call.param("token") }
            ?: throw ApiError("01-404-01", "Unknown or used verification link")
        user.verified = true
        user.verifyToken = null
        mapOf("verified" to true, "email" to user.email)
    }

    add("POST", "users/alt") { call ->
        val me = s.me(call)
        val body = call.obj()
        val family = s.memberFamily(body.str("familyId") ?: "", me)
        val accountType = body.get("accountType")?.takeIf { it.isJsonPrimitive }?.asInt
        val firstName = body.str("firstName")?.trim()
        val lastName = body.str("lastName")?.trim()
        if (accountType !in listOf(1, 2) || firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            throw ApiError("01-400-09", "First name, last name and an account type of 1 or 2 are required")
        }
        s.requireMemberRoom(family)
        val user = User(s.newId(), s.now()).apply {
            this.firstName = firstName
            this.lastName = lastName
            this.accountType = accountType!!
        }
        s.users[user.id] = user
        family.members.add(user.id)
        s.notify(family, family.members, me, if (accountType == 1) "NEW_JUNIOR_ACCOUNT" else "NEW_MEMORIAL_ACCOUNT",
            mapOf("accountId" to user.id, "accountName" to user.name, "familyUuid" to family.id, "familyName" to family.name))
        s.userJson(user)
    }

    add("PATCH", "users/{userId}") { call ->
        val me = s.me(call)
        val user = s.user(call.param("userId"))
        if (!s.canEdit(me, user)) throw ApiError("01-403-01", "You cannot edit this account")
        updateUser(s, user, call.obj())
        s.userJson(user) - "families"
    }

    add("DELETE", "users/{userId}") { call ->
        val me = s.me(call)
        val user = s.user(call.param("userId"))
        if (!s.canEdit(me, user)) throw ApiError("01-403-01", "You cannot delete this account")
        deleteUser(s, user)
        emptyMap<String, Any>()
    }

    add("POST", "users/block") { call ->
        val me = s.me(call)
        val target = s.user(call.obj().str("userId") ?: "")
        if (target.id == me.id) throw ApiError("01-400-09", "You cannot block yourself")
        me.blocked.add(target.id)
        emptyMap<String, Any>()
    }

    add("POST", "users/me/future-message-banner") { call ->
        val me = s.me(call)
        val familyId = String(call.body).split('&').map { it.split('=') }
            .firstOrNull { it[0] == "familyId" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
        me.bannerDismissed.add(s.memberFamily(familyId ?: "", me).id)
        emptyMap<String, Any>()
    }

    add("POST", "notifications/device/register") { call ->
        val me = s.me(call)
        val tokens = call.obj().strings("deviceId") ?: throw ApiError("01-400-09", "deviceId is required")
        s.users.values.forEach { it.deviceTokens.removeAll(tokens.toSet()) }
        me.deviceTokens.addAll(tokens)
        emptyMap<String, Any>()
    }

    add("POST", "notifications/device/deregister") { call ->
        val tokens = call.obj().strings("deviceId") ?: throw ApiError("01-400-09", "deviceId is required")
        s.users.values.forEach { it.deviceTokens.removeAll(tokens.toSet()) }
        emptyMap<String, Any>()
    }

    add("GET", "v2/tiers") { _ ->
        tiers.map { tier ->
            mapOf(
                "name" to tier.name, "description" to tier.description, "serviceLevel" to tier.serviceLevel,
                "monthlyProductId" to tier.monthlyProductId, "annualProductId" to tier.annualProductId, "features" to tier.features,
                "serviceLevelConfig" to mapOf(
                    "friendlyName" to tier.name, "futureMessages" to tier.futureMessages, "memberLimit" to tier.memberLimit,
                    "productId" to listOfNotNull(tier.monthlyProductId, tier.annualProductId), "storageSize" to tier.storageSize,
                    "familyCountLimit" to tier.familyCountLimit, "upgradedFamilyCountLimit" to tier.upgradedFamilyCountLimit,
                    "isMultiFamily" to tier.isMultiFamily
                )
            )
        }
    }

    add("POST", "iap/v2/validate") { call ->
        val me = s.me(call)
        val body = call.obj()
        val receipt = body.getAsJsonObject("receipt") ?: JsonObject()
        val data = receipt.getAsJsonObject("data") ?: JsonObject()
        val purchaseToken = data.str("purchaseToken") ?: ""
        val productId = data.str("productId") ?: ""
        val tier = tiers.firstOrNull { productId.isNotEmpty() && (it.monthlyProductId == productId || it.annualProductId == productId) }
        if (body.str("type") != "google" || tier == null ||
            !IssuedReceipts.isIssued(purchaseToken, productId, receipt.str("signature") ?: "")
        ) {
            throw ApiError("01-400-41", "The purchase could not be validated")
        }
        if (s.users.values.any { it.id != me.id && it.purchaseToken == purchaseToken }) {
            throw ApiError("01-400-41", "The purchase belongs to another account")
        }
        me.serviceLevel = tier.serviceLevel
        me.serviceExpiry = s.now() + if (productId == tier.annualProductId) 365 * DAY else 30 * DAY
        me.purchaseToken = purchaseToken
        me.purchaseProduct = productId
        me.purchasePlatform = "google"
        s.families.values.filter { it.billpayerId == me.id }.forEach { family ->
            s.notify(family, family.members, me, "FAMILY_UPGRADE",
                mapOf("userName" to me.name, "familyName" to family.name, "planName" to tier.name, "familyUuid" to family.id))
        }
        emptyMap<String, Any>()
    }

    add("POST", "version") { call ->
        val version = call.obj().str("version") ?: ""
        if (!isSupported(version)) {
            throw ApiError("01-404-25", "This version of the app is no longer supported. Please update to continue.")
        }
        emptyMap<String, Any>()
    }
}

private fun sendVerificationMail(s: Store, user: User) {
    println("[backend] verification mail to ${user.email}: ${s.baseUrl}verify-email/${user.verifyToken}")
}

private fun isSupported(version: String): Boolean {
    val parts = version.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: return false }
    val minimum = MINIMUM_APP_VERSION.split('.').map { it.toInt() }
    for (i in 0 until maxOf(parts.size, minimum.size)) {
        val difference = parts.getOrElse(i) { 0 } - minimum.getOrElse(i) { 0 }
        if (difference != 0) return difference > 0
    }
    return true
}

/** Applies the fields of any of the PATCH users/{userId} bodies (flat map, metadata, AltUserRequest). */
private fun updateUser(s: Store, user: User, body: JsonObject) {
    if (body.has("firstName", false)) user.firstName = body.str("firstName")?.trim()
    if (body.has("lastName", false)) user.lastName = body.str("lastName")?.trim()
    if (body.has("address1")) user.address1 = body.str("address1")?.takeIf { it.isNotBlank() }
    if (body.has("dateOfBirth")) user.dateOfBirth = parseTime(body.str("dateOfBirth"))
    if (body.has("marketingId", false)) user.marketingId = body.str("marketingId")
    if (body.has("profileImageId")) {
        val id = body.str("profileImageId")
        if (id != null && s.media[id]?.takeIf { !it.deleted && it.bytes != null } == null) {
            throw ApiError("01-404-01", "Image not found")
        }
        user.profileImageId = id
    }
    body.get("metadata")?.takeIf { it.isJsonObject }?.asJsonObject?.let { metadata ->
        if (metadata.has("dateOfDeath")) user.dateOfDeath = parseTime(metadata.str("dateOfDeath"))
        if (metadata.has("birthLocation")) user.birthLocation = metadata.str("birthLocation")
    }
    user.updatedAt = s.now()
}

/**
 * Removes an account from every space. A space it paid for passes to another admin or member, or
 * goes when no account that can sign in is left.
 */
internal fun deleteUser(s: Store, user: User) {
    s.sessions.values.removeAll { it == user.id }
    s.chatTokens.values.removeAll { it == user.id }
    s.familiesOf(user).forEach { family ->
        family.members.remove(user.id)
        family.admins.remove(user.id)
        if (family.billpayerId == user.id) {
            val next = family.members.firstOrNull { it in family.admins } ?: family.members.firstOrNull { s.users[it]?.email != null }
            if (next == null) {
                s.families.remove(family.id)
                family.members.mapNotNull { s.users[it] }.filter { it.email == null }.forEach { s.users.remove(it.id) }
            } else {
                family.billpayerId = next
                family.admins.add(next)
            }
        }
    }
    s.posts.values.filter { it.ownerId == user.id }.forEach { it.active = false }
    s.invites.removeAll { it.accountId == user.id }
    s.users.remove(user.id)
}
