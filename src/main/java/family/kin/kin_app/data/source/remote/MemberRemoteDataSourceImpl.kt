/*
 * Sends member removal and profile update requests to the server, passing each request to doCall,
 * which comes from the RemoteResponseHandler given to the constructor through class delegation.
 * Simple field edits send a one-key map to updateUser, while born-in and date-of-death edits wrap
 * the domain model in UpdateMemberProfileServerRequestModel for updateUserMetaData. Every method
 * passes `{ it }` as the mapper, so nothing here converts the response.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.UpdateMemberProfileServerRequestModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.states.Resource

/**
 * Two API instances are injected; only the profile image and lived-in address updates call
 * nullableServerEndpoints, and every other method calls serverEndpoints.
 */
class MemberRemoteDataSourceImpl(
    private val serverEndpoints: API,
    private val nullableServerEndpoints: API,
    remoteResponseHandler: RemoteResponseHandler,
) : MemberRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {
    override suspend fun removeMember(
        token: String,
        familyId: String,
        memberId: String
    ): Resource<Any> {
        return doCall({ serverEndpoints.removeMember(token, familyId, memberId) }) { it }
    }

    override suspend fun updateMemberDateOfBirth(token: String, userId: String, dob: String) =
        doCall({ serverEndpoints.updateUser(token, userId, mapOf("dateOfBirth" to dob)) }) { it }

    override suspend fun updateFamilyMemberFirstName(token: String, userId: String, firstName: String) =
        doCall({ serverEndpoints.updateUser(token, userId, mapOf("firstName" to firstName)) }) { it }

    override suspend fun updateFamilyMemberLastName(token: String, userId: String, lastName: String) =
        doCall({ serverEndpoints.updateUser(token, userId, mapOf("lastName" to lastName)) }) { it }

    override suspend fun updateFamilyMemberProfileImage(
        token: String,
        userId: String,
        mediaId: String?,
    ): Resource<UpdateUser> {
        // A null mediaId is not dropped; it is put in the map as the value of profileImageId.
        return doCall({ nullableServerEndpoints.updateUser(token, userId, mapOf("profileImageId" to mediaId)) }) { it }
    }


    override suspend fun updateMemberLiveInAddress(token: String, userId: String, address: String?) =
        doCall({ serverEndpoints.updateUser(token, userId, mapOf("address1" to address)) }) { it }

    override suspend fun updateMemberLivedInAddress(token: String, userId: String, address: String?) =
        doCall({ nullableServerEndpoints.updateUser(token, userId, mapOf("address1" to if (address.isNullOrBlank()) null else address)) }) { it }

    override suspend fun updateMemberBornInAddress(token: String, userId: String, metaRequest: UpdateProfileMetaDataDomainRequestModel) =
        doCall({ serverEndpoints.updateUserMetaData(token, userId, UpdateMemberProfileServerRequestModel(metaRequest)) }) { it }

    override suspend fun updateMemberDateOfDeath(token: String, userId: String, metaRequest: UpdateProfileMetaDataDomainRequestModel) =
        doCall({ serverEndpoints.updateUserMetaData(token, userId, UpdateMemberProfileServerRequestModel(metaRequest)) }) { it }
}
