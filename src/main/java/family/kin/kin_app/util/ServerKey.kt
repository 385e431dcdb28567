/*
 * Exposes a string key constant that is computed lazily, without thread synchronization, on first
 * access.
 */
package family.kin.kin_app.util

object ServerKey {
    val marketingId: String by lazy(LazyThreadSafetyMode.NONE) { "marketingId" }
}
