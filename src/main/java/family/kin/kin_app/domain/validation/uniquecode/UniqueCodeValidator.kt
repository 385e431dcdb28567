/*
 * Declares the contract for checking a unique code string, reporting the outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.uniquecode

import family.kin.kin_app.states.Resource

interface UniqueCodeValidator {
    fun validate(input: String): Resource<Boolean>
}
