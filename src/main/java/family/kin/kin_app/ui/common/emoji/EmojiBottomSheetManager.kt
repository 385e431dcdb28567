/*
 * Contract to show an emoji bottom sheet for a post, or hide it.
 */
package family.kin.kin_app.ui.common.emoji

interface EmojiBottomSheetManager {

    fun showEmojisBottomSheet(postId: String)

    fun hideEmojisBottomSheet()
}
