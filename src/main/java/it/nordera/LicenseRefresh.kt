/*
 * Attempts an online renewal of the stored licence near its expiry and, on success, publishes the
 * new licence state.
 */
package it.nordera

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.licenza.EsitoLicenza
import it.nordera.licenza.LicenzaRete
import it.nordera.licenza.StatoAttuale
import it.nordera.licenza.StatoLicenza
import it.nordera.licenza.VerificaLicenza
import java.time.LocalDate

/** Rinnova online solo le licenze locali che scadono entro 7 giorni o scadute da non più di 60. */
internal suspend fun refreshLicense(
    licenza: StatoLicenza,
    archive: MutableState<ArchiveData>,
    licenzaAttuale: MutableState<StatoAttuale?>,
) {
    val oggi = LocalDate.now()
    // NonValida maps to null, so a missing, invalid or blank-code licence, or one outside the
    // window, returns early without a network call.
    val codice = licenza.deposito.prefs.getString("documento", null)
        ?.let {
            when (val esito = VerificaLicenza.controlla(it, licenza.chiaviFidate, oggi)) {
                is EsitoLicenza.Valida -> esito.licenza
                is EsitoLicenza.Scaduta -> esito.licenza
                is EsitoLicenza.NonValida -> null
            }
        }
        ?.takeIf { it.codice.isNotBlank() && it.giorniAllaScadenza(oggi)?.let { giorni -> giorni <= 7 && giorni >= -60 } == true }
        ?.codice ?: return
    runCatching {
        LicenzaRete.attiva(codice, licenza.dispositivo(), archive.value.provider.name)
    }.onSuccess { documento ->
        if (licenza.registra(documento) is EsitoLicenza.Valida) licenzaAttuale.value = licenza.stato()
    }
}
