/*
 * Adapts a plain Kotlin function to KinEmojiControllerView.Listener, passing each emoji emission's
 * type and positive flag straight through to it.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView

internal class EmojiListenerAdapter(
    private val function: (
        type: KinEmojiType,
        positive: Boolean
    ) -> Unit
) : KinEmojiControllerView.Listener {
    override fun onEmojiEmission(type: KinEmojiType, positive: Boolean) {
        function.invoke(type, positive)
    }
}
