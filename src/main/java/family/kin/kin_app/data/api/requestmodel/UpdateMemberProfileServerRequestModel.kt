/*
 * Reuses the domain-layer profile metadata model directly as the request's metadata field.
 */
package family.kin.kin_app.data.api.requestmodel

import family.kin.kin_app.domain.profile.UpdateProfileMetaDataDomainRequestModel

data class UpdateMemberProfileServerRequestModel(
    val metadata: UpdateProfileMetaDataDomainRequestModel
)
