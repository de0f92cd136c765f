/*
 * Stores the selected tab's enum name under the "ultima_schermata" preference.
 */
package it.nordera

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

fun saveLastTab(prefs: SharedPreferences, tab: MutableState<MainTab>) {
    prefs.edit().putString("ultima_schermata", tab.value.name).apply()
}
