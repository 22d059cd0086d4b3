package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R

/** Head of the sign-in form: the app's logo beside its name. */
@Composable
fun AuthForm() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The logo has no content description, so accessibility services skip it and the app name
        // beside it is what gets read.
        Image(painterResource(R.drawable.app_logo), null, Modifier.size(80.dp))
        // Kotlin's uppercase() ignores the device locale, so the name is written in the same
        // capitals in every language.
        Text(stringResource(R.string.app_name).uppercase(), style = MaterialTheme.typography.headlineLarge)
    }
}
