/*
 * Serializable user identity holding an id and names that default to empty.
 */
package family.kin.kin_app.data.database.model

import java.io.Serializable

class ReadUserWebModel(
  val id: String,
  var firstName: String = "",
  var lastName: String = ""
): Serializable
