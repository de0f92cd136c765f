package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restarts [SimpleBackBar] (variant 0) or [InlineBackHeading] (any other variant).
 */
class MainActivityLambda153(
    private val title: String,
    private val onBack: () -> Unit,
    changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * The received flags are not forwarded. Each variant passes its own fixed value through
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> SimpleBackBar(title, onBack, composer, updateChangedFlags(1))
            else -> InlineBackHeading(title, onBack, composer, updateChangedFlags(7))
        }
    }
}
