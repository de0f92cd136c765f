@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Keeps the AzioneInBasso arguments for repeated calls with the same icon, texts and click
 * handler.
 */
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
        // Forwarded flags come from the fixed constant 28081 on every call.
        val updateChangedFlags = updateChangedFlags(28081)
        composer.compose { AzioneInBasso(icon, title, subtitle, badge, enabled, modifier, onClick) }
    }
}
