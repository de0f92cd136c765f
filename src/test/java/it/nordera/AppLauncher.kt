package it.nordera

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The host's launcher, run by the README's start command: starts the real MainActivity under
 * Robolectric, lets it settle and prints what the screen shows (texts and test tags).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge")
class AppLauncher {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        app.waitForIdle()
        println(app.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
