package it.nordera

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/** Contenuto dei pulsanti di AzioneInBasso: lo stesso per Button e OutlinedButton. */
internal fun azioneInBassoContent(
    contenuto: @Composable () -> Unit
): @Composable RowScope.() -> Unit = {
    contenuto()
}

/**
 * An action at the bottom of a screen: icon, title and subtitle, with a badge in front of the
 * title. An action with a badge stands out as a filled button; the others are outlined.
 */
@Composable
internal fun AzioneInBasso(
    icon: ImageVector,
    title: String,
    subtitle: String,
    badge: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val contenuto = azioneInBassoContent {
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(10.dp))
        Column {
            Text(if (badge.isBlank()) title else "$badge  $title", fontWeight = FontWeight.Bold)
            if (subtitle.isNotBlank()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
    }
    if (badge.isNotBlank()) {
        Button(onClick = onClick, modifier = modifier.fillMaxWidth().heightIn(min = 64.dp), enabled = enabled, content = contenuto)
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth().heightIn(min = 64.dp), enabled = enabled, content = contenuto)
    }
}
