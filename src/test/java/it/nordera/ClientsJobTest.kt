package it.nordera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.onLast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Machine
import it.nordera.security.SecureVault
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Through MainActivity as a user: the profiles gate, then the Clients tab. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.passProfilesGate() {
    onNodeWithTag("provider_name").performTextInput("Elettro Nord srl")
    scrollTo("onboarding_next").performClick()
    scrollTo("client_name").performTextInput("Officine Rossi")
    scrollTo("onboarding_next").performClick()
    waitForIdle()
}

/** A client added through the Clients tab's editor. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.addClient(name: String, vat: String) {
    onNodeWithTag("add_client").performClick()
    onNodeWithTag("editor_client_name").performTextInput(name)
    onNodeWithTag("editor_client_vat").performTextInput(vat)
    onNodeWithTag("save_client").performClick()
    waitForIdle()
}

/** On the review of a reading: the operator's name, the outcome chosen by hand, the signature, then save. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.signAndSave() {
    onNodeWithTag("reading_operator").performTextInput("Mario Rossi")
    // The review is drawn over the tabs, so its list is the last one.
    val review = onAllNodes(hasScrollToNodeAction()).onLast()
    review.performScrollToNode(hasTestTag("esito_superato"))
    onNodeWithTag("esito_superato").performClick()
    review.performScrollToNode(hasTestTag("signature_pad"))
    onNodeWithTag("signature_pad").performTouchInput { swipe(Offset(30f, 30f), Offset(300f, 120f), 300) }
    onNodeWithTag("save_reading").performClick()
    waitUntil(60_000) { onAllNodes(hasTestTag("save_reading")).fetchSemanticsNodes().isEmpty() }
}

/** The node with the tag, scrolled into view where the one scrollable list holds it. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.scrollTo(tag: String): SemanticsNodeInteraction {
    runCatching { onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag(tag)) }
    return onNodeWithTag(tag).apply { runCatching { performScrollTo() } }
}

/** Answers the document picker (open or create) that the app just started with the given file. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.answerPicker(file: File) {
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    waitForIdle()
}

/** The archive as saved, read through a fresh store, and a way to change it before a restart. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.savedArchive(): ArchiveData =
    ArchiveStore(activity, SecureVault(activity).apply { openWithoutPassword() }).load().data

fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.restartWith(change: (ArchiveData) -> ArchiveData) {
    ArchiveStore(activity, SecureVault(activity).apply { openWithoutPassword() }).let { it.save(change(it.load().data)) }
    activityRule.scenario.recreate()
    waitForIdle()
}

// A width/height qualifier makes a text field inside a dialog never idle (robolectric#8460): these
// jobs type into dialogs, so they run on the default screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "port")
class ClientsJobTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun addSearchOpenEditAttachExportAndDeleteClients() {
        app.passProfilesGate()
        // An empty name is refused and the editor stays open.
        app.onNodeWithTag("add_client").performClick()
        app.onNodeWithTag("save_client").performClick()
        app.onNodeWithText("Scrivi il nome del cliente").assertExists()
        app.onNodeWithText("Annulla").performClick()
        app.addClient("Alfa Impianti", "IT0001")
        app.addClient("Beta Servizi", "IT0002")
        assertEquals(listOf("Officine Rossi", "Alfa Impianti", "Beta Servizi"), app.savedArchive().clients.map { it.name })

        app.onNodeWithTag("clients_search").performTextInput("beta")
        app.onNodeWithText("Beta Servizi").assertExists()
        app.onNodeWithText("Alfa Impianti").assertDoesNotExist()
        app.onNodeWithTag("clients_search").performTextClearance()

        // Detail and edit.
        app.onNodeWithText("Alfa Impianti").performClick()
        app.onNodeWithText("Strumenti del cliente").assertExists()
        app.onNodeWithText("P. IVA / C.F.: IT0001").assertExists()
        app.onNodeWithTag("edit_current_client").performClick()
        app.onNodeWithTag("editor_client_name").performTextReplacement("Alfa Impianti srl")
        app.onNodeWithTag("save_client").performClick()
        app.waitForIdle()
        app.onNodeWithText("Alfa Impianti srl").assertExists()

        // Attachment: a file chosen in the picker is stored and listed.
        val file = File(app.activity.cacheDir, "verbale.txt").apply { writeText("contenuto") }
        app.onNodeWithTag("client_attachments").performClick()
        app.onNodeWithText("Seleziona file").performClick()
        app.answerPicker(file)
        // Opening sends the view intent; removing drops the entry and its stored file; picked again for the deletion below.
        app.onNodeWithText("verbale.txt").performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
        val removed = app.savedArchive().clients.first { it.name == "Alfa Impianti srl" }.attachments.single()
        app.onNodeWithTag("remove_attachment_${removed.id}").performClick()
        app.onNodeWithText("Nessun allegato salvato.").assertExists()
        assertTrue(ArchiveStore(app.activity, SecureVault(app.activity).apply { openWithoutPassword() }).attachmentBytes(removed.id) == null)
        app.onNodeWithText("Seleziona file").performClick()
        app.answerPicker(file)
        app.onNodeWithTag("attachments_close").performClick()
        val alfa = app.savedArchive().clients.first { it.name == "Alfa Impianti srl" }
        assertEquals(listOf("verbale.txt"), alfa.attachments.map { it.name })

        // Excel export of a client with a machine.
        app.restartWith { data ->
            data.copy(clients = data.clients.map {
                if (it.id == alfa.id) it.copy(machines = listOf(Machine("m1", "Fluke", "ESA615", "SN-9", manualUrl = null))) else it
            })
        }
        app.onNodeWithText("Alfa Impianti srl").performClick()
        val xlsx = File(app.activity.cacheDir, "alfa.xlsx")
        app.onNodeWithTag("export_client_excel").performClick()
        app.answerPicker(xlsx)
        val sheets = readXlsx(xlsx.readBytes())
        assertEquals(listOf(listOf("Cliente", "Alfa Impianti srl"), listOf("Indirizzo", ""), listOf("P. IVA / C.F.", "IT0001")), sheets["sheet1.xml"])
        assertEquals(listOf("Fluke", "ESA615", "SN-9"), sheets["sheet2.xml"]!![1].take(3))

        // Delete: the client, its attachment and its use preference go.
        app.onNodeWithTag("client_detail_back").performClick()
        app.onNodeWithTag("delete_client_${alfa.id}").performClick()
        app.onNodeWithTag("confirm_delete_client").performClick()
        app.waitForIdle()
        app.onNodeWithText("Alfa Impianti srl").assertDoesNotExist()
        assertEquals(listOf("Officine Rossi", "Beta Servizi"), app.savedArchive().clients.map { it.name })
        val store = ArchiveStore(app.activity, SecureVault(app.activity).apply { openWithoutPassword() })
        assertTrue(store.attachmentBytes(alfa.attachments.single().id) == null)
    }

    @Test
    fun clientsComeByMostRecentUseOrByNameAndTheChoiceOutlastsARestart() {
        app.passProfilesGate()
        app.restartWith { it.copy(clients = it.clients + Client("c2", "Alfa Impianti", emptyList(), emptyList())) }
        // Both cards show once the list is scrolled to its end.
        val order = {
            app.onNodeWithTag("clients_list").performTouchInput { swipeUp() }
            listOf("Alfa Impianti", "Officine Rossi").sortedBy { app.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }
        }
        assertEquals(listOf("Alfa Impianti", "Officine Rossi"), order())
        // Opening a client records its use; with "recent first" it leads the list.
        app.onNodeWithText("Officine Rossi").performClick()
        app.onNodeWithTag("client_detail_back").performClick()
        app.scrollTo("recent_first_switch").performClick()
        app.onNodeWithText("Dal cliente usato più di recente").assertExists()
        assertEquals(listOf("Officine Rossi", "Alfa Impianti"), order())
        app.scrollTo("recent_first_switch").performClick()
        assertEquals(listOf("Alfa Impianti", "Officine Rossi"), order())
        // The choice is kept across a restart.
        app.scrollTo("recent_first_switch").performClick()
        app.restartWith { it }
        assertEquals(listOf("Officine Rossi", "Alfa Impianti"), order())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
