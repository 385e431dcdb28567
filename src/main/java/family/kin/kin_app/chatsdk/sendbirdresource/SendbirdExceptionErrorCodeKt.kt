/*
 * Extension predicates that compare a SendBirdException's numeric code with the
 * SendbirdExceptionErrorCode constants, so callers can test for a blocked user, rate limiting, a
 * missing channel or a timeout.
 */
@file:JvmName("SendbirdExceptionErrorCodeKt")

package family.kin.kin_app.chatsdk.sendbirdresource

import com.sendbird.android.SendBirdException

fun SendBirdException.isBlockedUser(): Boolean = code == SendbirdExceptionErrorCode.BLOCKED_USER
fun SendBirdException.isTooManyRequests(): Boolean = code == SendbirdExceptionErrorCode.TOO_MANY_REQUESTS
fun SendBirdException.isChannelNotFound(): Boolean = code == SendbirdExceptionErrorCode.CHANNEL_NOT_FOUND
fun SendBirdException.isTimeout(): Boolean = code == SendbirdExceptionErrorCode.TIMEOUT
