package compat

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/** The activities that can take the intent, with the flags call of API 33 where it exists. */
fun PackageManager.queryIntentActivitiesCompat(intent: Intent): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= 33) {
        // From API 33 the flags are passed as a long in ResolveInfoFlags. MATCH_DEFAULT_ONLY keeps
        // only activities that take CATEGORY_DEFAULT.
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
    } else {
        // The int-flags overload is deprecated from API 33, and this branch runs only below it.
        @Suppress("DEPRECATION")
        queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }
