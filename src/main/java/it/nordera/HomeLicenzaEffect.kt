/*
 * Refreshes the stored licence state and writes null over the saved local readings when its level
 * is anything but LOCALE; a null state leaves them untouched.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.licenza.LettureLocali
import it.nordera.licenza.Livello
import it.nordera.licenza.StatoAttuale
import it.nordera.licenza.StatoLicenza

internal suspend fun homeLicenzaEffect(statoLicenza: StatoLicenza, lettureLocali: LettureLocali, morePage: MutableState<MorePage>, licenzaAttuale: MutableState<StatoAttuale?>) {
        // While the LICENZA page is open, the existing value is kept, not re-read.
        if (morePage.value != MorePage.LICENZA) licenzaAttuale.value = statoLicenza.stato()
        val locale = licenzaAttuale.value
        // Local readings are dropped once the licence is no longer local
        if (locale != null && locale.livello != Livello.LOCALE) lettureLocali.deposito.scrivi("letture_locali", null)
    }
