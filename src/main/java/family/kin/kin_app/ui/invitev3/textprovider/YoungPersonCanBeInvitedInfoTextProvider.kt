/*
 * Supplies the young-person info text for a member's first name, age and invite state.
 */
package family.kin.kin_app.ui.invitev3.textprovider

interface YoungPersonCanBeInvitedInfoTextProvider {
    fun get(firstName: String, age: Int?, isInvited: Boolean): String
}
