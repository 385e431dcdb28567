/*
 * Contract for checking a password string, returning success or an error Resource.
 */
package family.kin.kin_app.domain.validation.emailpassword

import family.kin.kin_app.states.Resource

interface PasswordValidator {
    fun validate(password : String) : Resource<Boolean>

}
