package it.nordera

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content blocks of Home's lists, bars and buttons, in the compiled lambda form that the callers
 * hand to composableLambdaInstance; classId selects the block and the state's type follows it.
 */
internal class HomeContentLambda(private val state: MutableState<Any?>, private val classId: Int) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose { Content() }

    @Composable
    private fun Content() {
        when (classId) {
            // App-bar action: toggles the search field, with the icon of MainActivityKtHome19 #18.
            0 -> IconButton(onClick = { state.value = !(state.value as Boolean) }) { MainActivityKtHome19(state, 18)() }
            4 -> Text(
                "Nessun cliente corrisponde a «${state.value as String}».",
                Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            12 -> if (state.value as Boolean) Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(10.dp))
                Text("Allineamento in corso…")
            } else Text("Allinea adesso")
            13 -> Text(state.value as String, style = MaterialTheme.typography.bodyMedium)
            // 14 and 15 draw the password switch's explanation and the archive's security note
            // from the Boolean that the settings list passes.
            14 -> MainActivityKtHome19(state, 25)()
            else -> MainActivityKtHome19(state, 23)()
        }
    }
}
