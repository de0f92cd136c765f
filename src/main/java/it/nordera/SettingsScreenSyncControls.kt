/*
 * Shows either a text summary of shared sync or its on/off switch, depending on classId. The
 * summary reads the last check time from the manager's prefs. The switch is enabled only once a
 * configuration exists.
 */
package it.nordera

import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import it.nordera.data.SharedSyncConfig
import it.nordera.data.SharedSyncManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Riepilogo e interruttore della sincronizzazione condivisa in SettingsScreen.
// Con classId diverso da 0 i due stati arrivano scambiati: syncConfig contiene
// il flag di avvio automatico e autoSyncStartup la configurazione.
class SettingsScreenSyncControls(
    private val syncManager: SharedSyncManager,
    private val syncConfig: MutableState<Any?>,
    private val autoSyncStartup: MutableState<Any?>,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // With no configuration, the setup prompt is shown. A stored last_sync of 0 reads
                // "mai"; any other value is taken as epoch milliseconds and formatted in the
                // Italian locale, so 5 March at 14:07 shows "05/03 14:07".
                Text(
                    if (syncConfig.value == null) "Scegli cartella, operatore e password comune" else "Avvio automatico ${if (autoSyncStartup.value as Boolean) "attivo" else "disattivato"} • ultimo controllo ${if (syncManager.prefs.getLong("last_sync", 0L) == 0L) "mai" else SimpleDateFormat("dd/MM HH:mm", Locale.ITALY).format(Date(syncManager.prefs.getLong("last_sync", 0L)))}",
                )
            }
            else -> {
                // Here syncConfig holds the Boolean and autoSyncStartup holds the config, and the
                // handler is remembered per syncManager.
                Switch(checked = syncConfig.value as Boolean, onCheckedChange = remember(syncManager) { HomeLambda33(2, syncManager, syncConfig) }, enabled = (autoSyncStartup.value as SharedSyncConfig?) != null)
            }
        }
    }
}
