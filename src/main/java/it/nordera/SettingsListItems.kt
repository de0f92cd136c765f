/*
 * Fills a LazyListScope with the settings screen in a fixed order: heading, operator field,
 * display options, navigation entries, sync and sharing controls, backup export and import,
 * status, security and the update check. Each entry is either an item block that calls a
 * composable, or a prebuilt composable body wrapped by composableItem under an integer key.
 * Several entries are added only when their conditions hold: restricted, the sync configuration,
 * the last archive Uri, the status text or the security flag. Those values are read while the list
 * is built, so the list must be rebuilt when they change. Many states are passed on through
 * unchecked casts to concrete types.
 */
package it.nordera

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance

import com.google.mlkit.vision.codescanner.GmsBarcodeScanner

import it.nordera.data.ArchiveData
import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager
import it.nordera.security.SecureVault

import kotlinx.coroutines.CoroutineScope

// Builds the settings list: each captured value feeds one or more LazyColumn items.
@Suppress("UNCHECKED_CAST")
public final class SettingsListItems(
    public val restricted: Boolean,
    public val onBack: Function0<Any?>,
    public val text: String,
    public val onTextChange: Function1<Any?, Any?>,
    public val archiveData: ArchiveData,
    public val onArchiveDataChange: Function1<Any?, Any?>,
    public val themeState: MutableState<Any?>,
    public val theme: AppTheme,
    public val onThemeChange: Function1<Any?, Any?>,
    public val fontSizeState: MutableState<Any?>,
    public val fontSize: AppFontSize,
    public val onFontSizeChange: Function1<Any?, Any?>,
    public val preferences: SharedPreferences,
    public val preferencesState: MutableState<Any?>,
    public val onNavigate: Function1<Any?, Any?>,
    public val onOpenExtra: Function0<Any?>,
    public val syncConfigState: MutableState<Any?>,
    public val syncManager: SharedSyncManager,
    public val syncState: MutableState<Any?>,
    public val syncDialogState: MutableState<Any?>,
    public val barcodeScanner: GmsBarcodeScanner,
    public val scanState: MutableState<Any?>,
    public val scanResultState: MutableState<Any?>,
    public val statusMessage: MutableState<Any?>,
    public val scope: CoroutineScope,
    public val syncBusyState: MutableState<Any?>,
    public val exportLauncher: ManagedActivityResultLauncher<Any?, Any?>,
    public val importLauncher: ManagedActivityResultLauncher<Any?, Any?>,
    public val importModeState: MutableState<Any?>,
    public val archiveUriState: MutableState<Any?>,
    public val context: Context,
    public val securityEnabledState: MutableState<Any?>,
    public val securityState: MutableState<Any?>,
    public val biometricAvailable: Boolean,
    public val vaultState: MutableState<Any?>,
    public val vault: SecureVault,
    public val onVaultChange: Function1<Any?, Any?>,
    public val optionEnabled: Boolean,
    public val onOptionChange: Function1<Any?, Any?>,
    public val pinState: MutableState<Any?>,
    public val attemptsState: MutableIntState,
    public val detailState: MutableState<Any?>,
    public val footerState: MutableState<Any?>,
    public val resetState: MutableState<Any?>,
) : Function1<Any?, Any?> {

    // The argument must be the LazyListScope of a LazyColumn, or the first cast throws. The method
    // returns Unit.
    override fun invoke(o: Any?): Any? {
        val content = o as LazyListScope
        content.item { SettingsHeading(onBack as () -> Unit) }
        // remember has no keys, so the field state is seeded from text only once and survives
        // recomposition. A later change to text does not reset what the field shows.
        content.item { DefaultOperatorField(remember { mutableStateOf(text) }, onTextChange as (String) -> Unit) }
        content.item { PrintOriginalsSetting(archiveData, onArchiveDataChange) }
        // ThemeMenuLambda builds a body that is applied at once to this item scope. FontSizeMenu
        // and RelockSettingItem below follow the same pattern.
        content.item { ThemeMenuLambda(themeState as MutableState<Boolean>, theme, onThemeChange as (AppTheme) -> Unit)(this) }
        content.item { FontSizeMenu(fontSizeState as MutableState<Boolean>, fontSize, onFontSizeChange as (AppFontSize) -> Unit)(this) }
        content.item { StartScreenSetting(preferences, preferencesState) }
        content.item(content = `ComposableSingletons$MainActivityKt`.lambda_153.slot<@Composable LazyItemScope.() -> Unit>())
        // These two MoreScreenItem entries differ only in their index, 5 or 6. Each forwards its
        // argument to onNavigate through MoreScreenLambda.
        content.item { with(MoreScreenItem({ MoreScreenLambda(onNavigate, it)() }, 5)) { Content() } }
        content.item { with(MoreScreenItem({ MoreScreenLambda(onNavigate, it)() }, 6)) { Content() } }
        content.item(content = `ComposableSingletons$MainActivityKt`.lambda_164.slot<@Composable LazyItemScope.() -> Unit>())
        // The license card appears only when restricted is false. The folder, QR and sync-now
        // items below receive restricted as an argument instead.
        if (!restricted) {
            content.item { SyncLicenseCard(onOpenExtra as () -> Unit) }
        }
        content.item(content = `ComposableSingletons$MainActivityKt`.lambda_170.slot<@Composable LazyItemScope.() -> Unit>())
        // SyncSettingsItems picks its behaviour from its last argument. Mode 0 gets the
        // configuration state, the manager and the sync flag.
        content.composableItem(-949489144, SyncSettingsItems(syncConfigState as MutableState<SharedSyncConfig?>, syncManager, syncState as MutableState<Boolean>, 0))
        content.composableItem(-847012151, SyncSettingsItems(syncManager, syncState as MutableState<SharedSyncConfig?>, syncConfigState as MutableState<Boolean>, 3))
        content.item { SharedFolderButton(syncDialogState, syncConfigState, restricted) }
        content.composableItem(
            -642058165,
            QrInviteButtonItem(
                barcodeScanner, restricted, scanState as MutableState<String>, scanResultState as MutableState<String>,
                statusMessage as MutableState<String?>
            )
        )
        content.composableItem(
            -539581172,
            SyncNowItem(
                syncBusyState as MutableState<Boolean>, syncConfigState as MutableState<SharedSyncConfig?>,
                statusMessage as MutableState<String?>, archiveData, syncManager,
                onArchiveDataChange as (ArchiveData) -> Unit, scope, restricted
            )
        )
        // The mode 4 sync item appears only while a shared sync configuration is set.
        if (syncConfigState.value != null) {
            content.composableItem(-745948832, SyncSettingsItems(syncManager, syncConfigState as MutableState<SharedSyncConfig?>, statusMessage as MutableState<Boolean>, 4))
        }
        // SharedDownloadItems mode 0 uses the export launcher. The two SharedExportButton modes, 1
        // and 2, share the import launcher and the import mode state.
        content.composableItem(-437104179, SharedDownloadItems(exportLauncher, 0))
        content.item { SharedExportButton(importLauncher, importModeState, 1) }
        content.item { SharedExportButton(importLauncher, importModeState, 2) }
        // The Uri is copied into a local so the item block captures a non-null value, because a
        // state's value cannot be smart-cast.
        val archiveUri = archiveUriState.value as Uri?
        if (archiveUri != null) {
            content.item { ShareLastBackupButton(context, archiveUri) }
        }
        // No status, or empty or whitespace-only text, hides the message item.
        if (!(statusMessage.value as String?).isNullOrBlank()) {
            // HomeContentLambda is reused with modes 13, 14 and 15 for the status, detail and
            // footer states.
            content.composableItem(-643471839, HomeContentLambda(statusMessage, 13))
        }
        content.item(content = `ComposableSingletons$MainActivityKt`.lambda_181.slot<@Composable LazyItemScope.() -> Unit>())
        // The security section starts here. HomePairContentLambda mode 3 receives both the enabled
        // state and the security state.
        content.composableItem(2124820646, HomePairContentLambda(securityEnabledState, securityState, 3))
        content.item {
            // BiometricSetting also receives statusMessage, the same state shown by the status
            // item above.
            BiometricSetting(
                biometricAvailable, securityEnabledState as MutableState<Boolean>, vaultState as MutableState<Boolean>, vault,
                onVaultChange as (Boolean) -> Unit, statusMessage as MutableState<String?>
            )
        }
        content.item { HidePreviewsSetting(onOptionChange as (Boolean) -> Unit, optionEnabled) }
        // The relock and detail items appear only while securityEnabledState holds true. The state
        // must hold a non-null Boolean, or each cast throws.
        if (securityEnabledState.value as Boolean) {
            content.item { RelockSettingItem(preferences, attemptsState, pinState as MutableState<Boolean>)(this) }
        }
        if (securityEnabledState.value as Boolean) {
            content.composableItem(-438517853, HomeContentLambda(detailState, 14))
        }
        // The footer and the update check are always added, and they always come last.
        content.composableItem(-1862715671, HomeContentLambda(footerState, 15))
        content.item { UpdateCheckButton(scope, resetState) }
        return Unit
    }
}

// Adds a list item whose content is the given composable body, tracked under the given key.
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.composableItem(key: Int, block: Any) {
    // The integer key is what composableLambdaInstance uses to identify this body across
    // recompositions. The true flag makes the lambda tracked. block must be a composable body for
    // a LazyItemScope receiver.
    item(content = composableLambdaInstance(key, true, block).slot<@Composable LazyItemScope.() -> Unit>())
}
