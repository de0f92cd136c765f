/*
 * Represents the progress of an update check as five states, where only Available carries data:
 * the AppUpdate that was found.
 */
package it.nordera

import it.nordera.update.AppUpdate

sealed interface UpdateState {
    data object Idle : UpdateState
    data object Checking : UpdateState
    data object Current : UpdateState
    data object Failed : UpdateState

    /** È disponibile una versione più recente. */
    data class Available(val update: AppUpdate) : UpdateState
}
