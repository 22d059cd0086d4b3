/*
 * Maps its section index to a settings screen and passes it to route. Indices 0 to 6 select fixed
 * screens, and any other value, including negatives, routes to LICENSES.
 */
package app.settings

import app.mainscreen.SettingsItemType as Screen

class LambdaNavigateToSection(
    val route: (Screen) -> Unit,
    val section: Int
) : () -> Unit
{
    override fun invoke()
    {
        // Handle navigation based on section index
        when (section)
        {
            0 -> route(Screen.LOGIN)
            1 -> route(Screen.TOTAL)
            2 -> route(Screen.SERVICES)
            3 -> route(Screen.RATE)
            4 -> route(Screen.EMAIL)
            5 -> route(Screen.PRIVACY)
            6 -> route(Screen.EULA)
            else -> route(Screen.LICENSES)
        }
    }
}
