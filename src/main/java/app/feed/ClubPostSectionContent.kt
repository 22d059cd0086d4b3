/*
 * Draws one of three pieces of a club post screen, chosen by the integer kind fixed at
 * construction. Kind 0 is a centred progress spinner, kind 1 is a branded card over a background
 * image, and every other kind is a column of notice texts. In each piece, enabled decides what is
 * shown. The instance is called like a composable function from inside another composable scope.
 */
package app.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvotra.control.R
import app.common.support.cardFooter
import app.common.ui.appLogo
import app.theme.AccentColor
import app.theme.OverlayColor
import app.theme.TitleFontFamily

class ClubPostSectionContent(private val kind: Int, private val enabled: Boolean) {

    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0 or 1 falls to the else branch, so for example 2 and -1 both show
        // the notice texts.
        when (kind) {
            0 -> {
                // When enabled is false, kind 0 emits nothing, so its list item takes up no space.
                if (enabled) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) { CircularProgressIndicator() }
                }
            }
            1 -> {
                Box {
                    // matchParentSize sizes the image to the Box after the column has been
                    // measured, so the image never makes the card larger. ContentScale.Inside
                    // shrinks the drawable to fit but never enlarges it.
                    Image(
                        painter = painterResource(R.drawable.card_background),
                        contentDescription = "Background image",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Inside
                    )
                    // The gradient runs from transparent at the top to the overlay colour at 70%
                    // alpha at the bottom. It darkens the lower part of the image behind the logo
                    // and title.
                    Column(
                        modifier = Modifier
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, OverlayColor.copy(alpha = 0.7f))
                                )
                            )
                            .padding(16.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            appLogo(Modifier.size(50.dp))
                            // The weighted spacer takes all width left over in the row. This
                            // pushes the logo to the start edge and the two-line title to the end
                            // edge.
                            Spacer(
                                modifier = Modifier.weight(1f)
                            )
                            // End alignment lines up the right edges of the two title words, even
                            // though they have different lengths.
                            Column(horizontalAlignment = Alignment.End) {
                                Text(
                                    text = "TOTAL",
                                    style = TextStyle(
                                        color = Color.Red,
                                        fontSize = 30.sp,
                                        fontFamily = TitleFontFamily,
                                        letterSpacing = 2.sp
                                    )
                                )
                                Text(
                                    text = "CONTROL",
                                    style = TextStyle(
                                        color = AccentColor,
                                        fontSize = 30.sp,
                                        fontFamily = TitleFontFamily,
                                        letterSpacing = 2.sp
                                    )
                                )
                            }
                        }
                        // The footer appears only when enabled is false.
                        if (!enabled) {
                            cardFooter(Arrangement.SpaceAround)
                        }
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    // When enabled is true, two replacement notices are shown: a large heading
                    // over a smaller line. When it is false, only the premium-required notice
                    // appears, in the medium title size.
                    if (enabled) {
                        Text(
                            text = stringResource(R.string.run_post_replaces_dropped_run),
                            style = MaterialTheme.typography.titleLarge
                        )
                        Text(
                            text = stringResource(R.string.run_post_overrides_previous_one),
                            style = MaterialTheme.typography.titleSmall
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.run_post_premium_required),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
        }
    }
}
