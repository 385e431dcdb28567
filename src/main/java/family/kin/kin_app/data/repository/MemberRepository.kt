/*
 * Profile edits are sent to the server, then the member's whole family is fetched again, stored
 * locally, and the edited member is taken from it and announced through memberChangeReplay.
 * Removal follows a similar path but announces a deletion by id. Most reads query the local Realm
 * store through QueryModel and map each database Member to a MemberMobileModel, while
 * getMemberById searches the current family held by familyRepository. Writes and deletions wrap
 * Realm calls in TransactionQueryModel or DeleteAllQueryModel and return
 * localDataSource.transaction's TransactionResult unchanged. Each multi-step operation chains its
 * steps with flatMap on the previous Resource.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.remote.MemberRemoteDataSource
import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.foldOr
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.Member
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.util.reactive.flatMap

/**
 * Uses two sources: the remote data source for every change and the local data source for stored
 * members, with familyRepository supplying family data for edits and lookups.
 */
class MemberRepository(
    private val remoteDataSource: MemberRemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val familyRepository: FamilyRepository,
    private val memberChangeReplay: MemberChangeReplay,
    private val errorModelFactory: ErrorModelFactory
) {

    /**
     * The remote update is an argument expression, so it finishes before pullMemberAndReplayEdit
     * starts; every update method below follows this same pattern.
     */
    suspend fun updateFamilyMemberPersonDateOfBirth(
        token: String,
        userId: String,
        dob: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateMemberDateOfBirth(token, userId, dob),
            userId,
            familyUuid
        )
    }

    /**
     * Unlike the string-based edits, the date of death is sent as an
     * UpdateProfileMetaDataDomainRequestModel, as is the born-in address further down.
     */
    suspend fun updateFamilyMemberPersonDateOfDeath(
        token: String,
        userId: String,
        metaRequest: UpdateProfileMetaDataDomainRequestModel,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateMemberDateOfDeath(token, userId, metaRequest),
            userId,
            familyUuid
        )
    }

    suspend fun updateFamilyMemberPersonFirstName(
        token: String,
        userId: String,
        firstName: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateFamilyMemberFirstName(token, userId, firstName),
            userId,
            familyUuid
        )
    }

    suspend fun updateFamilyMemberPersonLastName(
        token: String,
        userId: String,
        lastName: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateFamilyMemberLastName(token, userId, lastName),
            userId,
            familyUuid
        )
    }

    /**
     * mediaId is nullable and is passed to the remote call exactly as given.
     */
    suspend fun updateFamilyMemberProfileImage(
        token: String,
        userId: String,
        mediaId: String?,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateFamilyMemberProfileImage(token, userId, mediaId),
            userId,
            familyUuid
        )
    }

    suspend fun updateFamilyMemberLiveInAddress(
        token: String,
        userId: String,
        address: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateMemberLiveInAddress(token, userId, address),
            userId,
            familyUuid
        )
    }

    /**
     * Lived-in and live-in addresses go to separate remote calls, even though both take a plain
     * address string.
     */
    suspend fun updateFamilyMemberLivedInAddress(
        token: String,
        userId: String,
        address: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateMemberLivedInAddress(token, userId, address),
            userId,
            familyUuid
        )
    }

    suspend fun updateFamilyMemberBornInAddress(
        token: String,
        userId: String,
        metaRequest: UpdateProfileMetaDataDomainRequestModel,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        return pullMemberAndReplayEdit(
            remoteDataSource.updateMemberBornInAddress(token, userId, metaRequest),
            userId,
            familyUuid
        )
    }

    /**
     * Only the remote removal is made here, and no local Member row is deleted. emitDeletion runs
     * inside the flatMap over the remote result, and the remote payload is then rewrapped as a
     * success.
     */
    suspend fun removeMember(token: String, familyId: String, memberId: String) : Resource<Any> {
        return remoteDataSource.removeMember(token, familyId, memberId).flatMap {
            memberChangeReplay.emitDeletion(memberId)
            it.toResourceSuccess()
        }
    }

    suspend fun getAllMembers(): Resource<List<MemberMobileModel>> {
        val model = QueryModel.create {
            it.where(Member::class.java).findAll()
        }
        // A local failure is returned as it is. On success, each stored Member is converted with
        // toMobileModel.
        return when (val localResponse = localDataSource.get(model)) {
            is Resource.Failure -> localResponse

            is Resource.Success -> localResponse.data.map { dbMember ->
                dbMember.toMobileModel()
            }.toResourceSuccess()
        }
    }

    /**
     * Searches the current family's member list, not the database. If no current family is
     * available, the result is a FAMILY_NULL error. If the id is not listed, the result is
     * MEMBER_NOT_IN_FAMILY. When an id appears twice, firstOrNull returns the first match.
     */
    suspend fun getMemberById(memberId: String): Resource<MemberMobileModel> {
        val family = familyRepository.getCurrentFamily().getOrNull()?.data
            ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
        val member = family.members.firstOrNull { it.memberId == memberId }
        return if (member == null) {
            errorModelFactory.createError(ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY)
        } else {
            member.toResourceSuccess()
        }
    }

    suspend fun getMembersByIds(memberIds: List<String>): Resource<List<MemberMobileModel>> {
        // An empty id list returns an empty success without building or running a query.
        if (memberIds.isEmpty()) {
            return Resource.Success(emptyList())
        }

        return when (
            val localResponse = localDataSource.get(
                QueryModel.create {
                    val query = it.where(Member::class.java)

                    query.foldOr("memberId", memberIds).findAll()
                }
            )
        ) {
            is Resource.Failure -> localResponse

            is Resource.Success -> localResponse.data.map { dbMember ->
                dbMember.toMobileModel()
            }.toResourceSuccess()
        }
    }

    suspend fun getUnknownMembers(): Resource<List<MemberMobileModel>> {
        val model = QueryModel.create {
            // Selects only stored members whose unknownMember flag is true.
            it.where(Member::class.java)
                .equalTo("unknownMember", true)
                .findAll()
        }

        return when (val localResponse = localDataSource.get(model)) {
            is Resource.Failure -> localResponse

            is Resource.Success -> localResponse.data.map { user ->
                user.toMobileModel()
            }.toResourceSuccess()
        }
    }

    suspend fun saveMembers(list: List<MemberMobileModel>): RealmDatabase.TransactionResult {
        val dbModels = list.map { member -> member.toDbModel() }
        // Realm insertOrUpdate adds new rows and overwrites rows that share a primary key, so
        // saving the same members twice does not create duplicates.
        val model = TransactionQueryModel.create<Member> {
            it.insertOrUpdate(dbModels)
        }
        return localDataSource.transaction(model)
    }

    suspend fun deleteMember(memberId: String): RealmDatabase.TransactionResult {
        val model = TransactionQueryModel.create<Member> {
            // findFirst deletes at most one row. If no member has this id, the transaction still
            // runs and deletes nothing.
            it.where(Member::class.java).equalTo("memberId", memberId).findFirst()?.deleteFromRealm()
        }
        return localDataSource.transaction(model)
    }

    suspend fun deleteAllMembers(): RealmDatabase.TransactionResult {
        // Clears every Member row at once.
        return localDataSource.transaction(DeleteAllQueryModel(Member::class))
    }

    suspend fun deleteMembers(memberIds: List<String>): RealmDatabase.TransactionResult {
        // An empty list returns Success immediately, so no transaction is opened.
        if (memberIds.isEmpty()) return RealmDatabase.TransactionResult.Success
        val model = TransactionQueryModel.create<Member> {
            val query = it.where(Member::class.java)
            query.foldOr("memberId", memberIds).findAll()?.run {
                deleteAllFromRealm()
            }
        }
        return localDataSource.transaction(model)
    }

    /**
     * Turns a remote edit result into the refreshed member. The edit response gates the family
     * fetch, the fetched family is written locally, and the member found in it is emitted as an
     * edit.
     */
    private suspend fun pullMemberAndReplayEdit(
        response: Resource<UpdateUser>,
        memberId: String,
        familyUuid: String
    ): Resource<MemberMobileModel> {
        // The UpdateUser payload is not used. Only the outcome of the remote edit decides whether
        // the family is fetched.
        val familyResource = response.flatMap {
            familyRepository.getFamilyByUuidFromServerAndPersist(familyUuid)
        }
        return familyResource.flatMap { family ->
            familyRepository.insertOrUpdateFamily(family)
            // The member is read from the freshly fetched family, so the returned model shows the
            // server's state after the edit. For example, if the server's family no longer lists
            // memberId, the result is MEMBER_NOT_IN_FAMILY.
            val member = family.members.firstOrNull { it.memberId == memberId }
            if (member == null) {
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY)
            } else {
                member.toResourceSuccess()
            }
        }.flatMap { member ->
            memberChangeReplay.emitEdit(member)
            member.toResourceSuccess()
        }
    }

}
