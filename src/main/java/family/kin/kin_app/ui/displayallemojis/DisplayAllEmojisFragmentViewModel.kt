/*
 * Loads the reactions on one post and turns them into a screen model that holds a count for each
 * emoji and a list of who reacted with what. Reading uiModelLiveData starts the load if no model
 * has been posted yet. getData reads the current user from the local database, fetches the post's
 * reactions, and posts either a UiContentModel or an error event. UiContentModel.from builds the
 * two lists through two provider classes, and CountFormatter turns each count into display text.
 */
package family.kin.kin_app.ui.displayallemojis

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.PostReactionsMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.usecase.post.GetPostReactionsUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kinuikit.customview.kinemoji.KinEmojiResourceProvider
import family.kin.kinuikit.customview.kinemoji.KinEmojiSize
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class DisplayAllEmojisFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getPostReactionsUsecase: GetPostReactionsUsecase,
    private val errorFromResourceMapper: ErrorMapper,
    private val postId: String
) : ViewModel() {

    private val _uiModelLiveData = MutableLiveData<UiContentModel>()
    private val _eventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()

    /**
     * Loading is lazy. Any read of this property while no model has been posted calls getData
     * again, and once a model is posted, later reads only return the existing LiveData.
     */
    val uiModelLiveData: LiveData<UiContentModel> get() {
        if(_uiModelLiveData.value == null) {
            getData()
        }
        return _uiModelLiveData
    }
    val eventModelLiveData: LiveData<Event<ErrorEventModel>> get() = _eventModelLiveData

    private fun getData() {
        // The block, the io dispatcher and onErrorBlock are handed to invokeHandlingError. Results
        // leave the block only through postValue, which can be called from a background thread.
        invokeHandlingError(
            dispatchersProvider.io,
            {
                val userFromDbResource = getCurrentUserUsecase.invokeFromDb()
                // If the current user is not in the database, the block ends here. No reactions
                // are fetched, and neither a UI model nor an error event is posted.
                val currentUser = userFromDbResource.getOrNull()?.data ?: return@invokeHandlingError
                val resource = getPostReactionsUsecase.invoke(postId)
                when(resource) {
                    is Resource.Failure -> {
                        // A failed fetch is mapped to an error model and sent once, wrapped in
                        // Event, on the event LiveData. The UI model keeps its previous value, or
                        // stays null.
                        errorFromResourceMapper.map(
                            resource
                        ) { errorModel -> _eventModelLiveData.postValue(
                            Event(ErrorEventModel.ErrorEvent(errorModel))
                        ) }
                    }
                    is Resource.Success -> {
                        _uiModelLiveData.postValue(
                            UiContentModel.from(currentUser.userId, resource.data)
                        )
                    }
                }
            },
            onErrorBlock
        )
    }

    /**
     * This property is declared below getData, but it is initialised during construction. getData
     * only runs later, from the uiModelLiveData getter, so it never sees this property as null.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        it.printStackTrace()
        errorFromResourceMapper.map(it) { errorModel -> _eventModelLiveData.postValue(
            Event(ErrorEventModel.ErrorEvent(errorModel))
        ) }
    }

    class UiContentModel(
        val listEmojiCountModel: List<EmojiCountModel>,
        val listPersonEmojiModel: List<PersonEmojiModel>
    ) {
        class EmojiCountModel(
            val emojiType: KinEmojiType,
            val isVisible: Boolean,
            val isSelected: Boolean,
            val count: Int,
            val countInDisplayFormat: String
        )

        class PersonEmojiModel(
            val id: String,
            val profileImagePath: String?,
            val nameToDisplay: String,
            @DrawableRes val emojiRes: Int
        )

        companion object {

            fun from(currentUserId: String, list: List<PostReactionsMobileModel>): UiContentModel {
                val listEmojiCountModel = EmojiCountModelListProvider(currentUserId, list).provide()
                val listPersonEmojiModel = PersonEmojiModelListProvider(list).provide()
                return UiContentModel(listEmojiCountModel, listPersonEmojiModel)
            }

            class EmojiCountModelListProvider(
                private val currentUserId: String,
                private val list: List<PostReactionsMobileModel>
            ) {

                fun provide(): List<EmojiCountModel> {
                    val currentUserEmojiType = getCurrentUserEmojiType()
                    // Each distinct reaction string becomes one entry, in the order it first
                    // appears. Strings that KinEmojiType.from does not recognise are dropped. For
                    // example, reactions X, Y, X give X with a count of 2 and Y with a count of 1,
                    // and an entry is selected when its type matches the current user's reaction.
                    return getEmojiCountMap().mapNotNull { (emojiTypeString, count) ->
                        KinEmojiType.from(emojiTypeString)?.let { emojiType ->
                            val isSelected = currentUserEmojiType?.let {
                                emojiType.typeAsInt == currentUserEmojiType
                            } ?: false
                            val countFormatter = CountFormatter(count)
                            EmojiCountModel(
                                emojiType,
                                count != 0,
                                isSelected,
                                count,
                                countFormatter.format()
                            )
                        }
                    }
                }

                private fun getEmojiCountMap(): Map<String, Int> {
                    // Counts come from grouping, so every count here is at least 1.
                    return list.groupBy { it.reaction }.mapValues { it.value.size }
                }

                private fun getCurrentUserEmojiType(): Int? {
                    // Only the current user's first reaction is considered. If the user has no
                    // reaction, or its string is not recognised, nothing is selected.
                    return list.firstOrNull{ it.userId == currentUserId }?.let {
                        KinEmojiType.from(it.reaction)?.typeAsInt
                    }
                }
            }

            class PersonEmojiModelListProvider(
                private val list: List<PostReactionsMobileModel>
            ) {

                fun provide(): List<PersonEmojiModel> {
                    // One entry is produced per recognised reaction, in list order. Duplicates by
                    // the same user are kept. The drawable is always the REGULAR size, and the
                    // user's first name is the name shown.
                    return list.mapNotNull { item ->
                        KinEmojiType.from(item.reaction)?.let { emojiType ->
                            val res = KinEmojiResourceProvider.from(emojiType.typeAsInt)
                                .getEmojiResource(KinEmojiSize.REGULAR)
                            PersonEmojiModel(
                                item.userId,
                                item.profileImage?.path,
                                item.firstName,
                                res
                            )
                        }
                    }
                }
            }

            class CountFormatter(
                private val count: Int
            ) {
                private companion object {
                    /**
                     * One DecimalFormat is shared by every formatter. DecimalFormat is not
                     * thread-safe, so each use is wrapped in synchronized(df). RoundingMode.DOWN
                     * truncates instead of rounding, so 1999 shows as "1.9k", not "2.0k".
                     */
                    private val df: DecimalFormat by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                        DecimalFormat("0.0").apply {
                            roundingMode = RoundingMode.DOWN
                        }
                    }
                }

                // Counts from 1000 upwards are shown in thousands, e.g. "1.5k"
                fun format() : String = when {
                    // For 10000 and above, a remainder of 99 or less is dropped, so 12050 becomes
                    // "12k". Otherwise the count is divided by 1000 as a BigDecimal with scale 3,
                    // so 12345 becomes 12.345, which is formatted as "12.3k".
                    isMultipleOfTenThousand() -> if (count % 1000 <= 99) {
                        "${count / 1000}k"
                    } else {
                        "${synchronized(df) { df.format(BigDecimal.valueOf(count.toLong(), 3)) }}k"
                    }
                    isMultipleOfThousand() -> formattedCountInK()
                    else -> count.toString()
                }

                private fun isMultipleOfThousand(): Boolean {
                    // Integer division makes this true for every count of 1000 or more, not just
                    // exact multiples. For example, 1500 / 1000 = 1. Zero and negative counts fall
                    // through to the plain number.
                    return (count / 1000) >= 1
                }

                private fun formattedCountInK(): String {
                    // Exact thousands print without a decimal, so 3000 gives "3k". Any other count
                    // uses one truncated decimal, so 1550 gives "1.550", which is formatted as
                    // "1.5k".
                    val roundOffCount = count % 1000 == 0
                    return if (roundOffCount) {
                        "${count / 1000}k"
                    } else {
                        "${synchronized(df) { df.format(BigDecimal.valueOf(count.toLong(), 3)) }}k"
                    }
                }

                private fun isMultipleOfTenThousand(): Boolean {
                    // This is true for any count of 10000 or more, and format checks it before the
                    // thousands case.
                    return (count / 10000) >= 1
                }
            }
        }
    }
}
