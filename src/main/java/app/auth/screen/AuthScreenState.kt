package app.auth.screen

/** Which form the authentication screen shows. */
enum class AuthScreenType { CreateAccount, SignIn }

/** The authentication screen's form. */
data class AuthScreenState(val type: AuthScreenType)
