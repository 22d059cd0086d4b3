package com.belvotra.control.map;

import errors.ScanErrorModel;
import model.CropFiles;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.oblara.documentscanner.ScanActivity;
import com.oblara.documentscanner.ui.components.ProgressView;

import java.io.File;

public final class ImageScanActivity extends ScanActivity {
   @Override
   public final void l(ScanErrorModel error) {
      this.setResult(0);
      this.finish();
   }

   @Override
   public final void m(CropFiles result) {
      // result.b is preferred, and result.a is used only when b is null.
      File file = result.b;
      if (file == null) {
         file = result.a;
      }

      this.getIntent().putExtra("com.belvotra.control.PHOTO_URI", "file://" + file.getAbsolutePath());
      // The launching intent itself is returned, so its original extras travel back with the photo
      // URI.
      this.setResult(-1, this.getIntent());
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558430);
      FrameLayout container = new FrameLayout(this);
      container.setId(2131362498);
      this.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
      // Both added views fill the window, and the progress view starts GONE, before i attaches
      // ScanFragment under its tag.
      ProgressView progressView = new ProgressView(this, null, 6);
      progressView.setId(2131362499);
      this.addContentView(progressView, new FrameLayout.LayoutParams(-1, -1));
      progressView.setVisibility(8);
      this.i(new app.scanner.ScanFragment(), "CameraScreenFragmentTag");
   }
}
