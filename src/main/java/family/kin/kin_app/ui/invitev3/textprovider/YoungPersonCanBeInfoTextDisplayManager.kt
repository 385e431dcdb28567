package family.kin.kin_app.ui.invitev3.textprovider

class YoungPersonCanBeInfoTextDisplayManager(
        private val youngPersonCanBeInvitedInfoTextProvider: YoungPersonCanBeInvitedInfoTextProvider,
        private val isCurrentUserAdmin: Boolean,
        private val memberFirstName: String,
        private val memberAge: Int?,
        private val isInvited: Boolean
) {
    sealed class Result {
        object Hidden : Result()
        class Display(val message: String) : Result()
    }

    /**
     * Only admins see the message. An unknown age, or 13 and over, displays it. Under-13 stays
     * hidden, which getMessage relies on because the provider throws for that age.
     */
    fun get(): Result {
        return if (!isCurrentUserAdmin) {
            // Members who are not admins should not see this text.
            Result.Hidden
        } else if (memberAge == null) {
            // Always display warning if the age is unknown.
            Result.Display(getMessage())
        } else if (memberAge < 13) {
            // Don't display warning for kids too young
            Result.Hidden
        } else {
            Result.Display(getMessage())
        }
    }

    private fun getMessage() =
            youngPersonCanBeInvitedInfoTextProvider.get(memberFirstName, memberAge, isInvited)

}
