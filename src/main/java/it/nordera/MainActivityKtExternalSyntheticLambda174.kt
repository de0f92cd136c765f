/*
 * Runs one of two actions picked by the action code. Codes 0 and 1 discard a pending file and
 * clear both states. Any other code opens a share chooser for the Uri held in the primary state.
 */
package it.nordera

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState

public final class MainActivityKtExternalSyntheticLambda174(
    public val action: Int,
    public val context: Context,
    public val primaryState: MutableState<Any?>,
    public val secondaryState: MutableState<Any?>,
) : Function0<Any?> {

    /**
     * Without an explicit code the instance gets action 2, which falls to the share branch because
     * only 0 and 1 have their own cases.
     */
    public constructor(context: Context, primaryState: MutableState<Any?>, secondaryState: MutableState<Any?>) :
        this(2, context, primaryState, secondaryState)

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // A file picked by the user (not a download) is removed once discarded.
                if (primaryState.value as String != "DOWNLOAD") {
                    val value = secondaryState.value as Uri?
                    if (value != null) {
                        // runCatching absorbs any exception from the delete, so the reset below
                        // still runs.
                        runCatching { context.contentResolver.delete(value, null, null) }
                    }
                }
                // Both states are reset whether or not a delete took place.
                primaryState.value = ""
                secondaryState.value = null
            }
            // Runs the same steps as action 0.
            1 -> {
                if (primaryState.value as String != "DOWNLOAD") {
                    val value = secondaryState.value as Uri?
                    if (value != null) {
                        runCatching { context.contentResolver.delete(value, null, null) }
                    }
                }
                primaryState.value = ""
                secondaryState.value = null
            }
            else -> {
                // In this branch the primary state holds a Uri rather than a kind string. When it
                // is null, nothing changes.
                val value = primaryState.value as Uri?
                if (value != null) {
                    // The flag is set to false before the chooser starts with the intent from
                    // archiveShareIntent.
                    secondaryState.value = false
                    context.startActivity(Intent.createChooser(archiveShareIntent(value), "Condividi archivio NordeRa"))
                }
            }
        }
        return Unit
    }
}
