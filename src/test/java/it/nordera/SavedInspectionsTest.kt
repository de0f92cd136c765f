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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Captured pages assigned to a machine, and a saved inspection deleted with what it holds. */
@RunWith(RobolectricTestRunner::class)
class SavedInspectionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var store: ArchiveStore
    private lateinit var sync: SharedSyncManager

    @Before
    fun open() {
        AndroidKeyStoreStandIn.install()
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
}
