/*
 * Reads the system clock through Instant.now as epoch milliseconds.
 */
package family.kin.kinutils.util.datetime

import java.time.Instant

class CurrentTimeUTCMillisProviderImpl : CurrentTimeUTCMillisProvider {
    override fun provideMillisSinceEpoch() = Instant.now().toEpochMilli()
}
