/*
 * Implements a two-argument function that takes a Composer and an integer of change flags, and
 * uses classId to pick one of eleven Home-screen UI blocks. vault and offriSceltaDelegate are
 * untyped captures whose real type depends on the branch; each branch casts them where it uses
 * them, so a wrong pairing throws ClassCastException. invoke either skips the group or runs the
 * content lambda with the caller's composer. Several blocks build their handlers through
 * HomeLauncherAction or HomeLambda33, and most of those handlers are kept with remember.
 */
package it.nordera

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveData
import it.nordera.model.Client
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.security.SecureVault

/** Composable content blocks of the Home screen, selected by [classId]. */
@Suppress("UNCHECKED_CAST")
class MainActivityHomeLambda11(
    val classId: Int,
    val vault: Any?,
    val offriSceltaDelegate: Any?
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The group is skipped only when the low two bits of p2 equal 2 and the composer reports
        // skipping. For example, p2 = 6 gives 6 and 3 = 2.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Runs the composable body below with the caller's composer.
            (content as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Kept as a plain composable lambda and called through a cast, so the composer and a zero
     * change mask are passed in directly.
     */
    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                val vault = vault as SecureVault
                // Keyed on vault, the same click lambda survives recompositions until a different
                // vault is passed.
                val onKeep = remember(vault) {
                    {
                        // commit writes the flag synchronously, so it is stored before
                        // offriSceltaDelegate is set to false.
                        vault.prefs.edit().putBoolean("password_choice_offered", true).commit()
                        (offriSceltaDelegate as MutableState<Any?>).value = false
                    }
                }
                Button(
                    onClick = onKeep,
                    modifier = Modifier.testTag("keep_password")
                ) { Text("Mantieni password") }
            }
            // Here vault must be a Client and offriSceltaDelegate a Machine.
            1 -> {
                Column {
                    Text("Cliente: ${(vault as Client).name}")
                    Text("Seriale: ${(offriSceltaDelegate as Machine).serial}")
                }
            }
            2 -> {
                val launcher = vault as ManagedActivityResultLauncher<*, *>
                val onOpen = remember(launcher) {
                    // The launcher is cast to take a String input and return a nullable Uri, and
                    // the click action is built once for each launcher.
                    HomeLauncherAction(launcher as ManagedActivityResultLauncher<String, android.net.Uri?>, offriSceltaDelegate as MutableState<*>, 0) as () -> Unit
                }
                Button(onClick = onOpen) { Text("Apri DOCX originale") }
            }
            3 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Both captures must already be no-argument callbacks.
                    TextButton(onClick = vault as () -> Unit) { Text("Rimuovi limite") }
                    OutlinedButton(
                        onClick = offriSceltaDelegate as () -> Unit,
                        modifier = Modifier.testTag("limite_vuoto")
                    ) { Text("Azzera") }
                }
            }
            4 -> {
                // Passes the machine's model and the captured callback to SimpleBackBar.
                SimpleBackBar((vault as Machine).model, offriSceltaDelegate as () -> Unit)
            }
            5 -> {
                val standard = vault as SafetyStandard
                val size = standard.fields.size
                // The String suffix is appended right after the class with no separator. For
                // example, class B, suffix "1" and 12 fields give "CL B1 • 12 parametri".
                Text("CL ${standard.machineClass}${offriSceltaDelegate as String} • $size parametri")
            }
            6 -> {
                val list = vault as ArrayList<*>
                val onItem = offriSceltaDelegate as Function1<*, *>
                // Height is capped at 460 dp, with 8 dp between items.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 460.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(list, onItem) {
                        // Item content comes from HomeLambda33 in mode 1 and is rebuilt only when
                        // the list or the item callback changes.
                        HomeLambda33(1, list, onItem) as LazyListScope.() -> Unit
                    }
                )
            }
            7 -> {
                val data = vault as ArchiveData
                val checked = data.printOriginalsInPdf
                val onChange = offriSceltaDelegate as Function1<*, *>
                // The switch shows printOriginalsInPdf, and its change handler is HomeLambda33 in
                // mode 3, built from the callback and the data.
                Switch(
                    checked = checked,
                    onCheckedChange = remember(onChange, data) {
                        HomeLambda33(3, onChange, data) as (Boolean) -> Unit
                    }
                )
            }
            8 -> {
                // The check icon appears only when both captured themes are equal.
                if ((vault as AppTheme) == (offriSceltaDelegate as AppTheme)) {
                    Icon(Icons.Outlined.Check, contentDescription = null)
                }
            }
            9 -> {
                if ((vault as AppFontSize) == (offriSceltaDelegate as AppFontSize)) {
                    Icon(Icons.Outlined.Check, contentDescription = null)
                }
            }
            else -> {
                // The check also appears when the state value and vault are both null.
                if (((offriSceltaDelegate as MutableState<*>).value as String?) == (vault as String?)) {
                    Icon(Icons.Outlined.Check, contentDescription = null)
                }
            }
        }
    }
}
