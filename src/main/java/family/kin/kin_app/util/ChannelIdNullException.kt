package family.kin.kin_app.util

/**
 * error thrown when channel id is null
 */
class ChannelIdNullException : Exception()
