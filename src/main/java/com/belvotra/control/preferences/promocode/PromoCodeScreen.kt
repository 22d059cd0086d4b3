package com.belvotra.control.preferences.promocode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.lambdas.ImageCropCallbacks
import app.ui.lambdas.PromoCodeCallbacks
import app.ui.lambdas.PromoCodeResult
import app.ui.lambdas.PromoCodeScreenContent
import app.ui.lambdas.PromoCodeViewModel
import app.ui.lambdas.PromoLabelContent
import app.ui.lambdas.TextButtonContent

/** Typing and redeeming a promo code, and the answer: valid, invalid or no free codes left. */
@Composable
fun PromoCodeScreen(viewModel: PromoCodeViewModel) {
    // The cast throws a ClassCastException unless the screen is hosted by a PromoCodeActivity.
    val activity = LocalContext.current as PromoCodeActivity
    // Every new state from the view model recomposes the screen, which updates the button, the
    // spinner and the dialog.
    val state by viewModel.state.collectAsState()
    // A plain remember keeps the typed code through recompositions only, not through recreation of
    // the activity.
    val code = remember { mutableStateOf("") }
    Scaffold(topBar = { PromoCodeScreenContent(activity, 1)(currentComposer, 0) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            TextButtonContent.ownPromoCodeLabel(this, currentComposer, 0)
            OutlinedTextField(code.value, { code.value = it }, Modifier.fillMaxWidth(),
                label = { TextButtonContent.codeToOwnPromoCodeLabel(this, currentComposer, 0) })
            // The button is off for a blank code and while a request runs, so one redeem can't
            // start over another.
            Button(
                onClick = { ImageCropCallbacks(0, activity)(code.value) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                enabled = code.value.isNotBlank() && !state.inProgress,
            ) { TextButtonContent.promoFormButtonLabel(this, currentComposer, 0) }
            // The spinner shows only while a request is in progress and goes when the state clears
            // it.
            if (state.inProgress) CircularProgressIndicator()
        }
    }
    // The value is copied to a local because the delegated state can't be smart-cast to non-null.
    val result = state.result
    // The dialog stays on screen for as long as the state holds a result.
    if (result != null) {
        AlertDialog(
            onDismissRequest = { PromoCodeCallbacks(activity, 1)() },
            title = { PromoLabelContent.headerLabel(currentComposer, 0) },
            text = {
                when (result) {
                    // The when covers every PromoCodeResult, so adding a value needs a branch
                    // here.
                    PromoCodeResult.VALID -> PromoLabelContent.validCodeLabel(currentComposer, 0)
                    PromoCodeResult.INVALID -> PromoLabelContent.invalidCodeLabel(currentComposer, 0)
                    PromoCodeResult.NO_FREE_CODES -> PromoLabelContent.noFreeCodesLabel(currentComposer, 0)
                }
            },
            // A redeemed code closes the screen; otherwise the dialog goes and another code can be tried.
            confirmButton = {
                TextButton(onClick = { PromoCodeCallbacks(activity, if (result == PromoCodeResult.VALID) 2 else 1)() }) {
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
                }
            },
        )
    }
}
