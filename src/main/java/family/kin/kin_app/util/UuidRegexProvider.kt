package family.kin.kin_app.util

/**
 * Matches a UUID such as "123e4567-e89b-12d3-a456-426614174000", in either case.
 */
class UuidRegexProvider : RegexProvider {
    override fun provide(): Regex =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
}
