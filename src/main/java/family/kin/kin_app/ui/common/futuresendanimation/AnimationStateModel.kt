/*
 * Singleton states telling an animation to hide, start, or end as soon as possible.
 */
package family.kin.kin_app.ui.common.futuresendanimation

sealed class AnimationStateModel {
    object HideAnimation : AnimationStateModel()
    object StartAnimation : AnimationStateModel()
    object EndAnimationAsSoonAsPossible : AnimationStateModel()
}
