/*
 * Draws one of five pieces of Material 3 content, picked by counter, when Compose calls it with a
 * receiver scope, a composer and a changed-flags number. The slots title, description and icon
 * hold different data in each branch. They can be strings and a vector for a list row, or states
 * and a point list for a signature pad. They can also be preferences and states for a dropdown, a
 * safety standard with a callback, or states for a licence button. Each branch first checks
 * whether it may skip, then builds its child lambdas and remembered callbacks, then emits the
 * widget that uses them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Shapes
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import it.nordera.licenza.LicenzaScreenAction
import it.nordera.model.SafetyStandard

/** Composable content shared by several screens; [counter] selects which one is drawn. */
class MenuCardLambda(
    val title: Any?,
    val description: Any?,
    val icon: Any?,
    val counter: Int,
) : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Every branch casts its arguments and constructor values with as, so a value of another type
   * throws a ClassCastException instead of drawing anything.
   */
  public override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
    // rememberedValue returns this sentinel when nothing was stored at the current position yet.
    // The remember blocks below compare against it by identity so they create their callbacks only
    // once.
    val policy = Composer.Empty
    when (counter) {
      0 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        // The group is skipped only when bit 0x10 is set, bit 0x01 is clear and the composer
        // allows skipping. For example, changed = 16 masks to 16 and may skip, while changed = 17
        // masks to 17 and redraws.
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val titleText = title as String
          val headline = rememberComposableLambda(
              1868995220,
              @Composable { Text(titleText, fontWeight = FontWeight.Bold) },
              composer,
          )
          val descriptionText = description as String
          val supporting = rememberComposableLambda(
              -320168297,
              @Composable { Text(descriptionText) },
              composer,
          )
          val vector = icon as ImageVector
          val leading = rememberComposableLambda(
                  381766296,
                  @Composable { Icon(vector, contentDescription = null) },
                  composer,
              )
          composer.compose {
            // The trailing slot is the same shared lambda every time, so rows from this branch
            // differ only in title, description and icon.
            ListItem(
              headline as @Composable () -> Unit,
              supportingContent = supporting as @Composable () -> Unit,
              leadingContent = leading as @Composable () -> Unit,
              trailingContent = `ComposableSingletons$MainActivityKt`.lambda_230 as @Composable () -> Unit,
            )
          }
        }
        return Unit
      }
      // Signature pad. Here title is the state that receives the pad size, description is the list
      // of touch points and icon is the state holding an error message.
      1 -> {
        receiver as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val titleLarge: TextStyle = (composer.consume(LocalTypography) as Typography).titleLarge
          val weight = FontWeight.Bold
          composer.compose { Text("Firma dell\u2019operatore", fontWeight = weight, style = titleLarge) }
          composer.compose { Text("Firma nel riquadro con il dito. La firma sar\u00e0 inserita nel PDF.") }
          val modifier: Modifier = Modifier.fillMaxWidth().height(180.dp)
          composer.startReplaceGroup(-25586727)
          // The listener is created only on the first composition at this position. Later
          // recompositions reuse it even if title now holds another state object.
          var sizeListener = composer.rememberedValue()
          if (sizeListener === policy) {
            val sizeState = title as MutableState<*>
            sizeListener = SettingsScreenFieldSetter(sizeState as MutableState<Any?>, 3)
            composer.updateRememberedValue(sizeListener)
          }
          composer.endReplaceGroup()
          val sizedModifier: Modifier = modifier.onSizeChanged(sizeListener as (IntSize) -> Unit)
          composer.startReplaceGroup(-25585391)
          var pointerHandler = composer.rememberedValue()
          // Points of the signature drawn so far
          val strokes = description as SnapshotStateList<*>
          // This is remembered like the size listener, so the handler built for this list is
          // reused on every recomposition.
          if (pointerHandler === policy) {
            pointerHandler = batchSetupPointerInput(strokes as SnapshotStateList<Offset?>)
            composer.updateRememberedValue(pointerHandler)
          }
          composer.endReplaceGroup()
          // With Unit as the key, Compose keeps the same pointer-input coroutine running across
          // recompositions instead of restarting it.
          val pointerModifier: Modifier =
              sizedModifier.pointerInput(Unit, pointerHandler as suspend PointerInputScope.() -> Unit)
          val background = Color.White
          val medium = (composer.consume(LocalShapes) as Shapes).medium
          val local = LocalColorScheme
          val border = BorderStroke(2.dp, (composer.consume(local) as ColorScheme).primary)
          // The Canvas reads the snapshot list while drawing, so it redraws when points change.
          // For points [A, B, null, C, D], zipWithNext yields (A,B), (B,null), (null,C) and (C,D),
          // and only A–B and C–D are drawn.
          val pad = rememberComposableLambda(
                  -1262637146,
                  @Composable {
                    // A null point ends a stroke, so only consecutive non-null points are joined.
                    Canvas(Modifier.fillMaxSize()) {
                      (strokes as SnapshotStateList<Offset?>).zipWithNext().forEach { (a, b) ->
                        if (a != null && b != null) drawLine(Color.Black, a, b, strokeWidth = 5f)
                      }
                    }
                  },
                  composer,
              )
          composer.compose {
            Surface(pointerModifier, medium, background, border = border, content = pad as @Composable () -> Unit)
          }
          composer.startReplaceGroup(-25571104)
          // The clear action comes from clearListAction over the same point list and is remembered
          // once, like the other handlers.
          var clearAction = composer.rememberedValue()
          if (clearAction === policy) {
            clearAction = clearListAction(strokes)
            composer.updateRememberedValue(clearAction)
          }
          composer.endReplaceGroup()
          composer.compose {
            TextButton(clearAction as () -> Unit, content = `ComposableSingletons$MainActivityKt`.lambda_123.slot())
          }
          val errorState = icon as MutableState<*>
          // The error line appears only when the message has a non-whitespace character; an empty
          // or all-space string hides it.
          if (!(errorState.value as String).isBlank()) {
            val error = (composer.consume(local) as ColorScheme).error
            composer.compose { Text(errorState.value as String, color = error, fontWeight = weight) }
          }
        }
        return Unit
      }
      // Dropdown of four fixed modes. Here title is the preferences object, description the
      // selected-mode state and icon the state passed along as expanded.
      2 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          for (mode in arrayOf("ULTIMA", "CLIENTI", "MACCHINE", "VERIFICHE").asList()) {
            val text = rememberComposableLambda(
                -1556724684,
                @Composable { Text(mode) },
                composer,
            )
            composer.startReplaceGroup(888096213)
            val modeChanged = composer.changed(mode)
            val preferences = title as SharedPreferences
            // The click action is rebuilt when the mode differs from the value stored at this
            // position, or when another preferences instance arrives; otherwise the remembered one
            // is reused.
            val invalid = modeChanged or composer.changedInstance(preferences)
            var onClick = composer.rememberedValue()
            val selectedMode = description as MutableState<*>
            if (invalid || onClick === policy) {
              val expanded = icon as MutableState<*>
              val action = MainActivityHome15Lambda(
                  mode,
                  preferences,
                  selectedMode,
                  expanded,
                  10,
              )
              composer.updateRememberedValue(action)
              onClick = action
            }
            composer.endReplaceGroup()
            // Only the item whose mode equals the selected value shows a check mark. For example,
            // with selectedMode.value = "CLIENTI" only the second item is marked.
            val leading = rememberComposableLambda(
                    -1481384713,
                    @Composable { if (selectedMode.value == mode) Icon(Icons.Outlined.Check, contentDescription = null) },
                    composer,
                )
            composer.compose {
              DropdownMenuItem(text as @Composable () -> Unit, onClick as () -> Unit, leadingIcon = leading as @Composable () -> Unit)
            }
          }
        }
        return Unit
      }
      // Row for one safety standard. Here title is the standard, description a one-argument
      // function and icon a state; the last two go to the trailing buttons along with the
      // standard.
      3 -> {
        receiver as ColumnScopeInstance
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val standard = title as SafetyStandard
          // Headline and supporting text both come from StandardText over the same standard and
          // differ only in the int passed, 3 versus 4.
          val headline = rememberComposableLambda(
              -651698341,
              StandardText(standard, 3),
              composer,
          )
          val supporting = rememberComposableLambda(
              1327922974,
              StandardText(standard, 4),
              composer,
          )
          val leading = `ComposableSingletons$MainActivityKt`.lambda_146
          val state = icon as MutableState<*>
          val function = description as Function1<*, *>
          val trailing = rememberComposableLambda(
                  1216014752,
                  StandardActionButtons(function, standard, state, 1),
                  composer,
              )
          composer.compose {
            ListItem(
              headline as @Composable () -> Unit,
              supportingContent = supporting as @Composable () -> Unit,
              leadingContent = leading as @Composable () -> Unit,
              trailingContent = trailing as @Composable () -> Unit,
            )
          }
        }
        return Unit
      }
      else -> {
        // This branch is reached for counter 4 and any value outside 0 to 3, including negatives.
        // It draws a full-width licence button with a test tag.
        receiver as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-1116057828)
          var onClick = composer.rememberedValue()
          // The click action wraps the title state and is built only once per position.
          if (onClick === policy) {
            val state = title as MutableState<*>
            onClick = LicenzaScreenAction(state as MutableState<Any?>, 22)
            composer.updateRememberedValue(onClick)
          }
          composer.endReplaceGroup()
          val modifier: Modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).testTag(
              "licenza_attiva_pro",
          )
          // Disabled while a request is in progress
          val enabled = !((description as MutableState<*>).value as Boolean)
          val state = icon as MutableState<*>
          // The label depends on icon being exactly true, which shows the in-progress text; false
          // or any other value shows the activation text. Whether the button is enabled is decided
          // separately by description.
          val label = rememberComposableLambda(
                  -1469951488,
                  @Composable { Text(if (state.value == true) "Richiesta in corso..." else "Attiva Pro") },
                  composer,
              )
          composer.compose {
            Button(onClick as () -> Unit, modifier, enabled, content = label.slot())
          }
        }
        return Unit
      }
    }
  }
}
