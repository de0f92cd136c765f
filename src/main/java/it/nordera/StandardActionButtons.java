/*
 * Draws one of two composable bodies for a standard, picked by the kind fixed at construction.
 * Kind 0 emits a single confirm button whose callback is built from onDelete, the standard and the
 * pending-deletion state. Any other kind emits a row layout node holding two icon buttons, one
 * wired to a StandardEditAction and one to a SetStateAction over the same standard and state. Each
 * callback is cached in the composer's remembered slots, so recompositions reuse the same instance
 * until its keys change.
 */
package it.nordera;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;

import it.nordera.model.SafetyStandard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 draws the confirm button of the delete dialog, any other kind
 * draws the row of action icons of a standard.
 */
public final class StandardActionButtons implements Function2 {
    /**
     * Selects the branch in invoke; being final, it means one instance always draws the same body.
     */
    public final int kind;
    public final Function1 onDelete;
    public final SafetyStandard norma;
    public final MutableState daEliminare;

    public StandardActionButtons(Function1 onDelete, SafetyStandard norma, MutableState daEliminare, int kind) {
        this.kind = kind;
        this.onDelete = onDelete;
        this.norma = norma;
        this.daEliminare = daEliminare;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        Modifier modifierCompanion = (Modifier) Modifier.Companion;
        // Flags whose low two bits equal 2, while the composer is skipping, mean nothing needs
        // redrawing, so the group is skipped and the previous output stands.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            composer.startReplaceGroup(-1118357216);
            // The non-short-circuit | makes both changed calls run: each one reads and records a
            // composer slot, and skipping one would shift every later slot.
            boolean invalid = composer.changed(onDelete) | composer.changedInstance(norma);
            Object onConfirm = composer.rememberedValue();
            // The confirm callback is rebuilt when onDelete or the standard differs from the last
            // composition, or on the first pass when the slot still holds the Empty marker;
            // otherwise the cached instance is reused.
            if (invalid || onConfirm == Composer.Companion.getEmpty()) {
                onConfirm = new StandardsScreenDeleteLambda(onDelete, norma, daEliminare, 9);
                composer.updateRememberedValue(onConfirm);
            }
            composer.endReplaceGroup();
            Modifier modifier = TestTagKt.testTag(modifierCompanion, "confirm_delete_standard");
            // Container in the error colour, everything else from the default button colours
            JavaCompose.errorButton(composer, (Function0) onConfirm, modifier,
                    ComposableSingletons$MainActivityKt.lambda_141);
        } else {
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(),
                    composer, 0);
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the row's layout node: on first composition it is created with the UI node
            // constructor, on recomposition the existing node is reused. The endNode call at the
            // bottom must close it after both buttons are emitted, which makes them its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            JavaCompose.setNode(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            JavaCompose.setNode(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is kept in a remembered slot and pushed to the node only when inserting
            // or when it differs from the stored value, so unchanged recompositions leave the node
            // alone.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composer.apply(Integer.valueOf(compoundKeyHash), setKeyHash);
            }
            JavaCompose.setNode(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            composer.startReplaceGroup(307535015);
            boolean invalid = composer.changed(onDelete) | composer.changedInstance(norma);
            Object onAction = composer.rememberedValue();
            if (invalid || onAction == Composer.Companion.getEmpty()) {
                onAction = new StandardEditAction(onDelete, norma);
                composer.updateRememberedValue(onAction);
            }
            composer.endReplaceGroup();
            JavaCompose.iconButton(composer, (Function0) onAction, ComposableSingletons$MainActivityKt.lambda_147);
            composer.startReplaceGroup(307537227);
            // Only the standard keys this callback, because onDelete is not passed to it.
            boolean standardChanged = composer.changedInstance(norma);
            Object onRequestDelete = composer.rememberedValue();
            if (standardChanged || onRequestDelete == Composer.Companion.getEmpty()) {
                onRequestDelete = new SetStateAction(3, norma, daEliminare);
                composer.updateRememberedValue(onRequestDelete);
            }
            composer.endReplaceGroup();
            JavaCompose.iconButton(composer, (Function0) onRequestDelete,
                    ComposableSingletons$MainActivityKt.lambda_148);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
