/*
 * Drives the settings screen of MainActivity end to end through one Compose rule under
 * Robolectric. Each test passes the profiles gate, walks into settings and changes a setting by
 * clicking tagged or labelled nodes. It then checks the outcome in the UI, in a newly built
 * SecureVault or in the saved archive, often after recreating the activity. The private helpers
 * all work on the rule's activity and scenario. Some scroll the lazy settings list, some bring the
 * lock screen back and one completes the shadowed biometric prompt. The companion installs
 * AndroidKeyStoreStandIn once for the class.
 */
package it.nordera

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.hardware.biometrics.BiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isPopup
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Client
import it.nordera.model.Machine
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.ui.test.assertTextContains
import it.nordera.model.Provider
import it.nordera.security.SecureVault
import it.nordera.stubs.documents.FolderDocumentsProvider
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
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.google.firebase.components.ComponentRegistrar
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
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
@Config(qualifiers = "w320dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    /**
     * Launches MainActivity before each test; every helper reaches nodes, the activity and its
     * scenario through this one field.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()


    /** The QR scanner's ML Kit context, which the platform's init provider sets up on a device. */
    private fun openSettings() {
        // Runs before any navigation, so the context exists by the time a settings row could reach
        // the scanner.
        MlKitContext.initializeIfNeeded(app.activity.applicationContext, listOf<ComponentRegistrar>(CommonComponentRegistrar()))
        // Two taps reach settings: the Altro tab, then its entry; the Italian texts must match the
        // UI strings exactly.
        app.onNodeWithText("Altro").performClick()
        app.onNodeWithText("Tema, sicurezza e aggiornamenti").performClick()
        // Lets the navigation settle before callers look up nodes on the new screen.
        app.waitForIdle()
    }

    private fun scrollTo(matcher: SemanticsMatcher) {
        // The settings list is lazy: rows below the visible part are absent from the semantics
        // tree until scrolled to, so lower rows are looked up only after this.
        app.onNodeWithTag("settings_list").performScrollToNode(matcher)
    }

    @Test
    fun themeAndFontSizeChangeAtOnceAndStayAfterARestart() {
        app.passProfilesGate()
        openSettings()
        // Each row's label carries its current value: clicking it opens the choices, and
        // afterwards the same row reads with the new value.
        app.onNodeWithText("Tema: Tecnico (predefinito)").performClick()
        app.onNodeWithText("Scuro").performClick()
        app.onNodeWithText("Tema: Scuro").assertExists()
        app.onNodeWithText("Dimensione testo: Normale").performClick()
        app.onNodeWithText("Grande").performClick()
        app.onNodeWithText("Dimensione testo: Grande").assertExists()

        // The activity is recreated, and the same two labels must show again afterwards.
        app.activityRule.scenario.recreate()
        app.waitForIdle()
        // After the recreate, the entry may or may not be on screen; if no node holds its text the
        // full path is walked, otherwise only the entry is clicked.
        if (app.onAllNodes(hasText("Tema, sicurezza e aggiornamenti")).fetchSemanticsNodes().isEmpty()) openSettings()
        else app.onNodeWithText("Tema, sicurezza e aggiornamenti").performClick()
        app.onNodeWithText("Tema: Scuro").assertExists()
        app.onNodeWithText("Dimensione testo: Grande").assertExists()
    }

    private fun awayPastTheRelockDelay() {
        // leftAt is shifted while the activity sits in CREATED, between leaving and returning, so
        // the resume sees 120000 ms more time away than really passed.
        app.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        app.activity.session.leftAt -= Duration.ofMinutes(2).toMillis()
        app.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        app.waitForIdle()
        // Ends with the lock screen shown; callers next type a password or answer the biometric
        // prompt.
        app.onNodeWithTag("password_gate").assertExists()
    }

    /** The app started again from scratch (its session gone), then unlocked with the password. */
    private fun startAgainAndUnlock(password: String) {
        // Clearing the view-model store before the recreate drops the retained session, so the
        // activity comes back locked instead of keeping the open archive as a plain recreate does.
        app.activity.viewModelStore.clear()
        app.activityRule.scenario.recreate()
        app.onNodeWithTag("password").performTextInput(password)
        app.onNodeWithTag("password_submit").performClick()
    }

    /** Answers the system's biometric prompt as the enrolled user would. */
    private fun answerBiometricPrompt() {
        // Waits up to 10 s, since the prompt may appear only some time after the click or resume
        // that asks for it.
        app.waitUntil(10_000) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /**
     * Polls up to 30 s for a node whose text equals the given one; used where the result follows
     * asynchronous work.
     */
    private fun waitForText(text: String) = app.waitUntil(30_000) { app.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun accessPasswordIsSetAskedAfterTheRelockDelayChangedAndRemoved() {
        // A phone with an enrolled fingerprint.
        Shadow.extract<ShadowBiometricManager>(app.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        app.passProfilesGate()
        openSettings()
        scrollTo(hasTestTag("password_switch"))
        // Turning the switch on opens the password dialog with its two fields.
        app.onNodeWithTag("password_switch").performClick()
        // The 5-character password is below the 8-character minimum, so applying shows the error
        // and keeps the dialog open.
        app.onNodeWithTag("access_password").performTextInput("corta")
        app.onNodeWithTag("access_password_confirmation").performTextInput("corta")
        app.onNodeWithTag("access_password_apply").performClick()
        app.onNodeWithTag("access_password_error").assertExists()
        app.onNodeWithText("La password deve avere almeno 8 caratteri").assertExists()
        // performTextInput appends, so both fields now read 'corta-lunga', 11 characters, which
        // passes.
        app.onNodeWithTag("access_password").performTextInput("-lunga")
        app.onNodeWithTag("access_password_confirmation").performTextInput("-lunga")
        app.onNodeWithTag("access_password_apply").performClick()
        // The dialog closing, seen as its field gone, is the sign the password was accepted.
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("access_password")).fetchSemanticsNodes().isEmpty() }

        // The phone turned (the activity recreated, the session kept): the archive stays open and saves.
        app.activityRule.scenario.recreate()
        app.onNodeWithText("Clienti").performClick()
        app.onNodeWithText("Officine Rossi").assertExists()
        app.onNodeWithText("L’archivio è danneggiato", substring = true).assertDoesNotExist()
        // Adding a client right after the recreate checks that the archive can still be written;
        // no 'not saved' banner may follow.
        app.addClient("Beta Servizi", "IT0002")
        app.onNodeWithText("Archivio non salvato", substring = true).assertDoesNotExist()

        // Away for longer than the relock delay (1 minute by default): the lock screen is back.
        // MainActivity measures the time away with the wall clock, which Robolectric does not
        // move: the moment of leaving is put two minutes back instead.
        awayPastTheRelockDelay()
        app.onNodeWithTag("password").performTextInput("sbagliata")
        app.onNodeWithTag("password_submit").performClick()
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("password_error")).fetchSemanticsNodes().isNotEmpty() }
        // One wrong password leaves 9 attempts, so the count starts from 10.
        app.onNodeWithText("Password errata. Rimangono 9 tentativi.").assertExists()
        // Replacement rather than input, since input would append to the wrong text.
        app.onNodeWithTag("password").performTextReplacement("corta-lunga")
        app.onNodeWithTag("password_submit").performClick()
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("password_gate")).fetchSemanticsNodes().isEmpty() }

        // A new start: a password set here is not offered for removal, and the texts say it is on.
        startAgainAndUnlock("corta-lunga")
        // A full restart means the archive was reopened with the password, so the client added
        // earlier must be there.
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("password_gate")).fetchSemanticsNodes().isEmpty() }
        app.onNodeWithText("Beta Servizi").assertExists()
        app.onNodeWithTag("remove_password").assertDoesNotExist()
        openSettings()
        listOf("All’avvio viene chiesta la password.", "Senza password né autenticazione").forEach {
            // Each text sits further down the list, so it is scrolled to first; the substring
            // match ignores the rest of its paragraph.
            scrollTo(hasText(it, substring = true))
            app.onNodeWithText(it, substring = true).assertExists()
        }

        // Change it: the current password is asked for.
        scrollTo(hasTestTag("change_password"))
        // Changing the password asks for the current one first; the dialog closing is the success
        // signal.
        app.onNodeWithTag("change_password").performClick()
        app.onNodeWithTag("current_password").performTextInput("corta-lunga")
        app.onNodeWithTag("new_password").performTextInput("nuova-password")
        app.onNodeWithTag("new_password_confirmation").performTextInput("nuova-password")
        app.onNodeWithTag("confirm_change_password").performClick()
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("current_password")).fetchSemanticsNodes().isEmpty() }
        // A new SecureVault built from the activity checks the vault itself, past what the screen
        // shows.
        val vault = it.nordera.security.SecureVault(app.activity)
        assertEquals(true, vault.hasPassword())

        // Biometrics on through the system prompt; the lock screen then opens with them alone.
        val biometricSwitch = isToggleable() and hasAnyAncestor(hasTestTag("biometric_setting"))
        scrollTo(hasTestTag("biometric_setting"))
        app.onNode(biometricSwitch).performClick()
        // Turning biometrics on goes through the prompt; the confirmation text shows only after
        // success.
        answerBiometricPrompt()
        waitForText("Accesso con impronta o volto attivato.")
        awayPastTheRelockDelay()
        // With biometrics on, the relock is cleared by the prompt alone, with no password typed.
        answerBiometricPrompt()
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("password_gate")).fetchSemanticsNodes().isEmpty() }
        scrollTo(hasTestTag("biometric_setting"))
        // Turning biometrics off shows no prompt here, and the vault flag must then read false.
        app.onNode(biometricSwitch).performClick()
        waitForText("Accesso con impronta o volto disattivato.")
        assertEquals(false, it.nordera.security.SecureVault(app.activity).isBiometricEnabled)

        scrollTo(hasTestTag("relock_setting"))
        // The relock row opens a list of delays; after picking 5 minutes the row's own text holds
        // the value.
        app.onNodeWithTag("relock_setting").performClick()
        app.onNodeWithText("dopo 5 minuti").performClick()
        app.onNodeWithTag("relock_setting").assertTextContains("Richiedi di nuovo l’accesso: dopo 5 minuti")

        // Remove it: the app opens again without asking.
        scrollTo(hasTestTag("password_switch"))
        app.onNodeWithTag("password_switch").performClick()
        // Removing the password asks for the current one once, with no confirmation field.
        app.onNodeWithTag("access_password").performTextInput("nuova-password")
        app.onNodeWithTag("access_password_apply").performClick()
        app.waitUntil(30_000) { app.onAllNodes(hasTestTag("access_password")).fetchSemanticsNodes().isEmpty() }
        assertEquals(false, it.nordera.security.SecureVault(app.activity).hasPassword())
    }


    @Test
    fun anArchiveProtectedBeforeThePasswordBecameOptionalIsOfferedItsRemovalOnce() {
        app.passProfilesGate()
        // Puts the vault in an older install's state: a password set and the KEY_CHOICE_OFFERED
        // entry removed; commit writes synchronously, so the restart sees it.
        SecureVault(app.activity).apply { openWithoutPassword(); activateWithPassword("vecchia-password"); prefs.edit().remove(SecureVault.KEY_CHOICE_OFFERED).commit() }
        // Started again as after an update.
        startAgainAndUnlock("vecchia-password")
        // The offer to remove the password must appear after unlocking; the wait allows up to 60
        // s.
        app.waitUntil(60_000) { app.onAllNodes(hasTestTag("remove_password")).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithTag("remove_password").performClick()
        app.waitForIdle()
        // Accepting clears the password and records the offer as made, so it is not shown again.
        assertEquals(false, SecureVault(app.activity).hasPassword())
        assertEquals(true, SecureVault(app.activity).passwordChoiceOffered())
        app.onNodeWithTag("remove_password").assertDoesNotExist()
    }
    @Test
    fun encryptedBackupIsWrittenAndDownloadedBackWithItsPasswordOnly() {
        // Created by hand rather than as a rule, so JUnit does not delete it after the test.
        val folder = TemporaryFolder().apply { create() }
        val backup = Uri.fromFile(File(folder.root, "NordeRa-backup.mrsync"))
        app.passProfilesGate()
        openSettings()
        val activity = shadowOf(app.activity)
        scrollTo(hasTestTag("shared_backup"))
        app.onNodeWithTag("shared_backup").performClick()
        // The picker the app just started is answered with a file Uri in that folder.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(backup))
        app.onNodeWithTag("shared_password").performTextInput("password-comune")
        app.onNodeWithTag("shared_confirm").performClick()
        app.onNodeWithTag("share_now").assertExists()
        app.onNodeWithText("Chiudi").performClick()
        // A non-empty file is the check that the backup was written; its content is not read here.
        assertEquals(true, File(backup.path!!).length() > 0)

        scrollTo(hasTestTag("shared_download"))
        app.onNodeWithTag("shared_download").performClick()
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(backup))
        // A wrong password must fail with the generic message; the next attempt starts a new
        // picker.
        app.onNodeWithTag("shared_password").performTextReplacement("password-sbagliata")
        app.onNodeWithTag("shared_confirm").performClick()
        app.onNodeWithText("Operazione non riuscita: controlla file e password.").assertExists()
        app.onNodeWithTag("shared_download").performClick()
        // Every download starts its own picker, so the same file Uri is fed again.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(backup))
        app.onNodeWithTag("shared_password").performTextReplacement("password-comune")
        app.onNodeWithTag("shared_confirm").performClick()
        app.onNodeWithText("Archivio scaricato e aperto correttamente.").assertExists()
    }

    @Test
    fun defaultOperatorStartScreenHiddenPreviewsAndOriginalsTakeEffectAfterARestart() {
        app.passProfilesGate()
        openSettings()
        // The operator name is typed, and the originals-in-PDF switch is turned on through its
        // toggleable node.
        app.onNodeWithTag("operatore_predefinito").performTextInput("Anna Bianchi")
        app.onNode(isToggleable() and hasAnyAncestor(hasTestTag("print_originals_setting"))).performClick()
        scrollTo(hasTestTag("start_screen_setting"))
        app.onNodeWithTag("start_screen_setting").performClick()
        // The text is matched only inside the popup, so another 'Strumenti' node elsewhere is not
        // clicked.
        app.onNode(hasText("Strumenti") and hasAnyAncestor(isPopup())).performClick()
        scrollTo(hasTestTag("hide_previews_setting"))
        app.onNode(isToggleable() and hasAnyAncestor(hasTestTag("hide_previews_setting"))).performClick()
        app.waitForIdle()
        // Hiding previews sets FLAG_SECURE on the window at once; the and keeps only that bit.
        assertEquals(FLAG_SECURE, app.activity.window.attributes.flags and FLAG_SECURE)

        // The lambda gives each client exactly one machine, m1, whose maker and model form the
        // label clicked below.
        app.restartWith { d -> d.copy(clients = d.clients.map { it.copy(machines = listOf(Machine("m1", "Gossen", "SECUTEST", "SN-1", manualUrl = null))) }) }
        // The flag must still be set after the restart, and the PDF choice must be saved.
        assertEquals(FLAG_SECURE, app.activity.window.attributes.flags and FLAG_SECURE)
        assertEquals(true, app.savedArchive().printOriginalsInPdf)
        // The machines tab opens first; a new reading there is prefilled with the default operator.
        app.onNodeWithText("Gossen SECUTEST").performClick()
        // onLast picks the last of the scrollable nodes found and scrolls it to the manual reading
        // entry.
        app.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasTestTag("manual_reading"))
        app.onNodeWithTag("manual_reading").performClick()
        // Choosing a standard opens the reading form, whose operator field must hold the default
        // operator.
        app.onNodeWithTag("manual_standard_en62353-cl1-bf").performClick()
        app.onNodeWithTag("reading_operator").assertTextContains("Anna Bianchi")
    }

    companion object {
        /**
         * Runs once before any test of the class, so every activity starts with the keystore in
         * place.
         */
        @JvmStatic
        @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()
    }
}
