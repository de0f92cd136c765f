package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button labels that the holder table (ComposableSingletons.kt) hands out, in source form.
 * Only the fields that a caller uses are here; each label follows the button that shows it.
 */
object MainActivityLambda1 {
    // LimiteDialogLambda4, branch 2: the button that starts the camera launcher
    val instance9: @Composable RowScope.() -> Unit = {
        Text("Scatta foto")
    }

    // DialogConfirmButton, branch 0: after the photos, go on to read them
    val instance10: @Composable RowScope.() -> Unit = {
        Text("Avvia la lettura")
    }

    // Test tag "cambia_operatore"
    val instance13: @Composable RowScope.() -> Unit = {
        Text("Cambia operatore")
    }

    // Test tag "un_solo_cliente_modifica": free version, one client to edit
    val instance14: @Composable RowScope.() -> Unit = {
        Text("Modifica cliente")
    }

    // Clears the signature pad
    val instance16: @Composable RowScope.() -> Unit = {
        Text("Cancella firma")
    }

    // Test tag "update_permission": opens the setting that allows installing the update
    val instance21: @Composable RowScope.() -> Unit = {
        Text("Consenti l’installazione")
    }
}
