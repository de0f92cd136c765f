package it.nordera

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Trailing content of the password setting card (classId 4): a switch that shows whether the
 * access password is on and hands the wanted state to the settings screen, which asks for the
 * password before anything changes.
 */
internal class PasswordSwitchLambda(
    private val enabled: MutableState<Any?>,
    private val requested: MutableState<Any?>,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose { Content() }

    @Composable
    private fun Content() {
        Switch(
            checked = enabled.value as Boolean,
            onCheckedChange = { requested.value = it },
            modifier = Modifier.testTag("password_switch")
        )
    }
}
