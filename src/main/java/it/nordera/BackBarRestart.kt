package it.nordera

import androidx.compose.runtime.Composer

/**
 * Restarts [SimpleBackBar] (variant 0) or [InlineBackHeading] (any other variant).
 */
class BackBarRestart(
    private val title: String,
    private val onBack: () -> Unit,
    changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * The received flags are not forwarded; the bar is drawn again with the captured title.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> composer.compose { SimpleBackBar(title, onBack) }
            else -> composer.compose { InlineBackHeading(title, onBack) }
        }
    }
}
