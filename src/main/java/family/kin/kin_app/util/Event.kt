package family.kin.kin_app.util

/**
 * Wraps a value that is exposed through LiveData and must be handled only once
 * (navigation, dialogs, errors). Callers read it either as `getContentIfNotHandled()`
 * or as the property `contentIfNotHandled`; both hand the content over on the first read only.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
