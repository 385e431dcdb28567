/*
 * Loads the current user as a UserMobileModel from the local store, the server, or both.
 * invokeFromServerAndPersist is the server path that the fallback methods reuse when the local
 * read fails. The Resource-returning variants pass failures back to the caller, while the
 * deprecated variants unwrap the result and throw CurrentUserNullException on failure.
 * invokeRunBlocking is the only non-suspend entry point, and it reads through
 * userRepository.getUser rather than getUserMobile.
 */
package family.kin.kin_app.usecase.user

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.CurrentUserNullException
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logError
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GetCurrentUserUsecase(
        private val userRepository: UserRepository,
        private val dispatchersProvider: DispatchersProvider
) {

    /**
     * Runs the fetch-and-persist on the IO dispatcher and returns its Resource as is, whether it
     * succeeds or fails.
     */
    suspend fun invokeFromServerAndPersist(): Resource<UserMobileModel> {
        return withContext(dispatchersProvider.io) {
            userRepository.getUserFromServerAndPersist()
        }
    }

    /**
     * This one doesn't throw any exception
     */
    suspend fun invokeFromDb(): Resource<UserMobileModel> {
        // Unlike the other suspend methods here, this one does not switch to the IO dispatcher
        // itself.
        return userRepository.getUserMobile()
    }

    @Deprecated(message = "Uses userRepository.getUser() which is deprecated. Use invokeFromDbAndServerIfFailure instead")
    @Throws(CurrentUserNullException::class)
    suspend operator fun invoke(): UserMobileModel {
        return withContext(dispatchersProvider.io) {
            when (val user = userRepository.getUserMobile()) {
                is Resource.Success -> {
                    user.data
                }

                is Resource.Failure -> {
                    // Any local failure becomes CurrentUserNullException, and the server is never
                    // consulted on this path.
                    throw CurrentUserNullException()
                }
            }
        }
    }

    suspend fun invokeFromDbAndFromServerIfFailureRes(): Resource<UserMobileModel> {
        return withContext(dispatchersProvider.io) {
            when (val user = userRepository.getUserMobile()) {
                is Resource.Success -> {
                    user
                }

                is Resource.Failure -> {
                    // A local miss falls back to the server, and a server failure is returned as
                    // the Resource rather than thrown.
                    invokeFromServerAndPersist()
                }
            }
        }
    }
    @Deprecated(message = "This one can throw an exception. Use invokeFromDbAndServerIfFailureRes instead")
    @Throws(CurrentUserNullException::class)
    suspend fun invokeFromDbAndServerIfFailure(): UserMobileModel {
        return withContext(dispatchersProvider.io) {
            when (val user = userRepository.getUserMobile()) {
                is Resource.Success -> {
                    user.data
                }

                is Resource.Failure -> {
                    logError("GetCurrentUserUsecase // invokeFromDbAndServerIfFailure() // resource.failure = ${user.errorMessage}")
                    // This is the same fallback as the Res variant, but both failure messages are
                    // logged and a second failure throws.
                    when (val userServer = invokeFromServerAndPersist()) {
                        is Resource.Success -> {
                            userServer.data
                        }

                        is Resource.Failure -> {
                            logError("GetCurrentUserUsecase // invokeFromDbAndServerIfFailure() // invokeFromServerAndPersist() // resource.failure = ${userServer.errorMessage}")
                            throw CurrentUserNullException()
                        }
                    }
                }
            }
        }
    }
    fun invokeRunBlocking(): UserMobileModel? {
        return runBlocking {
            // Blocks the calling thread until the repository returns; a failure maps to null and a
            // success is converted with toMobileModel.
            when (val resUser = userRepository.getUser()) {
                is Resource.Success -> {
                    resUser.data.toMobileModel()
                }

                is Resource.Failure -> null
            }
        }
    }
}
