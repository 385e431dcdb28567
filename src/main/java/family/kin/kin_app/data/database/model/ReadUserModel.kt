/*
 * Realm-stored user record with id as primary key, built from a network User or filled field by
 * field through its constructors.
 */
package family.kin.kin_app.data.database.model

import family.kin.kin_app.responses.User

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class ReadUserModel: RealmObject, Serializable {
  @PrimaryKey
  var id = ""
  var firstName = ""
  var lastName = ""

  companion object {
    /**
     * A null userId or null name from User becomes an empty string.
     */
    fun create(user: User): ReadUserModel {
      return ReadUserModel(
        id = user.userId ?: "",
        firstName = user.firstName ?: "",
        lastName = user.lastName ?: ""
      )
    }
  }

  /**
   * Realm needs a no-argument constructor to create managed instances.
   */
  constructor(): this("", "", "")

  constructor(id: String, firstName: String, lastName: String) : super() {
    this.id = id
    this.firstName = firstName
    this.lastName = lastName
  }
}
