// Stand-in for Amplify's Kotlin facade over Cognito (the sign-in service is not rebuilt): users live in memory, and
// signing in is the passwordless custom challenge, whose passcode is "mailed" to Auth.passcodes; a token's "sub" is the
// user's id.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the session's constructor is internal to Amplify
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.InvalidStateException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.core.plugin.Plugin
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object Amplify {
    /**
     * Plugins are dropped here; Amplify itself registers each added plugin so that configure can
     * set it up.
     */
    fun addPlugin(plugin: Plugin<*>) {}

    /**
     * Does nothing here, while Amplify configures every added plugin from the given configuration.
     */
    fun configure(configuration: AmplifyConfiguration, context: Context) {}

    object Auth {
        private val users = ConcurrentHashMap<String, List<AuthUserAttribute>>()

        /** The mail box: the last passcode sent to each user name. */
        val passcodes = ConcurrentHashMap<String, String>()

        @Volatile private var challenged: String? = null
        @Volatile private var signedIn: String? = null
        @Volatile private var tokens: AWSCognitoUserPoolTokens? = null

        private fun signInStep(step: AuthSignInStep, signedIn: Boolean) =
            AuthSignInResult(signedIn, AuthNextSignInStep(step, emptyMap(), null, null, null))

        /** New users are confirmed at once; the passcode is asked for when they sign in. */
        suspend fun signUp(username: String, password: String, options: AuthSignUpOptions): AuthSignUpResult {
            if (users.putIfAbsent(username, options.userAttributes) != null) throw UsernameExistsException(null)
            return AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), UUID.randomUUID().toString())
        }

        suspend fun signIn(username: String, password: String?, options: AuthSignInOptions): AuthSignInResult {
            if (signedIn != null) throw InvalidStateException()
            if (!users.containsKey(username)) throw UserNotFoundException(null)
            passcodes[username] = (100000..999999).random().toString()
            challenged = username
            return signInStep(AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE, false)
        }

        /** A wrong passcode leaves the challenge open. */
        suspend fun confirmSignIn(challengeResponse: String): AuthSignInResult {
            val username = challenged ?: throw InvalidStateException()
            if (passcodes[username] != challengeResponse) return signInStep(AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE, false)
            challenged = null
            signedIn = username
            val userId = users[username]?.find { it.key == AuthUserAttributeKey.preferredUsername() }?.value ?: username
            // The access and ID tokens are one and the same string here, while Cognito issues two
            // distinct tokens.
            tokens = AWSCognitoUserPoolTokens(token(userId), token(userId), UUID.randomUUID().toString())
            return signInStep(AuthSignInStep.DONE, true)
        }

        /** A token shaped like Cognito's (unsigned) whose "sub" claim is the user's id. */
        private fun token(sub: String) = listOf(JSONObject().put("alg", "none"), JSONObject().put("sub", sub))
            .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toString().toByteArray()) }

        suspend fun fetchAuthSession(): AuthSession {
            val current = tokens
            val tokensResult = if (current != null) AuthSessionResult.success(current) else AuthSessionResult.failure(SignedOutException())
            // The user sub result fails here even when signed in, while Cognito's session fills it
            // from the tokens.
            return AWSCognitoAuthSession(current != null, AuthSessionResult.failure(SignedOutException()),
                AuthSessionResult.failure(SignedOutException()), AuthSessionResult.failure(SignedOutException()), tokensResult)
        }

        suspend fun fetchUserAttributes(): List<AuthUserAttribute> = users[signedIn ?: throw SignedOutException()] ?: throw UserNotFoundException(null)

        suspend fun signOut(): AuthSignOutResult {
            signedIn = null
            tokens = null
            return AWSCognitoAuthSignOutResult.CompleteSignOut
        }

        suspend fun deleteUser() {
            users.remove(signedIn ?: throw SignedOutException())
            signOut()
        }
    }
}
