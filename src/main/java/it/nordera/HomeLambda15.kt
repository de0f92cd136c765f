/*
 * Renders one of seven Compose UI bodies from a single two-argument function object, with the body
 * chosen by classId when the object is built. The four stored fields hold different objects for
 * each body, such as SharedPreferences, a Context, a result launcher, a Machine, an Attachment, an
 * ArchiveStore, a license level or MutableState holders, and each branch casts them back to what
 * it expects. Every branch first decides whether it can skip recomposition. It then builds its
 * click or change handlers and caches them in the composer's remembered slot inside a fixed-key
 * replace group, reusing them until a captured input changes. Two branches emit a column layout
 * node directly and fill it with text fields bound to MutableState values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

package it.nordera

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveStore
import it.nordera.licenza.`ComposableSingletons$LicenzaScreenKt`
import it.nordera.licenza.Livello
import it.nordera.model.Attachment
import it.nordera.model.Machine

/**
 * invoke expects a ComposerImpl as its first argument and a Number of change flags as its second,
 * and it always returns Unit. A wrong type in either argument fails at the cast in whichever
 * branch runs.
 */
class HomeLambda15 : Function2<Any?, Any?, Any?> {
    // Selects which composable body this shared lambda renders.
    val classId: Int
    /**
     * What each of these four fields holds depends on classId. The casts in invoke must match the
     * constructor that was used, or that branch throws a ClassCastException.
     */
    val preferenze: Any?
    val clientEditor: Any?
    val unSoloCliente: MutableState<*>?
    val archive: Any?

    constructor(context: Context?, managedActivityResultLauncher: ManagedActivityResultLauncher<*, *>?, state: MutableState<*>?, mutableState2: MutableState<*>?) {
        // Branch 4 reads preferenze back as a Context and clientEditor as a launcher, and passes
        // both states on to its click handler.
        this.classId = 4
        this.preferenze = context
        this.clientEditor = managedActivityResultLauncher
        this.unSoloCliente = state
        this.archive = mutableState2
    }

    constructor(mutableState: MutableState<*>?, managedActivityResultLauncher: ManagedActivityResultLauncher<*, *>?, mutableState2: MutableState<*>?, mutableState3: MutableState<*>?) {
        // The parameter order here does not follow the field order: the launcher goes into
        // preferenze and the third state into clientEditor, which is where branch 5 reads them.
        this.classId = 5
        this.unSoloCliente = mutableState
        this.preferenze = managedActivityResultLauncher
        this.archive = mutableState2
        this.clientEditor = mutableState3
    }

    constructor(mutableState: MutableState<*>?, mutableState2: MutableState<*>?, mutableState3: MutableState<*>?, mutableState4: MutableState<*>?) {
        // Branch 2 reads unSoloCliente as the name, archive as the error message, clientEditor as
        // the address and preferenze as the VAT or tax code, all as String states.
        this.classId = 2
        this.unSoloCliente = mutableState
        this.archive = mutableState2
        this.clientEditor = mutableState3
        this.preferenze = mutableState4
    }

    constructor(preferenze: Any?, unSoloCliente: MutableState<*>?, archive: MutableState<*>?, clientEditor: MutableState<*>?, classId: Int) {
        // The caller chooses classId here. Any value outside 0 to 5 reaches the else branch, which
        // renders the license form. This overload types archive and clientEditor as MutableState,
        // as branch 0 and the else branch cast them.
        this.classId = classId
        this.preferenze = preferenze
        this.unSoloCliente = unSoloCliente
        this.archive = archive
        this.clientEditor = clientEditor
    }

    constructor(preferenze: Any?, archive: Any?, clientEditor: Any?, unSoloCliente: MutableState<*>?, classId: Int) {
        // Unlike the previous overload, archive and clientEditor are untyped here, so they can
        // carry non-state objects such as a Machine, a store, a Context or a click callback.
        this.classId = classId
        this.preferenze = preferenze
        this.archive = archive
        this.clientEditor = clientEditor
        this.unSoloCliente = unSoloCliente
    }

    /**
     * Each branch calls ComposerImpl directly and must keep its start and end calls balanced:
     * every startReplaceGroup is paired with endReplaceGroup, and every startReusableNode with
     * endNode.
     */
    override fun invoke(composer: Any?, num: Any?): Any? {
        // The empty Modifier companion serves as the base for testTag and verticalScroll in the
        // branches below.
        val modifier: Modifier = Modifier
        when (this.classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // The low two bits of num are the change flags. With num = 2 or num = 6, num and 3
                // gives 2, so the whole body is skipped if the composer allows skipping. With num
                // = 3 it gives 3, so the body recomposes.
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The fixed group key keeps the remembered slot for the handler in the same
                    // position on every recomposition.
                    impl.startReplaceGroup(-1058448863)
                    val preferences = this.preferenze as SharedPreferences?
                    val changedInstance: Boolean = impl.changedInstance(preferences)
                    var invoke: Any? = impl.rememberedValue()
                    // On first composition rememberedValue returns Composer.Empty. After that the
                    // handler is rebuilt only when the SharedPreferences instance changes, so the
                    // Button keeps getting the same onClick object.
                    if (changedInstance || invoke === Composer.Companion.Empty) {
                        // unSoloCliente must be non-null here, or the !! throws. Mode 0 of
                        // MainActivityHome15Lambda captures both states and the preferences.
                        invoke = MainActivityHome15Lambda(unSoloCliente!!, archive as MutableState<*>, preferences, clientEditor as MutableState<*>, 0)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.endReplaceGroup()
                    // The test tag lets UI tests locate this button. Its label comes from a shared
                    // composable instance.
                    impl.compose { Button(invoke as () -> Unit, modifier.testTag("un_solo_cliente_modifica"), content = MainActivityLambda1.instance14) }
                }
            }
            1 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // In this branch archive holds the Machine. The Boolean in unSoloCliente picks
                    // a selection checkbox when true and a thumbnail when false.
                    val predicate = this.archive as Machine?
                    if (unSoloCliente!!.value as Boolean) {
                        // The two arms open the outer replace group with different keys, and the
                        // single endReplaceGroup after the if/else closes whichever one ran. This
                        // keeps the two arms from sharing slots.
                        impl.startReplaceGroup(-386909883)
                        val id: String = predicate!!.id
                        val list = preferenze as SnapshotStateList<String>?
                        val contains: Boolean = list!!.contains(id)
                        impl.startReplaceGroup(-386908799)
                        // Only a different machine instance rebuilds the toggle handler. Otherwise
                        // the cached MachineSelectionToggle is reused.
                        val changedInstance: Boolean = impl.changedInstance(predicate)
                        var rememberedValue: Any? = impl.rememberedValue()
                        if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                            rememberedValue = MachineSelectionToggle(list, predicate)
                            impl.updateRememberedValue(rememberedValue)
                        }
                        impl.endReplaceGroup()
                        impl.compose { Checkbox(contains, rememberedValue as (Boolean) -> Unit) }
                    } else {
                        impl.startReplaceGroup(-386905966)
                        // clientEditor is cast to a (Machine) -> Unit callback and passed to the
                        // thumbnail as its click action.
                        impl.compose { MachineThumbnail(predicate!!, clientEditor as (Machine) -> Unit) }
                    }
                    impl.endReplaceGroup()
                }
            }
            2 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    var scrollState: ScrollState? = null
                    // scrollState is only assigned inside the compose block. If that block has not
                    // run before the next line, the !! throws.
                    impl.compose { scrollState = rememberScrollState() }
                    val scrollModifier: Modifier = modifier.verticalScroll(scrollState!!)
                    // Children are spaced 10 dp apart and aligned to the start edge.
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start)
                    // The key hash and the CompositionLocal map are read before the node starts,
                    // so they describe this position in the composition.
                    val current: Int = impl.compoundKeyHash
                    val currentCompositionLocalScope = impl.currentCompositionLocalMap
                    val materialized: Modifier = impl.materialize(scrollModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On first insertion a new ComposeUiNode is created. On later recompositions
                    // the existing node is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    // Updater.set applies a property only when the node is new or the value
                    // differs from the remembered one.
                    Updater<ComposeUiNode>(impl).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Stores the composite key hash on new nodes or when it changed.
                    if (impl.inserting || impl.rememberedValue() != current) {
                        impl.updateRememberedValue(current)
                        impl.apply(current, setCompositeKeyHash)
                    }
                    // The materialized modifier, which includes the vertical scroll, is applied
                    // last.
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    impl.compose { Text("Il nome è l’unico dato obbligatorio.") }
                    val value = unSoloCliente!!.value as String
                    impl.startReplaceGroup(856225822)
                    // The name handler is rebuilt if either the name state or the error state
                    // object changes, because it captures both.
                    val changed: Boolean = impl.changed(unSoloCliente)
                    val errorMessage = archive as MutableState<*>?
                    val changedAny: Boolean = changed or impl.changed(errorMessage)
                    var invoke: Any? = impl.rememberedValue()
                    if (changedAny || invoke === Composer.Companion.Empty) {
                        // Mode 5 of MainActivityLambda63 receives both the name and error states.
                        invoke = MainActivityLambda63(unSoloCliente as MutableState<Any?>, errorMessage as MutableState<Any?>, 5)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.endReplaceGroup()
                    // The label's asterisk marks the name as the one required field, matching the
                    // hint text above it.
                    impl.compose { SimpleField(value, invoke as (String) -> Unit, "Nome o ragione sociale *", "editor_client_name") }
                    val clientEditor = this.clientEditor as MutableState<*>?
                    val address = clientEditor!!.value as String
                    impl.startReplaceGroup(856229333)
                    val changed2: Boolean = impl.changed(clientEditor)
                    var invoke2: Any? = impl.rememberedValue()
                    if (changed2 || invoke2 === Composer.Companion.Empty) {
                        // This handler captures only the address state, so only a change of that
                        // state object rebuilds it.
                        invoke2 = StateSetterLambda(clientEditor as MutableState<Any?>, 7)
                        impl.updateRememberedValue(invoke2)
                    }
                    impl.endReplaceGroup()
                    impl.compose { SimpleField(address, invoke2 as (String) -> Unit, "Indirizzo o sede", "editor_client_address") }
                    val vatState = this.preferenze as MutableState<*>?
                    val vat = vatState!!.value as String
                    impl.startReplaceGroup(856232273)
                    val changed3: Boolean = impl.changed(vatState)
                    var invoke3: Any? = impl.rememberedValue()
                    if (changed3 || invoke3 === Composer.Companion.Empty) {
                        // The VAT field follows the same pattern as the address field, with its
                        // own group key and setter index.
                        invoke3 = StateSetterLambda(vatState as MutableState<Any?>, 8)
                        impl.updateRememberedValue(invoke3)
                    }
                    impl.endReplaceGroup()
                    impl.compose { SimpleField(vat, invoke3 as (String) -> Unit, "Partita IVA o Codice fiscale", "editor_client_vat") }
                    // The group wraps the conditional error text so that slot positions stay the
                    // same whether it shows or not.
                    impl.startReplaceGroup(856234895)
                    // An empty or whitespace-only message hides the error text. Any other text is
                    // shown in bold, using the theme's error color read from LocalColorScheme.
                    if ((errorMessage!!.value as String).isNotBlank()) {
                        impl.compose { Text(errorMessage.value as String, color = (impl.consume(LocalColorScheme) as ColorScheme).error, fontWeight = FontWeight.Bold) }
                    }
                    impl.endReplaceGroup()
                    // This closes the column node opened by startReusableNode.
                    impl.endNode()
                }
            }
            3 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Here preferenze holds the attachment, archive the ArchiveStore and
                    // clientEditor the Context.
                    impl.startReplaceGroup(780697123)
                    val attachment = this.preferenze as Attachment?
                    val changed4: Boolean = impl.changed(attachment)
                    val store = this.archive as ArchiveStore?
                    val changedInstance2: Boolean = changed4 or impl.changedInstance(store)
                    val context = this.clientEditor as Context?
                    val changedInstance3: Boolean = changedInstance2 or impl.changedInstance(context)
                    var rememberedValue2: Any? = impl.rememberedValue()
                    if (changedInstance3 || rememberedValue2 === Composer.Companion.Empty) {
                        // Mode 2 of the handler captures the attachment, store, context and the
                        // unSoloCliente state. unSoloCliente must be non-null.
                        rememberedValue2 = MainActivityHome15Lambda(attachment, store, context, unSoloCliente!!, 2)
                        impl.updateRememberedValue(rememberedValue2)
                    }
                    impl.endReplaceGroup()
                    // The button is enabled only when an attachment exists. With a null attachment
                    // it renders disabled.
                    impl.compose { Button(rememberedValue2 as () -> Unit, modifier.testTag("consegna_apri"), attachment != null, content = `ComposableSingletons$MainActivityKt`.lambda_8.slot<@Composable RowScope.() -> Unit>()) }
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
                        // This uses the four-argument MainActivityHome15Lambda constructor. The
                        // context and launcher must be non-null or the !! throws.
                        invoke = MainActivityHome15Lambda(context!!, launcher!!, unSoloCliente!!, this.archive as MutableState<*>)
                        impl.updateRememberedValue(invoke)
                    }
                    impl.endReplaceGroup()
                    // This button has no test tag. Its label comes from a shared composable
                    // instance.
                    impl.compose { Button(invoke as () -> Unit, content = `ComposableSingletons$MainActivityKt`.lambda_24.slot<@Composable RowScope.() -> Unit>()) }
                }
            }
            5 -> {
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    impl.startReplaceGroup(709029161)
                    // The handler is rebuilt when the unSoloCliente state changes by equality or
                    // the launcher changes by instance.
                    val changed5: Boolean = impl.changed(unSoloCliente)
                    val launcher = this.preferenze as ManagedActivityResultLauncher<*, *>?
                    val changedInstance6: Boolean = changed5 or impl.changedInstance(launcher)
                    var invoke5: Any? = impl.rememberedValue()
                    if (changedInstance6 || invoke5 === Composer.Companion.Empty) {
                        // The launcher is passed through as is, without a non-null check. The
                        // other two states are cast from archive and clientEditor.
                        invoke5 = MainActivityHome15Lambda(launcher, unSoloCliente!!, archive as MutableState<*>, clientEditor as MutableState<*>, 8)
                        impl.updateRememberedValue(invoke5)
                    }
                    impl.endReplaceGroup()
                    impl.compose { Button(invoke5 as () -> Unit, modifier.testTag("choose_sync_folder"), content = `ComposableSingletons$MainActivityKt`.lambda_204.slot<@Composable RowScope.() -> Unit>()) }
                }
            }
            else -> {
                // The default branch renders the license request form for every classId not
                // handled above.
                val impl = composer as ComposerImpl
                if (((num as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val columnMeasurePolicy2 = ColumnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start)
                    val current: Int = impl.compoundKeyHash
                    val currentCompositionLocalScope3 = impl.currentCompositionLocalMap
                    // Unlike branch 2, this column has no vertical scroll; the plain modifier is
                    // materialized.
                    val materialized: Modifier = impl.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(columnMeasurePolicy2, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(currentCompositionLocalScope3, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                    // Stores the composite key hash on new nodes or when it changed.
                    if (impl.inserting || impl.rememberedValue() != current) {
                        impl.updateRememberedValue(current)
                        impl.apply(current, setCompositeKeyHash2)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    impl.compose { Text("Serve l'intestatario per la fattura e un indirizzo dove ricevere il codice.") }
                    val value3 = unSoloCliente!!.value as String
                    impl.startReplaceGroup(2045469066)
                    // These setters are remembered without any key check. Each is built once per
                    // slot and keeps the state instance captured at first composition.
                    var rememberedValue5: Any? = impl.rememberedValue()
                    if (rememberedValue5 === Composer.Companion.Empty) {
                        rememberedValue5 = StateSetterLambda(unSoloCliente as MutableState<Any?>, 16)
                        impl.updateRememberedValue(rememberedValue5)
                    }
                    impl.endReplaceGroup()
                    // One fillMaxWidth modifier is shared by all the license text fields.
                    val fillWholeMaxWidth = Modifier.fillMaxWidth()
                    impl.compose { OutlinedTextField(value3, rememberedValue5 as (String) -> Unit, fillWholeMaxWidth.testTag("licenza_nome"), label = `ComposableSingletons$LicenzaScreenKt`.lambda_11 as @Composable () -> Unit, singleLine = true) }
                    val contact = archive as MutableState<*>?
                    val contactValue = contact!!.value as String
                    impl.startReplaceGroup(2045474862)
                    var onContactChange: Any? = impl.rememberedValue()
                    if (onContactChange === Composer.Companion.Empty) {
                        onContactChange = StateSetterLambda(contact as MutableState<Any?>, 17)
                        impl.updateRememberedValue(onContactChange)
                    }
                    impl.endReplaceGroup()
                    impl.compose { OutlinedTextField(contactValue, onContactChange as (String) -> Unit, fillWholeMaxWidth.testTag("licenza_contatto"), label = `ComposableSingletons$LicenzaScreenKt`.lambda_12 as @Composable () -> Unit, singleLine = true) }
                    impl.startReplaceGroup(2045480082)
                    // The technicians field appears only when preferenze equals Livello.TEAM. A
                    // null or any other level hides it, and the enclosing group keeps the slots
                    // aligned in both cases.
                    if ((preferenze as Livello?) == Livello.TEAM) {
                        val technicians = this.clientEditor as MutableState<*>?
                        val techniciansValue = technicians!!.value as String
                        impl.startReplaceGroup(2045482315)
                        var onTechniciansChange: Any? = impl.rememberedValue()
                        if (onTechniciansChange === Composer.Companion.Empty) {
                            onTechniciansChange = StateSetterLambda(technicians as MutableState<Any?>, 18)
                            impl.updateRememberedValue(onTechniciansChange)
                        }
                        impl.endReplaceGroup()
                        impl.compose { OutlinedTextField(techniciansValue, onTechniciansChange as (String) -> Unit, fillWholeMaxWidth.testTag("licenza_tecnici"), label = `ComposableSingletons$LicenzaScreenKt`.lambda_13 as @Composable () -> Unit, singleLine = true) }
                    }
                    impl.endReplaceGroup()
                    // The closing note uses the bodySmall style read from LocalTypography.
                    impl.compose { Text("Il pagamento si conclude sul sito, nel browser.", style = (impl.consume(LocalTypography) as Typography).bodySmall) }
                    // This closes the license column node.
                    impl.endNode()
                }
            }
        }
        // Every branch, whether it skipped or rendered, ends here returning Unit.
        return Unit
    }
}
