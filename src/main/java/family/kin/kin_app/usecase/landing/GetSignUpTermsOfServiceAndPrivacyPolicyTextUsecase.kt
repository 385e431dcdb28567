/*
 * Builds the sign-up legal notice. It follows the same steps as the sign-in version and differs
 * only in the opening sentence resource. The localized text and two HTML links are parsed into a
 * Spanned and paired with the provider's link movement method, so the terms of service and privacy
 * policy links can be tapped wherever the model is shown.
 */
package family.kin.kin_app.usecase.landing

import android.text.Html
import family.kin.kin_app.R
import family.kin.kin_app.domain.terms.SpannedMovementMethodModel
import family.kin.kin_app.util.LinkMovementMethodProvider
import family.kin.kin_app.util.android.StringResourcesProvider

class GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase(
    private val stringResourcesProvider: StringResourcesProvider,
    private val linkMovementMethodProvider: LinkMovementMethodProvider
) {
    
    operator fun invoke(): SpannedMovementMethodModel {
        // with() lets provideString resolve on stringResourcesProvider. The final string
        // expression of the block is the value assigned to textToBuild.
        val textToBuild = with(stringResourcesProvider) {
            val byText = provideString(R.string.by_signing_up_text)
            val termsOfServiceUrl = "https://www.sampleapp.example/terms"
            val termsOfServiceText = provideString(R.string.terms_of_service)
            val andText = provideString(R.string.and)
            val privacyPolicyUrl = "https://www.sampleapp.example/privacy"
            val privacyPolicyText = provideString(R.string.privacy_policy)
            
            val firstUrlTag = """<a href="$termsOfServiceUrl">$termsOfServiceText</a>"""
            // The trailing period is inside the second link's text, so it renders as part of the
            // tappable privacy policy label.
            val secondUrlTag = """<a href="$privacyPolicyUrl">$privacyPolicyText.</a>"""
            
            "$byText $firstUrlTag $andText $secondUrlTag"
        }
        
        // requireNotNull fails with IllegalArgumentException when no movement method is provided,
        // so the model never holds null.
        val movementMethod = requireNotNull(linkMovementMethodProvider.provide())
        // FROM_HTML_MODE_LEGACY converts the anchors into clickable URL spans. Localized strings
        // are not escaped, so markup in them is interpreted.
        val textSpanned = Html.fromHtml(textToBuild, Html.FROM_HTML_MODE_LEGACY)
        
        return SpannedMovementMethodModel(
            spanned = textSpanned,
            movementMethod = movementMethod
        )
    }
}
