/*
 * Keeps the settings screen's arguments in immutable fields and replays them as a (Composer, Int)
 * -> Unit function. Each invoke opens composer.compose and calls SettingsScreen with the same
 * nineteen values, so a redraw gets exactly what the first call received and reads nothing from
 * outside these fields.
 */
package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.security.SecureVault

/**
 * Holds every SettingsScreen argument so the screen can be called again with the same values
 * through invoke.
 */
@Suppress("UNCHECKED_CAST")
class SettingsScreenRestart(
    private val archive: ArchiveData,
    private val store: ArchiveStore,
    private val vault: SecureVault,
    private val onArchiveChange: (Any?) -> Unit,
    private val modifier: Modifier,
    private val theme: AppTheme,
    private val onThemeChange: (Any?) -> Unit,
    private val fontSize: AppFontSize,
    private val onFontSizeChange: (Any?) -> Unit,
    private val onSettingChange: (Any?) -> Unit,
    private val onOpenAction: () -> Unit,
    private val firstEnabled: Boolean,
    private val onFirstToggle: (Any?) -> Unit,
    private val onSecondToggle: (Any?) -> Unit,
    private val secondEnabled: Boolean,
    private val onConfirm: () -> Unit,
    private val label: String,
    private val onLabelChange: (Any?) -> Unit,
    private val onBack: () -> Unit,
    flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The screen is drawn again with the captured arguments, whatever changed is.
        composer.compose {
            // The arguments are positional and must follow SettingsScreen's parameter order.
            // Several neighbours share the type (Any?) -> Unit, so swapping two of them would
            // still compile but wire the wrong callback.
            SettingsScreen(
                archive, store, vault, onArchiveChange, modifier, theme, onThemeChange, fontSize, onFontSizeChange,
                onSettingChange, onOpenAction as () -> Boolean, firstEnabled, onFirstToggle, onSecondToggle, secondEnabled, onConfirm,
                label, onLabelChange, onBack
            )
        }
    }
}
