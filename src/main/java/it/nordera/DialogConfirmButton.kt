/*
 * Renders one of several confirm-style buttons in a composition. DialogConfirmButton is the
 * composable body, and classId picks which branch runs. Each constructor packs its arguments into
 * the same four untyped slots (context, standards, machine, onReview) plus four shared
 * MutableState slots. invoke casts the slots back per branch, so a slot's real type depends on
 * classId. Every branch caches its click handler with composer.cache, then emits a button whose
 * enabled flag and label come from the state slots. confirmButtonLabel supplies the labels that
 * change with a state value.
 */
@file:Suppress("UNCHECKED_CAST")

package it.nordera

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.model.StandardField
import it.nordera.security.SecureVault
import it.nordera.update.AppUpdate
import kotlinx.coroutines.CoroutineScope

// Button content shared by several screens; classId selects which button is rendered.
class DialogConfirmButton private constructor(
    private val classId: Int,
    private val context: Any?,
    private val standards: Any?,
    private val machine: Any?,
    private val onReview: Any?,
    private val morePhotoPrompt: MutableState<*>,
    private val capturedPhotos: MutableState<*>,
    private val reading: MutableState<*>,
    private val scanError: MutableState<*>
) : Function2<Composer, Int, Unit> {
  /**
   * Serves classId 0 and the update branch, and the caller passes the id. For 0, standards must be
   * a List of SafetyStandard, machine a Machine and onReview a two-argument function. For any
   * other id routed here, standards must be a CoroutineScope, machine an AppUpdate and onReview a
   * no-argument function, because invoke casts them that way.
   */
  constructor(
    context: Context,
    standards: Any?,
    machine: Any?,
    onReview: Function<*>,
    morePhotoPrompt: MutableState<*>,
    capturedPhotos: MutableState<*>,
    reading: MutableState<*>,
    scanError: MutableState<*>,
    classId: Int
  ) : this(classId, context, standards, machine, onReview, morePhotoPrompt, capturedPhotos, reading, scanError)

  /**
   * Fixes classId 3 and stores save in the context slot, standard in standards, list in machine
   * and reviewState in onReview.
   */
  constructor(
    morePhotoPrompt: MutableState<*>,
    capturedPhotos: MutableState<*>,
    reading: MutableState<*>,
    scanError: MutableState<*>,
    reviewState: MutableState<*>,
    list: SnapshotStateList<*>,
    standard: SafetyStandard,
    save: Function1<*, *>
  ) : this(3, save, standard, list, reviewState, morePhotoPrompt, capturedPhotos, reading, scanError)

  /**
   * Fixes classId 1 and stores scope in the context slot, vault in standards, close in machine and
   * reviewState in onReview.
   */
  constructor(
    morePhotoPrompt: MutableState<*>,
    capturedPhotos: MutableState<*>,
    reading: MutableState<*>,
    scanError: MutableState<*>,
    reviewState: MutableState<*>,
    vault: SecureVault,
    close: Function0<*>,
    scope: CoroutineScope
  ) : this(1, scope, vault, close, reviewState, morePhotoPrompt, capturedPhotos, reading, scanError)

  /**
   * Fixes classId 2 and stores scope in the context slot, launcher in standards, machineState in
   * machine and reviewState in onReview.
   */
  constructor(
    morePhotoPrompt: MutableState<*>,
    scope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<*, *>,
    capturedPhotos: MutableState<*>,
    reading: MutableState<*>,
    scanError: MutableState<*>,
    machineState: MutableState<*>,
    reviewState: MutableState<*>
  ) : this(2, scope, launcher, machineState, reviewState, morePhotoPrompt, capturedPhotos, reading, scanError)

  override fun invoke(composer: Composer, changed: Int): Unit {
    // Nothing to redraw when the caller reports unchanged input
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    when(classId) {
      0 -> {
        // Each branch opens its own replace group with a distinct key, so one branch's cached
        // handler is never read back as another's.
        composer.startReplaceGroup(487372218)
        val appContext = context as Context
        val standardList = standards as List<SafetyStandard>
        val currentMachine = machine as Machine
        val review = onReview as Function2<*, *, *>
        // composer.cache builds a new handler only when one of the or-ed checks reports a change.
        // Otherwise it returns the handler stored on the previous pass, with the values that
        // handler captured then.
        val onClick: () -> Unit = composer.cache(composer.changedInstance(appContext) or composer.changedInstance(standardList) or composer.changedInstance(currentMachine) or composer.changed(review)) {
          MachineScreenLambda(morePhotoPrompt, capturedPhotos, appContext, standardList, currentMachine, reading, scanError, review)
        }
        composer.endReplaceGroup()
        composer.compose { OutlinedButton(onClick = onClick, content = `ComposableSingletons$MainActivityKt`.lambda_110.slot()) }
      }
      1 -> {
        composer.startReplaceGroup(-1348456416)
        val scope = context as CoroutineScope
        val vault = standards as SecureVault
        val close = machine as () -> Unit
        val reviewState = onReview as MutableState<*>
        val onClick: () -> Unit = composer.cache(composer.changed(morePhotoPrompt) or composer.changed(capturedPhotos) or composer.changed(reading) or composer.changedInstance(scope) or composer.changedInstance(vault) or composer.changed(close)) {
          ChangePasswordDialogApply(scope, morePhotoPrompt as MutableState<String>, scanError as MutableState<String>, capturedPhotos as MutableState<String>, reading as MutableState<String>, reviewState as MutableState<Boolean>, vault, close)
        }
        composer.endReplaceGroup()
        // The button is disabled while the working flag is true. Kind 3 turns the same flag into
        // the waiting label.
        composer.compose { Button(onClick = onClick, modifier = Modifier.heightIn(min = 56.0.dp).testTag(tag = "confirm_change_password"), enabled = !readChangePasswordDialogState(reviewState), content = confirmButtonLabel(reviewState, 3)) }
      }
      2 -> {
        // This is read before the group opens, so it is taken on every pass. A true value disables
        // the button and, through kind 10, shows the waiting label.
        val enabled = !(capturedPhotos.value as Boolean)
        composer.startReplaceGroup(708969921)
        val scope = context as CoroutineScope
        val launcher = standards as ManagedActivityResultLauncher<*, *>
        val onClick: () -> Unit = composer.cache(composer.changed(morePhotoPrompt) or composer.changedInstance(scope) or composer.changedInstance(launcher)) {
          MachineScreenLambda(scope, reading, morePhotoPrompt, scanError, capturedPhotos, machine as MutableState<*>, launcher, onReview as MutableState<*>, 1)
        }
        composer.endReplaceGroup()
        // Unlike the other branches, the label reads capturedPhotos rather than the onReview slot.
        composer.compose { Button(onClick = onClick, modifier = Modifier.testTag(tag = "invito_conferma"), enabled = enabled, content = confirmButtonLabel(capturedPhotos, 10)) }
      }
      3 -> {
        composer.startReplaceGroup(466351358)
        val save = context as Function1<*, *>
        val standard = standards as SafetyStandard
        val list = machine as SnapshotStateList<*>
        // The key covers every input the handler captures except the onReview slot.
        val onClick: () -> Unit = composer.cache(composer.changed(morePhotoPrompt) or composer.changed(save) or composer.changedInstance(standard) or composer.changed(capturedPhotos) or composer.changed(reading) or composer.changed(list) or composer.changed(scanError)) {
          MachineScreenLambda(morePhotoPrompt, onReview as MutableState<*>, capturedPhotos, reading, scanError, list as SnapshotStateList<StandardField>, standard, save as (SafetyStandard) -> Unit)
        }
        composer.endReplaceGroup()
        composer.compose { Button(onClick = onClick, modifier = Modifier.testTag(tag = "save_standard"), content = `ComposableSingletons$MainActivityKt`.lambda_86.slot()) }
      }
      else -> {
        // In this branch morePhotoPrompt must hold a Boolean. True shows the permission button and
        // false shows the download button.
        val showPermission = morePhotoPrompt.value as Boolean
        val appContext = context as Context
        if(showPermission) {
          // Each side nests two replace groups with its own keys. The inner one closes right after
          // the cache and the outer one after the button, keeping the permission and download
          // handlers in separate slots.
          composer.startReplaceGroup(69942913)
          composer.startReplaceGroup(69943057)
          val onClick: () -> Unit = composer.cache(composer.changedInstance(appContext)) {
            MainActivityLambda8(appContext, 1)
          }
          composer.endReplaceGroup()
          composer.compose { Button(onClick = onClick, modifier = Modifier.testTag(tag = "update_permission"), content = `ComposableSingletons$MainActivityKt`.lambda_129.slot()) }
          composer.endReplaceGroup()
        } else {
          composer.startReplaceGroup(69947666)
          composer.startReplaceGroup(69947754)
          val scope = standards as CoroutineScope
          val update = machine as AppUpdate
          val done = onReview as () -> Unit
          // The handler is rebuilt when the context, scope, update or completion callback changes.
          // The four state slots pass through unchanged.
          val onClick: () -> Unit = composer.cache(composer.changedInstance(appContext) or composer.changedInstance(scope) or composer.changed(update) or composer.changed(done)) {
            MachineScreenLambda(appContext, scope, morePhotoPrompt, capturedPhotos, reading, scanError, update, done)
          }
          composer.endReplaceGroup()
          // The button is disabled while scanError holds true. The label reads capturedPhotos as a
          // String: blank text shows the download label and any other text the retry label.
          composer.compose { Button(onClick = onClick, modifier = Modifier.testTag(tag = "update_download"), enabled = !(scanError.value as Boolean), content = confirmButtonLabel(capturedPhotos, 23)) }
          composer.endReplaceGroup()
        }
      }
    }
  }
}

// The change-password dialog's working flag: true while the change runs.
private fun readChangePasswordDialogState(working: MutableState<*>) = working.value as Boolean

/**
 * Labels of the buttons above that follow a state: kind 3 the change-password working flag, kind
 * 10 the invitation's in-progress flag, otherwise the update download's error text.
 */
internal fun confirmButtonLabel(state: MutableState<*>, kind: Int): @Composable RowScope.() -> Unit = {
  when (kind) {
    // Kinds 3 and 10 need a Boolean in state, while the other kinds need a String. A value of
    // another type makes the cast throw when the label is composed.
    3 -> Text(if (state.value as Boolean) "Attendere…" else "Cambia")
    10 -> Text(if (state.value as Boolean) "Attendere…" else "Entra")
    else -> Text(if ((state.value as String).isBlank()) "Scarica e installa" else "Riprova")
  }
}
