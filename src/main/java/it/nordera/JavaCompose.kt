@file:JvmName("JavaCompose")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The Java pieces in compiled form call library composables whose JVM names Java cannot spell
 * (Text--4IGK_g, Updater.set-impl, ...). These run the source form on the given composer, with the
 * arguments that those lines pass; null or 0 stands for the library default.
 */

/** Text with the arguments the Java lines pass; fontSizeSp 0 and maxLines 0 mean the default. */
fun text(
    composer: Composer,
    text: String,
    fontSizeSp: Int,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    maxLines: Int,
    style: TextStyle?,
) = composer.compose {
    Text(
        text,
        fontSize = if (fontSizeSp == 0) TextUnit.Unspecified else fontSizeSp.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        maxLines = if (maxLines == 0) Int.MAX_VALUE else maxLines,
        style = style ?: androidx.compose.material3.LocalTextStyle.current,
    )
}

/** Button whose container takes the theme's error colour (ButtonDefaults colours otherwise). */
fun errorButton(composer: Composer, onClick: () -> Unit, modifier: Modifier, content: Any) = composer.compose {
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.error,
    )
    @Suppress("UNCHECKED_CAST")
    Button(onClick, modifier, colors = colors, content = content.slot())
}

fun iconButton(composer: Composer, onClick: () -> Unit, content: Any) = composer.compose {
    @Suppress("UNCHECKED_CAST")
    IconButton(onClick, content = content as @Composable () -> Unit)
}

fun outlinedButton(composer: Composer, onClick: () -> Unit, modifier: Modifier, content: Any) = composer.compose {
    @Suppress("UNCHECKED_CAST")
    OutlinedButton(onClick, modifier, content = content.slot())
}

/** Modifier.heightIn(min = minDp.dp): Java cannot spell the Dp form. */
fun heightIn(modifier: Modifier, minDp: Int): Modifier = modifier.heightIn(min = minDp.dp)

fun horizontalDivider(composer: Composer) = composer.compose { HorizontalDivider() }

/** Updater.set of a layout node that a Java piece emits itself. */
@Suppress("UNCHECKED_CAST")
fun setNode(composer: Composer, value: Any?, block: Any) =
    Updater<ComposeUiNode>(composer).set(value, block as ComposeUiNode.(Any?) -> Unit)

