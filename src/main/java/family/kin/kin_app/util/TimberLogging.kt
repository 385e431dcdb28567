package family.kin.kin_app.util

import timber.log.Timber

/**
 * Log a verbose message (at debug priority).
 */
fun logVerbose(value: String, key: String = "TimberLogVerbose") {
    // Logs at debug priority, not verbose. The tag applies only to this one call.
    Timber.tag(key).d(value)
}

/**
 * Log an info message.
 */
fun logInfo(value: String, key: String = "TimberLogInfo") {
    Timber.tag(key).i(value)
}

/**
 * Log a warning message.
 */
fun logWarn(value: String, key: String = "TimberLogWarn") {
    Timber.tag(key).w(value)
}

/**
 * Log an error message.
 */
fun logError(value: String, key: String = "TimberLogError") {
    Timber.tag(key).e(value)
}

/**
 * Log a "What a Terrible Failure" message. This should be used for
 * situations that should never happen under any situation.
 */
fun logWtf(value: String, key: String = "TimberLogWtf") {
    // Timber passes this to its planted trees at assert priority.
    Timber.tag(key).wtf(value)
}

/**
 * The fixed "Recovery__" tag lets recovery messages be filtered together. They log at info
 * priority.
 */
fun logRecovery(value: String, key: String = "Recovery__") {
    Timber.tag(key).i(value)
}
