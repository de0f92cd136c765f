/*
 * Redeems an invite from the QR text and PIN held in Compose state. On success it stores the
 * returned entry and opens the folder picker with no starting location; on failure it shows the
 * error message. Both paths clear the in-progress flag and both inputs.
 */
package it.nordera

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import it.nordera.invito.Entrata
import it.nordera.invito.Invito

suspend fun acceptInvito(
    invitoQr: MutableState<String>,
    invitoPin: MutableState<String>,
    syncFolder: ManagedActivityResultLauncher<Uri?, Uri?>,
    invitoInCorso: MutableState<Boolean>,
    invitoEntrata: MutableState<Entrata?>,
    sharedMessage: MutableState<String?>
) {
    // runCatching routes any exception from Invito.ritira into onFailure instead of letting it
    // propagate to the caller.
    runCatching {
        Invito.ritira(invitoQr.value, invitoPin.value)
    }.onSuccess { entrata ->
        invitoInCorso.value = false
        invitoQr.value = ""
        invitoPin.value = ""
        invitoEntrata.value = entrata
        sharedMessage.value = "Invito accettato. Ora scegli la cartella «${entrata.cartella}»."
        syncFolder.launch(null)
    }.onFailure {
        invitoInCorso.value = false
        invitoQr.value = ""
        invitoPin.value = ""
        sharedMessage.value = it.message ?: "Invito non valido"
    }
}
