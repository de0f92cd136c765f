/*
 * Redraws the AzioneInBasso composable whenever it is invoked with a composer, reusing the icon,
 * title, subtitle, badge, enabled flag, modifier and click handler captured at construction.
 */
package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class AzioneInBassoRestart(
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String,
    private val badge: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.compose { AzioneInBasso(icon, title, subtitle, badge, enabled, modifier, onClick) }
    }
}
