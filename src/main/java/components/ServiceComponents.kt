package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.analytics.DeviceBrand
import com.belvotra.control.R

/** A connected service's or an unconnected one's button, in the colour that tells the two apart. */
@Composable
fun ServiceButton(color: Color, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // Only the container colour is set, so the content colour stays the theme default.
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = color), content = content)
}

/** Asks whether to disconnect [provider]; [onConfirm] disconnects, [onDismiss] keeps it. */
@Composable
fun ProviderDialog(provider: DeviceBrand, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside the dialog counts as keeping the service, just like Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(provider.serviceName()) },
        text = { Text(stringResource(R.string.service_disconnect_question, provider.serviceName())) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.service_disconnect)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
