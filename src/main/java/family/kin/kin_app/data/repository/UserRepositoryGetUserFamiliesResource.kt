/*
 * Fetches the user's families from the server through the given FamilyRepository.
 */
package family.kin.kin_app.data.repository

internal suspend fun getUserFamiliesResource(familyRepository: FamilyRepository) = familyRepository.getUserFamiliesFromServer()
