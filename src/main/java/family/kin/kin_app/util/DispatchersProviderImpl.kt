/*
 * Binds each dispatcher slot to the matching standard kotlinx.coroutines dispatcher.
 */
package family.kin.kin_app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Concrete Dispatchers class.
 */
class DispatchersProviderImpl : DispatchersProvider {
  /**
   * Declared with the narrower MainCoroutineDispatcher type, which still satisfies the interface's
   * CoroutineDispatcher property.
   */
  override val main: MainCoroutineDispatcher = Dispatchers.Main
  override val io: CoroutineDispatcher = Dispatchers.IO
  override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
  override val default: CoroutineDispatcher = Dispatchers.Default
}
