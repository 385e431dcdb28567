/*
 * Declares a generic text check plus an address check, both reporting their outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.states.Resource

interface BasicInputValidator {
    fun validate(input: String): Resource<Boolean>
    fun validateAddress(input: String): Resource<Boolean>
}
