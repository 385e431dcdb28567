/*
 * Contract for checking a family name, returning success or an error Resource.
 */
package family.kin.kin_app.domain.validation.family

import family.kin.kin_app.states.Resource

interface FamilyNameValidator {
    fun validate(input: String) : Resource<Boolean>
}
