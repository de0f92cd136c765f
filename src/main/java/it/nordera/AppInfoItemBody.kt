package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.AppInfoItemBody(items: List<String>, index: Int) {
    val line = items[index]
    // Each line gets a bullet and a space in front, so "Sync" shows as "• Sync".
    Text(text = "\u2022 " + line)
}

// A badge with the first text, followed by the second text.
@Composable
internal fun LazyItemScope.AppInfoStepItem(items: List<Pair<String, String>>, index: Int) {
    val (badge: String, text: String) = items[index]
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.primary,
        ) {
            Text(text = badge)
        }
        // The row aligns children to the top, so 8 dp of top padding moves the text down beside
        // the badge.
        Text(text = text, modifier = Modifier.padding(top = 8.dp))
    }
}

/** One numbered step of the guide: the number as the badge, then the step. */
@Composable
internal fun LazyItemScope.AppInfoItem(number: String, description: String) {
    AppInfoStepItem(listOf(number to description), 0)
}

/** The last item of the guide: the readings are checked by the technician who signs them. */
@Composable
internal fun LazyItemScope.TechnicalDisclaimer() {
    InfoBanner("I valori letti dalle foto vanno sempre controllati: l’esito del rapporto resta responsabilità del tecnico che lo firma.")
}
