/*
 * Renders thirty small Compose content blocks, such as button labels, section headings, info
 * banners, list-item cards and icon-plus-label rows, each chosen by an integer id fixed at
 * construction. The companion holds one ready instance per id from 0 to 29. invoke casts its three
 * untyped arguments to a layout scope, the ComposerImpl and an Int change mask, then either emits
 * that id's content through the composer or skips to the end of the group. Ids 24 to 28 are passed
 * on to private helpers after casting, and every other id is handled inline. Four outlined icon
 * vectors are built from path commands the first time their branch composes. They are kept in
 * companion fields that every instance shares, so later compositions reuse them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Implements the three-argument function type so that one class can stand in for many content
 * lambdas. classId is the only per-instance state, and it selects the branch in invoke. The
 * constructor accepts any Int, so an id outside 0 to 28 is not rejected; it falls into the else
 * branch.
 */
class `ComposableSingletons$MainActivityKt$lambda_14$1`(@JvmField val classId: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Thirty prebuilt instances, one for each id from 0 to 29. Callers use these fields rather
     * than constructing new objects, so every use of a given id shares one object.
     */
    companion object {
        /**
         * Id 0 renders the "Vedi la licenza" label inside an OutlinedButton row.
         */
        @JvmField val INSTANCE = `ComposableSingletons$MainActivityKt$lambda_14$1`(0)
        @JvmField val `INSTANCE$1` = `ComposableSingletons$MainActivityKt$lambda_14$1`(1)
        @JvmField val `INSTANCE$2` = `ComposableSingletons$MainActivityKt$lambda_14$1`(2)
        @JvmField val `INSTANCE$3` = `ComposableSingletons$MainActivityKt$lambda_14$1`(3)
        @JvmField val `INSTANCE$4` = `ComposableSingletons$MainActivityKt$lambda_14$1`(4)
        @JvmField val `INSTANCE$5` = `ComposableSingletons$MainActivityKt$lambda_14$1`(5)
        @JvmField val `INSTANCE$6` = `ComposableSingletons$MainActivityKt$lambda_14$1`(6)
        @JvmField val `INSTANCE$7` = `ComposableSingletons$MainActivityKt$lambda_14$1`(7)
        @JvmField val `INSTANCE$8` = `ComposableSingletons$MainActivityKt$lambda_14$1`(8)
        @JvmField val `INSTANCE$9` = `ComposableSingletons$MainActivityKt$lambda_14$1`(9)
        @JvmField val `INSTANCE$10` = `ComposableSingletons$MainActivityKt$lambda_14$1`(10)
        @JvmField val `INSTANCE$11` = `ComposableSingletons$MainActivityKt$lambda_14$1`(11)
        @JvmField val `INSTANCE$12` = `ComposableSingletons$MainActivityKt$lambda_14$1`(12)
        @JvmField val `INSTANCE$13` = `ComposableSingletons$MainActivityKt$lambda_14$1`(13)
        @JvmField val `INSTANCE$14` = `ComposableSingletons$MainActivityKt$lambda_14$1`(14)
        @JvmField val `INSTANCE$15` = `ComposableSingletons$MainActivityKt$lambda_14$1`(15)
        @JvmField val `INSTANCE$16` = `ComposableSingletons$MainActivityKt$lambda_14$1`(16)
        @JvmField val `INSTANCE$17` = `ComposableSingletons$MainActivityKt$lambda_14$1`(17)
        @JvmField val `INSTANCE$18` = `ComposableSingletons$MainActivityKt$lambda_14$1`(18)
        @JvmField val `INSTANCE$19` = `ComposableSingletons$MainActivityKt$lambda_14$1`(19)
        @JvmField val `INSTANCE$20` = `ComposableSingletons$MainActivityKt$lambda_14$1`(20)
        @JvmField val `INSTANCE$21` = `ComposableSingletons$MainActivityKt$lambda_14$1`(21)
        @JvmField val `INSTANCE$22` = `ComposableSingletons$MainActivityKt$lambda_14$1`(22)
        @JvmField val `INSTANCE$23` = `ComposableSingletons$MainActivityKt$lambda_14$1`(23)
        @JvmField val `INSTANCE$24` = `ComposableSingletons$MainActivityKt$lambda_14$1`(24)
        @JvmField val `INSTANCE$25` = `ComposableSingletons$MainActivityKt$lambda_14$1`(25)
        @JvmField val `INSTANCE$26` = `ComposableSingletons$MainActivityKt$lambda_14$1`(26)
        @JvmField val `INSTANCE$27` = `ComposableSingletons$MainActivityKt$lambda_14$1`(27)
        @JvmField val `INSTANCE$28` = `ComposableSingletons$MainActivityKt$lambda_14$1`(28)
        /**
         * Id 29 has no case of its own and reaches the else branch, which renders "Più tardi".
         */
        @JvmField val `INSTANCE$29` = `ComposableSingletons$MainActivityKt$lambda_14$1`(29)

        // Icon vectors are built on first use and reused afterwards.
        private var qrCodeScannerIcon: ImageVector? = null
        /**
         * Written only by the id 15 branch. The field stays null until that branch first composes
         * without skipping.
         */
        private var cloudDownloadIcon: ImageVector? = null
        /**
         * Written only by the id 16 branch.
         */
        private var backupIcon: ImageVector? = null
        /**
         * Written only by the id 17 branch. That branch builds the same path nodes as id 16 but
         * stores them under a different vector name.
         */
        private var cloudUploadIcon: ImageVector? = null
    }

    /**
     * p1 must be the scope type that the chosen branch casts to: RowScopeInstance for button
     * contents, LazyItemScopeImpl for list items, or ColumnScopeInstance for cards. p2 must be a
     * ComposerImpl and p3 must be a Number. Any other argument type throws ClassCastException
     * before anything is emitted. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each case emits a fixed piece of content. The only state read beyond the arguments is
        // the composition-local typography and the cached icon vectors.
        when (classId) {
            0 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                // Content is skipped only when both tests pass: $changed masked with 17 equals 16,
                // and the composer reports skipping. For example, $changed = 16 gives 16 and skips
                // if skipping is true, while $changed = 17 gives 17 and always composes. Every
                // other branch and helper repeats this exact test.
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The label is a constant, so a recomposition that does not skip emits
                    // identical text.
                    `$composer`.compose { Text("Vedi la licenza") }
                } else {
                    // Taken only when the skip test holds. Nothing else is emitted for this group
                    // in that case.
                    `$composer`.skipToGroupEnd()
                }
                // Unit is returned explicitly because invoke is declared to return Any.
                return Unit
            }
            1 -> {
                // This is the scope of a lazy list item. It is cast only to check the argument,
                // and the branch never uses it.
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The typography is read from the composition local inside the non-skipped
                    // branch, so the heading follows whatever theme is current when it composes.
                    // The result is then made bold on top of titleLarge.
                    val titleLarge: TextStyle = (`$composer`.consume(LocalTypography) as Typography).titleLarge
                    `$composer`.compose { Text("Dati previsti", fontWeight = FontWeight.Bold, style = titleLarge) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { Text("Elimina") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { Text("Annulla") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // InfoBanner receives only this fixed sentence. The wording is the single
                    // input that differs between the banner branches.
                    `$composer`.compose { InfoBanner("L’app propone la norma più adatta. Se due norme sono simili, chiede quale usare.") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The content description is null, so the icon carries no accessibility label
                    // of its own.
                    `$composer`.compose { Icon(Icons.Outlined.Add, null) }
                    // The two leading spaces are the only gap between the icon and the label,
                    // because no spacer is composed between them.
                    `$composer`.compose { Text("  Aggiungi norma") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    val titleLarge: TextStyle = (`$composer`.consume(LocalTypography) as Typography).titleLarge
                    `$composer`.compose { Text("Importazioni", fontWeight = FontWeight.Bold, style = titleLarge) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Card content runs in a column scope. The cast checks the argument, but the value
                // is not used.
                val `$this$Card` = p1 as ColumnScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // All four ListItem slots are taken from stored fields and cast to composable
                    // lambdas. If any of those fields holds something else, this call throws
                    // ClassCastException.
                    `$composer`.compose { ListItem(headlineContent = `ComposableSingletons$MainActivityKt`.lambda_154 as @Composable () -> Unit, supportingContent = `ComposableSingletons$MainActivityKt`.lambda_155 as @Composable () -> Unit, leadingContent = `ComposableSingletons$MainActivityKt`.lambda_156 as @Composable () -> Unit, trailingContent = `ComposableSingletons$MainActivityKt`.lambda_157 as @Composable () -> Unit) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val `$this$Card` = p1 as ColumnScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // Same card layout as id 7, but filled from the next group of stored slot
                    // lambdas.
                    `$composer`.compose { ListItem(headlineContent = `ComposableSingletons$MainActivityKt`.lambda_159 as @Composable () -> Unit, supportingContent = `ComposableSingletons$MainActivityKt`.lambda_160 as @Composable () -> Unit, leadingContent = `ComposableSingletons$MainActivityKt`.lambda_161 as @Composable () -> Unit, trailingContent = `ComposableSingletons$MainActivityKt`.lambda_162 as @Composable () -> Unit) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    val titleLarge: TextStyle = (`$composer`.consume(LocalTypography) as Typography).titleLarge
                    `$composer`.compose { Text("Archivio condiviso", fontWeight = FontWeight.Bold, style = titleLarge) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val `$this$Card` = p1 as ColumnScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // Same card layout again, using a third group of slot fields.
                    `$composer`.compose { ListItem(headlineContent = `ComposableSingletons$MainActivityKt`.lambda_165 as @Composable () -> Unit, supportingContent = `ComposableSingletons$MainActivityKt`.lambda_166 as @Composable () -> Unit, leadingContent = `ComposableSingletons$MainActivityKt`.lambda_167 as @Composable () -> Unit, trailingContent = `ComposableSingletons$MainActivityKt`.lambda_168 as @Composable () -> Unit) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // Renders the same label as id 0. Only the bound receiver name differs, and
                    // both are RowScopeInstance.
                    `$composer`.compose { Text("Vedi la licenza") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // A second InfoBanner, reached only through id 12. Apart from the text, it
                    // takes the same path as id 4.
                    `$composer`.compose { InfoBanner("Scegli una cartella Drive, OneDrive, Dropbox o locale. Ogni operatore pubblica pacchetti cifrati separati; l’app importa automaticamente quelli nuovi senza sovrascrivere i dati locali.") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The cached vector is read first. The build block below runs only while the
                    // cache is still null.
                    var vector = qrCodeScannerIcon
                    if (vector == null) {
                        // Uses a 24 by 24 dp size with a 24 by 24 viewport, so each path unit maps
                        // to one dp.
                        val builder = ImageVector.Builder("Outlined.QrCodeScanner", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        // A single black fill is shared by every subpath added below.
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        // Worked trace: starting at (9.5,6.5), the path moves down 3 to (9.5,9.5),
                        // left 3 to (6.5,9.5), up 3 to (6.5,6.5), and back to x 9.5. That traces a
                        // 3 by 3 square.
                        stack.moveTo(9.5f, 6.5f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(-3.0f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(9.5f)
                        // The outer 6 by 6 square runs from 5 to 11 on both axes and turns the
                        // opposite way to the inner square, so under the default non-zero fill
                        // rule the inner square stays empty.
                        stack.moveTo(11.0f, 5.0f)
                        stack.horizontalLineTo(5.0f)
                        stack.verticalLineToRelative(6.0f)
                        stack.horizontalLineToRelative(6.0f)
                        stack.verticalLineTo(5.0f)
                        stack.lineTo(11.0f, 5.0f)
                        stack.close()
                        // The same square-in-square shape is repeated, shifted down by 8 units to
                        // cover the span from y 13 to y 19.
                        stack.moveTo(9.5f, 14.5f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(-3.0f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(9.5f)
                        stack.moveTo(11.0f, 13.0f)
                        stack.horizontalLineTo(5.0f)
                        stack.verticalLineToRelative(6.0f)
                        stack.horizontalLineToRelative(6.0f)
                        stack.verticalLineTo(13.0f)
                        stack.lineTo(11.0f, 13.0f)
                        stack.close()
                        // The third square-in-square shape, shifted right by 8 units to cover the
                        // span from x 13 to x 19.
                        stack.moveTo(17.5f, 6.5f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(-3.0f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(17.5f)
                        stack.moveTo(19.0f, 5.0f)
                        stack.horizontalLineToRelative(-6.0f)
                        stack.verticalLineToRelative(6.0f)
                        stack.horizontalLineToRelative(6.0f)
                        stack.verticalLineTo(5.0f)
                        stack.lineTo(19.0f, 5.0f)
                        stack.close()
                        // The eight small tiles that follow are 1.5 by 1.5 units each. Together
                        // they fill the lower-right block from 13 to 19 in a checker pattern.
                        stack.moveTo(13.0f, 13.0f)
                        stack.horizontalLineToRelative(1.5f)
                        stack.verticalLineToRelative(1.5f)
                        stack.horizontalLineTo(13.0f)
                        stack.verticalLineTo(13.0f)
                        stack.close()
                        stack.moveTo(14.5f, 14.5f)
                        stack.horizontalLineTo(16.0f)
                        stack.verticalLineTo(16.0f)
                        stack.horizontalLineToRelative(-1.5f)
                        stack.verticalLineTo(14.5f)
                        stack.close()
                        stack.moveTo(16.0f, 13.0f)
                        stack.horizontalLineToRelative(1.5f)
                        stack.verticalLineToRelative(1.5f)
                        stack.horizontalLineTo(16.0f)
                        stack.verticalLineTo(13.0f)
                        stack.close()
                        stack.moveTo(13.0f, 16.0f)
                        stack.horizontalLineToRelative(1.5f)
                        stack.verticalLineToRelative(1.5f)
                        stack.horizontalLineTo(13.0f)
                        stack.verticalLineTo(16.0f)
                        stack.close()
                        stack.moveTo(14.5f, 17.5f)
                        stack.horizontalLineTo(16.0f)
                        stack.verticalLineTo(19.0f)
                        stack.horizontalLineToRelative(-1.5f)
                        stack.verticalLineTo(17.5f)
                        stack.close()
                        stack.moveTo(16.0f, 16.0f)
                        stack.horizontalLineToRelative(1.5f)
                        stack.verticalLineToRelative(1.5f)
                        stack.horizontalLineTo(16.0f)
                        stack.verticalLineTo(16.0f)
                        stack.close()
                        stack.moveTo(17.5f, 14.5f)
                        stack.horizontalLineTo(19.0f)
                        stack.verticalLineTo(16.0f)
                        stack.horizontalLineToRelative(-1.5f)
                        stack.verticalLineTo(14.5f)
                        stack.close()
                        stack.moveTo(17.5f, 17.5f)
                        stack.horizontalLineTo(19.0f)
                        stack.verticalLineTo(19.0f)
                        stack.horizontalLineToRelative(-1.5f)
                        stack.verticalLineTo(17.5f)
                        stack.close()
                        // Worked trace for the top-right corner bracket: (22,7) to (20,7) to
                        // (20,4) to (17,4) to (17,2) to (22,2), then back to (22,7). This gives an
                        // L shape 2 units thick.
                        stack.moveTo(22.0f, 7.0f)
                        stack.horizontalLineToRelative(-2.0f)
                        stack.verticalLineTo(4.0f)
                        stack.horizontalLineToRelative(-3.0f)
                        stack.verticalLineTo(2.0f)
                        stack.horizontalLineToRelative(5.0f)
                        stack.verticalLineTo(7.0f)
                        stack.close()
                        // The bottom-right bracket mirrors the top-right one vertically and starts
                        // from the (22,22) corner.
                        stack.moveTo(22.0f, 22.0f)
                        stack.verticalLineToRelative(-5.0f)
                        stack.horizontalLineToRelative(-2.0f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(-3.0f)
                        stack.verticalLineToRelative(2.0f)
                        stack.horizontalLineTo(22.0f)
                        stack.close()
                        // The bottom-left bracket starts at (2,22) and is 5 units long on each
                        // arm.
                        stack.moveTo(2.0f, 22.0f)
                        stack.horizontalLineToRelative(5.0f)
                        stack.verticalLineToRelative(-2.0f)
                        stack.horizontalLineTo(4.0f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(2.0f)
                        stack.verticalLineTo(22.0f)
                        stack.close()
                        // The top-left bracket closes the last corner. The path ends here with 16
                        // subpaths in total.
                        stack.moveTo(2.0f, 2.0f)
                        stack.verticalLineToRelative(5.0f)
                        stack.horizontalLineToRelative(2.0f)
                        stack.verticalLineTo(4.0f)
                        stack.horizontalLineToRelative(3.0f)
                        stack.verticalLineTo(2.0f)
                        stack.horizontalLineTo(2.0f)
                        stack.close()
                        // All subpaths go into one path with one fill, so the whole icon is drawn
                        // as a single shape.
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        // The cache is written only after build succeeds. If building throws, the
                        // field stays null and the next composition tries again.
                        qrCodeScannerIcon = vector
                    }
                    // Unlike the other icon branches, this one hands the vector and label to
                    // ResponsiveButtonContent rather than composing Icon and Text itself.
                    `$composer`.compose { ResponsiveButtonContent(vector, "Entra con un invito", false) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val `$this$TextButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The label for a TextButton. The p1 cast still expects a RowScopeInstance.
                    `$composer`.compose { Text("Scollega cartella condivisa") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // Same lazy pattern as the QR icon, but backed by cloudDownloadIcon.
                    var vector = cloudDownloadIcon
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.CloudDownload", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        // The outer cloud outline is drawn with absolute curves to the left edge
                        // at x 0, then with relative curves back to the start at (19.35,10.04).
                        stack.moveTo(19.35f, 10.04f)
                        stack.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        stack.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        stack.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        stack.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        stack.horizontalLineToRelative(13.0f)
                        stack.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        stack.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        stack.close()
                        // The inner contour, 2 units inside the outer one, leaves a cloud-shaped
                        // ring rather than a solid blob.
                        stack.moveTo(19.0f, 18.0f)
                        stack.lineTo(6.0f, 18.0f)
                        stack.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        stack.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                        stack.lineToRelative(1.07f, -0.11f)
                        stack.lineToRelative(0.5f, -0.95f)
                        stack.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                        stack.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                        stack.lineToRelative(0.3f, 1.5f)
                        stack.lineToRelative(1.53f, 0.11f)
                        stack.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                        stack.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                        stack.close()
                        // Worked trace for the arrow: (13.45,10) to (10.55,10) to (10.55,13) to
                        // (8,13), then relative (4,4) to the tip at (12,17), relative (4,-4) to
                        // (16,13), and left 2.55 to (13.45,13) before closing. The arrow points
                        // down.
                        stack.moveTo(13.45f, 10.0f)
                        stack.horizontalLineToRelative(-2.9f)
                        stack.verticalLineToRelative(3.0f)
                        stack.lineTo(8.0f, 13.0f)
                        stack.lineToRelative(4.0f, 4.0f)
                        stack.lineToRelative(4.0f, -4.0f)
                        stack.horizontalLineToRelative(-2.55f)
                        stack.close()
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        // Stored so that later compositions of id 15 skip the path construction.
                        cloudDownloadIcon = vector
                    }
                    // The locally held vector is passed in, so this call never reads the companion
                    // field again.
                    `$composer`.compose { Icon(vector, null) }
                    `$composer`.compose { Text("  Scarica archivio condiviso") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // Backed by backupIcon, and filled the same way as the other lazily built
                    // icons.
                    var vector = backupIcon
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.Backup", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        stack.moveTo(19.35f, 10.04f)
                        stack.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        stack.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        stack.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        stack.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        stack.horizontalLineToRelative(13.0f)
                        stack.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        stack.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        stack.close()
                        stack.moveTo(19.0f, 18.0f)
                        stack.horizontalLineTo(6.0f)
                        stack.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        stack.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                        stack.lineToRelative(1.07f, -0.11f)
                        stack.lineToRelative(0.5f, -0.95f)
                        stack.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                        stack.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                        stack.lineToRelative(0.3f, 1.5f)
                        stack.lineToRelative(1.53f, 0.11f)
                        stack.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                        stack.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                        stack.close()
                        // Worked trace for the arrow: (8,13) to (10.55,13) to (10.55,16) to
                        // (13.45,16) to (13.45,13) to (16,13), then relative (-4,-4) to the tip at
                        // (12,9). The arrow points up, the reverse of the id 15 arrow.
                        stack.moveTo(8.0f, 13.0f)
                        stack.horizontalLineToRelative(2.55f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(2.9f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(16.0f)
                        stack.lineToRelative(-4.0f, -4.0f)
                        stack.close()
                        // The cloud ring and the up arrow share one filled path, as in the other
                        // icons.
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        backupIcon = vector
                    }
                    // The label "Crea backup cifrato" follows the icon with the same two-space
                    // gap.
                    `$composer`.compose { Icon(vector, null) }
                    `$composer`.compose { Text("  Crea backup cifrato") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The nodes below match the id 16 backup icon command for command. They are
                    // still built and cached separately under the name "Outlined.CloudUpload".
                    var vector = cloudUploadIcon
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.CloudUpload", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val color = SolidColor(Color.Black)
                        val stack = PathBuilder()
                        stack.moveTo(19.35f, 10.04f)
                        stack.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        stack.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        stack.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        stack.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        stack.horizontalLineToRelative(13.0f)
                        stack.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        stack.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        stack.close()
                        stack.moveTo(19.0f, 18.0f)
                        stack.horizontalLineTo(6.0f)
                        stack.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        stack.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                        stack.lineToRelative(1.07f, -0.11f)
                        stack.lineToRelative(0.5f, -0.95f)
                        stack.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                        stack.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                        stack.lineToRelative(0.3f, 1.5f)
                        stack.lineToRelative(1.53f, 0.11f)
                        stack.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                        stack.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                        stack.close()
                        stack.moveTo(8.0f, 13.0f)
                        stack.horizontalLineToRelative(2.55f)
                        stack.verticalLineToRelative(3.0f)
                        stack.horizontalLineToRelative(2.9f)
                        stack.verticalLineToRelative(-3.0f)
                        stack.horizontalLineTo(16.0f)
                        stack.lineToRelative(-4.0f, -4.0f)
                        stack.close()
                        builder.addPath(stack.nodes, fill = color)
                        vector = builder.build()
                        // A separate cache field means the vector is built independently of
                        // backupIcon, even though the geometry is identical.
                        cloudUploadIcon = vector
                    }
                    // The label "Pubblica archivio aggiornato" is emitted after this icon.
                    `$composer`.compose { Icon(vector, null) }
                    `$composer`.compose { Text("  Pubblica archivio aggiornato") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { Text("Chiudi") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    // The Share icon comes from the library's Icons.Outlined set, so no path is
                    // built or cached here.
                    `$composer`.compose { Icon(Icons.Outlined.Share, null) }
                    `$composer`.compose { Text("  Condividi l’ultimo backup") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val item = p1 as LazyItemScopeImpl
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    val titleLarge: TextStyle = (`$composer`.consume(LocalTypography) as Typography).titleLarge
                    `$composer`.compose { Text("Sicurezza", fontWeight = FontWeight.Bold, style = titleLarge) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val `$this$Card` = p1 as ColumnScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { ListItem(headlineContent = `ComposableSingletons$MainActivityKt`.lambda_188 as @Composable () -> Unit, supportingContent = `ComposableSingletons$MainActivityKt`.lambda_189 as @Composable () -> Unit, leadingContent = `ComposableSingletons$MainActivityKt`.lambda_190 as @Composable () -> Unit, trailingContent = `ComposableSingletons$MainActivityKt`.lambda_191 as @Composable () -> Unit) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val `$this$Card` = p1 as ColumnScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { ListItem(headlineContent = `ComposableSingletons$MainActivityKt`.lambda_193 as @Composable () -> Unit, supportingContent = `ComposableSingletons$MainActivityKt`.lambda_194 as @Composable () -> Unit, leadingContent = `ComposableSingletons$MainActivityKt`.lambda_195 as @Composable () -> Unit, trailingContent = `ComposableSingletons$MainActivityKt`.lambda_196 as @Composable () -> Unit) }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val `$this$Button` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { Text("Ho capito") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Ids 24 to 28 perform their casts here and pass typed values to helpers that repeat
            // the skip test shown in the inline cases.
            24 -> return invokeLambda200(p1 as RowScopeInstance, p2 as ComposerImpl, (p3 as Number).toInt())
            25 -> return invokeLambda202(p1 as RowScopeInstance, p2 as ComposerImpl, (p3 as Number).toInt())
            26 -> return invokeLambda204(p1 as RowScopeInstance, p2 as ComposerImpl, (p3 as Number).toInt())
            27 -> return invokeLambda205(p1 as RowScopeInstance, p2 as ComposerImpl, (p3 as Number).toInt())
            28 -> return invokeLambda208(p1 as RowScopeInstance, p2 as ComposerImpl, (p3 as Number).toInt())
            else -> {
                // This branch covers id 29 and any other id that no case matches.
                val `$this$OutlinedButton` = p1 as RowScopeInstance
                val `$composer` = p2 as ComposerImpl
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
                    `$composer`.compose { Text("Più tardi") }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Emits "Annulla", the same label as id 3. Only the dispatch route differs.
     */
    private fun invokeLambda200(`$this$OutlinedButton`: RowScopeInstance, composerImpl: ComposerImpl, `$changed`: Int): Unit {
        val `$composer` = composerImpl
        if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
            `$composer`.compose { Text("Annulla") }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Identical in body to invokeLambda200. Ids 24 and 25 therefore render the same content.
     */
    private fun invokeLambda202(`$this$OutlinedButton`: RowScopeInstance, composerImpl: ComposerImpl, `$changed`: Int): Unit {
        val `$composer` = composerImpl
        if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
            `$composer`.compose { Text("Annulla") }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The only helper among the five that renders "Scegli cartella".
     */
    private fun invokeLambda204(`$this$Button`: RowScopeInstance, composerImpl: ComposerImpl, `$changed`: Int): Unit {
        val `$composer` = composerImpl
        if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
            `$composer`.compose { Text("Scegli cartella") }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * A third helper that emits "Annulla", reached through id 27.
     */
    private fun invokeLambda205(`$this$OutlinedButton`: RowScopeInstance, composerImpl: ComposerImpl, `$changed`: Int): Unit {
        val `$composer` = composerImpl
        if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
            `$composer`.compose { Text("Annulla") }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The only helper that pairs an icon with text: the library Share icon followed by "
     * Condividi ora".
     */
    private fun invokeLambda208(`$this$Button`: RowScopeInstance, composerImpl: ComposerImpl, `$changed`: Int): Unit {
        val `$composer` = composerImpl
        if ((`$changed` and 17) != 16 || !`$composer`.skipping) {
            `$composer`.compose { Icon(Icons.Outlined.Share, null) }
            // The leading spaces separate the label from the icon, as in the inline icon branches.
            `$composer`.compose { Text("  Condividi ora") }
        } else {
            `$composer`.skipToGroupEnd()
        }
        return Unit
    }
}
