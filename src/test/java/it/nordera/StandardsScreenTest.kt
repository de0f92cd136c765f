package it.nordera

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import it.nordera.model.DemoData
import it.nordera.model.SafetyStandard
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The standards list on the activity's window: a standard leaves only after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class StandardsScreenTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun aStandardIsDeletedOnlyAfterTheConfirmation() {
        val deleted = mutableListOf<SafetyStandard>()
        val standards = DemoData.defaultStandards.take(2)
        app.activity.setContent {
            StandardsScreen(standards, androidx.compose.ui.Modifier, {}, {}, {}, {}, onDelete = { deleted += it })
        }
        app.onAllNodesWithContentDescription("Elimina")[1].performClick()
        app.onNodeWithText("Eliminare EN 61010 • Classe II?").assertExists()
        assertEquals(emptyList<SafetyStandard>(), deleted)
        app.onNodeWithTag("confirm_delete_standard").performClick()
        assertEquals(listOf(standards[1]), deleted)
        app.onNodeWithText("Eliminare EN 61010 • Classe II?").assertDoesNotExist()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
