package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import it.nordera.licenza.CodiceDialog
import it.nordera.model.Machine
import it.nordera.security.SecureVault
import it.nordera.update.AppUpdate

internal class MainActivityLambda80 private constructor(
    private val classId: Int,
    private val argument: Any?,
    private val callback: Any?,
) : Function2<ComposerImpl, Int, Unit> {
    constructor(
        argument: Any?,
        callback: Function<*>,
        i: Int,
        classId: Int,
    ) : this(classId, argument, callback)
    /**
     * This constructor always selects the CodiceDialog branch (id 5). The i parameter is not
     * stored.
     */
    constructor(
        callback: Function0<Unit>,
        argument: Function1<Any, Unit>,
        i: Int,
    ) : this(5, argument, callback)
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
    0 -> {
        // The incoming changed value is ignored. Each branch passes its own fixed constant through
        // updateChangedFlags.
        InitialProfilesGate(argument as SecureVault, callback as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(57))
    }
    1 -> {
        UpdateDownloadDialog(argument as AppUpdate, callback as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(49))
    }
    2 -> {
        MoreScreen(argument as Modifier, callback as (Any) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(1))
    }
    3 -> {
        AppInfoScreen(argument as Modifier, callback as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(1))
    }
    4 -> {
        MachineThumbnail(argument as Machine, callback as (Any) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(9))
    }
    else -> {
        // The casts are swapped here: callback is the no-argument function and argument the
        // one-argument one.
        CodiceDialog(callback as () -> Unit, argument as (Any) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(7))
    }
}
    }
}
