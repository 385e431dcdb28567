/*
 * Signals that a required notification property was null; the message names it.
 */
package family.kin.kin_app.util.notifications

class NotificationDataMalformedException(malformedProperty: String) :
    Exception("The following property is null: $malformedProperty")
