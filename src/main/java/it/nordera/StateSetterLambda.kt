package it.nordera

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard

// Lambda generate dal compilatore che scrivono il valore ricevuto nello stato.
public class StateSetterLambda(
    public val state: MutableState<Any?>,
    public val classId: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(p0: Any?): Any? {
        // classId picks the cast. An id not listed here takes the String branch, so its value must
        // be a String. Under id 23, "1,5 V" becomes "1.5".
        when (classId) {
            0 -> state.value = p0 as Inspection
            // Id 1 ignores p0 and always stores false.
            1 -> state.value = false
            3 -> state.value = p0 as IntSize
            10 -> state.value = p0 as MorePage
            11 -> state.value = p0 as SafetyStandard
            12 -> state.value = p0 as Importazione
            13 -> state.value = p0 as Client
            14 -> state.value = p0 as List<*>
            // Solo cifre.
            15 -> state.value = (p0 as String).filter { it.isDigit() }
            // Numero decimale: la virgola diventa punto, restano cifre, punto e segno.
            23 -> state.value = (p0 as String).replace(',', '.').filter { it.isDigit() || it == '.' || it == '-' }
            24 -> state.value = p0 as Boolean
            else -> state.value = p0 as String
        }
        return Unit
    }
}
