package com.belvotra.control.profile;

import G0.a;

import Nb.g_2;

import Z9.i_2;
import Z9.k;

import android.os.Bundle;

import app.lifecycle.n_2;
import app.lifecycle.q_2;

import e.e_2;

import app.prefs.UserPreferences;

import app.profile.ProfileFinishOrViewModelLambda;

import viewer.ImageViewerContent;

public final class ImageViewerActivity extends n_2 {
   public final Object lazyConfig = g_2.D(k.SYNCHRONIZED, new ProfileFinishOrViewModelLambda(this, 1));

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Both the photo URI and a stored user id are required; if either is missing the activity
      // closes at once.
      String photoUri = this.getIntent().getStringExtra("com.belvotra.control.PHOTO_URI");
      String userId = ((UserPreferences) ((i_2) this.lazyConfig).getValue()).getUserId();
      if (photoUri != null && userId != null) {
         q_2.a(this);
         ImageViewerContent content = new ImageViewerContent(photoUri, userId, this, 14);
         e_2.a(this, new a(content, true, 1353172788));
         return;
      }

      // Reached only when the photo URI or user id is null.
      this.finish();
   }
}
