/*
 * Holds the arguments for one of three screens and draws that screen again each time it is invoked
 * as a composable function. Each constructor fixes kind and spreads its arguments over the same
 * untyped fields, so what a field means depends on kind. invoke casts the fields back to the types
 * the chosen screen takes. The casts are unchecked, so a field filled by one constructor must only
 * be read by the branch of the same kind.
 */
package it.nordera

import android.net.Uri

import it.nordera.model.Attachment
import it.nordera.model.SafetyStandard
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import it.nordera.model.Machine

/**
 * Ricompone MachineEditorDialog (kind 0), StandardsScreen (kind 1) o VerificationsScreen (kind 2)
 * con i parametri catturati.
 */
private class MainScreenLambda : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 is the machine editor, 1 is the standards screen, and any
     * other value is the verifications screen.
     */
    private var kind = 0
    /**
     * The main argument: the machine (which may be null) for kind 0, the standards for kind 1, and
     * the clients for kind 2.
     */
    private var subject: Any? = null
    /**
     * The function with no arguments for kinds 0 and 1, but the standards list for kind 2.
     */
    private var other: Any? = null
    private var callbackA: Any? = null
    private var callbackB: Any? = null
    /**
     * For kind 1 this slot holds the Modifier rather than a function.
     */
    private var callbackC: Any? = null
    /**
     * For kind 2 this slot holds the Modifier; for kind 1 it holds a function with no arguments.
     */
    private var callbackD: Any? = null

    constructor(
        machine: Machine?,
        other: Function0<*>,
        callbackA: Function1<*, *>,
        callbackB: Function1<*, *>,
        callbackC: Function1<*, *>,
        callbackD: Function2<*, *, *>,
        i: Int
    ) {
        kind = 0
        subject = machine
        this.other = other
        this.callbackA = callbackA
        this.callbackB = callbackB
        this.callbackC = callbackC
        this.callbackD = callbackD
    }

    constructor(
        standards: List<*>,
        modifier: Modifier,
        other: Function0<*>,
        callbackA: Function1<*, *>,
        callbackB: Function1<*, *>,
        callbackD: Function0<*>,
        i: Int
    ) {
        kind = 1
        subject = standards
        callbackC = modifier
        this.other = other
        this.callbackA = callbackA
        this.callbackB = callbackB
        this.callbackD = callbackD
    }

    constructor(
        clients: List<*>,
        standards: List<*>,
        modifier: Modifier,
        callbackA: Function1<*, *>,
        callbackB: Function1<*, *>,
        callbackC: Function1<*, *>,
        i: Int
    ) {
        kind = 2
        subject = clients
        other = standards
        callbackD = modifier
        this.callbackA = callbackA
        this.callbackB = callbackB
        this.callbackC = callbackC
    }

    /**
     * The changed argument is ignored; each branch draws its screen again with the stored values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                composer.compose {
                    MachineEditorDialog(
                        subject as Machine?,
                        other as Function0<Unit>,
                        callbackA as (Machine?, Machine) -> Unit,
                        callbackB as (Uri) -> Attachment?,
                        callbackC as (Attachment) -> Unit,
                        callbackD as (String) -> ByteArray?,
                    )
                }
            }
            1 -> {
                composer.compose {
                    StandardsScreen(
                        subject as List<SafetyStandard>,
                        callbackC as Modifier,
                        other as Function0<Unit>,
                        callbackA as (SafetyStandard) -> Unit,
                        callbackB as (List<SafetyStandard>) -> Unit,
                        callbackD as () -> Unit,
                    )
                }
            }
            else -> {
                composer.compose {
                    // Gets the clients and standards first, then the Modifier, then callbacks A, B
                    // and C in that order.
                    VerificationsScreen(
                        subject as List<it.nordera.model.Client>,
                        other as List<it.nordera.model.SafetyStandard>,
                        callbackD as Modifier,
                        callbackA as (VerificaInElenco) -> Unit,
                        callbackB as (VerificaInElenco) -> Unit,
                        callbackC as (List<VerificaInElenco>) -> Unit,
                    )
                }
            }
        }
    }
}
