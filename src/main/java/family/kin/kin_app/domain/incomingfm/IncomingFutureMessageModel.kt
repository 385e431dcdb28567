/*
 * Wraps one local date-time in a Serializable data class.
 */
package family.kin.kin_app.domain.incomingfm

import java.io.Serializable
import java.time.LocalDateTime

data class IncomingFutureMessageModel(val localDateTime: LocalDateTime) : Serializable {}
