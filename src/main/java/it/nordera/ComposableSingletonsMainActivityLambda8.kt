package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Button labels and list items that the holder table (ComposableSingletons.kt) hands out, in
 * source form. Only the fields that a caller uses are here.
 */
object ComposableSingletonsMainActivityLambda8 {
    // Test tag "consegna_apri": opens the delivered document
    val instance: @Composable RowScope.() -> Unit = {
        Text("Apri")
    }

    // Header of the client's list in the client detail screen
    val instance6: @Composable LazyItemScope.() -> Unit = {
        Text("Verifiche del cliente", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }

    // The same list when it is empty
    val instance7: @Composable LazyItemScope.() -> Unit = {
        InfoBanner("Non ci sono ancora verifiche per questo cliente.")
    }

    // Test tag "save_standard"
    val instance18: @Composable RowScope.() -> Unit = {
        Text("Salva norma")
    }

    // Test tag "add_standard_field"; the leading spaces give the gap after the icon
    val instance20: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Add, contentDescription = null)
        Text("  Aggiungi campo")
    }
}
