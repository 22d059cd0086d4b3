package app.auth

class LoginNavCallback(private val authViewModel: AuthViewModel?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = authViewModel
        // A null view model makes every kind a no-op. Unlisted kinds fall back to resetLoading.
        when (kind) {
            0, 1, 12, 13 -> viewModel?.launchAttributeRefresh()
            2, 7, 9 -> viewModel?.launchUserSync()
            3 -> viewModel?.launchSignIn()
            4 -> viewModel?.setPendingAuthType(AuthFlowType.SIGNUP)
            5 -> viewModel?.setPendingAuthType(AuthFlowType.SIGNIN)
            6, 10 -> viewModel?.launchSignUp()
            8, 11 -> viewModel?.launchSignIn()
            else -> viewModel?.resetLoading()
        }
    }
}
