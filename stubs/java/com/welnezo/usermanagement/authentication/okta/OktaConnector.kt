// Stand-in for the app's Okta OIDC connector; the Okta sign-in service is not part of this build.
// It builds the sign-in and sign-out pages' intents; nothing signs in or out by itself: the result comes back as
// authentication events, as Okta's redirect would bring them.
package com.welnezo.usermanagement.authentication.okta

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OktaConnector @Inject constructor() {
    suspend fun prepareIntent(isDealerLogin: Boolean, previousUsername: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://login.example/authorize?dealer=$isDealerLogin&login_hint=${previousUsername.orEmpty()}"))

    suspend fun prepareEndSessionIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://login.example/logout"))
}
