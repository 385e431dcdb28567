/*
 * Sets each post's state to UPLOADING when its id appears among the post ids of the media upload
 * models the repository returns, and to READY otherwise. Every method queries the repository anew
 * on each call, so the result reflects the upload list at that moment. The Resource-taking methods
 * pass an incoming Failure through untouched and only then query uploads.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

class UpdatePostStateMapperImpl(
    private val mediaUploadRepository: MediaUploadRepository
) : UpdatePostStateMapper {

    /**
     * A failed upload lookup is rethrown as IllegalStateException wrapping its exception, because
     * this variant returns a bare post.
     */
    override suspend fun updateSingle(post: PostMobileModel) = when (val mediaUploadPostIds = mediaUploadRepository.getMediaUploadModels()) {
        is Resource.Failure -> throw IllegalStateException(mediaUploadPostIds.exception)
        is Resource.Success -> mediaUploadPostIds.data.map { it.postId }.let { mediaUploads ->
            if (mediaUploads.contains(post.id))
                post.copy(state = PostMobileModel.State.UPLOADING)
            else
                post.copy(state = PostMobileModel.State.READY)
        }
    }

    /**
     * A Failure from the upload lookup is returned in place of the post, so the caller gets
     * Failure even when the input succeeded.
     */
    override suspend fun updateSingle(postResponse: Resource<PostMobileModel>) = when (postResponse) {
        is Resource.Failure -> postResponse
        is Resource.Success -> postResponse.data.let { post ->
            when (val mediaUploadPostIds = mediaUploadRepository.getMediaUploadModels()) {
                is Resource.Failure -> mediaUploadPostIds
                is Resource.Success -> mediaUploadPostIds.data.map { it.postId }.let { mediaUploads ->
                    Resource.Success(
                        if (mediaUploads.contains(post.id))
                            post.copy(state = PostMobileModel.State.UPLOADING)
                        else
                            post.copy(state = PostMobileModel.State.READY)
                    )
                }
            }
        }
    }

    /**
     * For example, with upload post ids [a] and posts a and b, the result holds a as UPLOADING and
     * b as READY.
     */
    override suspend fun update(postsResponse: Resource<List<PostMobileModel>>) = when (postsResponse) {
        is Resource.Failure -> postsResponse
        is Resource.Success -> postsResponse.data.let { posts ->
            when (val mediaUploadPostIds = mediaUploadRepository.getMediaUploadModels()) {
                is Resource.Failure -> mediaUploadPostIds
                is Resource.Success -> mediaUploadPostIds.data.map { it.postId }.let { mediaUploads ->
                    Resource.Success(
                        posts.map { post ->
                            if (mediaUploads.contains(post.id))
                                post.copy(state = PostMobileModel.State.UPLOADING)
                            else
                                post.copy(state = PostMobileModel.State.READY)
                        }
                    )
                }
            }
        }
    }
}
