package it.nordera

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.font.FontWeight
import it.nordera.data.ArchiveStore
import it.nordera.licenza.`ComposableSingletons$LicenzaScreenKt`
import it.nordera.licenza.Livello
import it.nordera.model.Attachment
import it.nordera.model.Machine

/**
 * One composable body per classId, sharing four untyped slots whose meaning changes by branch.
 * preferenze is SharedPreferences in 0, a selection list in 1, a VAT state in 2, an Attachment in
 * 3, a Context in 4, a launcher in 5 and a Livello otherwise.
 */
class HomeLambda15 : Function2<Any?, Any?, Any?> {
    // Selects which composable body this shared lambda renders.
    val classId: Int
    val preferenze: Any?
    val clientEditor: Any?
    val unSoloCliente: MutableState<*>?
    val archive: Any?

    constructor(context: Context?, managedActivityResultLauncher: ManagedActivityResultLauncher<*, *>?, state: MutableState<*>?, mutableState2: MutableState<*>?) {
        this.classId = 4
        this.preferenze = context
        this.clientEditor = managedActivityResultLauncher
        this.unSoloCliente = state
        this.archive = mutableState2
    }

    /**
     * Fixes classId 5. Here the launcher goes into preferenze, not clientEditor, because branch 5
     * reads it from there.
     */
    constructor(mutableState: MutableState<*>?, managedActivityResultLauncher: ManagedActivityResultLauncher<*, *>?, mutableState2: MutableState<*>?, mutableState3: MutableState<*>?) {
        this.classId = 5
        this.unSoloCliente = mutableState
        this.preferenze = managedActivityResultLauncher
        this.archive = mutableState2
        this.clientEditor = mutableState3
    }

    /**
     * Fixes classId 2. The arguments are the name, error message, address and VAT states, in the
     * order branch 2 reads unSoloCliente, archive, clientEditor and preferenze.
     */
    constructor(mutableState: MutableState<*>?, mutableState2: MutableState<*>?, mutableState3: MutableState<*>?, mutableState4: MutableState<*>?) {
        this.classId = 2
        this.unSoloCliente = mutableState
        this.archive = mutableState2
        this.clientEditor = mutableState3
        this.preferenze = mutableState4
    }

    /**
     * The caller chooses classId. Any value outside 0 to 5 renders the license form in the else
     * branch.
     */
    constructor(preferenze: Any?, unSoloCliente: MutableState<*>?, archive: MutableState<*>?, clientEditor: MutableState<*>?, classId: Int) {
        this.classId = classId
        this.preferenze = preferenze
        this.unSoloCliente = unSoloCliente
        this.archive = archive
        this.clientEditor = clientEditor
    }

    /**
     * Same as above but with archive and clientEditor untyped, since branches 1 and 3 store a
     * Machine, store or Context there.
     */
    constructor(preferenze: Any?, archive: Any?, clientEditor: Any?, unSoloCliente: MutableState<*>?, classId: Int) {
        this.classId = classId
        this.preferenze = preferenze
        this.archive = archive
        this.clientEditor = clientEditor
        this.unSoloCliente = unSoloCliente
    }

    override fun invoke(composer: Any?, num: Any?): Any? {
        val modifier: Modifier = Modifier
        when (this.classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // Compose passes change flags in num. When the low two bits are 2 and the composer
                // may skip, nothing read here changed and the whole body is skipped. Every branch
                // uses the same test.
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(-1058448863)
                    val preferences = this.preferenze as SharedPreferences?
                    val changedInstance: Boolean = impl.changedInstance(preferences)
                    var invoke: Any? = impl.rememberedValue()
                    // Empty marks the first composition. The callback is rebuilt only when the
                    // SharedPreferences instance changes, so it keeps the state objects it
                    // captured first.
                    if (changedInstance || invoke === Composer.Companion.Empty) {
                        invoke = `MainActivityKt$Home$15$$ExternalSyntheticLambda0`(unSoloCliente, archive as MutableState<*>?, preferences, clientEditor as MutableState<*>?, 0)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.end(false)
                    CardKt.Button(invoke as Function0<Unit>, TestTagKt.testTag(modifier, "un_solo_cliente_modifica"), false, null, null, null, null, null, `ComposableSingletons$MainActivityKt`.lambda_12, impl, 805306416, 508)
                }
            }
            1 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val predicate = this.archive as Machine?
                    if (unSoloCliente!!.value as Boolean) {
                        impl.startReplaceGroup(-386909883)
                        val id: String = predicate!!.id
                        val list = preferenze as SnapshotStateList<String>?
                        val contains: Boolean = list!!.contains(id)
                        impl.startReplaceGroup(-386908799)
                        // Keyed on the machine instance only. The list is captured but is not part
                        // of the key.
                        val changedInstance: Boolean = impl.changedInstance(predicate)
                        var rememberedValue: Any? = impl.rememberedValue()
                        if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = `MainActivityKt$AllMachinesScreen$6$1$6$1$4$1$1`(list, predicate)
                            impl.updateRememberedValue(rememberedValue)
                        }
                        impl.end(false)
                        CheckboxKt.Checkbox(contains, rememberedValue as Function1<Boolean, Unit>, null, false, null, impl, 0, 60)
                    } else {
                        impl.startReplaceGroup(-386905966)
                        MainActivityKt.MachineThumbnail(predicate, clientEditor as Function1<Machine, Unit>?, impl, 8)
                    }
                    // Closes whichever of the two groups was started, so both paths leave the
                    // group stack balanced.
                    impl.end(false)
                }
            }
            2 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The client form scrolls vertically, with its children spaced 10 apart.
                    val scrollModifier: Modifier = ImageKt.`verticalScroll$default`(modifier, ImageKt.rememberScrollState(impl))
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(10), Alignment.Companion.Start, impl, 6)
                    val current: Int = impl.compoundKeyHash
                    val currentCompositionLocalScope = impl.currentCompositionLocalScope()
                    val materialized: Modifier = Modifier_jvmKt.materializeModifier(impl, scrollModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Emits the layout node: a new one while inserting, otherwise the existing one
                    // is reused. The end(true) at the bottom closes it.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // Stores the composite key hash on new nodes or when it changed.
                    if (impl.inserting || impl.rememberedValue() != current) {
                        impl.updateRememberedValue(current)
                        impl.apply(current, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)
                    TextKt.Text__4IGK_g("Il nome è l’unico dato obbligatorio.", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                    val value = unSoloCliente!!.value as String
                    impl.startReplaceGroup(856225822)
                    val changed: Boolean = impl.changed(unSoloCliente)
                    val errorMessage = archive as MutableState<*>?
                    val changedAny: Boolean = changed or impl.changed(errorMessage)
                    var invoke: Any? = impl.rememberedValue()
                    if (changedAny || invoke === Composer.Companion.Empty) {
                        invoke = `MainActivityKt$$ExternalSyntheticLambda63`(unSoloCliente, errorMessage, 5)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.end(false)
                    MainActivityKt.SimpleField(value, invoke as Function1<String, Unit>, "Nome o ragione sociale *", "editor_client_name", impl, 3456)
                    val clientEditor = this.clientEditor as MutableState<*>?
                    val address = clientEditor!!.value as String
                    impl.startReplaceGroup(856229333)
                    val changed2: Boolean = impl.changed(clientEditor)
                    var invoke2: Any? = impl.rememberedValue()
                    if (changed2 || invoke2 === Composer.Companion.Empty) {
                        invoke2 = `MainActivityKt$$ExternalSyntheticLambda29`(clientEditor, 7)
                        impl.updateRememberedValue(invoke2)
                    }
                    impl.end(false)
                    MainActivityKt.SimpleField(address, invoke2 as Function1<String, Unit>, "Indirizzo o sede", "editor_client_address", impl, 3456)
                    val vatState = this.preferenze as MutableState<*>?
                    val vat = vatState!!.value as String
                    impl.startReplaceGroup(856232273)
                    val changed3: Boolean = impl.changed(vatState)
                    var invoke3: Any? = impl.rememberedValue()
                    if (changed3 || invoke3 === Composer.Companion.Empty) {
                        invoke3 = `MainActivityKt$$ExternalSyntheticLambda29`(vatState, 8)
                        impl.updateRememberedValue(invoke3)
                    }
                    impl.end(false)
                    MainActivityKt.SimpleField(vat, invoke3 as Function1<String, Unit>, "Partita IVA o Codice fiscale", "editor_client_vat", impl, 3456)
                    impl.startReplaceGroup(856234895)
                    // The error line appears only for a non-blank message. Its group is opened
                    // either way, so the slot layout stays the same whether or not it shows.
                    if ((errorMessage!!.value as String).isNotBlank()) {
                        TextKt.Text__4IGK_g(errorMessage.value as String, null, (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, FontWeight.Bold, null, 0L, 0L, 0, false, 0, 0, null, impl, 196608, 0, 131034)
                    }
                    impl.end(false)
                    // end(true) closes the node group opened by startReusableNode.
                    impl.end(true)
                }
            }
            3 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(780697123)
                    val predicate2 = this.preferenze as Attachment?
                    val changed4: Boolean = impl.changed(predicate2)
                    val store = this.archive as ArchiveStore?
                    val changedInstance2: Boolean = changed4 or impl.changedInstance(store)
                    val context = this.clientEditor as Context?
                    val changedInstance3: Boolean = changedInstance2 or impl.changedInstance(context)
                    var rememberedValue2: Any? = impl.rememberedValue()
                    // The open callback is rebuilt when the attachment, the store or the context
                    // changes.
                    if (changedInstance3 || rememberedValue2 === Composer.Companion.Empty) {
                        rememberedValue2 = `MainActivityKt$Home$15$$ExternalSyntheticLambda0`(predicate2, store, context, unSoloCliente, 2)
                        impl.updateRememberedValue(rememberedValue2)
                    }
                    impl.end(false)
                    // The button stays disabled until an attachment exists. The callback is still
                    // built when the attachment is null.
                    CardKt.Button(rememberedValue2 as Function0<Unit>, TestTagKt.testTag(modifier, "consegna_apri"), predicate2 != null, null, null, null, null, null, `ComposableSingletons$MainActivityKt`.lambda_8, impl, 805306416, 504)
                }
            }
            4 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(-1057916081)
                    val context = this.preferenze as Context?
                    val changedInstance4: Boolean = impl.changedInstance(context)
                    val launcher = this.clientEditor as ManagedActivityResultLauncher<*, *>?
                    val changedInstance5: Boolean = changedInstance4 or impl.changedInstance(launcher)
                    var invoke: Any? = impl.rememberedValue()
                    if (changedInstance5 || invoke === Composer.Companion.Empty) {
                        // This callback variant takes no trailing selector, unlike the others.
                        invoke = `MainActivityKt$Home$15$$ExternalSyntheticLambda0`(context, launcher, unSoloCliente, this.archive as MutableState<*>?)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.end(false)
                    // This button has no test tag, unlike the other buttons built here.
                    CardKt.Button(invoke as Function0<Unit>, null, false, null, null, null, null, null, `ComposableSingletons$MainActivityKt`.lambda_24, impl, 805306368, 510)
                }
            }
            5 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(709029161)
                    val changed5: Boolean = impl.changed(unSoloCliente)
                    val launcher = this.preferenze as ManagedActivityResultLauncher<*, *>?
                    val changedInstance6: Boolean = changed5 or impl.changedInstance(launcher)
                    var invoke5: Any? = impl.rememberedValue()
                    if (changedInstance6 || invoke5 === Composer.Companion.Empty) {
                        // Keyed on the unSoloCliente state and the launcher only. The archive and
                        // clientEditor states are captured but are not keys.
                        invoke5 = `MainActivityKt$Home$15$$ExternalSyntheticLambda0`(launcher, unSoloCliente, archive as MutableState<*>?, clientEditor as MutableState<*>?, 8)
                        impl.updateRememberedValue(invoke5)
                    }
                    impl.end(false)
                    CardKt.Button(invoke5 as Function0<Unit>, TestTagKt.testTag(modifier, "choose_sync_folder"), false, null, null, null, null, null, `ComposableSingletons$MainActivityKt`.lambda_204, impl, 805306416, 508)
                }
            }
            else -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(10), Alignment.Companion.Start, impl, 6)
                    val current: Int = impl.compoundKeyHash
                    val currentCompositionLocalScope3 = impl.currentCompositionLocalScope()
                    val materialized: Modifier = Modifier_jvmKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnMeasurePolicy2, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, currentCompositionLocalScope3, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash2 = ComposeUiNode.Companion.SetCompositeKeyHash
                    // Stores the composite key hash on new nodes or when it changed.
                    if (impl.inserting || impl.rememberedValue() != current) {
                        impl.updateRememberedValue(current)
                        impl.apply(current, setCompositeKeyHash2)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)
                    TextKt.Text__4IGK_g("Serve l'intestatario per la fattura e un indirizzo dove ricevere il codice.", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                    val value3 = unSoloCliente!!.value as String
                    impl.startReplaceGroup(2045469066)
                    var rememberedValue5: Any? = impl.rememberedValue()
                    // Remembered with no keys, so the callback is built once and keeps the first
                    // unSoloCliente state for the life of this slot.
                    if (rememberedValue5 === Composer.Companion.Empty) {
                        rememberedValue5 = `MainActivityKt$SettingsScreen$15$$ExternalSyntheticLambda0`(unSoloCliente, 16)
                        impl.updateRememberedValue(rememberedValue5)
                    }
                    impl.end(false)
                    val fillWholeMaxWidth = SizeKt.FillWholeMaxWidth
                    OutlinedTextFieldKt.OutlinedTextField(value3, rememberedValue5 as Function1<String, Unit>, TestTagKt.testTag(fillWholeMaxWidth, "licenza_nome"), false, null, `ComposableSingletons$LicenzaScreenKt`.lambda_11, null, null, null, null, null, null, null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464)
                    val contact = archive as MutableState<*>?
                    val contactValue = contact!!.value as String
                    impl.startReplaceGroup(2045474862)
                    var onContactChange: Any? = impl.rememberedValue()
                    // Same no-key rule: the first contact state stays bound to this field.
                    if (onContactChange === Composer.Companion.Empty) {
                        onContactChange = `MainActivityKt$SettingsScreen$15$$ExternalSyntheticLambda0`(contact, 17)
                        impl.updateRememberedValue(onContactChange)
                    }
                    impl.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(contactValue, onContactChange as Function1<String, Unit>, TestTagKt.testTag(fillWholeMaxWidth, "licenza_contatto"), false, null, `ComposableSingletons$LicenzaScreenKt`.lambda_12, null, null, null, null, null, null, null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464)
                    // This group is opened even when the technicians field is hidden, keeping the
                    // slot table aligned across license levels.
                    impl.startReplaceGroup(2045480082)
                    // The technicians field shows only for TEAM. A null Livello hides it.
                    if ((preferenze as Livello?) == Livello.TEAM) {
                        val technicians = this.clientEditor as MutableState<*>?
                        val techniciansValue = technicians!!.value as String
                        impl.startReplaceGroup(2045482315)
                        var onTechniciansChange: Any? = impl.rememberedValue()
                        // Built once, like the other fields in this form.
                        if (onTechniciansChange === Composer.Companion.Empty) {
                            onTechniciansChange = `MainActivityKt$SettingsScreen$15$$ExternalSyntheticLambda0`(technicians, 18)
                            impl.updateRememberedValue(onTechniciansChange)
                        }
                        impl.end(false)
                        OutlinedTextFieldKt.OutlinedTextField(techniciansValue, onTechniciansChange as Function1<String, Unit>, TestTagKt.testTag(fillWholeMaxWidth, "licenza_tecnici"), false, null, `ComposableSingletons$LicenzaScreenKt`.lambda_13, null, null, null, null, null, null, null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464)
                    }
                    impl.end(false)
                    TextKt.Text__4IGK_g("Il pagamento si conclude sul sito, nel browser.", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall, impl, 6, 0, 65534)
                    impl.end(true)
                }
            }
        }
        // Every branch returns Unit, including the skipped ones.
        return Unit
    }
}
