/*
 * Renders one piece of the licence card, chosen by classId: 0 gives the bold title, 1 the
 * descriptive text, 2 the level icon, and any other value shows plain text read straight from
 * attuale. For ids 0 to 2, attuale must hold a StatoAttuale; for every other id it must hold a
 * String, because each branch casts the value without checking it.
 */
package it.nordera.licenza

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

/** Titolo, descrizione e icona della scheda licenza secondo lo stato di [attuale];
 *  con [classId] oltre 2 [attuale] contiene direttamente il testo da mostrare. */
internal class LicenzaScreenContentLambda(
    private val attuale: MutableState<*>,
    private val classId: Int
) {
    @Composable
    operator fun invoke() {
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    // This cast throws if the holder does not contain a String.
                    Text(text = attuale.value as String)
                    return
                }
                Icon(
                    imageVector = if ((attuale.value as StatoAttuale).livello == Livello.LOCALE) {
                        Icons.Outlined.Key
                    } else {
                        Icons.Outlined.WorkspacePremium
                    },
                    contentDescription = null
                )
                return
            }
            Text(
                text = run {
                    val s: StatoAttuale = attuale.value as StatoAttuale
                    // The first non-null case wins: remaining trial days, then an expiry date,
                    // then an active licence, then the free-version text. For example,
                    // provaRimanente = 5 gives Restano 5 giorni di Pro completo even when a
                    // licence is also present.
                    s.provaRimanente?.let { rimane: Long ->
                        "Restano $rimane giorni di Pro completo. Poi si torna alla versione gratuita."
                    } ?: s.scadutaIl?.let { data: String ->
                        val licenza: Licenza? = s.licenza
                        "La licenza ${licenza?.livello?.name ?: ""} \u00e8 scaduta il ${dataItaliana(data)}" +
                            ". L'archivio resta leggibile ed esportabile."
                    } ?: s.licenza?.let { licenza: Licenza ->
                        val testo: StringBuilder = StringBuilder().apply {
                            append("Intestata a ${licenza.intestatario}, valida fino al ${dataItaliana(licenza.scade)}")
                            // The device count appears only above one: dispositivi = 3 appends ,
                            // su 3 dispositivi, while 1 adds nothing.
                            if (licenza.dispositivi > 1) {
                                append(", su ${licenza.dispositivi} dispositivi")
                            }
                            append(".")
                            // The renewal sentence follows the closing period only when rinnovoFra
                            // is set.
                            s.rinnovoFra?.let { giorni: Long ->
                                append(" Mancano $giorni giorni al rinnovo.")
                            }
                        }
                        testo.toString()
                    } ?: "Una verifica alla volta, senza archivio. Il fornitore e l'ultimo cliente restano salvati."
                }
            )
            return
        }
        Text(
            text = run {
                val s: StatoAttuale = attuale.value as StatoAttuale
                // The trial title is used only when no licence is attached; otherwise the level
                // decides, and a non-LOCALE level shows Licenza followed by its enum name.
                if (s.provaRimanente != null && s.licenza == null) {
                    "Prova gratuita"
                } else {
                    if (s.livello == Livello.LOCALE) "Versione gratuita" else "Licenza ${s.livello.name}"
                }
            },
            fontWeight = FontWeight.Bold
        )
    }
}
