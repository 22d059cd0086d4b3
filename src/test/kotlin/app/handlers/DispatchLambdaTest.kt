package app.handlers

import com.belvotra.control.api.User
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    @Test
    fun tappingAUserInTheUserListOpensTheirProfile() {
        // Only built, not created; the test reads the started intent from the shadow.
        val activity = Robolectric.buildActivity(UserListActivity::class.java).get()

        // With 29, invoking it on a User starts ProfileActivity with that user's id as the USER_ID
        // extra.
        DispatchLambda(29, activity).invoke(User("u-42", "Kari Nordmann"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, started.component?.className)
        assertEquals("u-42", started.getStringExtra("com.belvotra.control.USER_ID"))
    }
}
