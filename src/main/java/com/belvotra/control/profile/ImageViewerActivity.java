/*
 * Full-screen viewer for a photo passed in the PHOTO_URI extra, the same key ImageScanActivity
 * fills. It needs both that extra and a stored user id, and otherwise finishes at once.
 */
package com.belvotra.control.profile;

import G0.a;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.prefs.UserPreferences;

import app.profile.ProfileFinishOrViewModelLambda;

import viewer.ImageViewerContent;

public final class ImageViewerActivity extends ComponentActivity {
   public final Object lazyConfig = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProfileFinishOrViewModelLambda(this, 1));

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String photoUri = this.getIntent().getStringExtra("com.belvotra.control.PHOTO_URI");
      // Calling getUserId makes the lazy UserPreferences be created on this first access.
      String userId = ((UserPreferences) ((Lazy) this.lazyConfig).getValue()).getUserId();
      if (photoUri != null && userId != null) {
         // Edge-to-edge is enabled before setContent, and only when the screen will show content.
         EdgeToEdge.enable(this);
         ImageViewerContent content = new ImageViewerContent(photoUri, userId, this, 14);
         ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new a(content, true, 1353172788));
         return;
      }

      this.finish();
   }
}
