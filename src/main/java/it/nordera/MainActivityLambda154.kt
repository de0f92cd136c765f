/*
 * Keeps the arguments of one of two dialogs and, when Compose invokes it, draws that dialog again.
 * Each constructor fixes the variant and packs its arguments into shared untyped fields. invoke
 * casts these fields back according to the variant, so a field's meaning depends on which
 * constructor ran.
 */
package it.nordera

import androidx.compose.runtime.Composer
import it.nordera.licenza.DatiRichiestaDialog
import it.nordera.licenza.Livello
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField

/**
 * Restarts [LimiteDialog] (variant 0) or [DatiRichiestaDialog] (variant 1).
 */
@Suppress("UNCHECKED_CAST")
class MainActivityLambda154 : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors: 0 for the standard-field constructor and 1 for the level
     * constructor; invoke treats any non-zero value as the second dialog.
     */
    private val variant: Int
    /**
     * For variant 0, subject, detail and extra hold the field, the standard and the use-entered
     * callback; for variant 1 they hold the level and the two texts.
     */
    private val subject: Any?
    private val detail: Any?
    private val extra: Any?
    private val onDismiss: () -> Unit
    /**
     * Typed loosely so that both dialogs fit one field; it is cast to a callback taking two
     * Strings and a Boolean for variant 0, or two Strings and an Int for variant 1.
     */
    private val onConfirm: Function3<*, *, *, *>
    private val changed: Int

    constructor(
        livello: Livello,
        firstText: String,
        secondText: String,
        onDismiss: () -> Unit,
        onConfirm: Function3<*, *, *, *>,
        changed: Int
    ) {
        variant = 1
        subject = livello
        detail = firstText
        extra = secondText
        this.onDismiss = onDismiss
        this.onConfirm = onConfirm
        this.changed = changed
    }

    constructor(
        format: StandardField,
        standard: SafetyStandard,
        onDismiss: () -> Unit,
        onUseEntered: () -> Unit,
        onConfirm: Function3<*, *, *, *>,
        changed: Int
    ) {
        variant = 0
        subject = format
        detail = standard
        this.onDismiss = onDismiss
        extra = onUseEntered
        this.onConfirm = onConfirm
        this.changed = changed
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // Both branches draw the dialog again with the stored arguments.
            0 -> composer.compose {
                LimiteDialog(
                    subject as StandardField,
                    detail as SafetyStandard,
                    onDismiss,
                    extra as () -> Unit,
                    onConfirm as (String, String, Boolean) -> Unit,
                )
            }
            else -> composer.compose {
                DatiRichiestaDialog(
                    subject as Livello,
                    detail as String,
                    extra as String,
                    onDismiss,
                    onConfirm as (String, String, Int) -> Unit,
                )
            }
        }
    }
}
