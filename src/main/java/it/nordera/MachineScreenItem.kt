/*
 * Composable list entries for the machine screen, chosen by classId when invoke runs during
 * composition. The shared reading state is read on each recomposition, so a change to its value
 * updates the button's enabled flag or the licence description. The type stored in reading must
 * match the branch, because each branch casts it without checking.
 */
package it.nordera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.licenza.StatoAttuale

/**
 * Items of the machine screen list.
 *
 * `classId` 0: manual reading button, enabled while no reading is running
 * (`reading` holds a Boolean).
 * Other values: licence header with back button (`reading` holds the
 * current [StatoAttuale], `onManual` is the back action).
 */
internal class MachineScreenItem(
    private val onManual: () -> Unit,
    private val reading: MutableState<*>,
    private val classId: Int,
) {

    @Composable
    operator fun invoke() {
        when (classId) {
        0 -> {
            // The button is disabled while reading holds true; a value that is not a Boolean makes
            // the cast throw.
            androidx.compose.material3.OutlinedButton(onClick = {
                onManual()
            }, modifier = androidx.compose.ui.Modifier.fillMaxWidth().heightIn(min = 58.dp).testTag(
                "manual_reading"
            ), enabled = !(reading.value as Boolean)) {
                androidx.compose.material3.Text("Inserisci a mano")
            }
        }
        else -> {
            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // In this branch onManual serves as the back action and is passed directly as the
                // click handler.
                androidx.compose.material3.IconButton(onClick = onManual, modifier = androidx.compose.ui.Modifier.size(48.dp).testTag("licenza_back")) {
                    androidx.compose.material3.Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
                }
                androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.padding(start = 4.dp)) {
                    androidx.compose.material3.Text(text = "Licenza", fontWeight = FontWeight.Bold, style = androidx.compose.material3.MaterialTheme.typography.headlineSmall)
                    // The description is picked from the level's enum position, so reordering the
                    // level constants changes which text appears; for example ordinal 1 shows the
                    // archive and synchronisation text.
                    val livello = (reading.value as StatoAttuale).livello.ordinal
                    val descrizione = if (livello == 0) {
                        "Funzioni di base"
                    } else if (livello == 1) {
                        "Archivio, anagrafiche, esportazione e sincronizzazione"
                    } else if (livello == 2) {
                        "Tutto Pro, più operatori e anagrafiche condivise"
                    } else {
                        // A fourth or later level constant reaches this throw during composition.
                        throw kotlin.NoWhenBranchMatchedException()
                    }
                    androidx.compose.material3.Text(text = descrizione, style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
                }
            }
        }
        }
    }
    }
