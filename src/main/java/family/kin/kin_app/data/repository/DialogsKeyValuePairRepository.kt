/*
 * Records whether each of two one-time dialogs has been shown, as a boolean flag in a key-value
 * store. The setters only ever write true, so once a flag is set, nothing in this class clears it,
 * and the matching getter reads it back.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSource

class DialogsKeyValuePairRepository(
  private val keyValuePairLocalDataSource: KeyValuePairLocalDataSource,
) {

  /**
   * These strings are the stored key names, so changing one makes flags saved under the old name
   * read as not set.
   */
  private val KEY_MESSAGES_HAS_BEEN_IMPROVED = "KEY_MESSAGES_HAS_BEEN_IMPROVED"
  private val KEY_WELCOME_TO_THE_NEW_FUTURE_AREA = "KEY_WELCOME_TO_THE_NEW_FUTURE_AREA"

  suspend fun setMessagesHasBeenImprovedDialogAsAlreadyDisplayed(){
    val key = KEY_MESSAGES_HAS_BEEN_IMPROVED
    val value = true
    keyValuePairLocalDataSource.setBoolean(key, value)
  }

  suspend fun getIsMessagesHasBeenImprovedDialogAlreadyDisplayed(): Boolean {
    val key = KEY_MESSAGES_HAS_BEEN_IMPROVED
    return keyValuePairLocalDataSource.getBoolean(key)
  }

  suspend fun setWelcomeToTheNewFutureAreaDialogAsAlreadyDisplayed(){
    val key = KEY_WELCOME_TO_THE_NEW_FUTURE_AREA
    val value = true
    keyValuePairLocalDataSource.setBoolean(key, value)
  }

  suspend fun getIsWelcomeToTheNewFutureAreaDialogAlreadyDisplayed(): Boolean {
    val key = KEY_WELCOME_TO_THE_NEW_FUTURE_AREA
    return keyValuePairLocalDataSource.getBoolean(key)
  }

}
