/*
 * Builds the settings page. Preferences, sync settings and vault flags are read into remembered
 * states, which are passed with the callbacks to SettingsListItems to fill a LazyColumn. The
 * states also link the list to the dialogs placed below it. A list item turns a state on, for
 * example syncDialog, sharedMode, passwordRequest or changePassword; the matching dialog then
 * opens, and it resets that state when it closes. The rest of the file holds small composables
 * used as list items, each working only through the states and launchers it is given.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager
import it.nordera.invito.Entrata
import it.nordera.security.SecureVault
import kotlinx.coroutines.launch

/**
 * The settings page of the More tab: SettingsListItems builds the item list,
 * fed with the states held here; the dialogs of the shared folder, the shared archive and the
 * access password are hosted here too.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsScreen(
    archive: ArchiveData,
    store: ArchiveStore,
    vault: SecureVault,
    onArchiveChanged: (ArchiveData) -> Unit,
    modifier: Modifier = Modifier,
    theme: AppTheme,
    onThemeChanged: (AppTheme) -> Unit,
    fontSize: AppFontSize,
    onFontSizeChanged: (AppFontSize) -> Unit,
    onBiometricChanged: ((Boolean, String) -> Unit) -> Unit,
    biometricAvailable: () -> Boolean,
    hidePreviews: Boolean,
    onHidePreviewsChanged: (Boolean) -> Unit,
    onImportEnvironment: (Importazione) -> Unit,
    pro: Boolean,
    onUpgrade: () -> Unit,
    defaultOperator: String,
    onDefaultOperatorChanged: (String) -> Unit,
    onOpenInfo: () -> Unit,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This private preferences file holds the start screen choice and the relock minutes read
    // below.
    val preferences = remember { context.getSharedPreferences("display_preferences", Context.MODE_PRIVATE) }
    // The sync manager is rebuilt only when the store or the vault changes.
    val syncManager = remember(store, vault) { SharedSyncManager(context, store, vault) }
    // The scanner client is created once per composition of this screen.
    val scanner = remember { GmsBarcodeScanning.getClient(context) }
    // The dropdown open flags are typed Any? because the list items take untyped states.
    val themeMenu = remember { mutableStateOf<Any?>(false) }
    val fontMenu = remember { mutableStateOf<Any?>(false) }
    // When no choice is stored, the start screen is "ULTIMA", which is shown as "l’ultima usata".
    val startScreen = remember { mutableStateOf<Any?>(preferences.getString("schermata_iniziale", "ULTIMA")) }
    // Shared folder
    val syncConfig = remember { mutableStateOf<SharedSyncConfig?>(syncManager.config()) }
    // Automatic sync at startup defaults to on when the key is missing.
    val autoSync = remember { mutableStateOf(syncManager.prefs.getBoolean("auto_sync_startup", true)) }
    val syncDialog = remember { mutableStateOf(false) }
    val syncing = remember { mutableStateOf(false) }
    val sharedMessage = remember { mutableStateOf<String?>(null) }
    // Starts from defaultOperator. The folder dialog and the invitation dialog both edit it, and
    // the picker callback receives it as folderState.
    val operatore = remember { mutableStateOf(defaultOperator) }
    val syncPassword = remember { mutableStateOf("") }
    val invitoQr = remember { mutableStateOf("") }
    val invitoPin = remember { mutableStateOf("") }
    val invitoInCorso = remember { mutableStateOf(false) }
    val invitoEntrata = remember { mutableStateOf<Entrata?>(null) }
    // One tree picker serves both the folder dialog and the invitation dialog. Its result goes,
    // with these states, to MainActivityPickerCallback.
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        MainActivityPickerCallback(
            1, configState = syncConfig, autoSyncState = autoSync, pendingState = syncDialog,
            messageState = sharedMessage, entrataState = invitoEntrata, manager = syncManager,
            passwordState = syncPassword, folderState = operatore,
        )(uri)
    }
    // Backup, publish and download of the shared archive
    val sharedMode = remember { mutableStateOf("") }
    // This holds the document the user picked. It opens the password dialog only while sharedMode
    // is also set.
    val pendingUri = remember { mutableStateOf<Uri?>(null) }
    val sharedPassword = remember { mutableStateOf("") }
    val shareUri = remember { mutableStateOf<Uri?>(null) }
    val shareVisible = remember { mutableStateOf(false) }
    // SharedExportButton sets the mode first and passes a suggested file name. If the user
    // cancels, the mode is cleared, so the condition for the dialog is never met.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        // A cancelled pick drops the mode, so no dialog opens.
        pendingUri.value = uri
        if (uri == null) sharedMode.value = ""
    }
    // A cancelled open leaves both states as they were, so no dialog appears.
    val downloadLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // Both states are set in the same callback, so the dialog shows the download mode
            // together with the picked document.
            sharedMode.value = "DOWNLOAD"
            pendingUri.value = uri
        }
    }
    // Security
    val protetto = remember { mutableStateOf(vault.hasPassword()) }
    // The state the password switch asks for; null while no dialog is open.
    val passwordRequest = remember { mutableStateOf<Boolean?>(null) }
    // Starts from the vault's stored setting and is read again after the password dialog finishes.
    val biometricOn = remember { mutableStateOf(vault.isBiometricEnabled) }
    val relockMenu = remember { mutableStateOf<Any?>(false) }
    // The relock delay defaults to 1 when no value is stored.
    val relockMinutes = remember { mutableIntStateOf(preferences.getInt("relock_minutes", 1)) }
    val changePassword = remember { mutableStateOf(false) }
    // UpdateCheckButton moves this to Checking. An Available value opens the download dialog
    // below, and dismissing it returns to Idle.
    val updateState = remember { mutableStateOf<Any?>(UpdateState.Idle) }

    // Built again on every recomposition, so the items always get the current values of the
    // states.
    val content = SettingsListItems(
        pro, onBack, defaultOperator, onDefaultOperatorChanged as (Any?) -> Any?,
        archive, onArchiveChanged as (Any?) -> Any?,
        themeMenu, theme, onThemeChanged as (Any?) -> Any?,
        fontMenu, fontSize, onFontSizeChanged as (Any?) -> Any?,
        preferences, startScreen, onImportEnvironment as (Any?) -> Any?, onUpgrade,
        syncConfig.loose(), syncManager, autoSync.loose(), syncDialog.loose(),
        scanner, invitoQr.loose(), invitoPin.loose(), sharedMessage.loose(),
        scope, syncing.loose(),
        downloadLauncher as ManagedActivityResultLauncher<Any?, Any?>, exportLauncher as ManagedActivityResultLauncher<Any?, Any?>,
        sharedMode.loose(), shareUri.loose(), context,
        protetto.loose(), passwordRequest.loose(), biometricAvailable(),
        biometricOn.loose(), vault,
        MainActivityKtExternalSyntheticLambda26(vault, onBiometricChanged as (Any?) -> Any?, biometricOn.loose(), sharedMessage.loose(), null),
        hidePreviews, onHidePreviewsChanged as (Any?) -> Any?,
        relockMenu, relockMinutes, protetto.loose(), protetto.loose(),
        updateState,
    )
    // The items from SettingsListItems come first. The password change card is added after all of
    // them.
    LazyColumn(
        modifier = modifier.testTag("settings_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        content(this)
        // The password change, offered while the archive is protected by a password.
        if (protetto.value) item { ChangePasswordCard(changePassword) }
    }

    // SharedFolderButton sets this flag, and the dialog's dismiss clears it.
    if (syncDialog.value) {
        SharedFolderDialog(operatore, syncPassword, sharedMessage, folderPicker, onDismiss = { syncDialog.value = false })
    }
    // The invitation dialog stays open while a scanned code is held. Cancelling clears the code
    // and the PIN, which closes it.
    if (invitoQr.value.isNotBlank()) {
        InvitoPinDialog(invitoQr, invitoPin, operatore, invitoInCorso, invitoEntrata, sharedMessage, folderPicker)
    }
    // Cancelling blanks only the mode; pendingUri stays, but the dialog closes because both
    // conditions are needed.
    if (pendingUri.value != null && sharedMode.value.isNotBlank()) {
        AlertDialog(
            onDismissRequest = { sharedMode.value = "" },
            title = { MainActivityKtHome19(sharedMode.loose(), 19)() },
            text = {
                OutlinedTextField(
                    value = sharedPassword.value,
                    onValueChange = { sharedPassword.value = it },
                    label = { Text("Password comune") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth().testTag("shared_password"),
                )
            },
            confirmButton = {
                AppRootContent(
                    pendingUri, sharedPassword, sharedMode, shareUri, shareVisible, sharedMessage,
                    archive, store, onArchiveChanged,
                )()
            },
            dismissButton = {
                OutlinedButton(
                    onClick = { sharedMode.value = "" },
                    content = `ComposableSingletons$MainActivityKt`.lambda_205.slot<@Composable RowScope.() -> Unit>(),
                )
            },
        )
    }
    // The share dialog's two buttons are the same slot with variant 1 for confirm and 0 for
    // dismiss.
    if (shareVisible.value) {
        AlertDialog(
            onDismissRequest = { shareVisible.value = false },
            title = `ComposableSingletons$MainActivityKt`.lambda_210 as @Composable () -> Unit,
            text = `ComposableSingletons$MainActivityKt`.lambda_211 as @Composable () -> Unit,
            confirmButton = { SettingsScreenButtonSlot(1, context, shareVisible, shareUri)() },
            dismissButton = { SettingsScreenButtonSlot(0, context, shareVisible, shareUri)() },
        )
    }
    // The value is the state the user asked for. onDone reads the password and biometric flags
    // back from the vault, so the switches show what the vault holds.
    passwordRequest.value?.let { attivare ->
        AccessPasswordDialog(attivare, vault, scope, onDone = {
            protetto.value = vault.hasPassword()
            biometricOn.value = vault.isBiometricEnabled
            passwordRequest.value = null
        }, onDismiss = { passwordRequest.value = null })
    }
    (updateState.value as? UpdateState.Available)?.let { available ->
        UpdateDownloadDialog(available.update, onDismiss = { updateState.value = UpdateState.Idle })
    }
    // A successful change closes the dialog and leaves a message in sharedMessage.
    if (changePassword.value) {
        ChangePasswordDialog(vault, scope, onChanged = {
            changePassword.value = false
            sharedMessage.value = "Password di accesso cambiata."
        }, onDismiss = { changePassword.value = false })
    }
}

/** Operator name and common password of the shared folder; the button then opens the folder picker. */
@Composable
private fun SharedFolderDialog(
    operatore: MutableState<String>,
    password: MutableState<String>,
    message: MutableState<String?>,
    folderPicker: ManagedActivityResultLauncher<Uri?, Uri?>,
    onDismiss: () -> Unit,
) {
    // Remembered only against the picker. It captures the state holders themselves, so it reads
    // the current name and password when it runs.
    val onChoose = remember(folderPicker) { MainActivityHome15Lambda(folderPicker, operatore, password, message, 8) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = `ComposableSingletons$MainActivityKt`.lambda_206 as @Composable () -> Unit,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = operatore.value, onValueChange = { operatore.value = it }, singleLine = true,
                    label = { Text("Nome operatore") }, modifier = Modifier.fillMaxWidth().testTag("sync_operatore"),
                )
                OutlinedTextField(
                    value = password.value, onValueChange = { password.value = it }, singleLine = true,
                    label = `ComposableSingletons$MainActivityKt`.lambda_207 as @Composable () -> Unit,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.fillMaxWidth().testTag("sync_password"),
                )
                // The message is shown only when it is neither null nor blank.
                message.value?.takeIf { it.isNotBlank() }?.let { Text(it, modifier = Modifier.testTag("sync_dialog_message")) }
            }
        },
        confirmButton = {
            Button(
                onClick = { onChoose() },
                modifier = Modifier.testTag("choose_sync_folder"),
                content = `ComposableSingletons$MainActivityKt`.lambda_204.slot<@Composable RowScope.() -> Unit>(),
            )
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                content = `ComposableSingletons$MainActivityKt`.lambda_205.slot<@Composable RowScope.() -> Unit>(),
            )
        },
    )
}

/** PIN and name for a scanned invitation; accepting fetches it and then opens the folder picker. */
@Composable
private fun InvitoPinDialog(
    invitoQr: MutableState<String>,
    invitoPin: MutableState<String>,
    operatore: MutableState<String>,
    inCorso: MutableState<Boolean>,
    entrata: MutableState<Entrata?>,
    message: MutableState<String?>,
    folderPicker: ManagedActivityResultLauncher<Uri?, Uri?>,
) {
    // This scope belongs to the dialog, so work started in it is cancelled when the dialog leaves
    // composition.
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = { invitoQr.value = ""; invitoPin.value = "" },
        title = `ComposableSingletons$MainActivityKt`.lambda_203 as @Composable () -> Unit,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Only digits are kept, up to six. For example, "12-34 567" becomes "123456".
                OutlinedTextField(
                    value = invitoPin.value,
                    onValueChange = { invitoPin.value = it.filter(Char::isDigit).take(6) },
                    singleLine = true, label = { Text("PIN di 6 cifre") },
                    modifier = Modifier.fillMaxWidth().testTag("invito_pin"),
                )
                OutlinedTextField(
                    value = operatore.value, onValueChange = { operatore.value = it }, singleLine = true,
                    label = { Text("Il tuo nome") }, modifier = Modifier.fillMaxWidth().testTag("invito_nome"),
                )
            }
        },
        confirmButton = { DialogConfirmButton(operatore, scope, folderPicker, inCorso, invitoPin, message, invitoQr, entrata)(currentComposer, 0) },
        dismissButton = {
            OutlinedButton(onClick = { invitoQr.value = ""; invitoPin.value = "" }) { Text("Annulla") }
        },
    )
}

/** The "print original photos in the PDF" switch; the archive copy is made by HomeLambda33 #3. */
@Composable
internal fun PrintOriginalsSetting(archive: ArchiveData, onArchiveChanged: (Any?) -> Any?) {
    // The switch shows archive.printOriginalsInPdf.
    Card(Modifier.fillMaxWidth().testTag("print_originals_setting")) {
        // The handler is remembered against the archive and the callback, so a new archive gives a
        // handler built from it.
        ListItem(
            headlineContent = { Text("Foto originali nel PDF", fontWeight = FontWeight.SemiBold) },
            supportingContent = { Text("Stampa le fotografie a piena risoluzione invece delle anteprime.") },
            trailingContent = {
                Switch(archive.printOriginalsInPdf, remember(archive, onArchiveChanged) { HomeLambda33(3, onArchiveChanged, archive) })
            },
        )
    }
}

/** The start screen menu; the choice is stored by MainActivityHome15Lambda's last branch. */
@Composable
internal fun StartScreenSetting(preferences: SharedPreferences, selected: MutableState<Any?>) {
    // The open state is local, so the menu closes whenever this item leaves composition.
    val expanded = remember { mutableStateOf(false) }
    Box {
        OutlinedButton(
            onClick = { expanded.value = true },
            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("start_screen_setting"),
        ) { Text("Schermata iniziale: ${startScreenLabel(selected.value as String?)}") }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Each mode gets its own handler, built with the preferences, the shared selection and
            // this menu's open flag.
            for (mode in listOf("ULTIMA", "CLIENTI", "MACCHINE", "VERIFICHE")) {
                DropdownMenuItem(
                    text = { Text(startScreenLabel(mode)) },
                    onClick = MainActivityHome15Lambda(mode, preferences, selected, expanded, 10) as () -> Unit,
                )
            }
        }
    }
}

/**
 * A null or unknown mode gets the same label as "ULTIMA".
 */
private fun startScreenLabel(mode: String?): String = when (mode) {
    "CLIENTI" -> "Clienti"
    "MACCHINE" -> "Strumenti"
    "VERIFICHE" -> "Verifiche"
    else -> "l’ultima usata"
}

/** Backup (1) or publish (2): the mode is set, then the document to write is picked. */
@Composable
internal fun SharedExportButton(launcher: ManagedActivityResultLauncher<Any?, Any?>, mode: MutableState<Any?>, kind: Int) {
    // The mode is set before the launch, so the launcher's callback finds out whether it is a
    // backup or a publish. Any kind other than 1 counts as a publish; for example, kind 2 gives
    // "PUBLISH" and "NordeRa-archivio.mrsync".
    OutlinedButton(
        onClick = {
            mode.value = if (kind == 1) "BACKUP" else "PUBLISH"
            launcher.launch(if (kind == 1) "NordeRa-backup.mrsync" else "NordeRa-archivio.mrsync")
        },
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag(if (kind == 1) "shared_backup" else "shared_publish"),
        content = (if (kind == 1) `ComposableSingletons$MainActivityKt`.lambda_178 else `ComposableSingletons$MainActivityKt`.lambda_179)
            .slot<@Composable RowScope.() -> Unit>(),
    )
}

/** Shares the last backup or published archive again. */
@Composable
internal fun ShareLastBackupButton(context: Context, uri: Uri) {
    // The target is keyed on uri, so a new document resets it, while visible is remembered without
    // a key.
    val visible = remember { mutableStateOf(true) }
    val target = remember(uri) { mutableStateOf<Uri?>(uri) }
    Button(
        onClick = SharedActionClick(context, visible, target) as () -> Unit,
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
        content = `ComposableSingletons$MainActivityKt`.lambda_180.slot<@Composable RowScope.() -> Unit>(),
    )
}

/** Opens the shared folder dialog; the label tells whether a folder is already configured. */
@Composable
internal fun SharedFolderButton(dialog: MutableState<Any?>, config: MutableState<Any?>, pro: Boolean) {
    // The button is enabled only when pro is true.
    Button(
        onClick = { dialog.value = true },
        enabled = pro,
        modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag("sync_configure"),
    ) { Text(if (config.value == null) "Configura cartella condivisa" else "Cambia cartella condivisa") }
}

/** The update check of Settings: the state's label and a button that asks the update server. */
@Composable
internal fun UpdateCheckButton(scope: kotlinx.coroutines.CoroutineScope, updateState: MutableState<Any?>) {
    // The state becomes Checking before the coroutine starts, and the button stays disabled while
    // it remains Checking.
    OutlinedButton(
        onClick = {
            updateState.value = UpdateState.Checking
            scope.launch { checkForUpdate(updateState as MutableState<UpdateState>) }
        },
        enabled = updateState.value !is UpdateState.Checking,
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("update_check"),
    ) {
        // Two labels from the same state, with a spacer text between them.
        MainActivityKtHome19(updateState, 27)()
        Text("  ")
        MainActivityKtHome19(updateState, 26)()
    }
}

/** The same state seen with an untyped value, as the compiled-form pieces take it. */
@Suppress("UNCHECKED_CAST")
internal fun MutableState<*>.loose(): MutableState<Any?> = this as MutableState<Any?>


/** Opens the password change: headline, icon and arrow as the other cards of the list. */
@Composable
internal fun ChangePasswordCard(open: MutableState<Boolean>) {
    // Tapping the card sets the flag, and SettingsScreen then opens ChangePasswordDialog.
    Card(Modifier.fillMaxWidth().clickable { open.value = true }.testTag("change_password")) {
        ListItem(
            headlineContent = `ComposableSingletons$MainActivityKt`.lambda_221 as @Composable () -> Unit,
            leadingContent = `ComposableSingletons$MainActivityKt`.lambda_183 as @Composable () -> Unit,
            trailingContent = `ComposableSingletons$MainActivityKt`.lambda_230 as @Composable () -> Unit,
        )
    }
}
