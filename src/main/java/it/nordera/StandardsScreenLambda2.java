package it.nordera;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.Modifier_jvmKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetModifier$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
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
public final class StandardsScreenLambda2 implements Function2 {
    public final int kind;
    public final Function1 onDelete;
    public final SafetyStandard norma;
    public final MutableState daEliminare;

    public StandardsScreenLambda2(Function1 onDelete, SafetyStandard norma, MutableState daEliminare, int kind) {
        this.kind = kind;
        this.onDelete = onDelete;
        this.norma = norma;
        this.daEliminare = daEliminare;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        Modifier$Companion modifierCompanion = Modifier$Companion.$$INSTANCE;
        // When the flags allow skipping and the composer is skipping, nothing is emitted and the
        // previous buttons stay.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            composer.startReplaceGroup(-1118357216);
            // A plain | is used so both changed calls always run; each call reads its own slot,
            // and skipping one would shift every slot after it.
            boolean invalid = composer.changed(onDelete) | composer.changedInstance(norma);
            Object onConfirm = composer.rememberedValue();
            if (invalid || onConfirm == Composer$Companion.Empty) {
                // The confirm callback is rebuilt only when onDelete or norma changes; otherwise
                // the remembered instance is reused.
                onConfirm = new StandardsScreenDeleteLambda(onDelete, norma, daEliminare, 9);
                composer.updateRememberedValue(onConfirm);
            }
            composer.end(false);
            Modifier modifier = TestTagKt.testTag(modifierCompanion, "confirm_delete_standard");
            StaticProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.LocalColorScheme;
            long error = ((ColorScheme) composer.consume(colorSchemeLocal)).error;
            long unspecified = Color.Unspecified;
            // Container in the error colour, everything else from the default button colours
            CardKt.Button((Function0) onConfirm, modifier, false, null,
                    ButtonDefaults.getDefaultButtonColors$material3_release((ColorScheme) composer.consume(colorSchemeLocal))
                    .copy_jRlVdoo(error, unspecified, unspecified, unspecified), null, null, null,
                    ComposableSingletons$MainActivityKt.lambda_141, composer, 805306416, 492);
        } else {
            // Lays the icons out left to right, aligned to the top.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment$Companion.Top,
                    composer, 0);
            int compoundKeyHash = composer.compoundKeyHash;
            PersistentCompositionLocalMap localMap = composer.currentCompositionLocalScope();
            Modifier modifier = Modifier_jvmKt.materializeModifier(composer, modifierCompanion);
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            // Opens the row's layout node. A new node is created only while inserting; on
            // recomposition the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            ComposeUiNode$Companion$SetModifier$1 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged row does no extra work.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composer.apply(Integer.valueOf(compoundKeyHash), setKeyHash);
            }
            AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode$Companion.SetModifier);
            // Children emitted between the node start and the closing end call become children of
            // the row, so both icon buttons must stay in this span.
            composer.startReplaceGroup(307535015);
            boolean invalid = composer.changed(onDelete) | composer.changedInstance(norma);
            Object onAction = composer.rememberedValue();
            if (invalid || onAction == Composer$Companion.Empty) {
                onAction = new StandardsScreenActionLambda(onDelete, norma, 0);
                composer.updateRememberedValue(onAction);
            }
            composer.end(false);
            CardKt.IconButton((Function0) onAction, null, false, null, ComposableSingletons$MainActivityKt.lambda_147,
                    composer, 196608, 30);
            composer.startReplaceGroup(307537227);
            // The delete request depends only on norma, so onDelete is not checked here.
            boolean standardChanged = composer.changedInstance(norma);
            Object onRequestDelete = composer.rememberedValue();
            if (standardChanged || onRequestDelete == Composer$Companion.Empty) {
                onRequestDelete = new ReviewScreenAction(3, norma, daEliminare);
                composer.updateRememberedValue(onRequestDelete);
            }
            composer.end(false);
            CardKt.IconButton((Function0) onRequestDelete, null, false, null,
                    ComposableSingletons$MainActivityKt.lambda_148, composer, 196608, 30);
            // Closes the node opened above. Every path that starts it must reach this call, or the
            // groups after it nest wrongly.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
