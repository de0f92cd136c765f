package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.update.AppUpdate
import it.nordera.update.UpdateCheckResult
import it.nordera.update.UpdateChecker

/** Checks for an app update at startup and stores it only when one is available. */
internal suspend fun checkStartupUpdate(startupUpdate: MutableState<AppUpdate?>) {
    val result = UpdateChecker.check()
    // Any other result leaves the previous value as it was; it is never cleared.
    if (result is UpdateCheckResult.Available) startupUpdate.value = result.update
}
