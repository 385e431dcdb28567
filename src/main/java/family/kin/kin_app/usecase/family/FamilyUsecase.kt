package family.kin.kin_app.usecase.family

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource

/**
 * Thin layer over FamilyRepository: most methods return the repository's Resource unchanged, so
 * failures reach callers as reported. Only switchFamilyAndGet adds logic.
 */
class FamilyUsecase(
    private val repository: FamilyRepository
) {
    /**
     * Fetches a family from the server by its UUID and persists it.
     *
     * @param id The UUID of the family to fetch.
     * @return A Resource containing the FamilyMobileModel on success, or an error on failure.
     */
    suspend fun getFamilyFromServerById(id: String): Resource<FamilyMobileModel> {
        // switchFamilyAndGet falls back to this same call, so both paths persist server data the
        // same way.
        return repository.getFamilyByUuidFromServerAndPersist(id)
    }

    /**
     * Creates a new family with the given name.
     *
     * @param token Authentication token
     * @param name The name of the family to be created
     * @return A Resource containing the FamilyMobileModel on success, or an error on failure
     */
    suspend fun createFamily(
        token: String,
        name: String
    ): Resource<FamilyMobileModel> {
        return repository.createFamily(token, name)
    }

    /**
     * Fetches all families that the current user is a member of.
     *
     * @return A Resource containing a list of FamilyMobileModel on success, or an error on failure.
     */
    suspend fun getUserFamiliesFromServerAndPersist(): Resource<List<FamilyMobileModel>> {
        return repository.getUserFamilies()
    }

    /**
     * Returns the currently selected family.
     *
     * @return A Resource containing the FamilyMobileModel for the current family, or an error.
     */
    suspend fun getCurrentFamily(): Resource<FamilyMobileModel> {
        return repository.getCurrentFamily()
    }

    /**
     * Sets the currently selected family.
     *
     * @param familyUuid The UUID of the family to set as current.
     * @return A successful Resource holding the given UUID.
     */
    suspend fun setCurrentFamilyId(familyUuid: String): Resource<String> {
        // The repository call's outcome is not checked; a success echoing the given UUID is
        // returned, and only a thrown exception stops it.
        repository.setCurrentFamilyId(familyUuid)
        // switchFamilyAndGet ignores this result and calls this before fetching, so the selection
        // changes even when the local and server fetches both fail.
        return familyUuid.toResourceSuccess()
    }

    /**
     * Clears the current family selection.
     */
    suspend fun clearCurrentFamilyId() {
        repository.setCurrentFamilyId("")
    }

    /**
     * Switches to a different family by updating the current family preference
     * and fetching that family, falling back to the server on failure.
     *
     * @param familyUuid The UUID of the family to switch to.
     * @return A Resource containing the FamilyMobileModel after switching, or an error on failure.
     */
    suspend fun switchFamilyAndGet(familyUuid: String): Resource<FamilyMobileModel> {
        // Set the new current family
        setCurrentFamilyId(familyUuid)

        // Get the family from the repository
        return when (val familyResource = repository.getFamilyById(familyUuid)) {
            is Resource.Success<*> -> familyResource
            is Resource.Failure -> {
                // On failure, fetch from server
                repository.getFamilyByUuidFromServerAndPersist(familyUuid)
            }
        }
    }
}
