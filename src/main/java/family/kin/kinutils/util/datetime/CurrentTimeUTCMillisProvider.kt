/*
 * Supplies the current time as milliseconds since the Unix epoch.
 */
package family.kin.kinutils.util.datetime

interface CurrentTimeUTCMillisProvider {
    fun provideMillisSinceEpoch(): Long
}
