package family.kin.kin_app.ui.common.emoji

import family.kin.kin_app.kindomain.model.KinEmojiType

/**
 * Shows an emoji bar at x, y and reports each emission through the block.
 */
interface EmojiBarManager {

    /*
       onEmojiEmissionBlock: lambda takes a [KinEmojiType] that is triggered by the emission,
       and a [Boolean] that represents whether or not the touch caused the emission.
     */
    fun showEmojiBar(
        x: Int,
        y: Int,
        currentEmojiType: KinEmojiType?,
        onEmojiEmissionBlock: (KinEmojiType, Boolean) -> Unit
    )
}
