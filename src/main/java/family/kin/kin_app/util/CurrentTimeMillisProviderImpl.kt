/*
 * Reports the current wall-clock time as epoch milliseconds from the system clock.
 */
package family.kin.kin_app.util

class CurrentTimeMillisProviderImpl : CurrentTimeMillisProvider {
  override val currentTime: Long
    get() = System.currentTimeMillis()
}
