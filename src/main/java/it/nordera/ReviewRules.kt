package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.model.Esito
import it.nordera.model.Inspection
import it.nordera.model.ReadingValue
import it.nordera.model.SafetyStandard

/** True once the user has chosen the overall outcome by hand; the computed one no longer replaces it. */
fun esitoManualeScelto(esitoManuale: MutableState<Boolean>): Boolean = esitoManuale.value

/**
 * The outcome that the review shows for these values: the one chosen by hand, else the one that
 * Esito computes from the values and the standard's required fields. manual tells a reading
 * entered by hand; both kinds are judged alike.
 */
@Suppress("UNUSED_PARAMETER")
fun reviewScreenEffettivo(
    inspection: Inspection,
    standard: SafetyStandard,
    manual: Boolean,
    esitoManuale: MutableState<Boolean>,
    values: List<ReadingValue>,
): String = if (esitoManualeScelto(esitoManuale)) inspection.status else Esito.complessivo(values, standard)
