/*
 * User identity carrying only an id and first and last names, serializable so it can be passed as
 * a whole.
 */
package family.kin.kin_app.data.database.model

import family.kin.kin_app.responses.UserMobileModel

import java.io.Serializable

data class ReadUserMobileModel(
  val id: String,
  var firstName: String = "",
  var lastName: String = ""
): Serializable {
  companion object {
    /**
     * Copies the id and turns null first or last names into empty strings, so the names are never
     * null.
     */
    fun create(user: UserMobileModel): ReadUserMobileModel {
      return ReadUserMobileModel(
        id = user.id,
        firstName = user.firstName ?: "",
        lastName = user.lastName ?: ""
      )
    }
  }
}
