/*
 * Contract for checking an email string, returning success or an error Resource.
 */
package family.kin.kin_app.domain.validation.emailpassword

import family.kin.kin_app.states.Resource

interface EmailValidator {
    fun validate(email : String) : Resource<Boolean>
}
