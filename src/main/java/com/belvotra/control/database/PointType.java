/*
 * Point kinds that Gson serializes under their SerializedName strings, each mapped by drawableRes
 * to a fixed int.
 */
package com.belvotra.control.database;

import B6.e_2;

import com.google.gson.annotations.SerializedName;

public enum PointType {
   @SerializedName("startPoint")
   START,
   @SerializedName("endPoint")
   END,
   @SerializedName("routePoint")
   CONTROL,
   @SerializedName("calibrationPoint")
   CALIBRATION;

   public final int drawableRes() {
      int drawable;
      switch (this) {
         case START:
            drawable = 2131231036;
            break;
         case END:
            drawable = 2131231020;
            break;
         case CONTROL:
            drawable = 2131231019;
            break;
         case CALIBRATION:
            drawable = 2131231005;
            break;
         // Each constant has its own case, so no current value reaches this branch. A new constant
         // needs a case here or it throws.
         default:
            throw new e_2(0);
      }

      return drawable;
   }
}
