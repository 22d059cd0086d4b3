package com.belvotra.control.preferences.allenor;

import Ba.c_2;

import G0.a;

import Nb.g_2;

import Z9.i_2;
import Z9.k;

import android.os.Bundle;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;

import app.lifecycle.n_2;

import e.e_2;

import paywall.OnResumeCoroutine;
import app.billing.PaywallPresenter;

import allenor.ui.AlleNorAction;
import allenor.ui.AlleNorContent;

import wa.D_2;
import wa.N_2;
import wa.z_2;

/**
 * Hosts the total control screen and launches the paywall through the shared presenter.
 */
public final class AlleNorActivity extends n_2 {
   public final Object viewModelLazy;
   public PaywallActivityLauncher paywallLauncher;

   public AlleNorActivity() {
      // The presenter is created lazily and thread-safely on first access.
      this.viewModelLazy = g_2.D(k.SYNCHRONIZED, new AlleNorAction(this, 4));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The launcher is created in onCreate because it needs the activity and the presenter
      // instance.
      this.paywallLauncher = new PaywallActivityLauncher(this, (PaywallPresenter) ((i_2) this.viewModelLazy).getValue());
      AlleNorContent content = new AlleNorContent(this, 2);
      e_2.a(this, new a(content, true, -1079776718));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Every resume starts a coroutine on the presenter, using its purchase listener as context.
      PaywallPresenter presenter = (PaywallPresenter) ((i_2) this.viewModelLazy).getValue();
      Da.f_2 scheduler = N_2.a;
      c_2 scope = z_2.a(Da.e_2.U);
      D_2.m(scope, presenter.purchaseListener, null, new OnResumeCoroutine(presenter, null), 2);
   }
}
