/*
 * Keeps the signed-in user's profile in step between the remote user API and a local store that
 * holds one user row. A refresh fetches the user and their families from the server in parallel,
 * drops local families the server no longer lists, replaces the stored user, and emits the
 * combined result to a change replay. Profile edits send one remote update and, on success, run
 * that same refresh and emit an edit event, so callers get the server's current copy rather than
 * the update response. Local-only methods read the first stored user, change its families and
 * write the whole user back.
 */
package family.kin.kin_app.data.repository

import com.google.gson.JsonObject
import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.remote.UserRemoteDataSource
import family.kin.kin_app.extensions.getClassName
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.User
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.sync.UserChangeReplay
import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logError
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * userChangeReplay receives single-user edit events after profile changes, while
 * userAndFamiliesChangeReplay receives the user together with the family list after each full
 * server refresh.
 */
class UserRepository(
    internal val remoteDataSource: UserRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val tokenRepository: TokenRepository,
    internal val familyRepository: FamilyRepository,
    internal val userChangeReplay: UserChangeReplay,
    private val keyValuePairRepository: KeyValuePairRepository,
    private val userAndFamiliesChangeReplay: UserAndFamilyChangeReplay,
    private val dispatchersProvider: DispatchersProvider,
    private val nonFatalLogger: NonFatalLogger,
) {

    /**
     * The token is read once, before either request starts, and both requests run concurrently on
     * the IO dispatcher. If either request returns a Failure, that Failure is returned and nothing
     * is written locally or emitted.
     */
    suspend fun getUserFromServerAndPersist(): Resource<UserMobileModel> = withContext(dispatchersProvider.io) {
        val bearerToken = tokenRepository.getBearerToken()

        val userResDef = async {
            remoteDataSource.getMyUser(bearerToken)
        }
        val userFamiliesResDef = async {
            familyRepository.getUserFamilies()
        }

        // The two await calls below return at once, because awaitAll has already waited for both
        // results; they are only there to get each result with its own type.
        awaitAll(userResDef, userFamiliesResDef)

        val userResponse = userResDef.await()
        val userFamiliesResponse = userFamiliesResDef.await()

        // The user result is checked first, so when both requests fail the caller gets the user's
        // Failure rather than the families' Failure.
        val userResponseData = when (userResponse) {
            is Resource.Failure -> return@withContext userResponse
            is Resource.Success -> userResponse.data
        }

        val userFamiliesResponseData: List<FamilyMobileModel> = when (userFamiliesResponse) {
            is Resource.Failure -> return@withContext userFamiliesResponse
            is Resource.Success -> userFamiliesResponse.data
        }

        // The families embedded in the user response are replaced with the separately fetched
        // list, so the stored user and the emission use the same families.
        val userWithUpdatedFamilies = userResponseData.copy(families = userFamiliesResponseData.toMutableList())

        // Families missing from the server list are dropped before the user is written, and the
        // replay is emitted only after both local writes.
        familyRepository.dropNotPresentFamilies(userFamiliesResponseData)
        insertOrUpdateUser(userWithUpdatedFamilies)
        userAndFamiliesChangeReplay.emitUpdate(
            UserAndFamilyChangeReplay.EmissionModel(userWithUpdatedFamilies, userFamiliesResponseData)
        )

        userWithUpdatedFamilies.toResourceSuccess()
    }


    /**
     * Unlike the main refresh, this runs sequentially, uses the families embedded in the user
     * response, logs a failure as non-fatal, emits nothing to either replay and returns the raw
     * server response instead of a locally re-read copy.
     */
    @Deprecated("Do not use. This is only for logging purposes on the Onboarding flow. Use getUserFromServerAndPersist instead")
    @Throws(BearerTokenNullException::class)
    suspend fun getUserFromServerAndPersistOnboarding(): Resource<UserMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        val userResponse = remoteDataSource.getMyUser(bearerToken)
        val user = when (userResponse) {
            is Resource.Failure -> {
                nonFatalLogger.log(Throwable(userResponse.toString()))
                return userResponse
            }
            is Resource.Success -> userResponse.data
        }
        familyRepository.dropNotPresentFamilies(user.families)
        insertOrUpdateUser(user)
        return userResponse
    }

    suspend fun createAltUser(body: JsonObject): Resource<UserMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        return remoteDataSource.createAltUser(bearerToken, body)
    }

    suspend fun deleteAccount(): Resource<Any> {
        val bearerToken = tokenRepository.getBearerToken()
        // The account id comes from the locally stored user, not from the server, so the remote
        // delete depends on a user having already been persisted.
        return getUserMobile()
            .flatMap { user ->
                remoteDataSource.deleteAccount(
                    bearerToken,
                    user.id
                )
            }
    }

    @Throws(BearerTokenNullException::class)
    suspend fun updateDob(
        userId: String,
        dob: String
    ): Resource<UserMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        return remoteDataSource
            .updateUserDob(bearerToken, userId, dob)
            .pullUserAndReplay()
    }

    /**
     * A null mediaId is passed through to the remote call unchanged.
     */
    @Throws(BearerTokenNullException::class)
    suspend fun updateProfileImage(
        userId: String,
        mediaId: String?
    ): Resource<UserMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        return remoteDataSource
            .updateUserProfileImage(bearerToken, userId, mediaId)
            .pullUserAndReplay()
    }

    @Throws(BearerTokenNullException::class)
    suspend fun uploadImage(
        familyUuid: String,
        file: MultipartBody.Part,
        rb: RequestBody
    ): Resource<ImageUploadMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        return remoteDataSource.uploadImage(bearerToken, familyUuid, file, rb)
    }

    /**
     * This setter and the other name, location and marketing setters take the bearer token from
     * the caller instead of reading it from tokenRepository.
     */
    suspend fun updateUserFirstName(
        bearerToken: String,
        userId: String,
        firstName: String
    ): Resource<UserMobileModel> =
        remoteDataSource
            .updateUserFirstName(bearerToken, userId, firstName)
            .pullUserAndReplay()

    suspend fun updateUserFirstAndLastName(
        bearerToken: String,
        userId: String,
        firstName: String,
        lastName: String
    ): Resource<UserMobileModel> =
        remoteDataSource
            .updateUserFirstAndLastName(bearerToken, userId, firstName, lastName)
            .pullUserAndReplay()

    suspend fun updateUserLastName(
        bearerToken: String,
        userId: String,
        lastName: String
    ): Resource<UserMobileModel> =
        remoteDataSource
            .updateUserLastName(bearerToken, userId, lastName)
            .pullUserAndReplay()

    suspend fun updateUserLocation(
        bearerToken: String,
        userId: String,
        location: String
    ): Resource<UserMobileModel> =
        remoteDataSource
            .updateUserLocation(bearerToken, userId, location)
            .pullUserAndReplay()

    /**
     * The marketing id is written locally after the refresh has already persisted and emitted the
     * server copy. The stored user therefore carries the value that was sent even when the
     * refreshed copy does not, and the edit event is emitted before that assignment.
     */
    suspend fun updateUserMarketingId(
        bearerToken: String,
        userId: String,
        marketingId: String
    ): Resource<UserMobileModel> =
        remoteDataSource
            .updateUserMarketingId(bearerToken, userId, marketingId)
            .flatMap { getUserFromServerAndPersist() }
            .flatMap { user ->
                userChangeReplay.emitEdit(user)
                user.marketingId = marketingId
                insertOrUpdateUser(user)
                user.toResourceSuccess()
            }

    @Deprecated("This method returns a db model and should not be used. Use getUserMobile() instead")
    suspend fun getUser(): Resource<User> {
        // insertOrUpdateUser clears the table before each write, so the first row is the only one
        // it leaves.
        val queryModel = SingleQueryModel.create { it.where(User::class.java).findFirst() }
        return localDataSource.single(queryModel)
    }

    /**
     * This converts the stored database model into the mobile model, and a read Failure is passed
     * through unchanged.
     */
    suspend fun getUserMobile(): Resource<UserMobileModel> =
        when (val userResponse = getUser()) {
            is Resource.Failure -> userResponse
            is Resource.Success -> userResponse.data.toMobileModel().toResourceSuccess()
        }

    suspend fun insertOrUpdateUser(userMobileModel: UserMobileModel): Resource<User> {
        return insertOrUpdateUser(userMobileModel.toDbModel())
    }

    suspend fun insertOrUpdateUser(user: User): Resource<User> {
        // Only a single user is stored, so the table is cleared and the user inserted in one write
        // transaction: a read on another thread never finds the table empty in between, and the
        // single-row query below returns the user just written.
        localDataSource.transaction(TransactionQueryModel.create<User> {
            DeleteAllQueryModel(User::class).invoke(it)
            InsertOrUpdateQueryModel(listOf(user)).invoke(it)
        })

        // The result is read back from the store rather than returned from the argument.
        val queryModel = SingleQueryModel.create { it.where(User::class.java).findFirst() }
        return localDataSource.single(queryModel)
    }

    /**
     * If no user is stored, the read Failure is returned and nothing is written. Otherwise the
     * family is appended to the stored user's list and the whole user is written back.
     */
    suspend fun createFamilyForUser(model: FamilyMobileModel): Resource<User> {
        val queryModel = SingleQueryModel.create { it.where(User::class.java).findFirst() }
        val userResponse = localDataSource.single(queryModel)
        val user = when (userResponse) {
            is Resource.Failure -> return userResponse
            is Resource.Success -> userResponse.data
        }
        user.families.add(model.toDbModel())
        localDataSource.transaction(InsertOrUpdateQueryModel(listOf(user)))
        return localDataSource.single(queryModel)
    }

    /**
     * Families are matched by id. If none matches, only a warning is logged, and the unchanged
     * user is still written and returned as a Success. For example, with stored family ids "a" and
     * "b", renaming "c" logs a warning and returns the user unchanged.
     */
    suspend fun updateUserFamily(familyUUid: String, newFamilyName: String): Resource<User> {
        val queryModel = SingleQueryModel.create { it.where(User::class.java).findFirst() }
        val userResponse = localDataSource.single(queryModel)
        val user = when (userResponse) {
            is Resource.Failure -> return userResponse
            is Resource.Success -> userResponse.data
        }
        val targetFamily = user.families.firstOrNull { it.id == familyUUid }
        if (targetFamily == null) { logWarn(getClassName() + " targetFamily not found: £+$familyUUid") }
        targetFamily?.name = newFamilyName
        localDataSource.transaction(InsertOrUpdateQueryModel(listOf(user)))
        return localDataSource.single(queryModel)
    }

    suspend fun sendReminder(): Resource<Boolean> {
        // The address is the last login email kept in the key-value store, not an email taken from
        // the stored user.
        val email = keyValuePairRepository.getLastLoginEmail()
        if (email.isNullOrBlank()) {
            logError("Could not send email verification email because user email is null or blank")
            return false.toResourceSuccess()
        }
        // This method never returns a Failure: a missing email and a failed remote call both give
        // Success(false), and the remote Failure itself is discarded.
        return when (remoteDataSource.sendReminder(email)) {
            is Resource.Failure -> false.toResourceSuccess()
            is Resource.Success -> true.toResourceSuccess()
        }
    }

    suspend fun blockAUser(userId: String): Resource<Any> {
        val bearerToken = tokenRepository.getBearerToken()
        return remoteDataSource.blockAUser(bearerToken, userId)
    }

    /**
     * This is the shared tail of the profile edits. The update response body is discarded, and the
     * result is the freshly refreshed user. The edit event is emitted to userChangeReplay after
     * the refresh has already persisted the user and emitted to userAndFamiliesChangeReplay.
     */
    private suspend fun Resource<UpdateUser>.pullUserAndReplay(): Resource<UserMobileModel> =
        flatMap { getUserFromServerAndPersist() }
            .flatMap { user -> userChangeReplay.emitEdit(user); Resource.Success(user) }
}
