/*
 * Holds one user record as an immutable value; fields typed Any accept any non-null value.
 */
package family.kin.kin_app.responses

import java.util.Date

/**
 * As a data class, it gets generated equals, hashCode, toString and copy over all twenty
 * properties.
 */
data class UpdateUser(
    val active: Boolean,
    val address1: String,
    val address2: Any,
    val city: Any,
    val contactPrefs: Any,
    val createdAt: Date,
    val dateOfBirth: Date,
    val email: String,
    val firstName: String,
    val id: String,
    val lastLogin: String,
    val lastName: String,
    val metadata: Any,
    val postcode: Any,
    val profileImageId: String,
    val resetToken: Any,
    val resetTokenExpiry: Any,
    val state: Any,
    val updatedAt: Date,
    val vanityName: Any
)
