package it.nordera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.CloudSync
import androidx.compose.material.icons.outlined.FolderShared
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Password
import androidx.compose.material.icons.outlined.PrecisionManufacturing
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * List item slots of the settings cards (headline, supporting text, leading and trailing icon),
 * that the holder table (ComposableSingletons.kt) hands out, in source form. Only the fields that
 * a caller uses are here.
 */
object MainActivityLambda2 {
    // Card "Importazione strumenti" (supporting, leading, trailing)
    val instance1: @Composable () -> Unit = {
        Text("Scarica il modulo degli strumenti, compilalo e ricaricalo")
    }
    val instance2: @Composable () -> Unit = {
        Icon(Icons.Outlined.PrecisionManufacturing, contentDescription = null)
    }
    val instance3: @Composable () -> Unit = {
        Icon(Icons.Filled.ChevronRight, contentDescription = "Apri")
    }

    // Card of the shared archive section
    val instance4: @Composable () -> Unit = {
        Text("Cartella condivisa", fontWeight = FontWeight.Bold)
    }
    val instance5: @Composable () -> Unit = {
        Text("Allinea clienti e verifiche tra più operatori")
    }
    val instance6: @Composable () -> Unit = {
        Icon(Icons.Outlined.FolderShared, contentDescription = null)
    }
    val instance7: @Composable () -> Unit = {
        Icon(Icons.Filled.ChevronRight, contentDescription = "Apri")
    }

    // Sync settings: leading icon of the operator item
    val instance8: @Composable () -> Unit = {
        Icon(Icons.Outlined.CloudSync, contentDescription = null)
    }

    // Sync settings: the item with the switch for syncing at startup
    val instance9: @Composable () -> Unit = {
        Text("Allinea all’avvio", fontWeight = FontWeight.Bold)
    }
    val instance10: @Composable () -> Unit = {
        Text("All’apertura importa i pacchetti nuovi della cartella condivisa")
    }
    val instance11: @Composable () -> Unit = {
        Icon(Icons.Outlined.Sync, contentDescription = null)
    }

    // Password setting card
    val instance12: @Composable () -> Unit = {
        Text("Password all’avvio", fontWeight = FontWeight.Bold)
    }
    val instance13: @Composable () -> Unit = {
        Icon(Icons.Outlined.Password, contentDescription = null)
    }

    // Security section, first card
    val instance18: @Composable () -> Unit = {
        Text("Archivio cifrato", fontWeight = FontWeight.Bold)
    }
    val instance19: @Composable () -> Unit = {
        Text("Clienti, verifiche e fotografie restano cifrati su questo telefono")
    }
    val instance21: @Composable () -> Unit = {
        Icon(Icons.Outlined.Lock, contentDescription = null)
    }
    val instance22: @Composable () -> Unit = {
        Icon(Icons.Filled.ChevronRight, contentDescription = "Apri")
    }

    // Security section, second card
    val instance23: @Composable () -> Unit = {
        Text("Backup cifrato", fontWeight = FontWeight.Bold)
    }
    val instance24: @Composable () -> Unit = {
        Text("Una copia protetta dell’archivio, da conservare fuori dal telefono")
    }
    val instance25: @Composable () -> Unit = {
        Icon(Icons.Outlined.Backup, contentDescription = null)
    }
    val instance26: @Composable () -> Unit = {
        Icon(Icons.Filled.ChevronRight, contentDescription = "Apri")
    }
}
