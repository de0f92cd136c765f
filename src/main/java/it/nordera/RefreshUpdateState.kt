/*
 * Runs one update check, suspending until it returns, and stores the matching UpdateState so
 * composables reading that state recompose.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.update.UpdateCheckResult
import it.nordera.update.UpdateChecker

private suspend fun refreshUpdateState(updateState: MutableState<UpdateState>) {
    updateState.value = when (val result = UpdateChecker.check()) {
        is UpdateCheckResult.Available -> UpdateState.Available(result.update)
        UpdateCheckResult.Current -> UpdateState.Current
        UpdateCheckResult.Failed -> UpdateState.Failed
    }
}
