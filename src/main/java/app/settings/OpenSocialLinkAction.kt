/*
 * Passes one of four fixed web addresses to openUrl, chosen by link. Any value other than 0, 1 and
 * 2 opens the last one.
 */
package app.settings

class LambdaOpenSocialLink(
    val openUrl: (String) -> Unit,
    val link: Int
) : () -> Unit
{
    override fun invoke()
    {
        when (link) {
            0 -> openUrl("https://app.example")
            1 -> openUrl("https://www.instagram.com/exampleapp")
            2 -> openUrl("https://www.tiktok.com/@exampleapp")
            else -> openUrl("https://www.facebook.com/exampleapp")
        }
    }
}
