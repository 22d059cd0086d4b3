/*
 * Dispatches observed values for OnboardingActivity by the which value given at construction: 0
 * expects a String and, when it is non-null during the sign-in step, advances the view model; any
 * other value expects a Boolean and finishes the activity when it is true.
 */
package app.onboarding.ui;

import androidx.lifecycle.Observer;

import kotlin.Lazy;
import app.billing.PaywallPresenter;
import app.billing.PaywallUiState;

import com.belvotra.control.onboarding.OnboardingActivity;

public final class OnboardingObserver implements Observer {
    public final int which;
    public final OnboardingActivity activity;

    public OnboardingObserver(OnboardingActivity onboardingActivity, int which) {
        this.which = which;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OnboardingActivity activity = this.activity;
        switch (this.which) {
            case 0:
                if ((String) obj != null) {
                    // Continue only while the sign-in step is shown
                    if (activity.getViewModel().getUiState().getValue().step == OnboardingStep.SignIn) {
                        // The Lazy presenter is created on its first getValue, and its flow's
                        // current state is passed along with a null first argument.
                        activity.getViewModel()
                                .onStepChanged(null, ((PaywallPresenter) ((Lazy) activity.paywallPresenter).getValue()).getUiStateFlow().getValue());
                    }
                }
                break;
            default:
                if ((Boolean) obj) {
                    activity.finish();
                }
                break;
        }
    }
}
