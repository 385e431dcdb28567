/*
 * Realm-stored family record keyed by id; admins and members are lists of Member, and billpayer
 * links to a stored FamilyBillPayerDbModel.
 */
package family.kin.kin_app.responses

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, with a default for every property, because Realm subclasses it and builds it without
 * arguments; billpayerId defaults to "" rather than null.
 */
open class Family (
    @PrimaryKey
    var id: String? = null,
    var familyId: String? = null,
    var name: String? = null,
    var profileImage: String? = null,
    var serviceLevel: Int = 0,
    var vanityName: String? = null,
    var planId: String? = null,
    var subscriptionId: String? = null,
    var subscriptionPlatform: String? = null,
    var accountUsage: AccountUsage? = null,
    var admins: RealmList<Member> = RealmList(),
    var members: RealmList<Member> = RealmList(),
    var pendingInvites: Int = 0,
    var billpayerId: String = "",
    var billpayer: FamilyBillPayerDbModel? = null
): RealmObject()
