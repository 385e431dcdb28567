/*
 * Contract that sorts free-text invite input into email, phone or anything else.
 */
package family.kin.kin_app.util

interface InviteInputChecker {

  fun check(input: String): InputType

  interface InputType {
    object Email : InputType
    object Phone : InputType
    object Other : InputType
  }
}
