/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method is a route plus its
 * headers, path values and body, and Retrofit supplies the implementation. Every call is a suspend
 * function returning Response<T>, so a non-2xx answer comes back as a value the caller must check
 * with isSuccessful, while a failure to connect is thrown instead. Most calls take the session
 * token first and put it unchanged into the Authorization header, so any scheme prefix must
 * already be part of that string. Ids and paging numbers become path segments, and bodies are
 * serialized by whatever converter the Retrofit builder was given.
 */
package family.kin.kin_app.data.api

import com.google.gson.JsonObject

import family.kin.kin_app.data.api.requestmodel.AppVersionValidationServerRequestModel
import family.kin.kin_app.data.api.requestmodel.BlockAUserServerRequestModel
import family.kin.kin_app.data.api.requestmodel.JoinAFamilyServerRequestModel
import family.kin.kin_app.data.api.requestmodel.RegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.api.requestmodel.SetMessageAsReadServerRequestModel
import family.kin.kin_app.data.api.requestmodel.UnRegisterFcmTokenServerRequestModel
import family.kin.kin_app.data.api.requestmodel.UpdateMemberProfileServerRequestModel
import family.kin.kin_app.data.api.requestmodel.UserSpecificInviteCodeServerRequestModel
import family.kin.kin_app.data.api.requestmodel.ValidateV2ServerRequestModel
import family.kin.kin_app.data.api.requestmodel.chat.CreateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.chat.UpdateChannelServerRequestModel
import family.kin.kin_app.data.api.requestmodel.futurepost.CreateFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.futurepost.EditFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.CreatePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.EditPostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.PostReadEditServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.ReactToPostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.report.ReportChatServerRequestModel
import family.kin.kin_app.data.api.responsemodel.GetFamilyAccountInfoServerResponseModel
import family.kin.kin_app.data.api.responsemodel.JoinAFamilyServerResponseModel
import family.kin.kin_app.data.api.responsemodel.RegenerateInviteCodeServerResponseModel
import family.kin.kin_app.data.api.responsemodel.ScheduledMessagesFilterServerResponseModel
import family.kin.kin_app.data.api.responsemodel.ScheduledMessagesServerResponseModel
import family.kin.kin_app.data.api.responsemodel.UserSpecificInviteCodeServerResponseModel
import family.kin.kin_app.data.api.responsemodel.post.CreatePostServerResponseModel
import family.kin.kin_app.domain.family.UpdateFamilyServerRequestModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.models.AltUserRequest
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.AllocateMediaBucketServerResponseModel
import family.kin.kin_app.responses.AuthTokenServerResponseModel
import family.kin.kin_app.responses.CommentServerResponseModel
import family.kin.kin_app.responses.CommentsCountServerModel
import family.kin.kin_app.responses.FamilyServerResponseModel
import family.kin.kin_app.responses.FutureMessageEditRequest
import family.kin.kin_app.responses.FutureMessagesMarkAsReadServerRequestModel
import family.kin.kin_app.responses.ImageUploadServerResponseModel
import family.kin.kin_app.responses.NewFutureMessageEditServerRequestModel
import family.kin.kin_app.responses.NewFutureMessageServerRequestModel
import family.kin.kin_app.responses.NewPostServerResponseModel
import family.kin.kin_app.responses.NewTierServerModel
import family.kin.kin_app.responses.NotificationReadServerRequestModel
import family.kin.kin_app.responses.NotificationServerResponseModel
import family.kin.kin_app.responses.PostReactionsServerResponseModel
import family.kin.kin_app.responses.PostServerResponseModel
import family.kin.kin_app.responses.ReportPostServerResponseModel
import family.kin.kin_app.responses.ScheduleMessageEditServerResponseModel
import family.kin.kin_app.responses.ScheduleMessageInfoServerResponseModel
import family.kin.kin_app.responses.Token
import family.kin.kin_app.responses.UpdateUser
import family.kin.kin_app.responses.UserServerResponseModel
import family.kin.kin_app.responses.chat.GroupChannelServerResponseModel

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with "/" resolve from the host root and drop any path the base URL has, while
 * paths without it are appended under the base URL's path; both styles are mixed below, so giving
 * the base URL a sub-path changes only the routes written without the slash.
 */
interface API {
    // AUTHENTICATION
    @POST("login")
    suspend fun login(
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<Token>

    /**
     * Like login and createUser, this call sends no Authorization header; the string map becomes
     * the request body as is, so its keys must match what the server reads.
     */
    @POST("/auth")
    suspend fun googleAuth(
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<AuthTokenServerResponseModel>

    /**
     * Returns the same Token type as login, so a caller can treat a fresh sign-up and a sign-in
     * the same way afterwards.
     */
    @POST("users")
    suspend fun createUser(
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<Token>

    /**
     * The path holds no user id: "me" is resolved from the token in the header, so a stale or
     * wrong token returns a different user or an error.
     */
    @GET("users/me")
    suspend fun getUser(
        @Header("Authorization") token: String
    ): Response<UserServerResponseModel>

    /**
     * updateUser, updateUserMetaData and updateUserAccount all PATCH the same users/{userId} route
     * and differ only in body type; this one allows null map values, so a key can be given without
     * a value, though whether such keys reach the wire depends on the converter's null handling.
     */
    @PATCH("users/{userId}")
    suspend fun updateUser(
        @Header("Authorization") token: String,
        @Path("userId") id: String,
        @Body options: Map<String, @JvmSuppressWildcards String?>
    ): Response<UpdateUser>


    @PATCH("users/{userId}")
    suspend fun updateUserMetaData(
        @Header("Authorization") token: String,
        @Path("userId") id: String,
        @Body request: UpdateMemberProfileServerRequestModel
    ): Response<UpdateUser>

    // CHATS
    @GET("chat/token?device=android")
    suspend fun getChatToken(
        @Header("Authorization") token: String,
    ): Response<Token>

    // ALT USER
    @POST("/users/alt")
    suspend fun createAltUser(
        @Header("Authorization") token: String,
        @Body options: JsonObject
    ): Response<UserServerResponseModel>

    // FAMILY
    @POST("families")
    suspend fun createFamily(
        @Header("Authorization") token: String,
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<FamilyServerResponseModel>

    @GET("families/{id}")
    suspend fun getFamily(
        @Header("Authorization") token: String,
        @Path("id") id: String
    ): Response<FamilyServerResponseModel>

    /**
     * Response<Any> leaves the body as whatever generic structure the converter produces, so
     * callers can rely on little more than the status code.
     */
    @PATCH("families/{id}")
    suspend fun updateFamily(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: UpdateFamilyServerRequestModel.Body
    ): Response<Any>

    /**
     * Removing a member is a PATCH with both ids in the path and no body, not a DELETE.
     */
    @PATCH("families/{familyId}/remove/{memberId}")
    suspend fun removeMember(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Path("memberId") memberId: String
    ): Response<Any>

    @GET("families/{familyUuid}/account-info")
    suspend fun getFamilyAccountInfo(
        @Header("Authorization") token: String,
        @Path("familyUuid") familyUuid: String
    ): Response<GetFamilyAccountInfoServerResponseModel>

    /**
     * Expects a top-level array in the response; an object body would fail conversion instead of
     * yielding an empty list.
     */
    @GET("users/me/families")
    suspend fun getUserFamilies(
        @Header("Authorization") token: String
    ): Response<List<FamilyServerResponseModel>>

    @POST("families/{familyUuid}/invite-code")
    suspend fun regenerateInviteCode(
        @Header("Authorization") token: String,
        @Path("familyUuid") id: String
    ): Response<RegenerateInviteCodeServerResponseModel>

    /**
     * The path carries no family id, so which family gets joined is decided only by the request
     * body.
     */
    @POST("families/join")
    suspend fun joinAFamily(
        @Header("Authorization") token: String,
        @Body request: JoinAFamilyServerRequestModel
    ): Response<JoinAFamilyServerResponseModel>

    /**
     * The family is named in the path while the rest of the invite goes in the body model; the
     * response carries the generated code.
     */
    @POST("families/{familyUuid}/invite-member")
    suspend fun generateUserSpecificInviteCode(
        @Header("Authorization") token: String,
        @Path("familyUuid") id: String,
        @Body body: UserSpecificInviteCodeServerRequestModel
    ): Response<UserSpecificInviteCodeServerResponseModel>


    // ALLOCATE MEDIA BUCKETS
    @POST("media-allocate")
    suspend fun allocateMediaBuckets(
        @Header("Authorization") token: String,
        @Body allocateMediaBucketsServerRequestModel: List<AllocateMediaBucketsServerRequestModel>
    ): Response<List<AllocateMediaBucketServerResponseModel>>

    // USER META DATA
    @PATCH("users/{userId}")
    suspend fun updateUserAccount(
        @Header("Authorization") token: String,
        @Path("userId") id: String,
        @Body request: AltUserRequest
    ): Response<UpdateUser>

    // POSTS
    @GET("posts/{familyId}/{pageSize}/{offset}")
    suspend fun getPosts(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Path("pageSize") pageSize: Int,
        @Path("offset") offset: Int
    ): Response<ArrayList<PostServerResponseModel>>

    /**
     * Paging lives entirely in path segments, with no query defaults: familyId "f1", userId "u9",
     * pageSize 20 and offset 40 give GET postsbyuser/f1/u9/20/40.
     */
    @GET("postsbyuser/{familyId}/{userId}/{pageSize}/{offset}")
    suspend fun postsByUser(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Path("userId") userId: String,
        @Path("pageSize") pageSize: Int,
        @Path("offset") offset: Int
    ): Response<ArrayList<PostServerResponseModel>>

    /**
     * Creation answers with NewPostServerResponseModel, a different type from the
     * PostServerResponseModel that reads and edits return.
     */
    @POST("posts")
    suspend fun post(
        @Header("Authorization") token: String,
        @Body requestModel: CreatePostServerRequestModel
    ): Response<NewPostServerResponseModel>

    /**
     * Reads from the singular post/{postId}, while editing and deleting use the plural
     * posts/{postId}; these are separate routes.
     */
    @GET("post/{postId}")
    suspend fun getPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String
    ): Response<PostServerResponseModel>

    @PATCH("posts/{postId}")
    suspend fun editPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Body request: EditPostServerRequestModel
    ): Response<PostServerResponseModel>

    /**
     * Shares the report/{id} template with reportComment, so the request line alone cannot tell a
     * post report from a comment report; only the id value and the options map differ.
     */
    @POST("report/{postId}")
    suspend fun reportPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<ReportPostServerResponseModel>

    /**
     * Response<Unit> makes Retrofit discard the response body, so only the status code is usable.
     */
    @PATCH("posts/{postId}/read")
    suspend fun setPostAsRead(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Body request: PostReadEditServerRequestModel

    ): Response<Unit>

    /**
     * Same path as getPostReactions; POST adds this user's reaction, GET lists them.
     */
    @POST("posts/{postId}/reaction")
    suspend fun reactToPost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Body request: ReactToPostServerRequestModel
    ): Response<Any>

    @GET("posts/{postId}/reaction")
    suspend fun getPostReactions(
        @Header("Authorization") token: String,
        @Path("postId") postId: String
    ): Response<List<PostReactionsServerResponseModel>>

    /**
     * The body is parsed as Any, so callers should act on the status rather than the content.
     */
    @DELETE("posts/{postId}")
    suspend fun deletePost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String
    ): Response<Any>

    // COMMENTS
    @GET("comments/{postId}/{pageSize}/{offset}")
    suspend fun getComments(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Path("pageSize") pageSize: Int,
        @Path("offset") offset: Int
    ): Response<ArrayList<CommentServerResponseModel>>

    @GET("comments/count/{postId}")
    suspend fun getCommentsCount(
        @Header("Authorization") token: String,
        @Path("postId") postId: String
    ): Response<CommentsCountServerModel>

    /**
     * The comment is created under the post id in the path, with its fields in a flat string map.
     */
    @POST("comments/{postId}")
    suspend fun createComment(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<CommentServerResponseModel>

    /**
     * The argument named postId fills the {commentId} segment; this is the same PATCH route as
     * editCommentUndo but with string values.
     */
    @PATCH("comments/{commentId}")
    suspend fun editComment(
        @Header("Authorization") token: String,
        @Path("commentId") postId: String,
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<CommentServerResponseModel>

    /**
     * Same route as editComment, but the map holds Booleans, so a flag-only body can be sent
     * without turning values into strings.
     */
    @PATCH("comments/{commentId}")
    suspend fun editCommentUndo(
        @Header("Authorization") token: String,
        @Path("commentId") postId: String,
        @Body options: Map<String, Boolean>
    ): Response<CommentServerResponseModel>

    @POST("report/{commentId}")
    suspend fun reportComment(
        @Header("Authorization") token: String,
        @Path("commentId") postId: String,
        @Body options: Map<String, @JvmSuppressWildcards String>
    ): Response<ReportPostServerResponseModel>

    /**
     * Returns Response<Unit>, so nothing from the response body is kept.
     */
    @DELETE("comments/{commentId}")
    suspend fun deleteComment(
        @Header("Authorization") token: String,
        @Path("commentId") commentId: String,
    ): Response<Unit>

    // NOTIFICATION
    @POST("/notifications/user/read")
    suspend fun notificationRead(
        @Header("Authorization") token: String,
        @Body notifications: NotificationReadServerRequestModel,
    ): Response<ArrayList<String>>

    /**
     * A POST with only the family id in the path; Retrofit sends an empty body, and the answer is
     * a list of strings.
     */
    @POST("/notifications/user/{familyId}")
    suspend fun notificationAck(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
    ): Response<ArrayList<String>>

    /**
     * Written without a leading slash, unlike the other notification routes, so it follows the
     * base URL's path.
     */
    @GET("notifications/user/{familyId}/{pageSize}/{offset}")
    suspend fun getNotificationPage(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Path("pageSize") pageSize: Int,
        @Path("offset") offset: Int
    ): Response<ArrayList<NotificationServerResponseModel>>

    // FUTURE POSTS
    @POST("/scheduled-posts")
    suspend fun createAFuturePost(
        @Header("Authorization") bearerToken: String,
        @Body requestModel: CreateFuturePostServerRequestModel
    ): Response<CreatePostServerResponseModel>

    /**
     * Returns the full post model, so the edited post can replace the cached one without another
     * read.
     */
    @PATCH("/scheduled-posts/{postId}")
    suspend fun editFuturePost(
        @Header("Authorization") bearerToken: String,
        @Path("postId") postId: String,
        @Body requestModel: EditFuturePostServerRequestModel
    ): Response<PostServerResponseModel>

    /**
     * The argument familyUuid fills the {familyId} segment, and paging uses limit and offset path
     * segments.
     */
    @GET("/scheduled-posts/{familyId}/{limit}/{offset}")
    suspend fun getMyFuturePosts(
        @Header("Authorization") bearerToken: String,
        @Path("familyId") familyUuid: String,
        @Path("limit") limit: Int,
        @Path("offset") offset: Int,
    ): Response<List<PostServerResponseModel>>

    /**
     * Uses the singular, unslashed scheduled-post/{postId}, unlike the other scheduled-posts
     * routes, which are root-relative and plural.
     */
    @GET("scheduled-post/{postId}")
    suspend fun getFuturePost(
        @Header("Authorization") token: String,
        @Path("postId") postId: String,
    ): Response<PostServerResponseModel>

    @DELETE("/scheduled-posts/{postId}")
    suspend fun deleteFuturePost(
        @Header("Authorization") bearerToken: String,
        @Path("postId") postId: String
    ): Response<Any>

    //FUTURE MESSAGES
    @POST("/families/{familyId}/future-message")
    suspend fun newScheduleFutureMessage(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Body request: NewFutureMessageServerRequestModel
    ): Response<String>

    /**
     * Same PATCH route as markFutureMessagesAsRead with a different body type and a Response<Any>
     * result.
     */
    @PATCH("/scheduled-messages/{familyId}/read")
    suspend fun setScheduledMessageAsRead(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Body request: SetMessageAsReadServerRequestModel

    ): Response<Any>

    /**
     * A null filter.members leaves the key out of the query.
     */
    @GET("/families/{familyId}/users/me/scheduled-messages/{limit}/{offset}")
    suspend fun getScheduledMessages(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Path("limit") limit: Int,
        @Path("offset") offset: Int,
        @Query("filter.members") membersUuids: String?,
    ): Response<ScheduledMessagesServerResponseModel>

    /**
     * editScheduledMessage and newEditScheduledMessage PATCH the same route and get the same
     * response type; only the request model differs.
     */
    @PATCH("/scheduled-messages/{scheduledMessageId}")
    suspend fun editScheduledMessage(
        @Header("Authorization") token: String,
        @Path("scheduledMessageId") scheduledMessageId: String,
        @Body request: FutureMessageEditRequest
    ): Response<ScheduleMessageEditServerResponseModel>

    @PATCH("/scheduled-messages/{scheduledMessageId}")
    suspend fun newEditScheduledMessage(
        @Header("Authorization") token: String,
        @Path("scheduledMessageId") scheduledMessageId: String,
        @Body request: NewFutureMessageEditServerRequestModel
    ): Response<ScheduleMessageEditServerResponseModel>

    /**
     * Same route as setScheduledMessageAsRead, but this variant sends
     * FutureMessagesMarkAsReadServerRequestModel and expects a String body.
     */
    @PATCH("/scheduled-messages/{familyId}/read")
    suspend fun markFutureMessagesAsRead(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String,
        @Body requestModel: FutureMessagesMarkAsReadServerRequestModel
    ): Response<String>

    /**
     * The message id alone selects what is deleted; no family id is sent.
     */
    @DELETE("/scheduled-messages/{messageId}")
    suspend fun deleteScheduledMessage(
        @Header("Authorization") token: String,
        @Path("messageId") messageId: String
    ): Response<Any>

    /**
     * The only form-encoded call here: the body is familyId=<value>, URL-encoded, rather than a
     * serialized object.
     */
    @FormUrlEncoded
    @POST("/users/me/future-message-banner")
    suspend fun resetFutureMessageBanner(
        @Header("Authorization") token: String,
        @Field("familyId") familyId: String
    ): Response<Any>

    /**
     * Only the family id goes in the path; "users/me" is resolved from the token.
     */
    @GET("/families/{familyId}/users/me/scheduled-messages-info")
    suspend fun getFutureMessagesInfo(
        @Header("Authorization") token: String,
        @Path("familyId") familyId: String
    ): Response<ScheduleMessageInfoServerResponseModel>

    @GET("/families/{familyUuid}/users/me/scheduled-messages/filters")
    suspend fun getScheduledMessagesFilters(
        @Header("Authorization") token: String,
        @Path("familyUuid") familyUuid: String,
    ): Response<List<ScheduledMessagesFilterServerResponseModel>>

    // TIERS
    @GET("v2/tiers")
    suspend fun getTiersNew(): Response<List<NewTierServerModel>>

    // MEDIA
    @Multipart
    @POST("media-upload")
    suspend fun uploadImage(
        @Header("Authorization") token: String,
        @Header("familyId") familyUuid: String,
        @Part image: MultipartBody.Part,
        @Part("file") file: RequestBody
    ): Response<ImageUploadServerResponseModel>

    @Multipart
    @POST("media-upload")
    suspend fun uploadImage(
        @Header("Authorization") token: String,
        @Header("familyId") familyUuid: String,
        @Header("x-post-id") postId: String,
        @Part image: MultipartBody.Part,
        @Part("file") file: RequestBody
    ): Response<ImageUploadServerResponseModel>

    /**
     * Omits the familyId header; Kotlin callers get a deprecation warning pointing to the
     * overloads that send it.
     */
    @Multipart
    @Deprecated("Do not use. Use uploadImage(...) with familyId instead.")
    @POST("media-upload")
    suspend fun uploadImage(
        @Header("Authorization") token: String,
        @Part image: MultipartBody.Part,
        @Part("file") file: RequestBody
    ): Response<ImageUploadServerResponseModel>


    /**
     * Updates media metadata with a PATCH whose map values may be null.
     */
    @PATCH("media/{id}")
    suspend fun postMediaUpdate(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body options: Map<String, @JvmSuppressWildcards String?>
    ): Response<ImageUploadServerResponseModel>

    /**
     * Deletion is a POST whose body is the list of ids, not a DELETE, so any number of items go in
     * one request.
     */
    @POST("media/delete")
    suspend fun deleteMediaItems(
        @Header("Authorization") token: String,
        @Body bucketIds: List<String>,
    ): Response<Any>

    /**
     * Same multipart layout as uploadImage, but the target bucket is picked by the id in the path.
     */
    @Multipart
    @POST("media-upload/{serverBucketId}")
    suspend fun uploadImageToBucket(
        @Header("Authorization") token: String,
        @Header("familyId") familyUuid: String,
        @Path("serverBucketId") serverBucketId: String,
        @Part image: MultipartBody.Part,
        @Part("file") file: RequestBody
    ): Response<ImageUploadServerResponseModel>

    // MISC.
    @POST("/search/{pageSize}/{offset}")
    suspend fun search(
        @Header("Authorization") token: String,
        @Path("pageSize") pageSize: Int,
        @Path("offset") offset: Int,
        @Body request: SearchServerRequestModel
    ): Response<ArrayList<PostServerResponseModel>>

    /**
     * Sends the same request model as search but has no paging segments.
     */
    @POST("/search")
    suspend fun searchCount(
        @Header("Authorization") token: String,
        @Body request: SearchServerRequestModel
    ): Response<ArrayList<PostServerResponseModel>>

    /**
     * The literal report/chat route: a postId of "chat" passed to reportPost builds this exact
     * URL.
     */
    @POST("report/chat")
    suspend fun reportChat(
        @Header("Authorization") token: String,
        @Body body: ReportChatServerRequestModel
    ): Response<ReportPostServerResponseModel>

    /**
     * Sent without an Authorization header; the value becomes a single path segment and is
     * URL-encoded.
     */
    @GET("users/{value}/verify-reminder")
    suspend fun sendVerifyEmailReminder(
        @Path("value") value: String
    ): Response<Unit>

    @POST("/iap/v2/validate")
    suspend fun validateIAPv2(
        @Header("Authorization") token: String,
        @Body request: ValidateV2ServerRequestModel
    ): Response<JSONObject>

    /**
     * No token and a Response<Unit>, so the outcome can only be read from the status code.
     */
    @POST("version")
    suspend fun validateAppVersion(
        @Body model: AppVersionValidationServerRequestModel
    ): Response<Unit>

    @POST("users/block")
    suspend fun blockAUser(
        @Header("Authorization") token: String,
        @Body requestModel: BlockAUserServerRequestModel
    ): Response<Any>

    @DELETE("users/{userId}")
    suspend fun deleteAccount(
        @Header("Authorization") token: String,
        @Path("userId") userId: String
    ): Response<Any>

    @POST("/notifications/device/register")
    suspend fun registerFCMToken(
        @Header("Authorization") bearerToken: String,
        @Body requestModel: RegisterFcmTokenServerRequestModel
    ): Response<Any>

    /**
     * The only notifications route sent without an Authorization header; the device is named only
     * by the request model.
     */
    @POST("/notifications/device/deregister")
    suspend fun unRegisterFCMToken(
        @Body requestModel: UnRegisterFcmTokenServerRequestModel
    ): Response<Any>

    // GROUP CHAT

    @POST("chat/channel")
    suspend fun createChannel(
        @Header("Authorization") token: String,
        @Body requestModel: CreateChannelServerRequestModel
    ): Response<GroupChannelServerResponseModel>


    @PATCH("chat/{channelUrl}")
    suspend fun updateChannel(
        @Header("Authorization") token: String,
        @Path("channelUrl") channelUrl: String,
        @Body requestModel: UpdateChannelServerRequestModel
    ): Response<GroupChannelServerResponseModel>

}
