/*
 * Draws a column: a row with an optional back button, the title and subtitle, an optional import
 * button and an optional action, above a single-line search field. The heading keeps no state of
 * its own. The field shows filtro, and every edit or clear goes out through onFiltroChange, so the
 * caller must store the new text for it to appear.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.FileUpload
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Heading of a searchable list: title, a line under it, an optional trailing control, and the
 * search field. The Java restart lambdas call it positionally (class SearchableHeadingKt): the
 * parameter order is part of that contract. testTagListaClienti prefixes the tags of the parts.
 */
@Composable
fun SearchableHeading(
    titolo: String,
    etichettaToggle: String,
    filtro: String,
    onFiltroChange: (String) -> Unit,
    placeholder: String,
    testTagListaClienti: String,
    onIndietro: (() -> Unit)? = null,
    onImporta: (() -> Unit)? = null,
    azione: (@Composable () -> Unit)? = null,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The back button appears only when a handler is given, so a null onIndietro removes
            // it from the row.
            if (onIndietro != null) {
                IconButton(onClick = onIndietro, modifier = Modifier.testTag("${testTagListaClienti}_back")) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Indietro")
                }
            }
            // weight(1f) gives the text column all the width left over, which pushes the import
            // button and the action to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(titolo, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                Text(etichettaToggle, style = MaterialTheme.typography.bodyMedium)
            }
            if (onImporta != null) {
                IconButton(onClick = onImporta, modifier = Modifier.testTag("${testTagListaClienti}_import")) {
                    Icon(Icons.Outlined.FileUpload, contentDescription = "Importa")
                }
            }
            // The action is drawn after the import button, at the far end of the row.
            azione?.invoke()
        }
        OutlinedTextField(
            value = filtro,
            onValueChange = onFiltroChange,
            modifier = Modifier.fillMaxWidth().testTag("${testTagListaClienti}_search"),
            placeholder = { Text(placeholder) },
            leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
            trailingIcon = if (filtro.isEmpty()) null else {
                {
                    // The clear button appears only when filtro is not empty, so whitespace alone
                    // still shows it. It sends "" through the same callback as typing.
                    IconButton(onClick = { onFiltroChange("") }) {
                        Icon(Icons.Filled.Close, contentDescription = "Cancella ricerca")
                    }
                }
            },
            singleLine = true,
        )
    }
}
