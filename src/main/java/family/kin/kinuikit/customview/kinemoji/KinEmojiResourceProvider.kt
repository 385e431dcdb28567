/*
 * Maps the six integer emoji codes, 0 to 5, to drawables in small and regular size. from turns a
 * code into one of six singleton objects and throws IllegalStateException for any other value,
 * including -1. getEmojiResource then picks the drawable by KinEmojiSize, deferring to the two
 * abstract getters that each object overrides. The code-to-object mapping and the drawable names
 * share the same index, so emoji 3 resolves to ic_emoji_3 and ic_emoji_3_small.
 */
package family.kin.kinuikit.customview.kinemoji

import family.kin.kinuikit.R

sealed class KinEmojiResourceProvider {
    companion object {
        fun from(typeAsInt: Int): KinEmojiResourceProvider {
            return when (typeAsInt) {
                0 -> SlightlySmilingFace
                1 -> SmilingFaceWithHearts
                2 -> PartyingFace
                3 -> FaceWithTearsOfJoy
                4 -> AngryFace
                5 -> CryingFace
                else -> throw IllegalStateException("KinEmojiType, type not supported: $typeAsInt")
            }
        }
    }

    fun getEmojiResource(kinEmojiSize: KinEmojiSize): Int {
        // The when covers both enum values with no else, so adding a size forces a new branch here
        // and new getters in every object.
        return when (kinEmojiSize) {
            KinEmojiSize.SMALL -> getSmallEmojiResource()
            KinEmojiSize.REGULAR -> getRegularEmojiResource()
        }
    }

    protected abstract fun getSmallEmojiResource(): Int
    protected abstract fun getRegularEmojiResource(): Int

    object SlightlySmilingFace : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_0_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_0
    }

    object SmilingFaceWithHearts : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_1_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_1
    }

    object PartyingFace : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_2_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_2
    }

    object FaceWithTearsOfJoy : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_3_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_3
    }

    object AngryFace : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_4_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_4
    }

    object CryingFace : KinEmojiResourceProvider() {
        override fun getSmallEmojiResource() = R.drawable.ic_emoji_5_small
        override fun getRegularEmojiResource() = R.drawable.ic_emoji_5
    }
}
