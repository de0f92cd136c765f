/*
 * Renders the main area of the home screen: one screen chosen by the `tab` state and, under
 * `ALTRO`, by the `morePage` state, each padded by the scaffold's inner padding. The screens get
 * only data and callbacks. Each callback written here either sets one of the `MutableState`
 * holders passed in (selection, editors, dialog flags, pending imports), launches one of the
 * activity-result launchers, or hands the archive to a store-saving helper. The caller that owns
 * those holders reacts to the changes, so this class keeps no state of its own. Callbacks are
 * wrapped in `remember` so screens see the same lambda across recompositions unless one of its
 * keys changes.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.data.SharedSyncManager
import it.nordera.licenza.LicenzaScreen
import it.nordera.licenza.StatoLicenza
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.security.SecureVault

/**
 * Every `MutableState` parameter is shared with the caller, so writing `.value` here is how this
 * class tells the rest of the app to open a dialog, editor or page. `pro` gates exports and
 * creating more than one client. `preferences` persists small UI choices under the keys
 * "clienti_per_uso" and "operatore".
 */
class HomeScreenContent(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val documentScanner: GmsDocumentScanner,
    private val quickScanner: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val quickCamera: ManagedActivityResultLauncher<Uri, Boolean>,
    private val quickFiles: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val recentiPrima: MutableState<Boolean>,
    private val pro: Boolean,
    private val templateImporter: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val store: ArchiveStore,
    private val verificheExporter: ManagedActivityResultLauncher<String, Uri?>,
    private val morePage: MutableState<MorePage>,
    private val syncManager: SharedSyncManager,
    private val vault: SecureVault,
    private val theme: AppTheme,
    private val onTheme: (AppTheme) -> Unit,
    private val fontSize: AppFontSize,
    private val onFontSize: (AppFontSize) -> Unit,
    private val onBiometric: ((Boolean, String) -> Unit) -> Unit,
    private val biometricAvailable: () -> Boolean,
    private val hidePreviews: Boolean,
    private val onHidePreviews: (Boolean) -> Unit,
    private val statoLicenza: StatoLicenza,
    private val tab: MutableState<MainTab>,
    private val selectedClientId: MutableState<String?>,
    private val archive: MutableState<ArchiveData>,
    private val clientExporter: ManagedActivityResultLauncher<String, Uri?>,
    private val clientEditor: MutableState<Client?>,
    private val machineEditor: MutableState<Pair<String, Machine?>?>,
    private val attachmentClientId: MutableState<String?>,
    private val exportClient: MutableState<Client?>,
    private val richiedeLicenza: MutableState<Boolean>,
    private val selected: MutableState<Pair<String, Machine>?>,
    private val quickCaptured: MutableState<List<Uri>>,
    private val quickPhoto: MutableState<Uri?>,
    private val manualAssigning: MutableState<List<Pair<String, ByteArray>>?>,
    private val importazione: MutableState<Importazione?>,
    private val addingClient: MutableState<Boolean>,
    private val unSoloCliente: MutableState<Boolean>,
    private val pendingBatch: MutableState<BatchReadingDraft?>,
    private val templateDialog: MutableState<Boolean>,
    private val replacingReadingId: MutableState<String?>,
    private val editTarget: MutableState<Pair<String, Machine>?>,
    private val edit: MutableState<Inspection?>,
    private val verificheDaEsportare: MutableState<List<VerificaInElenco>?>,
    private val providerEditor: MutableState<Boolean>,
    private val providerAttachments: MutableState<Boolean>,
    private val addingStandard: MutableState<Boolean>,
    private val standardEditor: MutableState<SafetyStandard?>,
    private val archiveNotice: MutableState<String?>,
    private val operatorePredefinito: MutableState<String>,
) {
    // As an operator, an instance is called like a function, as in `content(padding)`. It reads
    // `tab`, `morePage`, `selectedClientId` and `archive`, so it recomposes when any of them
    // changes.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (tab.value) {
            MainTab.CLIENTI -> {
                // The stored id is looked up in the current archive on every composition. If the
                // client was deleted, the result is null and the list is shown again instead of a
                // stale detail page. The id is left as it was.
                val selectedClient = selectedClientId.value
                    ?.let { id -> archive.value.clients.firstOrNull { it.id == id } }
                if (selectedClient != null) {
                    ClientDetailScreen(
                        client = selectedClient,
                        modifier = Modifier.padding(padding),
                        onBack = remember { { selectedClientId.value = null } },
                        onEditClient = remember(selectedClient) {
                            {
                                // The lambda is keyed on the client object, so after an edit
                                // replaces the client in the archive, a new lambda captures the
                                // updated instance rather than the old one.
                                clientEditor.value = selectedClient
                            }
                        },
                        onAddMachine = remember(selectedClient) {
                            {
                                // A new machine has no machine yet, only its client.
                                machineEditor.value = selectedClient.id to null
                            }
                        },
                        onAddAttachments = remember(selectedClient) {
                            { attachmentClientId.value = selectedClient.id }
                        },
                        onExportClient = remember(
                            pro,
                            selectedClient,
                            clientExporter,
                        ) {
                            {
                                // The export file name is built from the client name passed
                                // through safeArchiveName, as in cliente-<safe name>.xlsx.
                                exportClient.value = selectedClient
                                // Licensed users get the file-creation picker at once. Otherwise
                                // `richiedeLicenza` is raised. `exportClient` is set before either
                                // branch, so the client is recorded in both cases.
                                if (pro) clientExporter.launch(
                                    "cliente-${selectedClient.name.safeArchiveName()}.xlsx",
                                ) else {
                                    exportClient.value = selectedClient
                                    richiedeLicenza.value = true
                                }
                            }
                        },
                        onOpenMachine = remember(selectedClient) {
                            {
                                // The machine handed back by the screen is swapped for the
                                // client's own copy with the same id when one exists. For example,
                                // a row built from an older copy still opens the current machine.
                                // The passed machine is used only when no id matches.
                                selected.value = selectedClient.id to
                                    (selectedClient.machines.firstOrNull { machine ->
                                        machine.id == it.id
                                    } ?: it)
                            }
                        },
                    )
                } else {
                    ClientsScreen(
                        clients = archive.value.clients,
                        modifier = Modifier.padding(padding),
                        onOpenClient = remember<(Client) -> Unit>(preferences) {
                            {
                                // The use is recorded before the selection changes, so it is
                                // stored even though this composition then switches to the detail
                                // screen.
                                recordClientUse(preferences, it.id)
                                selectedClientId.value = it.id
                            }
                        },
                        onEditClient = remember {
                            { clientEditor.value = it }
                        },
                        onScanDocument = remember(
                            context,
                            documentScanner,
                            quickScanner,
                            quickCamera,
                        ) {
                            // `HomeLaunchQuickCamera` returns the callback itself, built once per
                            // key set. `quickCaptured` and `quickPhoto` are state holders read at
                            // call time, so they are not keys.
                            HomeLaunchQuickCamera(
                                context,
                                quickCaptured,
                                documentScanner,
                                quickScanner,
                                quickCamera,
                                quickPhoto
                            )
                        },
                        onChooseFiles = remember(quickFiles) {
                            {
                                // The picker accepts PDF files or images of any subtype.
                                quickFiles.launch(
                                    arrayOf(
                                        "application/pdf",
                                        "image/*"
                                    )
                                )
                            }
                        },
                        onManualAssign = remember<() -> Unit> {
                            {
                                // An empty list rather than null is stored, so the holder becomes
                                // non-null with nothing yet assigned.
                                manualAssigning.value =
                                    emptyList()
                            }
                        },
                        recentiPrima = recentiPrima.value,
                        onRecentiPrimaChanged = remember(recentiPrima, preferences) {
                            { value: Boolean ->
                                recentiPrima.value = value
                                // The state is updated first so the toggle responds at once.
                                // apply() then writes the "clienti_per_uso" preference
                                // asynchronously.
                                preferences.edit().putBoolean("clienti_per_uso", value).apply()
                            }
                        },
                        onDeleteClient = remember(preferences) {
                            {
                                // The helper gets the archive and notice holders, so it can change
                                // the shown archive and report a message itself.
                                deleteClient(
                                    preferences, syncManager, store, archive, archiveNotice,
                                    it,
                                )
                            }
                        },
                        onStartNewSession = remember {
                            {
                                // The clients' import starts from its template.
                                importazione.value =
                                    Importazione.CLIENTI
                            }
                        },
                        onNewClient = remember(pro) {
                            {
                                // without a licence only one client may be created
                                if (pro || archive.value.clients.isEmpty()) addingClient.value =
                                    true else unSoloCliente.value = true
                            }
                        },
                    )
                }
            }

            // Both machine callbacks use `remember` without keys but read `archive.value` when
            // called, so they always search the latest archive. The search runs over the machines
            // of all clients and takes the first id match. If none matches, the row's own machine
            // is used.
            MainTab.MACCHINE -> AllMachinesScreen(
                clients = archive.value.clients,
                modifier = Modifier.padding(padding),
                onOpenMachine = remember {
                    { row: HomeMachineRow ->
                        selected.value = row.client.id to (archive.value.clients
                            .flatMap { client -> client.machines }
                            .firstOrNull { it.id == row.machine.id } ?: row.machine)
                    }
                },
                onEditMachine = remember {
                    { row: HomeMachineRow ->
                        machineEditor.value = row.client.id to (archive.value.clients
                            .flatMap { client -> client.machines }
                            .firstOrNull { it.id == row.machine.id } ?: row.machine)
                    }
                },
                onDocumentExtracted = remember {
                    {
                        // The extracted draft is only parked in `pendingBatch`. Nothing is saved
                        // here.
                        pendingBatch.value = it
                    }
                },
                onTemplateExtracted = remember {
                    {
                        // The argument passed by the screen is ignored. Only the template dialog
                        // flag is raised.
                        templateDialog.value =
                            true
                    }
                },
                onImportTemplate = remember(templateImporter) {
                    {
                        // The template picker accepts files typed either as zip or as generic
                        // binary data.
                        templateImporter.launch(
                            arrayOf(
                                "application/zip",
                                "application/octet-stream",
                            ),
                        )
                    }
                },
                onAttachmentBytes = remember(store) { store::attachmentBytes },
                onImportMultiple = remember {
                    {
                        // The machines' import starts from its template.
                        importazione.value =
                            Importazione.STRUMENTI
                    }
                },
            )

            MainTab.VERIFICHE -> VerificationsScreen(
                clients = archive.value.clients,
                standards = archive.value.standards,
                modifier = Modifier.padding(padding),
                onOpenTarget = remember(preferences) {
                    { target: VerificaInElenco ->
                        recordClientUse(preferences, target.clientId)
                        // Targets without a machine only record the client use. No machine page
                        // opens.
                        target.machine?.let { selected.value = target.clientId to it }
                    }
                },
                onEditChecklist = remember(preferences) {
                    {
                        // The helper receives the replacement id, edit target and edit holders,
                        // and the chosen entry. It sets up the editing itself.
                        replaceCompletedChecklistFlow(
                            preferences,
                            replacingReadingId,
                            editTarget,
                            edit,
                            it,
                        )
                    }
                },
                onExportVerifications = remember(pro, verificheExporter) {
                    {
                        // This is the same licence gate as the client export, with the fixed name
                        // "verifiche.xlsx". The list is kept in both branches.
                        verificheDaEsportare.value = it
                        if (pro) verificheExporter.launch("verifiche.xlsx") else {
                            verificheDaEsportare.value = it
                            richiedeLicenza.value = true
                        }
                    }
                },
            )

            // `morePage` is a second level of navigation inside this tab. Every sub-page's back
            // callback resets it to `MENU`.
            MainTab.ALTRO -> when (morePage.value) {
                // The menu reports the chosen page, and storing it here recomposes into that page.
                MorePage.MENU -> MoreScreen(
                    Modifier.padding(padding),
                    remember(morePage) { { page: MorePage -> morePage.value = page } })

                // Both provider callbacks only raise flags. The editors they open are shown by the
                // caller.
                MorePage.FORNITORE -> ProviderScreen(
                    provider = archive.value.provider,
                    modifier = Modifier.padding(padding),
                    onEdit = remember {
                        {
                            providerEditor.value =
                                true
                        }
                    },
                    onEditAttachments = remember {
                        {
                            providerAttachments.value =
                                true
                        }
                    },
                    onBack = remember(morePage) { { morePage.value = MorePage.MENU } },
                )

                MorePage.NORME -> StandardsScreen(
                    standards = archive.value.standards,
                    modifier = Modifier.padding(padding),
                    onAdd = remember {
                        {
                            // Adding and editing a standard are separate holders: a flag for a new
                            // one, the standard itself for an edit.
                            addingStandard.value =
                                true
                        }
                    },
                    onEdit = remember {
                        {
                            standardEditor.value =
                                it
                        }
                    },
                    onImport = remember(syncManager, store) {
                        {
                            // The archive before the import is captured as `old` and passed next
                            // to the new one, so the helper can restore it. Imported standards are
                            // appended after the existing ones. This code does not drop entries
                            // already present, so importing the same standard twice keeps both.
                            archive.value.let { old ->
                                updateWithRollback(
                                    syncManager,
                                    store,
                                    archive.value.copy(standards = archive.value.standards + it),
                                    old,
                                    archiveNotice,
                                    archive,
                                )
                            }
                        }
                    },
                    onBack = remember(morePage) { { morePage.value = MorePage.MENU } },
                    onDelete = remember(store) { { MainActivityArchiveUpdate(archive, syncManager, store, archiveNotice, 2)(it) } },
                )

                MorePage.LICENZA -> {
                    // The licence screen shows the provider's name as the legal owner.
                    val legalOwner = archive.value.provider
                    // contact address: first provider field whose label mentions "mail"
                    val legalEmail =
                        legalOwner.fields.firstOrNull { it.label.contains("mail", true) }
                            ?.value.orEmpty()
                    // `legalEmail` is an empty string when no field label contains "mail" in any
                    // letter case, or when that field's value is null. For example, a label
                    // "E-Mail" matches, and "Telefono" does not.
                    LicenzaScreen(
                        stato = statoLicenza,
                        legalOwner = legalOwner.name,
                        legalEmail = legalEmail,
                        modifier = Modifier.padding(padding),
                        onBack = remember(morePage) { { morePage.value = MorePage.MENU } },
                    )
                }

                // This page is reached from the settings screen, but its back callback returns to
                // the menu, not to settings.
                MorePage.INFORMAZIONI -> AppInfoScreen(
                    modifier = Modifier.padding(padding),
                    onBack = remember(morePage) { { morePage.value = MorePage.MENU } },
                )

                // Settings are the only screen here given `store` and `vault` directly. Theme,
                // font size, biometrics and preview callbacks pass straight through from the
                // caller.
                MorePage.IMPOSTAZIONI -> SettingsScreen(
                    archive = archive.value,
                    store = store,
                    vault = vault,
                    onArchiveChanged = remember(store) {
                        { nuovo: ArchiveData ->
                            val previous = archive.value
                            // The archive is updated before saving, so the screen reflects the
                            // change at once. `runCatching` catches any throwable from `save`. On
                            // failure, the previous archive is restored and the error message is
                            // shown. That message may be null, which leaves `archiveNotice` null.
                            archive.value = nuovo
                            runCatching { store.save(nuovo) }.onFailure { error ->
                                archive.value = previous
                                archiveNotice.value = error.message
                            }
                        }
                    },
                    modifier = Modifier.padding(padding),
                    theme = theme,
                    onThemeChanged = onTheme,
                    fontSize = fontSize,
                    onFontSizeChanged = onFontSize,
                    onBiometricChanged = onBiometric,
                    biometricAvailable = biometricAvailable,
                    hidePreviews = hidePreviews,
                    onHidePreviewsChanged = onHidePreviews,
                    onImportEnvironment = remember {
                        {
                            // Settings choose which kind of import to start, unlike the clients
                            // and machines tabs, which each fix their own.
                            importazione.value =
                                it
                        }
                    },
                    pro = pro,
                    onUpgrade = remember(morePage) { { morePage.value = MorePage.LICENZA } },
                    defaultOperator = operatorePredefinito.value,
                    onDefaultOperatorChanged = remember(preferences) {
                        {
                            // As with the client ordering toggle, the state is set first and the
                            // "operatore" preference is then written with `apply()`.
                            operatorePredefinito.value =
                                it
                            preferences.edit().putString("operatore", it).apply()
                        }
                    },
                    onOpenInfo = remember(morePage) { { morePage.value = MorePage.INFORMAZIONI } },
                    onBack = remember(morePage) { { morePage.value = MorePage.MENU } },
                )
            }
        }
    }
}
