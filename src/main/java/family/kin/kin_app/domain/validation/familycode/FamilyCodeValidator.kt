/*
 * Declares the contract for checking a family code string, reporting the outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.familycode

import family.kin.kin_app.states.Resource

interface FamilyCodeValidator {
    fun validate(input: String): Resource<Boolean>
}
