/*
 * Share receiver that overrides only the functionality key it supplies.
 */
package family.kin.kin_app.ui.shareextension

class StorylineShareExtensionIntentReceiverActivity : ShareExtensionIntentReceiverActivity() {

    override val intentShareValueFunctionalityKey: String = "SHARE_TO_STORYLINE_KEY"
}
