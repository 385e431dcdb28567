/*
 * Exposes the current time in milliseconds as a property, so callers can be handed any clock
 * implementation.
 */
package family.kin.kin_app.util

interface CurrentTimeMillisProvider {
    val currentTime: Long
}
