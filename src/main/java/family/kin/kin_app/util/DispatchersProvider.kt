/*
 * Puts four coroutine dispatchers behind an interface so implementations can supply their own.
 */
package family.kin.kin_app.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatchersProvider {
  val main: CoroutineDispatcher
  val io: CoroutineDispatcher
  val unconfined: CoroutineDispatcher
  val default: CoroutineDispatcher
}
