/*
 * Single-method functional interface reporting whether the device declares a named system feature.
 */
package family.kin.kin_app.util.systemfeature

fun interface SystemFeaturePresenceChecker {
    fun hasSystemFeature(feature: String): Boolean
}
