/*
 * Contract for producing identifier strings through a replaceable interface.
 */
package family.kin.kin_app.util

interface UuidGenerator {
    fun generateUuid(): String
}
