/*
 * Declares the contract for checking a last name string, reporting the outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.states.Resource

interface LastNameValidator {
    fun validate(input: String): Resource<Boolean>
}
