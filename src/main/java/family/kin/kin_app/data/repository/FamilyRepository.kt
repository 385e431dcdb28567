/*
 * Moves family data between a Realm-backed local store (through LocalDataSource) and a remote API
 * (FamilyRemoteDataSource), converting between the Family database entity and FamilyMobileModel.
 * Most server calls first fetch a bearer token from TokenRepository. getUserFamilies and
 * getFamilyByUuidFromServerAndPersist also write the server's answer locally. The current family
 * id is kept in FamilyKeysSource, and getCurrentFamily resolves it against the local store; the
 * invite-code calls depend on that result. Every read returns a Resource, and a Failure from any
 * step is passed back unchanged instead of being wrapped again.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.api.responsemodel.GetFamilyAccountInfoServerResponseModel
import family.kin.kin_app.data.database.querymodel.DeleteFamiliesByIdNotEqualQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.FamilyKeysSource
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.remote.FamilyRemoteDataSource
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.domain.UserSpecificInviteCodeMobileModel
import family.kin.kin_app.domain.family.UpdateFamilyServerRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.foldOr
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.Family
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

/**
 * Keeps no mutable state of its own, so the stored families and the current id live only in the
 * injected sources.
 */
class FamilyRepository(
    private val tokenRepository: TokenRepository,
    private val familyRemoteDataSource: FamilyRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val familyKeysSource: FamilyKeysSource,
    private val errorModelFactory: ErrorModelFactory
) {
    /**
     * Converts each stored Family to a mobile model, which detaches callers from the database
     * entity type.
     */
    suspend fun getFamilies(): Resource<List<FamilyMobileModel>> {
        val queryModel = QueryModel.create {
            it.where(Family::class.java).findAll()
        }
        return when (val response = localDataSource.get(queryModel)) {
            is Resource.Failure -> response
            is Resource.Success -> response.data.map { it.toMobileModel() }.toResourceSuccess()
        }
    }

    /**
     * Unlike the other reads, returns raw Family entities; foldOr combines the given uuids into
     * alternative conditions on the id field.
     */
    suspend fun getFamiliesById(familyUuids: List<String>): Resource<List<Family>> {
        val queryModel = QueryModel.create {
            it.where(Family::class.java)
                .foldOr("id", familyUuids)
                .findAll()
        }
        return localDataSource.get(queryModel)
    }

    /**
     * Looks the family up, changes its name, writes it, then reads it again; a failed lookup
     * returns before anything is written.
     */
    suspend fun updateFamilyName(
        familyUuid: String,
        newFamilyName: String
    ): Resource<FamilyMobileModel> {
        val queryModel = SingleQueryModel.create {
            it.where(Family::class.java).equalTo("id", familyUuid).findFirst()
        }
        val familyResource = localDataSource.single(queryModel)
        val family = when (familyResource) {
            is Resource.Failure -> return familyResource
            is Resource.Success -> familyResource.data
        }
        family.name = newFamilyName
        localDataSource.transaction(InsertOrUpdateQueryModel(listOf(family)))

        // Read the stored entity back so the result reflects what was persisted
        return when (val response = localDataSource.single(queryModel)) {
            is Resource.Failure -> response
            is Resource.Success -> response.data.toMobileModel().toResourceSuccess()
        }
    }

    suspend fun saveFamily(model: FamilyMobileModel): RealmDatabase.TransactionResult {
        val dbModel = model.toDbModel()
        val queryModel = TransactionQueryModel.create<Family> { it.insertOrUpdate(dbModel) }
        return localDataSource.transaction(queryModel)
    }

    /**
     * Used as a full sync: stored families missing from the list are deleted, then the list is
     * upserted.
     */
    suspend fun saveFamilies(
        list: List<FamilyMobileModel>
    ): RealmDatabase.TransactionResult {
        // Families the user no longer belongs to are removed before saving the current ones
        dropNotPresentFamilies(list)
        // An empty list still goes through the delete step above and then reports Success without
        // opening an insert transaction.
        if (list.isEmpty()) return RealmDatabase.TransactionResult.Success
        val dbModels = list.map { it.toDbModel() }
        val queryModel = TransactionQueryModel.create<Family> {
            it.insertOrUpdate(dbModels)
        }
        return localDataSource.transaction(queryModel)
    }

    /**
     * The public entry point takes the mobile model and converts it, so callers never handle the
     * database entity.
     */
    suspend fun insertOrUpdateFamily(familyMobileModel: FamilyMobileModel): Resource<FamilyMobileModel> =
        insertOrUpdateFamily(familyMobileModel.toDbModel())

    /**
     * Writes first and then reads the row back by id, so the returned model reflects what is
     * stored rather than the input object.
     */
    private suspend fun insertOrUpdateFamily(family: Family): Resource<FamilyMobileModel> {
        localDataSource.transaction(InsertOrUpdateQueryModel(listOf(family)))
        val queryModel = SingleQueryModel.create {
            it.where(Family::class.java).equalTo("id", family.id).findFirst()
        }
        return when (val response = localDataSource.single(queryModel)) {
            is Resource.Failure -> response
            is Resource.Success -> response.data.toMobileModel().toResourceSuccess()
        }
    }

    /**
     * Only the ids of the families to keep are passed on; the delete itself is built by
     * DeleteFamiliesByIdNotEqualQueryModel.
     */
    suspend fun dropNotPresentFamilies(familiesPresentInUser: List<FamilyMobileModel>): RealmDatabase.TransactionResult {
        val familiesIds = familiesPresentInUser.map { it.id }
        return localDataSource.transaction(DeleteFamiliesByIdNotEqualQueryModel(familiesIds))
    }

    /**
     * Prefers the stored current id. If it no longer resolves, the first stored family becomes
     * current. For example, stored id "a" with local families [b, c] saves b as current and
     * returns b.
     */
    suspend fun getCurrentFamily(): Resource<FamilyMobileModel> {
        val currentFamilyId = familyKeysSource.getCurrentFamilyId()
        getFamilyById(currentFamilyId).getOrNull()?.let { return it }
        // No stored current family: fall back to the first one and remember it as current
        return getFamilies().flatMap { families ->
            if (families.isEmpty()) {
                // The error created here is the Resource that flatMap returns, so callers get a
                // Failure rather than an exception.
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILIES_EMPTY)
            } else {
                // Persisting the fallback means later calls find this family directly by id
                // instead of falling back again.
                familyKeysSource.setCurrentFamilyId(families.first().id)
                families.first().toResourceSuccess()
            }
        }
    }

    suspend fun setCurrentFamilyId(familyUuid: String) {
        familyKeysSource.setCurrentFamilyId(familyUuid)
    }

    /**
     * Returns the server list without saving it; compare getUserFamilies, which also syncs the
     * local store.
     */
    suspend fun getUserFamiliesFromServer(): Resource<List<FamilyMobileModel>> {
        val accessToken = tokenRepository.getBearerToken()
        return familyRemoteDataSource.getUserFamilies(accessToken)
    }

    /**
     * On success the family is saved locally, and the remote Resource itself is returned rather
     * than the stored copy.
     */
    suspend fun getFamilyByUuidFromServerAndPersist(uuid: String): Resource<FamilyMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        val family = familyRemoteDataSource.getFamily(bearerToken, uuid)
        return when (family) {
            is Resource.Success -> { saveFamily(family.data); family}
            is Resource.Failure -> family
        }
    }

    suspend fun getFamilyByUuidFromServer(uuid: String): Resource<FamilyMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        return familyRemoteDataSource.getFamily(bearerToken, uuid)
    }

    /**
     * Uses the token passed in by the caller instead of asking TokenRepository for one.
     */
    suspend fun createFamily(token: String, name: String): Resource<FamilyMobileModel> =
        familyRemoteDataSource.createFamily(token, name)

    /**
     * A successful fetch goes through saveFamilies, which also removes local families absent from
     * the response; a failure leaves the local store untouched.
     */
    suspend fun getUserFamilies(): Resource<List<FamilyMobileModel>> {
        val accessToken = tokenRepository.getBearerToken()
        val result = familyRemoteDataSource.getUserFamilies(accessToken)
        when (result) {
            is Resource.Failure -> Unit
            is Resource.Success -> saveFamilies(result.data)
        }
        return result
    }

    suspend fun joinAFamily(token: String, uniqueCode: String): Resource<String> {
        return familyRemoteDataSource.joinAFamily(token, uniqueCode)
    }

    /**
     * No token is passed here, unlike the other remote calls.
     */
    suspend fun updateFamily(updateFamilyServerRequestModel: UpdateFamilyServerRequestModel): Resource<Any> =
        familyRemoteDataSource.updateFamily(updateFamilyServerRequestModel)

    suspend fun getFamilyAccountInfoByUuid(familyUuid: String): Resource<GetFamilyAccountInfoServerResponseModel> {
        val accessToken = tokenRepository.getBearerToken()
        return familyRemoteDataSource.getFamilyAccountInfo(accessToken, familyUuid)
    }

    /**
     * The current family is resolved first, which may also set the current id as a side effect.
     * The token is fetched only if that step succeeds.
     */
    suspend fun regenerateInviteCode(): Resource<RegenerateInviteCodeMobileModel> {
        return getCurrentFamily().flatMap { familyModel ->
            val accessToken = tokenRepository.getBearerToken()
            familyRemoteDataSource.regenerateInviteCode(accessToken, familyModel.id)
        }
    }

    /**
     * Same flow as regenerateInviteCode, adding the target userId to the request for the current
     * family.
     */
    suspend fun generateUserSpecificInviteCode(
        userId: String
    ): Resource<UserSpecificInviteCodeMobileModel> {
        return getCurrentFamily().flatMap { familyModel ->
            val accessToken = tokenRepository.getBearerToken()
            familyRemoteDataSource.generateUserSpecificInviteCode(accessToken, familyModel.id, userId)
        }
    }

    /**
     * Has no sort order, so which family counts as first depends on how the store returns its
     * rows.
     */
    suspend fun getFirstFamilyInDb(): Resource<FamilyMobileModel> {
        val queryModel = SingleQueryModel.create {
            it.where(Family::class.java).findFirst()
        }
        return when (val response = localDataSource.single(queryModel)) {
            is Resource.Failure -> response
            is Resource.Success -> response.data.toMobileModel().toResourceSuccess()
        }
    }

    /**
     * getCurrentFamily relies on this lookup to decide whether the stored current id is still
     * valid.
     */
    suspend fun getFamilyById(familyUuid: String): Resource<FamilyMobileModel> {
        val queryModel = SingleQueryModel.create {
            it.where(Family::class.java).equalTo("id", familyUuid)?.findFirst()
        }
        return when (val response = localDataSource.single(queryModel)) {
            is Resource.Failure -> response
            is Resource.Success -> response.data.toMobileModel().toResourceSuccess()
        }
    }
}
