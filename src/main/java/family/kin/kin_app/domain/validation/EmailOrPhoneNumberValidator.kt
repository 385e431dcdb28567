/*
 * Contract for checking one input string, returning the outcome wrapped in a Resource.
 */
package family.kin.kin_app.domain.validation

import family.kin.kin_app.states.Resource

interface EmailOrPhoneNumberValidator {
    fun validate(input: String): Resource<Boolean>
}
