/*
 * Selects one fixed piece of Compose UI by an integer id. The constructor stores the id, and
 * invoke() branches on it to emit a text, an icon, a two-paragraph column, or nothing. The
 * companion object builds one shared instance for each id from 0 to 18, so callers pass a prebuilt
 * object instead of constructing one. INSTANCE carries id 0 and each `INSTANCE$n` carries id n.
 * Ids 0 to 17 have their own branch, while 18 and any other id fall to the else branch. Because
 * invoke() is @Composable, it must run inside a composition, and what it emits goes into whatever
 * layout the caller is building.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.outlined.PrecisionManufacturing
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * classId is set once and never reassigned, so a given instance always renders the same element.
 */
class ComposableSingletonsMainActivityLambda6(private val classId: Int) {
    @Composable
    operator fun invoke() {
        // Dispatch is by value alone; for example, an instance built with 12 emits the column of
        // two explanatory texts, and one built with 4 emits nothing.
        when (classId) {
            0 -> {
                Text(
                    text = "La password non è più obbligatoria"
                )
            }
            // The AutoMirrored variant of ArrowBack is flipped horizontally in right-to-left
            // layouts.
            1 -> {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Indietro"
                )
            }
            2 -> {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services do not announce it.
                Icon(
                    Icons.Outlined.PrecisionManufacturing,
                    contentDescription = null
                )
            }
            3 -> {
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Apri"
                )
            }
            // This branch emits nothing, so the slot it fills renders empty; id 10 behaves the
            // same way.
            4 -> {
                // Contenuto vuoto
            }
            5 -> {
                Text("Cerca strumento o cliente")
            }
            6 -> {
                // Ids 6, 8, 9 and 13 produce the same chevron labelled "Scegli", although each
                // comes from a separate instance.
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Scegli"
                )
            }
            7 -> {
                Icon(
                    Icons.Outlined.PrecisionManufacturing,
                    contentDescription = null
                )
            }
            8 -> {
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Scegli"
                )
            }
            9 -> {
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Scegli"
                )
            }
            10 -> {
                // Contenuto vuoto
            }
            11 -> {
                Text("Scegli la norma")
            }
            12 -> {
                // spacedBy(10.dp) inserts 10 dp only between the two paragraphs, not before the
                // first one or after the last one.
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("Nelle versioni precedenti la password era imposta a tutti. Ora puoi usare NordeRa senza, e attivarla quando vuoi da Impostazioni, Sicurezza.")
                    Text("Senza password l’archivio resta cifrato e legato a questo telefono, ma chi lo ha in mano può aprire l’app. Togliendola decade anche l’accesso con impronta o volto, che protegge la stessa chiave.")
                }
            }
            13 -> {
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Scegli"
                )
            }
            14 -> {
                // The Edit icons for ids 14 and 16 differ only in their descriptions, which lets a
                // screen reader tell editing the tool apart from editing the check.
                Icon(
                    Icons.Outlined.Edit,
                    contentDescription = "Modifica strumento"
                )
            }
            15 -> {
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "Apri strumento"
                )
            }
            16 -> {
                Icon(
                    Icons.Outlined.Edit,
                    contentDescription = "Modifica la verifica"
                )
            }
            17 -> {
                Text(
                    text = "Identità aziendale del fornitore"
                )
            }
            else -> {
                // Reached by id 18 and by any id outside 0 to 17, negative ones included.
                Icon(
                    Icons.Outlined.OpenInNew,
                    contentDescription = "Apri"
                )
            }
        }
    }
    companion object {
        val `INSTANCE$1` = ComposableSingletonsMainActivityLambda6(
            1
        )
        val `INSTANCE$2` = ComposableSingletonsMainActivityLambda6(
            2
        )
        val `INSTANCE$3` = ComposableSingletonsMainActivityLambda6(
            3
        )
        val `INSTANCE$4` = ComposableSingletonsMainActivityLambda6(
            4
        )
        val `INSTANCE$5` = ComposableSingletonsMainActivityLambda6(
            5
        )
        /**
         * Declaration order has no effect here, since each property is an independent constructor
         * call with its own id.
         */
        val INSTANCE = ComposableSingletonsMainActivityLambda6(
            0
        )
        val `INSTANCE$6` = ComposableSingletonsMainActivityLambda6(
            6
        )
        val `INSTANCE$7` = ComposableSingletonsMainActivityLambda6(
            7
        )
        val `INSTANCE$8` = ComposableSingletonsMainActivityLambda6(
            8
        )
        val `INSTANCE$9` = ComposableSingletonsMainActivityLambda6(
            9
        )
        val `INSTANCE$10` = ComposableSingletonsMainActivityLambda6(
            10
        )
        val `INSTANCE$11` = ComposableSingletonsMainActivityLambda6(
            11
        )
        val `INSTANCE$12` = ComposableSingletonsMainActivityLambda6(
            12
        )
        val `INSTANCE$13` = ComposableSingletonsMainActivityLambda6(
            13
        )
        val `INSTANCE$14` = ComposableSingletonsMainActivityLambda6(
            14
        )
        val `INSTANCE$15` = ComposableSingletonsMainActivityLambda6(
            15
        )
        val `INSTANCE$16` = ComposableSingletonsMainActivityLambda6(
            16
        )
        val `INSTANCE$17` = ComposableSingletonsMainActivityLambda6(
            17
        )
        /**
         * Id 18 has no explicit branch and renders the else case, the OpenInNew icon labelled
         * "Apri".
         */
        val `INSTANCE$18` = ComposableSingletonsMainActivityLambda6(
            18
        )
    }
}
