package it.nordera

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Click handlers of two buttons that LimiteDialogLambda4 draws: kind 1 ("Inizia") hands the list
 * and the first state's value to the callback; kind 2 ("Scatta foto") starts the camera, its photo
 * Uri waiting in the first state.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda40 private constructor(
    private val kind: Int,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val subject: Any?,
    private val target: Any?,
) : () -> Unit {
    constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, list: SnapshotStateList<*>, function: Function2<*, *, *>) :
        this(1, first, second, third, list, function)

    constructor(first: MutableState<*>, context: Context, launcher: ManagedActivityResultLauncher<*, *>, second: MutableState<*>, third: MutableState<*>) :
        this(2, first, second, third, context, launcher)

    override fun invoke() {
        when (kind) {
            1 -> (target as (Any?, Any?) -> Any?)((subject as SnapshotStateList<*>).toList(), first.value)
            else -> captureQuickPage(subject as Context, target as ManagedActivityResultLauncher<Uri, Boolean>, first as MutableState<Uri?>)
        }
    }
}
