/*
 * Exception with no message or cause; only its type carries meaning.
 */
package family.kin.kin_app.util

class FamilyMemberNullException : Exception()
