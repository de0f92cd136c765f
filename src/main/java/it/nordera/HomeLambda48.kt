package it.nordera

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import it.nordera.model.Client
import it.nordera.model.Machine

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Reference to beginManualReading with the preferences and both manual-assignment states bound.
 * Each call passes only the chosen client and machine.
 */
class HomeLambda48(
    private val preferenze: SharedPreferences,
    private val manualAssigning: MutableState<Boolean>,
    private val manualTarget: MutableState<Pair<Client, Machine>?>
) : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "beginManualReading", "Home\$beginManualReading(Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lit/nordera/model/Client;Lit/nordera/model/Machine;)V", 0), Function2<Client, Machine, Unit> {
    override fun invoke(client: Client, machine: Machine) {
        beginManualReading(preferenze, manualAssigning, manualTarget, client, machine)
    }
}
