package it.nordera

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.licenza.CasseforteDeposito
import it.nordera.licenza.LettureLocali
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.security.SecureVault
import it.nordera.stubs.keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Captured pages assigned to a machine, saved inspections and their actions, inspections in sequence. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Text fields in dialogs never get idle under a configured screen width or height (robolectric#8460).
@Config(qualifiers = "xlarge", shadows = [TextPdfDocuments::class, AnyThreadToasts::class])
class SavedInspectionsTest {
    @get:Rule val app = createAndroidComposeRule<MainActivity>()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var store: ArchiveStore
    private lateinit var sync: SharedSyncManager

    @Before
    fun open() {
        val vault = SecureVault(context).apply { openWithoutPassword() }
        store = ArchiveStore(context, vault)
        sync = SharedSyncManager(context, store, vault)
    }

    private val machine = Machine("m1", "Gossen", "SECUTEST", "S1", standardId = "en61010-cl1", manualUrl = null)
    private val client = Client("c1", "Officine Rossi", emptyList(), listOf(machine))

    @Test
    fun capturedPagesBecomeTheImagesOfANewReadingInReview() {
        val pages = listOf(Uri.parse("content://test/p1"), Uri.parse("content://test/p2"))
        pages.forEachIndexed { i, uri ->
            shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(byteArrayOf(i.toByte(), 7)) }
        }
        val archive = mutableStateOf(store.load().data.copy(clients = listOf(client)))
        val quick = mutableStateOf(pages)
        val assigning = mutableStateOf(true)
        val target = mutableStateOf<Pair<String, Machine>?>(null)
        val edit = mutableStateOf<Inspection?>(null)
        val prefs = context.getSharedPreferences("display_preferences", Context.MODE_PRIVATE)
        HomeLambda45(context, prefs, quick, assigning, archive, store, sync, mutableStateOf(null), target, mutableStateOf("Mario"), edit)(client, machine)

        val reading = edit.value!!
        assertEquals("c1" to machine, target.value)
        assertEquals("en61010-cl1", reading.standardId)
        assertEquals("Mario", reading.operatorName)
        assertArrayEquals(byteArrayOf(1, 7), store.attachmentBytes(reading.imageNames[1]))
        assertEquals(emptyList<Uri>(), quick.value)
        assertEquals(false, assigning.value)
    }

    @Test
    fun aDeletedInspectionTakesItsAttachmentsAndLocalMarkAlong() {
        val pdf = store.importBytes("verifica.pdf", "application/pdf", "PDF", byteArrayOf(1, 2, 3))
        val kept = Inspection("r1", "01/01/2026", "en61010-cl1", emptyList(), emptyList(), "SUPERATO", "")
        val gone = kept.copy(id = "r2", pdfAttachmentId = pdf.id)
        val withReadings = client.copy(
            machines = listOf(machine.copy(readings = listOf(kept, gone))), attachments = listOf(pdf),
        )
        val archive = mutableStateOf(store.load().data.copy(clients = listOf(withReadings)))
        val locali = LettureLocali(CasseforteDeposito(context)).apply { scrivi(linkedSetOf("r2", "r9")) }

        eliminaLettura(locali, store, archive, sync, mutableStateOf(null), "c1", "m1", gone)

        val saved = store.load().data.clients.single()
        assertEquals(listOf("r1"), saved.machines.single().readings.map { it.id })
        assertEquals(emptyList<Any>(), saved.attachments)
        assertNull(store.attachmentBytes(pdf.id))
        assertEquals(setOf("r9"), locali.tutte())
    }

    @Test
    fun batchOverTwoMachinesTakesOneOperatorAndSignatureForEachReading() {
        app.passProfilesGate()
        app.restartWith { data ->
            data.copy(clients = data.clients.map { c ->
                c.copy(machines = listOf(Machine("b1", "Gossen", "S1", "N1", manualUrl = null), Machine("b2", "Fluke", "F2", "N2", manualUrl = null)))
            })
        }
        app.onNodeWithText("Strumenti").performClick()
        app.onNodeWithText("Esegui su tutti gli strumenti").performClick()
        app.onNodeWithTag("machines_batch_start").performClick()
        // The setup asks for the operator and then for the signature.
        app.onNodeWithTag("batch_operator").performTextClearance()
        app.onNodeWithTag("batch_start").performClick()
        app.onNodeWithText("Inserisci il nome dell’operatore").assertExists()
        app.onNodeWithTag("batch_operator").performTextInput("Luca Bianchi")
        app.onNodeWithTag("batch_start").performClick()
        app.onNodeWithText("Firma nel riquadro con il dito").assertExists()
        app.onNodeWithTag("batch_signature").performTouchInput { swipe(Offset(20f, 20f), Offset(200f, 90f), 300) }
        app.onNodeWithTag("batch_start").performClick()
        repeat(2) {
            val list = app.onAllNodes(hasScrollToNodeAction()).onLast()
            list.performScrollToNode(hasTestTag("manual_reading"))
            app.onNodeWithTag("manual_reading").performClick()
            app.onNodeWithTag("manual_standard_en61010-cl1").performClick()
            app.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasTestTag("esito_superato"))
            app.onNodeWithTag("esito_superato").performClick()
            app.onNodeWithTag("save_reading").performClick()
            app.waitUntil(60_000) { app.onAllNodes(hasTestTag("save_reading")).fetchSemanticsNodes().isEmpty() }
        }
        val readings = app.savedArchive().clients.single().machines.map { it.readings.single() }
        assertEquals(listOf("Luca Bianchi", "Luca Bianchi"), readings.map { it.operatorName })
        // One signature, stored once for each reading.
        val signatures = readings.map { store.attachmentBytes(it.signatureAttachmentId!!)!! }
        assertArrayEquals(signatures[0], signatures[1])
        assertEquals(2, readings.mapNotNull { it.pdfAttachmentId }.toSet().size)
        assertEquals("Sequenza completata", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        @JvmStatic @BeforeClass fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
