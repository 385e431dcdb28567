/*
 * Builds the sign-in legal notice: a localized sentence with two HTML links, one to the terms of
 * service and one to the privacy policy. The sentence is parsed into a Spanned and returned in a
 * model together with the link movement method from the provider, so the view can display it and
 * make the links tappable.
 */
package family.kin.kin_app.usecase.landing

import android.text.Html
import family.kin.kin_app.R
import family.kin.kin_app.domain.terms.SpannedMovementMethodModel
import family.kin.kin_app.util.LinkMovementMethodProvider
import family.kin.kin_app.util.android.StringResourcesProvider

class GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase(
    private val stringResourcesProvider: StringResourcesProvider,
    private val linkMovementMethodProvider: LinkMovementMethodProvider
) {
    
    operator fun invoke(): SpannedMovementMethodModel {
        // Inside with(), provideString resolves on stringResourcesProvider. The block's last
        // expression, the joined sentence, becomes textToBuild.
        val textToBuild = with(stringResourcesProvider) {
            val byText = provideString(R.string.by_signing_in_text)
            val termsOfServiceUrl = "https://www.sampleapp.example/terms"
            val termsOfServiceText = provideString(R.string.terms_of_service)
            val andText = provideString(R.string.and)
            val privacyPolicyUrl = "https://www.sampleapp.example/privacy"
            val privacyPolicyText = provideString(R.string.privacy_policy)
            
            val firstUrlTag = """<a href="$termsOfServiceUrl">$termsOfServiceText</a>"""
            // The period sits inside the second anchor, so the closing full stop is part of the
            // tappable privacy policy text.
            val secondUrlTag = """<a href="$privacyPolicyUrl">$privacyPolicyText.</a>"""
            
            "$byText $firstUrlTag $andText $secondUrlTag"
        }
        
        // requireNotNull throws IllegalArgumentException when the provider returns null, so the
        // model is never built with a null movement method.
        val movementMethod = requireNotNull(linkMovementMethodProvider.provide())
        // Legacy mode turns each anchor into a URL span. The localized strings are inserted as
        // they are, so any markup inside them is parsed as well.
        val textSpanned = Html.fromHtml(textToBuild, Html.FROM_HTML_MODE_LEGACY)
        
        return SpannedMovementMethodModel(
            spanned = textSpanned,
            movementMethod = movementMethod
        )
    }
}
