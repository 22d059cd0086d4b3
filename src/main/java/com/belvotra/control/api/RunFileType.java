/*
 * Lists five file types. Its toString returns each constant's SerializedName value instead of the
 * constant name; for example, HIGHLIGHT_VIDEO prints as highlight-video, so use name() to get the
 * identifier.
 */
package com.belvotra.control.api;

import com.google.gson.annotations.SerializedName;

public enum RunFileType {
   @SerializedName("route-data-json")
   ROUTE_DATA_JSON,
   @SerializedName("map-thumbnail-image")
   MAP_THUMBNAIL_IMAGE,
   @SerializedName("map-blank-image")
   MAP_BLANK_IMAGE,
   @SerializedName("map-route-image")
   MAP_ROUTE_IMAGE,
   @SerializedName("highlight-video")
   HIGHLIGHT_VIDEO;

   @Override
   public String toString() {
      try {
         // Reflection reads the public enum field of the same name. Each constant carries the
         // annotation, so the super.toString fallback applies only to a constant that lacks it.
         SerializedName name = RunFileType.class.getField(this.name()).getAnnotation(SerializedName.class);
         String result;
         if (name != null) {
            String value = name.value();
            if (value != null) {
               result = value;
               return result;
            }
         }

         result = super.toString();
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows the original exception unchanged, without wrapping checked exceptions.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The erased cast never fails, and the RuntimeException return type lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
