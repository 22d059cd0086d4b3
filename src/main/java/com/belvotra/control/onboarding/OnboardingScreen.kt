package com.belvotra.control.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.SurveyEventSender
import app.auth.AuthViewModel
import app.auth.AuthenticationUiState
import app.auth.screen.AuthScreenState
import app.auth.screen.AuthScreenType
import app.feed.ComposeCaseLambda
import app.onboarding.ui.OnboardingActions
import app.onboarding.ui.OnboardingCarouselPage
import app.onboarding.ui.OnboardingNavigation
import app.onboarding.ui.OnboardingStep
import app.onboarding.ui.OnboardingUiState
import app.onboarding.ui.PaywallContentLambda
import app.onboarding.ui.OnboardingSuspendAction
import app.onboarding.ui.PaywallViewModel
import app.onboarding.ui.PurchaseResultHandler
import app.onboarding.ui.ShowPaywall
import app.onboarding.ui.SurveyAnswer
import app.onboarding.ui.UserStateCollector
import com.belvotra.control.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The list order is the carousel order, and the pager's page count is this list's size.
 */
private val carouselPages = listOf(
    OnboardingCarouselPage(R.drawable.app_logo, R.string.onboarding_title_map, R.string.onboarding_text_map),
    OnboardingCarouselPage(R.drawable.app_logo, R.string.onboarding_title_analysis, R.string.onboarding_text_analysis),
    OnboardingCarouselPage(R.drawable.app_logo, R.string.onboarding_title_club, R.string.onboarding_text_club),
)

/**
 * First-run onboarding, one step at a time: the carousel, creating an account or signing in, the
 * "Total Control" paywall (skipped for subscribers) and the survey.
 */
@Composable
fun OnboardingScreen(viewModel: PaywallViewModel) {
    // The screen works only when hosted by OnboardingActivity, and any other context fails this
    // cast.
    val activity = LocalContext.current as OnboardingActivity
    val state by viewModel.uiState.collectAsState()
    val paywallState = activity.paywallPresenter.value.uiStateFlow.collectAsState()
    val authViewModel = activity.settingsLazy.value
    val authState by authViewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    PaywallContentLambda(
        authState, authViewModel, state,
        OnboardingNavigation(activity, paywallState, 1),
        OnboardingNavigation(activity, paywallState, 2),
        OnboardingNavigation(activity, paywallState, 3),
        { OnboardingActions(activity, 0)() },
        { answer ->
            scope.launch { runCatching { SurveyEventSender(viewModel.analytics, SurveyAnswer.valueOf(answer)).send() } }
            // The step changes at once, without waiting for the survey event.
            viewModel.onStepChanged(null, paywallState.value)
        },
        {},
        {},
        0,
    )(currentComposer, 0)
}

/** The onboarding's current step; the callbacks move it on. */
@Composable
fun OnboardingContent(
    authState: AuthenticationUiState,
    authViewModel: AuthViewModel,
    state: OnboardingUiState,
    onCreateAccount: () -> Unit,
    onSignIn: () -> Unit,
    onNext: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onSurveyAnswer: (String) -> Unit,
) {
    val activity = LocalContext.current as OnboardingActivity
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when (state.step) {
            OnboardingStep.CreateAccount, OnboardingStep.SignIn -> {
                // SignIn gives the sign-in form, and CreateAccount gives account creation.
                val type = if (state.step == OnboardingStep.SignIn) AuthScreenType.SignIn else AuthScreenType.CreateAccount
                ComposeCaseLambda(authState, 0, AuthScreenState(type), authViewModel, onNext)(this)
            }
            OnboardingStep.AlleNor -> ShowPaywall(onNext, PurchaseResultHandler(activity, 0), PurchaseResultHandler(activity, 1))
            OnboardingStep.Survey -> {
                Text(stringResource(R.string.survey_question), style = MaterialTheme.typography.titleLarge)
                // There is one button per SurveyAnswer constant, in declaration order. The
                // constant's name is what valueOf parses back in OnboardingScreen.
                SurveyAnswer.values().forEach { answer ->
                    TextButton(onClick = { onSurveyAnswer(answer.name) }) { Text(stringResource(answer.title())) }
                }
            }
            else -> {
                val pagerState = rememberPagerState { carouselPages.size }
                val paused = remember { mutableStateOf(false) }
                val scope = rememberCoroutineScope()
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(pagerState.currentPage, paused.value, block = OnboardingSuspendAction(scope, pagerState, paused, null) as suspend CoroutineScope.() -> Unit)
                // Keyed on Unit, the pointer handler is set up once and keeps the same paused
                // state.
                HorizontalPager(pagerState, Modifier.weight(1f).pointerInput(Unit) { UserStateCollector(paused).collect(this) }) { index ->
                    val page = carouselPages[index]
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // A null content description marks the image as decorative.
                        Image(painterResource(page.image), null, Modifier.size(160.dp))
                        Text(stringResource(page.title), style = MaterialTheme.typography.headlineSmall)
                        Text(stringResource(page.description))
                    }
                }
                Button(onClick = onCreateAccount, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_account)) }
                TextButton(onClick = onSignIn) { Text(stringResource(R.string.sign_in)) }
                TextButton(onClick = onPrivacyPolicy) { Text(stringResource(R.string.privacy_policy)) }
            }
        }
    }
}
