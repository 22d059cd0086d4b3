package app.runs

import android.content.Context
import android.os.Bundle

/**
 * Kind 0 of ContextModuleLambda: navigation-compose's NavController saver, which recreates the controller (r5.b_2.k is
 * its internal createNavController) and restores its saved state. Moved here unchanged.
 */
private class ContextModuleLambdaLibraryRoles(val context: Context, val caseIndex: Int) {
    /**
     * Every caseIndex other than 0 returns null.
     */
    fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
            // The argument may be null when there is no saved state; it is passed through to
            // restore as is.
            0 -> {
                // Recreates the navigation controller and restores its saved state
                val bundle = obj as Bundle?
                val navController = r5.b_2.k(context)
                navController.r(bundle)
                // The controller is returned whether or not any state was restored.
                navController
            }
            else -> null
        }
    }
}
