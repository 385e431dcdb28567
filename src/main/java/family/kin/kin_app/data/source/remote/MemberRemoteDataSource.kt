/*
 * Declares the suspend operations that a remote source must provide to change single profile
 * fields of a family member or to remove a member from a family. Each operation takes an auth
 * token and returns a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.states.Resource

interface MemberRemoteDataSource {
    suspend fun updateFamilyMemberFirstName(
        token: String,
        userId: String,
        firstName: String
    ): Resource<UpdateUser>

    suspend fun updateFamilyMemberLastName(
        token: String,
        userId: String,
        lastName: String
    ): Resource<UpdateUser>

    /**
     * mediaId is nullable, so callers may pass no media id at all.
     */
    suspend fun updateFamilyMemberProfileImage(
        token: String,
        userId: String,
        mediaId: String?
    ): Resource<UpdateUser>

    suspend fun updateMemberDateOfBirth(
        token: String,
        userId: String,
        dob: String
    ): Resource<UpdateUser>

    /**
     * Date of death and birth address take a full metadata request model rather than a single
     * value like the other updates.
     */
    suspend fun updateMemberDateOfDeath(
        token: String,
        userId: String,
        metaRequest: UpdateProfileMetaDataDomainRequestModel
    ): Resource<UpdateUser>

    suspend fun updateMemberBornInAddress(
        token: String,
        userId: String,
        metaRequest: UpdateProfileMetaDataDomainRequestModel
    ): Resource<UpdateUser>

    /**
     * Both address parameters here are nullable, unlike the first name, last name and date of
     * birth.
     */
    suspend fun updateMemberLivedInAddress(
        token: String,
        userId: String,
        address: String?
    ): Resource<UpdateUser>

    suspend fun updateMemberLiveInAddress(
        token: String,
        userId: String,
        address: String?
    ): Resource<UpdateUser>

    /**
     * This is keyed by family and member id, and its Resource<Any> carries no typed user result.
     */
    suspend fun removeMember(
        token: String,
        familyId: String,
        memberId: String
    ): Resource<Any>
}
