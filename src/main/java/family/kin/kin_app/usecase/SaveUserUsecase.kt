/*
 * Saves a user to the local user repository after first rebuilding its family list from the family
 * repository. invoke hands the user to a FamiliesCleaner, which may reassign user.families in
 * place. Only then does it convert the same object to a database model and insert or update it, so
 * the stored record carries the rebuilt list.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class SaveUserUsecase(
    private val userRepository: UserRepository,
    private val familiesCleaner: FamiliesCleaner,
) {
    /**
     * Strategy for rewriting a user's families before saving; Impl is the repository-backed
     * version.
     */
    interface FamiliesCleaner {
        suspend fun clean(user: UserMobileModel)

        class Impl(
            private val familyRepository: FamilyRepository,
        ) : FamiliesCleaner {
            override suspend fun clean(user: UserMobileModel) {
                val userFamilyIds = user.families.map { it.id }
                if (userFamilyIds.isEmpty()) return

                // A failed lookup becomes an empty list, which the next check turns into leaving
                // the user untouched.
                val familiesWithPermission =
                    when (val result = familyRepository.getFamiliesById(userFamilyIds)) {
                        is Resource.Failure -> emptyList<FamilyMobileModel>()
                        is Resource.Success -> result.data.map { it.toMobileModel() }
                    }

                if (familiesWithPermission.isEmpty()) return

                val familiesIdsWithoutPermission =
                    userFamilyIds.subtract(familiesWithPermission.map { it.id })

                // Fetched families replace the user's copies, and ids the repository did not
                // return keep the user's own entry: ids [1,2,3] with 1 and 3 fetched give fetched
                // 1, fetched 3, then the user's 2.
                val familiesToKeep =
                    user.families.filter { it.id in familiesIdsWithoutPermission }
                user.families = (familiesWithPermission + familiesToKeep).toMutableList()
            }
        }
    }

    operator fun invoke(user: UserMobileModel) {
        // runBlocking blocks the calling thread until cleaning and saving have both finished, in
        // that order.
        runBlocking {
            familiesCleaner.clean(user)
            userRepository.insertOrUpdateUser(user.toDbModel())
        }
    }
}
