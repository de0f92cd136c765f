/*
 * Runs UpdateChecker.check and maps each result onto the matching UpdateState, carrying the found
 * update along, so the when must cover every UpdateCheckResult.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.update.UpdateCheckResult
import it.nordera.update.UpdateChecker

internal suspend fun checkForUpdate(updateState: MutableState<UpdateState>) {
    updateState.value = when (val result = UpdateChecker.check()) {
        is UpdateCheckResult.Available -> UpdateState.Available(result.update)
        UpdateCheckResult.Current -> UpdateState.Current
        UpdateCheckResult.Failed -> UpdateState.Failed
    }
}
