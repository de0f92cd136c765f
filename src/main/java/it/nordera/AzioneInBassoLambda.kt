package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Contenuto dei pulsanti di AzioneInBasso: lo stesso per Button e OutlinedButton. */
internal fun azioneInBassoContent(
    contenuto: @Composable () -> Unit
): @Composable RowScope.() -> Unit = {
    contenuto()
}
