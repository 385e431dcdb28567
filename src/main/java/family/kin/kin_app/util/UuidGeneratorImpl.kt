/*
 * Generates random version-4 UUIDs in their standard 36-character hyphenated text form.
 */
package family.kin.kin_app.util

import java.util.UUID

class UuidGeneratorImpl : UuidGenerator {
    override fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
