/*
 * Models the six emoji kinds as a sealed class, each subclass fixing an integer code, a
 * space-separated display name and a hyphenated name. The companion's two from functions turn a
 * stored integer or a hyphenated string back into a fresh subclass instance. Its lazily computed
 * constants supply the names to the constructors, so the hyphenated forms are derived from the
 * display names rather than typed twice. Unknown codes or names throw rather than fall back to a
 * default.
 */
package family.kin.kin_app.kindomain.model

/**
 * typeAsInt runs 0 to 5 in declaration order and is what from(Int) reverses; hiphenisedName is
 * what from(String?) reverses.
 */
sealed class KinEmojiType(val typeAsInt: Int, val name: String, val hiphenisedName: String) {
    class SlightlySmilingFace: KinEmojiType(0, name_SLIGHTLY_SMILING_FACE, name_hiphenized_SLIGHTLY_SMILING_FACE)
    class SmilingFaceWithHearts: KinEmojiType(1, name_SMILING_FACE_WITH_HEARTS, name_hiphenized_SMILING_FACE_WITH_HEARTS)
    class PartyingFace: KinEmojiType(2, name_PARTYING_FACE, name_hiphenized_PARTYING_FACE)
    class FaceWithTearsOfJoy: KinEmojiType(3, name_FACE_WITH_TEARS_OF_JOY, name_hiphenized_FACE_WITH_TEARS_OF_JOY)
    class AngryFace: KinEmojiType(4, name_ANGRY_FACE, name_hiphenized_ANGRY_FACE)
    class CryingFace: KinEmojiType(5, name_CRYING_FACE, name_hiphenized_CRYING_FACE)

    companion object {
        /**
         * Each call builds a new instance, and the subclasses override no equals, so two results
         * for the same code are different objects; tell them apart with is checks or typeAsInt.
         * Any code outside 0..5, such as 6 or -1, throws IllegalStateException.
         */
        fun from(typeAsInt: Int): KinEmojiType {
            return when(typeAsInt) {
                0 -> {
                    SlightlySmilingFace()
                }
                1 -> {
                    SmilingFaceWithHearts()
                }
                2 -> {
                    PartyingFace()
                }
                3 -> {
                    FaceWithTearsOfJoy()
                }
                4 -> {
                    AngryFace()
                }
                5 -> {
                    CryingFace()
                }

                else -> {
                    throw IllegalStateException("KinEmojiType, type not supported: $typeAsInt")
                }
            }
        }

        /**
         * Only hyphenated names match: "face-with-tears-of-joy" gives FaceWithTearsOfJoy (code 3),
         * but the display form "face with tears of joy" falls to the else branch and throws.
         */
        fun from(typeAsString: String?): KinEmojiType? {
            return when(typeAsString) {
                name_hiphenized_SLIGHTLY_SMILING_FACE -> {
                    SlightlySmilingFace()
                }
                name_hiphenized_SMILING_FACE_WITH_HEARTS -> {
                    SmilingFaceWithHearts()
                }
                name_hiphenized_PARTYING_FACE -> {
                    PartyingFace()
                }
                name_hiphenized_FACE_WITH_TEARS_OF_JOY -> {
                    FaceWithTearsOfJoy()
                }
                name_hiphenized_ANGRY_FACE -> {
                    AngryFace()
                }
                name_hiphenized_CRYING_FACE -> {
                    CryingFace()
                }

                else -> {
                    // Null is the one unmatched input that yields null instead of an exception, so
                    // callers can pass an absent value straight through.
                    if(typeAsString == null) null
                    else {
                        throw IllegalStateException("KinEmojiType, type not supported: $typeAsString")
                    }
                }
            }
        }

        /**
         * Listed in the same order as the integer codes 0 to 5, so index i holds the hyphenated
         * name of code i.
         */
        val listOfServerSupportedEmojiNames: List<String> by lazy(LazyThreadSafetyMode.NONE) {
            listOf(
                name_hiphenized_SLIGHTLY_SMILING_FACE,
                name_hiphenized_SMILING_FACE_WITH_HEARTS,
                name_hiphenized_PARTYING_FACE,
                name_hiphenized_FACE_WITH_TEARS_OF_JOY,
                name_hiphenized_ANGRY_FACE,
                name_hiphenized_CRYING_FACE
            )
        }

        //region *Constants*
        val name_SLIGHTLY_SMILING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            "slightly smiling face"
        }
        /**
         * These display names feed both the constructors' name argument and, through the
         * hyphenated constants below, the strings from(String?) accepts, so editing one also
         * changes the accepted hyphenated name. Lazy with NONE takes no lock, so first access from
         * several threads may compute a value more than once.
         */
        val name_SMILING_FACE_WITH_HEARTS: String by lazy(LazyThreadSafetyMode.NONE) {
            "smiling face with hearts"
        }
        val name_PARTYING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            "partying face"
        }
        val name_FACE_WITH_TEARS_OF_JOY: String by lazy(LazyThreadSafetyMode.NONE) {
            "face with tears of joy"
        }
        val name_ANGRY_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            "angry face"
        }
        val name_CRYING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            "crying face"
        }

        // Server-side names: the display names with spaces replaced by hyphens
        val name_hiphenized_SLIGHTLY_SMILING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            // replace swaps every space, so "slightly smiling face" becomes
            // "slightly-smiling-face".
            name_SLIGHTLY_SMILING_FACE.replace(" ", "-")
        }
        val name_hiphenized_SMILING_FACE_WITH_HEARTS: String by lazy(LazyThreadSafetyMode.NONE) {
            name_SMILING_FACE_WITH_HEARTS.replace(" ", "-")
        }
        val name_hiphenized_PARTYING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            name_PARTYING_FACE.replace(" ", "-")
        }
        val name_hiphenized_FACE_WITH_TEARS_OF_JOY: String by lazy(LazyThreadSafetyMode.NONE) {
            name_FACE_WITH_TEARS_OF_JOY.replace(" ", "-")
        }
        val name_hiphenized_ANGRY_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            name_ANGRY_FACE.replace(" ", "-")
        }
        val name_hiphenized_CRYING_FACE: String by lazy(LazyThreadSafetyMode.NONE) {
            name_CRYING_FACE.replace(" ", "-")
        }
        //endregion
    }
}
