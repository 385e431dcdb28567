/*
 * Wraps the family endpoints of the injected API for callers that expect Resource results. Each
 * method builds any request body it needs, then hands doCall two lambdas: the suspended API call
 * and a mapper that turns the response into the value the Resource carries. The methods share no
 * state besides the API and the handler, so they can be called in any order.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.JoinAFamilyServerRequestModel
import family.kin.kin_app.data.api.requestmodel.UserSpecificInviteCodeServerRequestModel
import family.kin.kin_app.data.api.responsemodel.GetFamilyAccountInfoServerResponseModel
import family.kin.kin_app.data.datamappers.toMobileModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.domain.UserSpecificInviteCodeMobileModel
import family.kin.kin_app.domain.family.UpdateFamilyServerRequestModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

/**
 * doCall is not defined here; Kotlin's "by" delegation forwards it to the remoteResponseHandler
 * passed in, so that handler sets how calls are run and wrapped.
 */
class FamilyRemoteDataSourceImpl(private val api: API, remoteResponseHandler: RemoteResponseHandler): FamilyRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {
    override suspend fun getFamily(token: String, id: String): Resource<FamilyMobileModel> {
        return doCall({ api.getFamily(token, id) }) {
            it.toMobileModel()
        }
    }

    override suspend fun getUserFamilies(token: String): Resource<List<FamilyMobileModel>> {
        return doCall({ api.getUserFamilies(token) }) {
            it.map { response -> response.toMobileModel() }
        }
    }

    /**
     * The caller gets only the id from the join response, not a full family model.
     */
    override suspend fun joinAFamily(token: String, uniqueCode: String): Resource<String> {
        val requestModel = JoinAFamilyServerRequestModel(inviteCode = uniqueCode)
        return doCall({ api.joinAFamily(token, requestModel) }) {
            it.id
        }
    }

    override suspend fun createFamily(token: String, familyName: String): Resource<FamilyMobileModel> {
        // The create request body is a plain map with a single "name" entry rather than a request
        // model class.
        val requestModel = mapOf("name" to familyName)
        return doCall({ api.createFamily(token = token, options = requestModel) }) {
            it.toMobileModel()
        }
    }

    override suspend fun regenerateInviteCode(token: String, familyUuid: String): Resource<RegenerateInviteCodeMobileModel> {
        return doCall({ api.regenerateInviteCode(token, familyUuid) }) {
            it.toMobileModel()
        }
    }

    override suspend fun removeMember(token: String, familyId: String, memberId: String): Resource<Any> {
        // The mapper returns Unit, so the response body is dropped and the Resource<Any> only
        // signals the call's outcome.
        return doCall({ api.removeMember(token, familyId = familyId, memberId = memberId) }){ }
    }

    override suspend fun updateFamily(updateFamilyServerRequestModel: UpdateFamilyServerRequestModel): Resource<Any> {
        // The token, the family id and the body all come from the one request model.
        return doCall({ api.updateFamily(updateFamilyServerRequestModel.bearerToken, updateFamilyServerRequestModel.familyId, updateFamilyServerRequestModel.body) }){}
    }

    override suspend fun getFamilyAccountInfo(token: String, familyUUid: String): Resource<GetFamilyAccountInfoServerResponseModel> {
        // Unlike the other methods, this one returns the server response model unchanged, without
        // mapping it to a mobile model.
        return doCall({api.getFamilyAccountInfo(token, familyUUid)}){
            it
        }
    }

    override suspend fun generateUserSpecificInviteCode(
        token: String, familyUuid: String, userId: String
    ): Resource<UserSpecificInviteCodeMobileModel> {
        // The user id is sent in the request's "user" field.
        val requestModel = UserSpecificInviteCodeServerRequestModel(user = userId)
        return doCall({api.generateUserSpecificInviteCode(token, familyUuid, requestModel)}){
            it.toMobileModel()
        }
    }
}
