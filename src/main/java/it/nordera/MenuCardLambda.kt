package it.nordera

import android.content.SharedPreferences
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.LayoutIdKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import it.nordera.licenza.`LicenzaScreenKt$$ExternalSyntheticLambda2`
import it.nordera.licenza.`LicenzaScreenKt$LicenzaScreen$2$1$7`
import it.nordera.model.SafetyStandard

/** Composable content shared by several screens; [counter] selects which one is drawn. */
class MenuCardLambda(
    val title: Any?,
    val description: Any?,
    val icon: Any?,
    val counter: Int,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Each branch casts title, description and icon to the types it needs, so a value of the wrong
   * type throws ClassCastException only when that branch runs.
   */
  public override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    // rememberedValue returns this sentinel while a slot is still empty; comparing by identity
    // creates each remembered value only once per slot.
    val policy = `Composer$Companion`.Empty
    // Counter 4 and every value not listed, including negatives, fall through to the else branch.
    when (counter) {
      0 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        // The body is skipped only when the change bits report nothing new and the composer allows
        // skipping; otherwise it is composed in full.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val titleText = title as String
          val headline = ThreadMap_jvmKt.rememberComposableLambda(
              1868995220,
              `MainActivityKt$InfoBanner$1`(4, titleText),
              composer,
          )
          val descriptionText = description as String
          val supporting = ThreadMap_jvmKt.rememberComposableLambda(
              -320168297,
              `MainActivityKt$InfoBanner$1`(5, descriptionText),
              composer,
          )
          val vector = icon as ImageVector
          ListItemKt.ListItem_HXNGIdc(
              headline,
              null,
              supporting,
              ThreadMap_jvmKt.rememberComposableLambda(
                  381766296,
                  `MainActivity$onCreate$5`(2, vector),
                  composer,
              ),
              `ComposableSingletons$MainActivityKt`.lambda_230,
              null,
              0.0F,
              0.0F,
              composer,
              224262,
              454,
          )
        }
        return Unit
      }
      1 -> {
        receiver as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val titleLarge: TextStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).titleLarge
          val weight = FontWeight.Bold
          TextKt.Text__4IGK_g(
              "Firma dell\u2019operatore",
              null, 0L, 0L, weight, null, 0L, 0L, 0, false, 0, 0,
              titleLarge,
              composer,
              196614,
              0,
              65502,
          )
          TextKt.Text__4IGK_g(
              "Firma nel riquadro con il dito. La firma sar\u00e0 inserita nel PDF.",
              null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0,
              null,
              composer,
              6,
              0,
              131070,
          )
          // The signature pad fills the full width and is 180 high.
          val modifier: Modifier = SizeKt.height_3ABfNKs(SizeKt.FillWholeMaxWidth, 180f)
          // Each startReplaceGroup must be closed by the end(false) below even when the value
          // already exists, or the groups in the slot table go out of step.
          composer.startReplaceGroup(-25586727)
          var sizeListener = composer.rememberedValue()
          // The listener is built on first composition only and stays bound to the state that
          // title held at that time.
          if (sizeListener === policy) {
            val sizeState = title as MutableState<*>
            sizeListener = `MainActivityKt$SettingsScreen$15$$ExternalSyntheticLambda0`(sizeState, 3)
            composer.updateRememberedValue(sizeListener)
          }
          composer.end(false)
          val sizedModifier: Modifier = LayoutIdKt.onSizeChanged(modifier, sizeListener as Function1<*, *>)
          composer.startReplaceGroup(-25585391)
          var pointerHandler = composer.rememberedValue()
          // Points of the signature drawn so far
          val strokes = description as SnapshotStateList<*>
          // The handler is created once and keeps the strokes list from first composition; a
          // different list passed later never reaches it.
          if (pointerHandler === policy) {
            pointerHandler = `MainActivityKt$ReviewScreen$6$1$1$10$2$1`(strokes, null)
            composer.updateRememberedValue(pointerHandler)
          }
          composer.end(false)
          // Keyed on Unit, so recomposition never restarts the pointer coroutine and an
          // in-progress stroke is not lost.
          val pointerModifier: Modifier =
              SuspendingPointerInputFilterKt.pointerInput(sizedModifier, Unit, pointerHandler as Function2<*, *, *>)
          val background = Color.White
          val medium: RoundedCornerShape = (composer.consume(ShapesKt.LocalShapes) as Shapes).medium
          val local: StaticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme
          SurfaceKt.Surface_T9BRK9s(
              pointerModifier,
              medium,
              background,
              0L,
              0.0F,
              0.0F,
              ImageKt.BorderStroke_cXLIe8U(2f, (composer.consume(local) as ColorScheme).primary),
              ThreadMap_jvmKt.rememberComposableLambda(
                  -1262637146,
                  `MainActivityKt$BatchSetupDialog$3$1$4`(strokes, 1),
                  composer,
              ),
              composer,
              12583296,
              56,
          )
          // The clear action works on the same strokes list that the Surface draws, so clearing
          // empties the pad.
          composer.startReplaceGroup(-25571104)
          var clearAction = composer.rememberedValue()
          if (clearAction === policy) {
            clearAction = `MainActivityKt$BatchSetupDialog$3$$ExternalSyntheticLambda2`(strokes, 2)
            composer.updateRememberedValue(clearAction)
          }
          composer.end(false)
          CardKt.TextButton(
              clearAction as Function0<*>,
              null,
              false,
              null,
              null,
              null,
              `ComposableSingletons$MainActivityKt`.lambda_123,
              composer,
              805306374,
              510,
          )
          val errorState = icon as MutableState<*>
          // The error line is shown only for non-blank text, so an empty or whitespace message
          // hides it.
          if (!(errorState.value as String).isBlank()) {
            TextKt.Text__4IGK_g(
                errorState.value as String,
                null,
                (composer.consume(local) as ColorScheme).error,
                0L, weight, null, 0L, 0L, 0, false, 0, 0,
                null,
                composer,
                196608,
                0,
                131034,
            )
          }
        }
        return Unit
      }
      2 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // One menu item per mode, always in this order.
          for (mode in arrayOf("ULTIMA", "CLIENTI", "MACCHINE", "VERIFICHE").asList()) {
            val text = ThreadMap_jvmKt.rememberComposableLambda(
                -1556724684,
                `MainActivityKt$InfoBanner$1`(11, mode),
                composer,
            )
            // Each iteration opens its own replace group, so every mode keeps a separate
            // remembered click action.
            composer.startReplaceGroup(888096213)
            val modeChanged = composer.changed(mode)
            val preferences = title as SharedPreferences
            // The action is rebuilt only when the mode or the preferences instance changes; a new
            // selectedMode or expanded state object reaches it only after such a rebuild.
            val invalid = modeChanged or composer.changedInstance(preferences)
            var onClick = composer.rememberedValue()
            val selectedMode = description as MutableState<*>
            if (invalid || onClick === policy) {
              val expanded = icon as MutableState<*>
              val action = `MainActivityKt$Home$15$$ExternalSyntheticLambda0`(
                  mode,
                  preferences,
                  selectedMode,
                  expanded,
                  10,
              )
              composer.updateRememberedValue(action)
              onClick = action
            }
            composer.end(false)
            AndroidMenu_androidKt.DropdownMenuItem(
                text,
                onClick as Function0<*>,
                null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1481384713,
                    `MainActivityKt$Home$11`(10, mode, selectedMode),
                    composer,
                ),
                false,
                null,
                null,
                composer,
                3078,
            )
          }
        }
        return Unit
      }
      3 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The SafetyStandard feeds both the headline and the supporting text, and the trailing
          // content also receives the callback and the state.
          val standard = title as SafetyStandard
          val headline = ThreadMap_jvmKt.rememberComposableLambda(
              -651698341,
              `MainActivityKt$StandardsScreen$1$4`(standard, 3),
              composer,
          )
          val supporting = ThreadMap_jvmKt.rememberComposableLambda(
              1327922974,
              `MainActivityKt$StandardsScreen$1$4`(standard, 4),
              composer,
          )
          val leading = `ComposableSingletons$MainActivityKt`.lambda_146
          val state = icon as MutableState<*>
          val function = description as Function1<*, *>
          ListItemKt.ListItem_HXNGIdc(
              headline,
              null,
              supporting,
              leading,
              ThreadMap_jvmKt.rememberComposableLambda(
                  1216014752,
                  `MainActivityKt$StandardsScreen$1$2`(function, standard, state, 1),
                  composer,
              ),
              null,
              0.0F,
              0.0F,
              composer,
              224262,
              454,
          )
        }
        return Unit
      }
      else -> {
        receiver as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The click action is remembered once and stays bound to the state in title at first
          // composition.
          composer.startReplaceGroup(-1116057828)
          var onClick = composer.rememberedValue()
          if (onClick === policy) {
            val state = title as MutableState<*>
            onClick = `LicenzaScreenKt$$ExternalSyntheticLambda2`(state, 22)
            composer.updateRememberedValue(onClick)
          }
          composer.end(false)
          // Full width and at least 60 high; the tag lets UI tests find this button.
          val modifier: Modifier = TestTagKt.testTag(
              SizeKt.`heightIn_VpY3zN4$default`(SizeKt.FillWholeMaxWidth, 60f, 0.0F, 2),
              "licenza_attiva_pro",
          )
          // Disabled while a request is in progress
          val enabled = !((description as MutableState<*>).value as Boolean)
          val state = icon as MutableState<*>
          CardKt.Button(
              onClick as Function0<*>,
              modifier,
              enabled,
              null,
              null,
              null,
              null,
              null,
              ThreadMap_jvmKt.rememberComposableLambda(
                  -1469951488,
                  `LicenzaScreenKt$LicenzaScreen$2$1$7`(state, 2),
                  composer,
              ),
              composer,
              805306422,
              504,
          )
        }
        return Unit
      }
    }
  }
}
