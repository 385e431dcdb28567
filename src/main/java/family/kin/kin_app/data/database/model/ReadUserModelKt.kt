/*
 * Sets the JVM class name that Java callers use for these extension functions.
 */
@file:JvmName("ReadUserModelKt")

package family.kin.kin_app.data.database.model

/**
 * Converts between the web, mobile and Realm user models, copying id, firstName and lastName
 * unchanged in each direction.
 */
fun ReadUserWebModel.toMobileModel(): ReadUserMobileModel {
  return ReadUserMobileModel(
    id = this.id,
    firstName = this.firstName,
    lastName = this.lastName
  )
}

fun ReadUserMobileModel.toDbModel(): ReadUserModel {
  // Builds through the empty constructor, then assigns each field.
  return ReadUserModel().also { model ->
    model.id = this.id
    model.firstName = this.firstName
    model.lastName = this.lastName
  }
}

fun ReadUserModel.toMobileModel(): ReadUserMobileModel {
  return ReadUserMobileModel(
    id = this.id,
    firstName = this.firstName,
    lastName = this.lastName
  )
}
