/*
 * Adapts beginManualReading into a Function2 of client and machine. It supplies the preferences
 * and the two captured Compose states, so callers pass only the pair.
 */
package it.nordera

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import it.nordera.model.Client
import it.nordera.model.Machine


class BeginManualReadingAction(
    private val preferenze: SharedPreferences,
    private val manualAssigning: MutableState<List<Pair<String, ByteArray>>?>,
    private val manualTarget: MutableState<Pair<Client, Machine>?>
) : Function2<Client, Machine, Unit> {
    override fun invoke(client: Client, machine: Machine) {
        beginManualReading(preferenze, manualAssigning, manualTarget, client, machine)
    }
}
