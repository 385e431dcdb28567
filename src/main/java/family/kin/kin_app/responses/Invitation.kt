/*
 * Defines the Realm-stored invitation and converts invitations between three shapes: server model
 * to mobile model, mobile model to database object, and database object back to mobile model. Each
 * converter copies the same eight fields one-to-one with no checks. A field added to one shape
 * must therefore be added to every converter, or it is silently dropped.
 */
package family.kin.kin_app.responses

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Open because Realm subclasses its model classes; id is the Realm primary key.
 */
open class Invitation(
    @PrimaryKey
    var id: String? = null,
    var createdAt: Date? = null,
    var email: String? = null,
    var phone: String? = null,
    var expiresAt: Date? = null,
    var familyId: String? = null,
    var updatedAt: Date? = null,
    var associatedAccountId: String? = null
): RealmObject()

fun InvitationServerModel.toMobileModel(): InvitationMobileModel
{
    return InvitationMobileModel(id = this.id,
        createdAt = this.createdAt,
        email = this.email,
        phone = this.phone,
        expiresAt = this.expiresAt,
        familyId = this.familyId,
        updatedAt = this.updatedAt,
        associatedAccountId = this.associatedAccountId)
}

fun InvitationMobileModel.toDbModel() : Invitation {
    return Invitation(id = this.id,
        createdAt = this.createdAt,
        email = this.email,
        phone = this.phone,
        expiresAt = this.expiresAt,
        familyId = this.familyId,
        updatedAt = this.updatedAt,
        associatedAccountId = this.associatedAccountId)
}

fun Invitation.toMobileModel(): InvitationMobileModel
{
    return InvitationMobileModel(id = this.id,
        createdAt = this.createdAt,
        email = this.email,
        phone = this.phone,
        expiresAt = this.expiresAt,
        familyId = this.familyId,
        updatedAt = this.updatedAt,
        associatedAccountId = this.associatedAccountId)
}
