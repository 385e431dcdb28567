/*
 * Sorts invite input by checking for an email first and a valid phone number second, falling back
 * to Other.
 */
package family.kin.kin_app.util

import family.kin.kin_app.util.phonenumber.PhoneNumberFormatter

class InviteInputCheckerImpl(private val phoneNumberFormatter: PhoneNumberFormatter) :
    InviteInputChecker {

  override fun check(input: String): InviteInputChecker.InputType {
    return when {
      // Order matters: input that passes both checks counts as Email.
      Common.isValidEmail(input) -> InviteInputChecker.InputType.Email
      phoneNumberFormatter.isValid(input) -> InviteInputChecker.InputType.Phone
      else -> InviteInputChecker.InputType.Other
    }
  }
}
