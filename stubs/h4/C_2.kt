// Stand-in names: h4.C_2 is WorkManager's WorkInfo and h4.B_2 its State under their obfuscated names; b and c hand on to state and tags.
package h4

import androidx.work.WorkInfo

typealias C_2 = WorkInfo

typealias B_2 = WorkInfo.State

val C_2.b: WorkInfo.State get() = state

val C_2.c: Set<String> get() = tags
