/*
 * Declares the suspend contract for family work against the remote side: listing and fetching
 * families, invite codes, membership, creation, updates and account info. Results come back
 * wrapped in Resource and typed with mobile models, except account info, which returns a server
 * response model.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.responsemodel.GetFamilyAccountInfoServerResponseModel
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.domain.UserSpecificInviteCodeMobileModel
import family.kin.kin_app.domain.family.UpdateFamilyServerRequestModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource

interface FamilyRemoteDataSource {
    suspend fun getUserFamilies(token: String): Resource<List<FamilyMobileModel>>
    suspend fun getFamily(token: String, id: String): Resource<FamilyMobileModel>

    suspend fun generateUserSpecificInviteCode(
        token: String,
        familyUuid: String,
        userId: String
    ): Resource<UserSpecificInviteCodeMobileModel>

    suspend fun regenerateInviteCode(
        token: String, familyUuid: String,
    ): Resource<RegenerateInviteCodeMobileModel>

    /**
     * Typed as Resource<Any>, so the contract gives callers no typed payload beyond success or
     * failure.
     */
    suspend fun removeMember(
        token: String,
        familyId: String,
        memberId: String
    ): Resource<Any>

    /**
     * Unlike the other members, this takes no separate token parameter; everything it needs
     * travels in the request model.
     */
    suspend fun updateFamily(
        updateFamilyServerRequestModel: UpdateFamilyServerRequestModel
    ): Resource<Any>

    suspend fun createFamily(
        token: String,
        familyName: String
    ): Resource<FamilyMobileModel>

    suspend fun joinAFamily(
        token: String,
        uniqueCode: String
    ): Resource<String>

    suspend fun getFamilyAccountInfo(
        token: String,
        familyUUid: String
    ): Resource<GetFamilyAccountInfoServerResponseModel>
}
