package app.feed

import android.os.Looper
import java.time.Duration
import app.prefs.UserPreferences
import backend.ControlBackend
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock moving on, until [done] holds; for at most ten seconds. */
fun awaitUntil(done: () -> Boolean) {
    // A wall-clock bound. Each round moves the looper's clock 10 ms and sleeps 5 ms so that
    // background threads progress.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    // Checked once more so a condition met right at the deadline still passes.
    assertTrue("timed out", done())
}

/** Signs [userId] in against the backend stand-in: its bare user id is its token there. */
fun signIn(userId: String): UserPreferences = GlobalContext.get().get<UserPreferences>().apply {
    this.userId = userId
    // Token and user id are the same string.
    setAccessToken(userId)
}

/** A user of the backend stand-in with a name. */
fun ControlBackend.addUser(userId: String, fullName: String) {
    users[userId] = JsonObject().apply { addProperty("userId", userId); addProperty("fullName", fullName) }
}

/** [followerId] follows [userId] on the backend stand-in. */
fun ControlBackend.follow(followerId: String, userId: String) {
    // The key is the pair (follower, followed).
    follows[followerId to userId] = ControlBackend.FollowRec("following", "2024-05-01T10:00:00Z")
}

/** [userId]'s run [runId] published to the club of the backend stand-in. */
fun ControlBackend.addRun(userId: String, runId: String, mapName: String) {
    runs[userId to runId] = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("runId", runId)
        addProperty("mapName", mapName)
        // Kept with its offset; FeedTest checks that this raw string comes back unchanged.
        addProperty("startTime", "2024-05-01T10:00:00+02:00")
        addProperty("publishTime", "2024-05-01T12:00:00Z")
        // 5234.0 m and 2400.0 s; FeedTest expects a distance starting with "5" and a duration of
        // "40:00".
        add("runMetadata", JsonObject().apply { addProperty("distance", 5234.0); addProperty("duration", 2400.0) })
    }
}
