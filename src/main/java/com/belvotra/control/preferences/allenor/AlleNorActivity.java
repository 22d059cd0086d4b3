/*
 * Compose screen backed by a lazily created PaywallPresenter. onCreate builds the
 * PaywallActivityLauncher around it and sets the content, and each onResume launches
 * OnResumeCoroutine for it on the IO dispatcher.
 */
package com.belvotra.control.preferences.allenor;

import G0.a;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;

import paywall.OnResumeCoroutine;
import app.billing.PaywallPresenter;

import allenor.ui.AlleNorAction;
import allenor.ui.AlleNorContent;


public final class AlleNorActivity extends ComponentActivity {
   public final Object viewModelLazy;
   public PaywallActivityLauncher paywallLauncher;

   public AlleNorActivity() {
      // SYNCHRONIZED runs the AlleNorAction initializer at most once, on the first getValue.
      // onCreate makes that call before onResume reads the presenter again.
      this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AlleNorAction(4, this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.paywallLauncher = new PaywallActivityLauncher(this, (PaywallPresenter) ((Lazy) this.viewModelLazy).getValue());
      AlleNorContent content = new AlleNorContent(2, this);
      ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new a(content, true, -1079776718));
   }

   @Override
   public final void onResume() {
      super.onResume();
      PaywallPresenter presenter = (PaywallPresenter) ((Lazy) this.viewModelLazy).getValue();
      // Each resume creates a new CoroutineScope. purchaseListener is passed as the coroutine
      // context added to that scope, and CoroutineStart.DEFAULT schedules the coroutine at once.
      CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
      BuildersKt.launch(scope, presenter.purchaseListener, CoroutineStart.DEFAULT, new OnResumeCoroutine(presenter, null));
   }
}
