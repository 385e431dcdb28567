/*
 * Exception whose message reports the given count of chat manager listeners.
 */
package family.kin.kin_app.util

class TooManyChatListenersException(amount: Int)
    : Exception("Amount of ChatManagerListeners: $amount")
