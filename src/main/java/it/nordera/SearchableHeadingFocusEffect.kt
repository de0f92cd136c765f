/*
 * Suspending effect that requests focus on the given FocusRequester and swallows any Throwable, so
 * it still completes normally.
 */
package it.nordera

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class SearchableHeadingFocusEffect(private val messaAFuoco: FocusRequester) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            messaAFuoco.requestFocus()
        } catch (e: Throwable) {
            // l'eventuale errore di messa a fuoco viene ignorato
        }
    }
}
