/*
 * Converts bill payers between server, mobile and Realm forms; only the id and the first and last
 * names are carried.
 */
package family.kin.kin_app.responses

fun FamilyBillPayerServerModel.toMobileModel() : FamilyBillPayerMobileModel {
    return FamilyBillPayerMobileModel(id, firstName, lastName)
}

fun FamilyBillPayerMobileModel.toDbModel() : FamilyBillPayerDbModel {
    // Inside apply, plain this is the new Realm object, so the labelled receiver is needed to read
    // the source values instead of assigning fields to themselves.
    return FamilyBillPayerDbModel().apply {
        id = this@toDbModel.id
        firstName = this@toDbModel.firstName
        lastName = this@toDbModel.lastName
    }
}

fun FamilyBillPayerDbModel.toMobileModel() : FamilyBillPayerMobileModel {
    return FamilyBillPayerMobileModel(id, firstName, lastName)
}
