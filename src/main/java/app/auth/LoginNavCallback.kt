package app.auth

class LoginNavCallback(private val authViewModel: AuthViewModel?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = authViewModel
        // A null view model makes every kind a no-op. Unlisted kinds fall back to resetLoading,
        // like 0 and 1.
        when (kind) {
            0, 1 -> viewModel?.resetLoading()
            2, 7, 9 -> viewModel?.launchUserSync()
            3 -> viewModel?.launchConfigure()
            4 -> viewModel?.setPendingAuthType(AuthFlowType2.SIGNUP)
            5 -> viewModel?.setPendingAuthType(AuthFlowType2.SIGNIN)
            6, 10 -> viewModel?.launchSync()
            8, 11 -> viewModel?.launchSignOutCheck()
            else -> viewModel?.resetLoading()
        }
    }
}
