package it.nordera

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

/**
 * Each call builds a fresh state for one preference, chosen by classId. neverEqualPolicy makes
 * every write notify readers, even when the value is unchanged.
 */
private class PreferenceStateSupplier(private val preferences: SharedPreferences, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> mutableStateOf(
            runCatching {
                // An unknown stored name makes valueOf throw, so the theme falls back to TECNICO.
                // The font size below falls back to NORMALE the same way.
                AppTheme.valueOf(preferences.getString("theme", AppTheme.TECNICO.name)!!)
            }.getOrDefault(AppTheme.TECNICO),
            neverEqualPolicy()
        )
        1 -> mutableStateOf(
            runCatching { AppFontSize.valueOf(preferences.getString("font_size", AppFontSize.NORMALE.name)!!) }
                .getOrDefault(AppFontSize.NORMALE),
            neverEqualPolicy()
        )
        2 -> mutableStateOf(
            preferences.getBoolean("hide_previews", false), neverEqualPolicy()
        )
        3 -> mutableStateOf(
            preferences.getBoolean("clienti_per_uso", false), neverEqualPolicy()
        )
        // "ULTIMA" or a blank start screen means: reopen the last visited tab
        else -> mutableStateOf(
            runCatching {
                // A stale or unknown tab name makes valueOf throw, so the result falls back to
                // CLIENTI.
                MainTab.valueOf(
                    preferences.getString("schermata_iniziale", "ULTIMA")
                        .orEmpty()
                        .takeIf { it != "ULTIMA" && it.isNotBlank() }
                        ?: preferences.getString("ultima_schermata", MainTab.CLIENTI.name).orEmpty()
                )
            }.getOrDefault(MainTab.CLIENTI),
            neverEqualPolicy()
        )
    }
}
