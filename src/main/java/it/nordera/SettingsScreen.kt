package it.nordera

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.security.SecureVault

// Placeholder with the signature that HomeScreenContent calls; issue 10 gives the screen.
@Composable
fun SettingsScreen(
    archive: ArchiveData,
    store: ArchiveStore,
    vault: SecureVault,
    onArchiveChanged: (ArchiveData) -> Unit,
    modifier: Modifier,
    theme: AppTheme,
    onThemeChanged: (AppTheme) -> Unit,
    fontSize: AppFontSize,
    onFontSizeChanged: (AppFontSize) -> Unit,
    onBiometricChanged: (Boolean) -> Unit,
    biometricAvailable: () -> Boolean,
    hidePreviews: Boolean,
    onHidePreviewsChanged: (Boolean) -> Unit,
    onImportEnvironment: (Importazione) -> Unit,
    pro: Boolean,
    onUpgrade: () -> Unit,
    defaultOperator: String,
    onDefaultOperatorChanged: (String) -> Unit,
    onOpenInfo: () -> Unit,
) {
    Box(modifier)
}
