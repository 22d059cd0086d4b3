package app.auth

/** Which account flow the user chose on the sign-in screen. */
enum class AuthFlowType { SIGNUP, SIGNIN }
