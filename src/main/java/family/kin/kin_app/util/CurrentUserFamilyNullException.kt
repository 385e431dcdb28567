/*
 * Exception with no message or cause, so only its type tells it apart.
 */
package family.kin.kin_app.util

class CurrentUserFamilyNullException : Exception()
