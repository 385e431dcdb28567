/*
 * Declares the contract for checking an address string, reporting the outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.states.Resource

interface AddressValidator {
    fun validate(input: String): Resource<Boolean>
}
