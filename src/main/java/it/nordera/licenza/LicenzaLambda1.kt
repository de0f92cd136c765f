/*
 * Renders fixed licence-screen labels and two icons through one class that dispatches on an
 * integer id. Each of the seven companion instances picks a branch in invoke. That branch expects
 * the current ComposerImpl and a changed bitmask, and then either skips the group or emits its
 * content. The check-circle branch builds its vector on the first call that reaches it and stores
 * it in the file-level _checkCircle, which later calls read back instead of rebuilding it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera.licenza

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import it.nordera.compose

/** The check-circle icon, built on first use. */
private var _checkCircle: ImageVector? = null

/**
 * Implements Function2 directly so that an instance can serve as the block of a
 * ComposableLambdaImpl. classId is fixed at construction and selects the branch, and any id other
 * than 0 to 5 falls to the check-circle branch.
 */
class LicenzaLambda1(@JvmField val classId: Int) : Function2<Any?, Any?, Unit> {
    companion object {
        @JvmField val arrowBack = LicenzaLambda1(0)
        @JvmField val intestatario = LicenzaLambda1(1)
        @JvmField val email = LicenzaLambda1(2)
        @JvmField val quantiTecnici = LicenzaLambda1(3)
        @JvmField val inserisciCodice = LicenzaLambda1(4)
        @JvmField val codice = LicenzaLambda1(5)
        @JvmField val checkCircle = LicenzaLambda1(6)
    }
    /**
     * p1 must be a ComposerImpl and p2 a Number; otherwise the casts throw ClassCastException
     * before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // Content is emitted unless the low two bits of changed equal 0b10 and the
                // composer is skipping. For example, changed = 2 while skipping goes to
                // skipToGroupEnd, but changed = 3, or 2 when not skipping, emits the icon.
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Indietro") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Text("Intestatario") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Text("Email") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Text("Quanti tecnici (minimo 3)") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Text("Inserisci il codice") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    composer.compose { Text("Codice") }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
                    // Costruisce l'icona al primo uso e la tiene in cache
                    var vector = _checkCircle
                    // The vector is built only while _checkCircle is null, so a second call reuses
                    // the stored ImageVector instead of replaying the path commands.
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.CheckCircle", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        // Outer circle of radius 10 around (12, 12): starting at the top (12, 2),
                        // it passes the left point (2, 12), the bottom (12, 22) and the right
                        // point (22, 12) before closing.
                        stack.moveTo(12.0f, 2.0f)
                        stack.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        stack.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        stack.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        stack.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        stack.close()
                        // Inner circle of radius 8, traced from the bottom (12, 20) through the
                        // left, top and right points, the opposite direction to the outer one.
                        // Under the default non-zero fill its inside therefore stays empty, and a
                        // ring 2 units wide is painted.
                        stack.moveTo(12.0f, 20.0f)
                        stack.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        stack.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                        stack.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                        stack.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                        stack.close()
                        // Check mark: from (16.59, 7.58) to (10, 14.17), down-left to (7.41,
                        // 11.59) and (6, 13), then to (10, 17) and (18, 9) before closing back at
                        // the start.
                        stack.moveTo(16.59f, 7.58f)
                        stack.lineTo(10.0f, 14.17f)
                        stack.lineToRelative(-2.59f, -2.58f)
                        stack.lineTo(6.0f, 13.0f)
                        stack.lineToRelative(4.0f, 4.0f)
                        stack.lineToRelative(8.0f, -8.0f)
                        stack.close()
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        _checkCircle = vector
                    }
                    composer.compose { Icon(vector, null) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
