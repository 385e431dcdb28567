/*
 * Sealed event whose only case is a stateless object, so a when over it is exhaustive.
 */
package family.kin.kin_app.ui.common.generic

sealed class CuratedInviteToKinPostEventModel{
    object OnInviteToKinClicked: CuratedInviteToKinPostEventModel()
}
