/*
 * Declares the contract for checking a phone number string, reporting the outcome as a Resource.
 */
package family.kin.kin_app.domain.validation.phonenumber

import family.kin.kin_app.states.Resource

interface PhoneNumberValidator {
    fun validate(input: String): Resource<Boolean>
}
