/*
 * Keeps the sign-in screens' state in one MutableStateFlow and moves it through Amplify's Cognito
 * auth and the Purchases SDK. fetchAuthSession configures Amplify from server settings on first
 * use, reads the session and stores the access token. It then calls refreshUserAttributes, which
 * loads the email, user id and profile, and restoreSession follows with a customer-info request
 * through case 0 of AuthStateCallback. Setters copy single fields into the state, and the launch
 * methods start routines on new IO scopes that share errorHandler. Stored tokens and the user id
 * live in userPreferences, and userIdLiveData mirrors the signed-in user id.
 */
package app.auth

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics.AuthState
import app.analytics.AuthenticationError
import app.analytics.ContinuationCallback
import app.billing.PaywallPresenter
import app.common.support.CursorQueries
import app.database.RunSyncer
import app.prefs.UserPreferences
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.exceptions.ConfigurationException
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.kotlin.core.Amplify
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class AuthViewModel(
    val context: Context,
    val userPreferences: UserPreferences,
    val settingsRepository: RunSyncer?,
    val iapManager: PaywallPresenter
) : KoinComponent {

    /**
     * Set only when the settings carried a Cognito section, and while it is false every
     * fetchAuthSession call runs configureAmplify again.
     */
    var amplifyConfigured = false

    /**
     * Starts signed out but with the user saved in preferences, so that user is shown before any
     * session check.
     */
    val authState = MutableStateFlow(
        AuthenticationUiState(
            AuthState.NOT_AUTHENTICATED,
            accessToken = null,
            type = null,
            birthYearConfirmed = false,
            username = "",
            passcode = "",
            currentUser = userPreferences.currentUser(),
            error = null,
            inProgress = false
        )
    )

    /**
     * Resets the flow fields, records the given error for the screen and drops both stored tokens.
     */
    fun clearSession(error: AuthenticationError?) {
        authState.update {
            it.copy(
                status = AuthState.NOT_AUTHENTICATED,
                type = null,
                birthYearConfirmed = false,
                username = "",
                passcode = "",
                currentUser = null,
                error = error,
                inProgress = false
            )
        }
        userPreferences.setAccessToken(null)
        userPreferences.setSessionToken(null)
        // Sign-out routines run off the main thread, where only postValue may be used.
        userIdLiveData.postValue(null)
    }

    /**
     * Read-only view, so only this class can change the state.
     */
    val authStateFlow = authState.asStateFlow()

    /** The screens' name for the authentication state. */
    val uiState get() = authStateFlow
    /**
     * Set to the user id by AuthStateCallback case 0 and cleared by clearSession.
     */
    val userIdLiveData = MutableLiveData<String?>()

    suspend fun configureAmplify() {
        // The Cognito plugin has to be added before Amplify.configure.
        Amplify.addPlugin(AWSCognitoAuthPlugin())
        // With no repository, no API or no cognito section, nothing is configured and
        // amplifyConfigured stays false.
        val response = settingsRepository?.api?.getSettings()
        CursorQueries.log(this, "Received settings ${response?.body()}")
        val settings = response?.body()?.cognito

        settings?.let { setting ->
            val identityPlugin = mapOf(
                "PoolId" to setting.identityPoolId,
                "Region" to setting.region
            )

            val credentialsProviderConfig = mapOf(
                "CognitoIdentity" to mapOf("Default" to identityPlugin)
            )

            // The user pool reuses the single region from the settings, the same one as the
            // identity pool.
            val userPoolPlugin = mapOf(
                "Default" to mapOf(
                    "PoolId" to setting.userPoolId,
                    "Region" to setting.region,
                    "AppClientId" to setting.clientId
                )
            )

            val pluginContents = mapOf(
                "CredentialsProvider" to credentialsProviderConfig,
                "CognitoUserPool" to userPoolPlugin
            )

            // org.json turns the nested maps into nested objects, giving
            // auth.plugins.awsCognitoAuthPlugin with CredentialsProvider.CognitoIdentity.Default
            // and CognitoUserPool.Default beneath it.
            val pluginContentJson = JSONObject(mapOf("plugins" to mapOf("awsCognitoAuthPlugin" to pluginContents)))

            val config = JSONObject()
            config.put("auth", pluginContentJson)
            CursorQueries.log(
                this,
                "Setting up Amplify with configuration: ${config}"
            )

            val amplifyConfig = AmplifyConfiguration.fromJson(config)
            Amplify.configure(
                amplifyConfig,
                context
            )
            amplifyConfigured = true
        }
    }

    suspend fun fetchAuthSession() {
        // inProgress is raised first and cleared by the final update, which runs on success and
        // failure alike.
        authState.update { it.copy(inProgress = true) }
        // Any exception or missing token leaves these defaults, so the state ends as
        // NOT_AUTHENTICATED.
        var newStatus = AuthState.NOT_AUTHENTICATED
        var accessToken: String? = null
        try {
            if (!amplifyConfigured) {
                configureAmplify()
            }

            // A session of another type throws ClassCastException, which the catch below logs.
            val session = Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
            if (session.isSignedIn) {
                CursorQueries.log(this, "User is signed in")
                accessToken = session.userPoolTokensResult.value?.accessToken
                // A signed-in session without a user-pool access token stays NOT_AUTHENTICATED and
                // starts no sign-out check.
                if (accessToken != null) {
                    CursorQueries.log(
                        this,
                        "Authenticated to Amplify"
                    )
                    userPreferences.setAccessToken(accessToken)
                    newStatus = AuthState.AUTHENTICATED
                    // Awaited before the status update, so the profile is loaded before
                    // AUTHENTICATED is published. Its own errors are caught inside it.
                    refreshUserAttributes()
                }
            } else {
                CursorQueries.log(this, "User is not signed in")
                // Starts the sign-out routine in the background and goes on without waiting for
                // it.
                launchSignOutCheck()
            }
        } catch (e: Throwable) {
            Log.e("Authentication", "Failed to fetch session", e)
        }

        authState.update {
            it.copy(
                status = newStatus,
                accessToken = accessToken,
                inProgress = false
            )
        }
    }

    suspend fun restoreSession() {
        // The session is fetched first. When fetchCustomerInfo invokes the callback, case 0 sets
        // AUTHENTICATED whatever the session check decided.
        fetchAuthSession()
        iapManager.fetchCustomerInfo(AuthStateCallback(this, 0))
    }

    fun setPendingAuthType(type: AuthFlowType) {
        authState.update { it.copy(type = type) }
    }

    suspend fun refreshUserAttributes() {
        try {
            val userAttributes = Amplify.Auth.fetchUserAttributes()
            // A missing email becomes an empty string, and with no preferred-username attribute
            // nothing below runs.
            val email = userAttributes.find { it.key == AuthUserAttributeKey.email() }?.value ?: ""
            val userId = userAttributes.find { it.key == AuthUserAttributeKey.preferredUsername() }?.value
            if (userId != null) {
                // Only a changed user id is stored and logged in to Purchases, so the same id is
                // not logged in again.
                if (userId != userPreferences.userId) {
                    userPreferences.userId = userId
                    // Suspends until ContinuationCallback resumes the continuation, and a null
                    // result skips onPurchased.
                    val customerInfo = suspendCoroutine<CustomerInfo?> { continuation ->
                        Log.i("Authentication", "Received new userId, doing a new login to RC")
                        Purchases.sharedInstance.logIn(userId, ContinuationCallback(4, continuation))
                    }
                    customerInfo?.let { info ->
                        iapManager.onPurchased(info, true)
                    }
                }

                // The profile is fetched on every call, and with no repository the user becomes
                // null in the state.
                val user = settingsRepository?.fetchUserProfile(userId, true)?.body()
                authState.update {
                    it.copy(
                        username = email,
                        currentUser = user
                    )
                }
            }
        } catch (t: Throwable) {
            Log.e("Authentication", "Failed to fetch user attributes", t)
            // IO and configuration failures return without touching the state. An AuthException
            // starts the sign-out routine, and any other error is only logged.
            if (t is IOException || t is ConfigurationException) {
                return
            }
            if (t is AuthException) {
                launchSignOutCheck()
            }
        }
    }

    fun setBirthYearConfirmed(confirmed: Boolean) {
        authState.update { it.copy(birthYearConfirmed = confirmed) }
    }

    fun setUsername(username: String) {
        authState.update { it.copy(username = username) }
    }

    fun setPasscode(passcode: String) {
        authState.update { it.copy(passcode = passcode) }
    }

    fun resetLoading() {
        // Clears only the error, leaving inProgress and the flow fields as they are.
        authState.update { it.copy(error = null) }
    }

    /** Forgets the chosen flow, passcode and error, so the sign-in screen starts over. */
    fun reset() {
        authState.update { it.copy(type = null, passcode = "", error = null, inProgress = false) }
    }

    /**
     * Shared by every launch in this class and by AuthStateCallback case 0.
     */
    val errorHandler = CoroutineErrorHandler(this)

    override fun getKoin(): Koin {
        // Uses the global Koin context, so Koin must be started before this component resolves
        // anything.
        return GlobalContext.get()
    }

    fun launchSync() {
        // Each launch builds a new scope on the IO dispatcher, so these calls return at once and
        // the routines outlive the caller.
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { RefreshUserRoutine(this@AuthViewModel)() }
    }

    fun launchAttributeRefresh() {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { ConfirmSignInRoutine(this@AuthViewModel)() }
    }

    fun launchSignIn() {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { SignInRoutine(this@AuthViewModel)() }
    }

    fun launchSignOutCheck() {
        // Runs the same routine as logout.
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { SignOutRoutine(this@AuthViewModel)() }
    }

    fun launchSignUp() {
        // SignUpRoutine also gets the launched coroutine's scope.
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { SignUpRoutine(this@AuthViewModel, this)() }
    }

    /** Back to the choice of signing up or in (a new user id when a sign-up is left at its passcode). */
    fun launchUserSync() {
        // The UserIdSetupCoroutine instance itself is the coroutine body.
        CoroutineScope(Dispatchers.IO).launch(errorHandler, block = UserIdSetupCoroutine(this, null))
    }

    fun createAccount() = launchSignUp()

    fun signIn() = launchSignIn()

    fun updateUserRoutine(firstName: String, lastName: String) {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { UpdateUserRoutine(this@AuthViewModel, firstName, lastName)() }
    }

    fun updateSettingsRoutine() {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { UpdateSettingsRoutine(this@AuthViewModel)() }
    }

    /** Signs out: the profile's and the settings' log-out action. */
    fun logout() {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { SignOutRoutine(this@AuthViewModel)() }
    }

    /** Deletes the account on the server, then the sign-in: the profile's delete action. */
    @Suppress("UNCHECKED_CAST")
    fun deleteAccount() {
        // The cast lets DeleteAccountCoroutine be passed as the coroutine body.
        CoroutineScope(Dispatchers.IO).launch(errorHandler, block = DeleteAccountCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
