/*
 * Small composables for the licence screen: two full-width buttons that only flip a state flag
 * when tapped, and two row contents the caller passes into them, one with a busy spinner and one
 * with a renewal or activation price label.
 */
package it.nordera.licenza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Tapping only sets chiediDati to TEAM. The caller reacts to that level and supplies the row
 * content. The test tag lets UI tests find this button.
 */
@Composable
internal fun LazyItemScope.BottoneAttivaTeam(
    chiediDati: MutableState<Livello?>,
    contenuto: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = { chiediDati.value = Livello.TEAM },
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("licenza_attiva_team"),
        content = contenuto,
    )
}

@Composable
internal fun RowScope.ContenutoControlla(occupato: MutableState<Boolean>) {
    // While a check is running the icon and label are replaced by a spinner
    if (occupato.value) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.5.dp)
    } else {
        Icon(Icons.Outlined.Refresh, contentDescription = null)
        // The leading spaces set the label apart from the icon in the row.
        Text("  Controlla")
    }
}

/**
 * Builds the label from the current licence. With a licence it shows the tier name and its price,
 * where TEAM gets the monthly per-technician price and any other tier the yearly one. Without a
 * licence it offers Pro. Example: a TEAM licence gives "Rinnova TEAM — 49 €/mese per tecnico".
 */
@Composable
internal fun RowScope.ContenutoRinnova(attuale: MutableState<StatoAttuale>) {
    val licenza = attuale.value.licenza
    val testo = if (licenza != null) {
        val livello = licenza.livello
        "Rinnova " + livello.name + " \u2014 " +
            (if (livello == Livello.TEAM) "49 \u20ac/mese per tecnico" else "290 \u20ac/anno")
    } else {
        "Attiva Pro \u2014 290 \u20ac/anno"
    }
    Text(testo)
}

/**
 * Same pattern as BottoneAttivaTeam, but a tap sets chiediCodice to true and the tag is
 * licenza_codice.
 */
@Composable
internal fun LazyItemScope.BottoneCodice(
    chiediCodice: MutableState<Boolean>,
    contenuto: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = { chiediCodice.value = true },
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("licenza_codice"),
        content = contenuto,
    )
}
