/*
 * Contract for checking phone numbers and turning them into E.164, with null when no such form can
 * be produced.
 */
package family.kin.kin_app.util.phonenumber

interface PhoneNumberFormatter {
    fun isValid(phoneNumber: String): Boolean
    fun e164Format(phoneNumber: String): String?
}
