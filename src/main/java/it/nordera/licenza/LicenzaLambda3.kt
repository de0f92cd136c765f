/*
 * Renders the remaining licence-screen contents, button labels with optional leading icons and one
 * explanatory paragraph, through a class that dispatches on an integer id. Each of the ten
 * companion instances chooses a branch of invoke. That branch takes an unused first argument, the
 * current ComposerImpl and a changed bitmask, and either skips the group or emits its content in
 * order. Branches that pair an icon with a label emit the icon first and pad the label with two
 * leading spaces. The file-open branch builds its vector on first use and keeps it in the
 * file-level _fileOpen for reuse.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera.licenza

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import it.nordera.compose

/** The file-open icon, built on first use. */
private var _fileOpen: ImageVector? = null

/**
 * Implements Function3 so that an instance can be the block of a ComposableLambdaImpl called with
 * three arguments. classId picks the branch, and any id outside 0 to 8 falls to the payment label.
 */
class LicenzaLambda3(@JvmField val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    companion object {
        @JvmField val riapri = LicenzaLambda3(0)
        @JvmField val annullaOutlined = LicenzaLambda3(1)
        @JvmField val attiva = LicenzaLambda3(2)
        @JvmField val annullaOutlinedAgain = LicenzaLambda3(3)
        @JvmField val annullaRichiesta = LicenzaLambda3(4)
        @JvmField val team = LicenzaLambda3(5)
        @JvmField val hoGiaCodice = LicenzaLambda3(6)
        @JvmField val apriFile = LicenzaLambda3(7)
        @JvmField val versioneGratuita = LicenzaLambda3(8)
        @JvmField val vaiPagamento = LicenzaLambda3(9)
    }
    /**
     * p1 is never read; p2 must be a ComposerImpl and p3 a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            0 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // The skip test looks at bits 0 and 4 of changed. With changed = 16 (0b10000) and
                // a skipping composer the group is skipped, while changed = 17, or 0, emits the
                // content whether or not the composer is skipping.
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Icon(Icons.AutoMirrored.Outlined.OpenInNew, null) }
                    // The two leading spaces are the only gap this code puts between the icon
                    // emitted on the line before and the label.
                    composer.compose { Text("  Riapri") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Annulla") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Attiva") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Emits the same Annulla text as branch 1 but under its own id, so changing one label
            // leaves the other as it is.
            3 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Annulla") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Annulla la richiesta") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Team, per più tecnici — 49 €/mese per tecnico") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Icon(Icons.Outlined.Key, null) }
                    composer.compose { Text("  Ho già un codice") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    // Costruisce l'icona al primo uso e la tiene in cache
                    var vector = _fileOpen
                    // The vector is built only while _fileOpen is null, and later calls reuse the
                    // stored ImageVector.
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.FileOpen", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        // Page outline: from (15, 22) left to (6, 22), round the corner to the
                        // left edge x = 4 and up to (4, 4), round to (6, 2), across to (14, 2),
                        // diagonally to (20, 8) and down to (20, 14). It then runs inward along x
                        // = 18 to (18, 9), through the fold at (13, 9) and (13, 4), along to (6,
                        // 4), down to (6, 20) and across to (15, 20), leaving outer and inner
                        // edges 2 units apart.
                        stack.moveTo(15.0f, 22.0f)
                        stack.horizontalLineTo(6.0f)
                        stack.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        stack.verticalLineTo(4.0f)
                        stack.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                        stack.horizontalLineToRelative(8.0f)
                        stack.lineToRelative(6.0f, 6.0f)
                        stack.verticalLineToRelative(6.0f)
                        stack.horizontalLineToRelative(-2.0f)
                        stack.verticalLineTo(9.0f)
                        stack.horizontalLineToRelative(-5.0f)
                        stack.verticalLineTo(4.0f)
                        stack.horizontalLineTo(6.0f)
                        stack.verticalLineToRelative(16.0f)
                        stack.horizontalLineToRelative(9.0f)
                        stack.verticalLineTo(22.0f)
                        stack.close()
                        // Arrow in the lower-right corner: its right-angle head sits at (17, 16),
                        // with arms 2 units thick ending at (22.65, 16 to 18) and (17 to 19,
                        // 21.66). Its diagonal shaft runs out to about (21.95, 22.37) and (23.36,
                        // 20.96).
                        stack.moveTo(19.0f, 21.66f)
                        stack.lineToRelative(0.0f, -2.24f)
                        stack.lineToRelative(2.95f, 2.95f)
                        stack.lineToRelative(1.41f, -1.41f)
                        stack.lineTo(20.41f, 18.0f)
                        stack.horizontalLineToRelative(2.24f)
                        stack.verticalLineToRelative(-2.0f)
                        stack.horizontalLineTo(17.0f)
                        stack.verticalLineToRelative(5.66f)
                        stack.horizontalLineTo(19.0f)
                        stack.close()
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        _fileOpen = vector
                    }
                    composer.compose { Icon(vector, null) }
                    composer.compose { Text("  Apri un file di licenza") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    // The paragraph takes bodySmall from the typography that LocalTypography
                    // provides at this point in the composition, so its style follows the
                    // surrounding theme.
                    composer.compose { Text(
                        "La versione gratuita resta sempre utilizzabile e il tuo " +
                            "archivio resta sempre leggibile ed esportabile, anche " +
                            "quando una licenza scade.",
                        style = composer.consume(LocalTypography).bodySmall,
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) != 0b10000 || !composer.skipping) {
                    composer.compose { Text("Vai al pagamento") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
