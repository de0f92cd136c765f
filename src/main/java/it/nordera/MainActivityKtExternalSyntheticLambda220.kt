package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy
import it.nordera.model.StandardField

class MainActivityKtExternalSyntheticLambda220(
    private val field: StandardField,
    private val classId: Int,
) : () -> Any {
    /**
     * classId 0 seeds a state from field.visible and any other value from field.printable, read
     * once at creation.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> AnchoredGroupPath.mutableStateOf(field.visible, NeverEqualPolicy.`INSTANCE$3`)
            else -> AnchoredGroupPath.mutableStateOf(field.printable, NeverEqualPolicy.`INSTANCE$3`)
        }
    }
}
