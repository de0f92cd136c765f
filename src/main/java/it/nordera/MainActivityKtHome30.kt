package it.nordera

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The switch of the access password card (classId 4, the only one its callers build): it shows
 * whether a password is set and opens the dialog that sets or removes it; the switch itself
 * changes nothing.
 */
class `MainActivityKt$Home$30`(
    private val protetto: MutableState<Any?>,
    private val dialog: MutableState<Any?>,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose {
            Switch(
                checked = protetto.value as Boolean,
                onCheckedChange = { dialog.value = true },
                modifier = Modifier.testTag("password_switch"),
            )
        }
    }
}
