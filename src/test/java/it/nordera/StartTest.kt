package it.nordera

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsTheProfilesGateAndCompletingItOpensHome() {
        app.onNodeWithTag("provider_name").assertExists()
        app.onNodeWithTag("onboarding_next").performClick()
        app.onNodeWithText("Scrivi il nome della tua azienda").assertExists()
        app.onNodeWithTag("provider_name").performTextInput("Elettro Nord srl")
        app.onNodeWithTag("onboarding_next").performClick()
        app.onNodeWithTag("client_name").performTextInput("Officine Rossi")
        app.onNodeWithTag("onboarding_next").performClick()
        app.waitForIdle()
        for (tab in listOf("Clienti", "Strumenti", "Verifiche", "Altro")) {
            app.onAllNodesWithText(tab).assertCountEquals(1)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
