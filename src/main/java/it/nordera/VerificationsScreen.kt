package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * When an inspection was made: its date (dd/MM/yyyy) with its time (HH:mm:ss or HH:mm, midnight
 * when missing); null when the date cannot be read.
 */
fun istanteVerifica(lettura: Inspection): LocalDateTime? {
    val date = runCatching { LocalDate.parse(lettura.date.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy")) }
        .getOrNull() ?: return null
    val time = lettura.time.trim().let { text ->
        runCatching { LocalTime.parse(text, DateTimeFormatter.ofPattern("HH:mm:ss")) }.getOrNull()
            ?: runCatching { LocalTime.parse(text, DateTimeFormatter.ofPattern("HH:mm")) }.getOrNull()
    } ?: LocalTime.MIDNIGHT
    return date.atTime(time)
}

/** Every inspection of every client and machine, newest first. */
@Suppress("UNCHECKED_CAST")
fun verificheDi(clients: List<Client>): List<VerificaInElenco> =
    clients.flatMap { client ->
        client.machines.flatMap { machine ->
            machine.readings.map { VerificaInElenco(client.id, client.name, machine.id, machine, it) }
        }
    }.sortedWith(VerificheComparator(0) as Comparator<VerificaInElenco>)

/**
 * The verifications tab: every inspection, searchable (SearchFilterLambda variant 1), opened on
 * its machine by a tap (onOpenTarget), its checklist reopened by the edit action, the listed ones exported to Excel.
 */
@Composable
fun VerificationsScreen(
    clients: List<Client>,
    standards: List<SafetyStandard>,
    modifier: Modifier,
    onOpenTarget: (VerificaInElenco) -> Unit,
    onEditChecklist: (VerificaInElenco) -> Unit,
    onExportVerifications: (List<VerificaInElenco>) -> Unit,
) {
    val filtro = remember { mutableStateOf("") }
    val tutte = remember(clients) { verificheDi(clients) }
    val tutteState = rememberUpdatedState(tutte)
    @Suppress("UNCHECKED_CAST")
    val elencate = remember { derivedStateOf { SearchFilterLambda(tutteState.value, filtro, 1)() } }
    val onApri: (Any) -> Unit = { v -> onOpenTarget(v as VerificaInElenco) }
    @Suppress("UNCHECKED_CAST")
    val onModifica: (Any) -> Unit = { v -> onEditChecklist(v as VerificaInElenco) }
    @Suppress("UNCHECKED_CAST")
    val righe = MainActivityExternalSyntheticLambda162(
        tutte, filtro as MutableState<Any?>, elencate, onExportVerifications, onApri, onModifica, 0,
    )
    LazyColumn(
        modifier = modifier.fillMaxSize().testTag("verifications_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) { righe(this) }
}

/** The card of one listed verification: client and machine, date, standard and result, edit action. */
@Composable
internal fun VerificationCardContent(v: VerificaInElenco, onModifica: (Any) -> Unit) {
    ListItem(
        headlineContent = {
            Text(
                listOfNotNull(v.clientName, v.machine?.let { "${it.manufacturer} ${it.model}".trim() })
                    .filter { it.isNotBlank() }.joinToString(" – "),
                fontWeight = FontWeight.Bold,
            )
        },
        supportingContent = {
            Text(
                listOf("${v.lettura.date} ${v.lettura.time}".trim(), v.machine?.serial.orEmpty(), v.lettura.status)
                    .filter { it.isNotBlank() }.joinToString(" • "),
            )
        },
        trailingContent = {
            IconButton(onClick = { onModifica(v) }, modifier = Modifier.testTag("edit_verification_${v.lettura.id}")) {
                Icon(Icons.Outlined.Edit, "Modifica la verifica")
            }
        },
    )
}
