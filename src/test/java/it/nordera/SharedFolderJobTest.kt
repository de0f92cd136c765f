/*
 * Drives the shared-folder setup, its sync and invitation-based setup end to end from the settings
 * screen. A temporary folder is served through FolderDocumentsProvider and handed to the app as
 * the folder picker's answer. A second archive is exported into that folder as another operator's
 * package, which the app's sync must merge. With the ScannedCodes shadow the QR scan returns a
 * preset code. A local server, started over a temporary folder, serves the sealed envelope that
 * the code points to. AnyThreadToasts is shadowed as well, and the last check reads the latest
 * toast.
 */
package it.nordera

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Provider
import it.nordera.security.SecureVault
import it.nordera.invito.seal
import it.nordera.stubs.documents.FolderDocumentsProvider
import org.robolectric.shadows.ShadowToast
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.SemanticsMatcher
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

// A text field inside a dialog never gets idle under Robolectric with a screen size qualifier
// wider than 320dp (robolectric issue 8460): these jobs run on a 320dp wide screen.
@Config(qualifiers = "w320dp-h914dp", shadows = [ScannedCodes::class, AnyThreadToasts::class])
@RunWith(RobolectricTestRunner::class)
class SharedFolderJobTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()


    private fun openSettings() {
        app.onNodeWithText("Altro").performClick()
        app.onNodeWithText("Tema, sicurezza e aggiornamenti").performClick()
        app.waitForIdle()
    }

    private fun scrollTo(matcher: SemanticsMatcher) {
        app.onNodeWithTag("settings_list").performScrollToNode(matcher)
    }

    /** A real folder served as a document tree, which the folder picker's answer names. */
    private fun servedFolder(): File {
        // The folder is never deleted by JUnit, as it is created outside a rule.
        val folder = TemporaryFolder().apply { create() }
        // Set before the provider is built, so the provider serves this folder.
        System.setProperty("nordera.documents.root", folder.root.path)
        // Registered under its authority and exported, so the tree Uri given to the app resolves.
        Robolectric.buildContentProvider(FolderDocumentsProvider::class.java)
            .create(ProviderInfo().apply { authority = FolderDocumentsProvider.AUTHORITY; exported = true })
        return folder.root
    }

    /** Another operator's package, made from a second archive, put in the shared folder. */
    private fun otherOperatorPackage(folder: File, password: String) {
        // The second archive has one client, c-sud, so merging adds exactly one client.
        val other = ArchiveData(Provider(name = "Elettro Nord srl", fields = emptyList()), listOf(Client("c-sud", "Clinica Sud", emptyList(), emptyList())))
        // Exported with the given password; its file name differs from the app's own package
        // names, so the app reads it as another operator's.
        ArchiveStore(app.activity, SecureVault(app.activity))
            .exportShared(other, password, Uri.fromFile(File(folder, "Luigi_1.mrsync")))
    }

    /** The folder picker answers with the served folder, as the storage app would. */
    private fun answerFolderPicker() {
        val activity = shadowOf(app.activity)
        // Takes the picker intent the app just started, so each call answers one picker.
        val picker = activity.nextStartedActivityForResult
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri()))
        app.waitForIdle()
    }

    @Test
    fun sharedFolderIsConfiguredSyncedWithAnotherOperatorAndDisconnected() {
        val folder = servedFolder()
        app.passProfilesGate()
        openSettings()
        scrollTo(hasTestTag("sync_configure"))
        app.onNodeWithTag("sync_configure").performClick()
        app.onNodeWithTag("sync_operatore").performTextInput("Mario Rossi")
        // A 5-character password is refused with a message when the folder is chosen.
        app.onNodeWithTag("sync_password").performTextInput("corta")
        app.onNodeWithTag("choose_sync_folder").performClick()
        app.onNodeWithTag("sync_dialog_message").assertTextEquals("Inserisci operatore e password di almeno 8 caratteri")
        // The replacement is 15 characters, so this time the picker starts.
        app.onNodeWithTag("sync_password").performTextReplacement("password-comune")
        app.onNodeWithTag("choose_sync_folder").performClick()
        answerFolderPicker()
        app.onNodeWithText("Operatore: Mario Rossi").assertExists()

        // Written only after setup, so the sync run is what must find it.
        otherOperatorPackage(folder, "password-comune")
        scrollTo(hasTestTag("sync_now"))
        app.onNodeWithTag("sync_now").performClick()
        app.waitUntil(30_000) { app.onAllNodes(hasText("Sincronizzazione completata", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Exactly one package of the app's own operator is written, named from the operator with
        // the space as underscore.
        assertEquals(1, folder.list()!!.count { it.startsWith("Mario_Rossi_") && it.endsWith(".mrsync") })
        // One package read, the other operator's, with one new client and one conflict kept.
        app.onNodeWithText("Sincronizzazione completata: 1 pacchetti letti, 1 novità, 1 conflitti conservati.").assertExists()
        // Opened without password, as no access password is set here; the list order shows the
        // merged client after the existing one.
        val saved = ArchiveStore(app.activity, SecureVault(app.activity).apply { openWithoutPassword() }).load().data
        assertEquals(listOf("Officine Rossi", "Clinica Sud"), saved.clients.map { it.name })

        scrollTo(hasText("Scollega cartella condivisa"))
        app.onNodeWithText("Scollega cartella condivisa").performClick()
        // After disconnecting, the status text reports that no sync is configured.
        app.onNodeWithText("Allineamento non configurato").assertExists()
    }

    @Test
    fun invitationWithItsPinConfiguresTheFolderWhichSyncsAtStart() {
        val folder = servedFolder()
        val envelopes = TemporaryFolder().apply { create() }
        val server = stubs.invito.start(envelopes.root)
        // The server's port goes into the URL property, so the invitation is fetched from it.
        System.setProperty("nordera.invito.url", "http://127.0.0.1:${server.address.port}/invito")
        // The envelope inv1 is sealed with the secret and the PIN, and its JSON holds the folder's
        // password and folder name.
        File(envelopes.root, "inv1").writeText(seal("s3greto", "123456", """{"password":"password-invito","cartella":"NordeRa"}"""))
        // The scanned code names the same envelope and secret, so only the PIN typed below is
        // still needed to open it.
        ScannedCodes.code = "MRJOIN1|inv1|s3greto"
        app.passProfilesGate()
        openSettings()
        scrollTo(hasTestTag("invito_scansiona"))
        app.onNodeWithTag("invito_scansiona").performClick()
        app.onNodeWithTag("invito_pin").performTextInput("123456")
        app.onNodeWithTag("invito_nome").performTextInput("Anna Bianchi")
        app.onNodeWithTag("invito_conferma").performClick()
        // The envelope is fetched and opened off the main thread; then the folder picker opens.
        app.waitUntil(30_000) { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        answerFolderPicker()
        app.onNodeWithText("Operatore: Anna Bianchi").assertExists()
        // Stopped once setup is done; the rest of the test needs no network.
        server.stop(0)

        // The folder holds the invitation's password: another operator's package under it is
        // merged by the sync at the next start.
        otherOperatorPackage(folder, "password-invito")
        // The recreate starts the app again, and the sync at start reads the package sealed with
        // the invitation's password.
        app.activityRule.scenario.recreate()
        // The sync result shows only as a toast, polled for up to 30 s.
        app.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Archivio allineato: 1 novità", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Officine Rossi", "Clinica Sud"), app.savedArchive().clients.map { it.name })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
