/*
 * Base scanner activity whose k finishes it; subclasses inherit that behaviour.
 */
package com.oblara.documentscanner;

import com.oblara.documentscanner.ui.scan.InternalScanActivity;

public abstract class ScanActivity extends InternalScanActivity {
   @Override
   public void k() {
      this.finish();
   }
}
