package ua.com.wl

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import io.uployal.express.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun resources() {
        val c = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Loyalty", c.getString(R.string.app_name))
    }
}
