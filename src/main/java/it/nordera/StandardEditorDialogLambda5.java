package it.nordera;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * List items of the standard editor: kind 0 draws the parameters header,
 * any other kind draws the button that adds a parameter.
 */
public final class StandardEditorDialogLambda5 implements Function3 {
    public final int kind;
    public final SnapshotStateList fields;

    public StandardEditorDialogLambda5(SnapshotStateList fields, int kind) {
        this.kind = kind;
        this.fields = fields;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When the flags allow skipping and the composer is skipping, the whole body is skipped
        // and the last output is kept.
        if ((flags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            CardKt.HorizontalDivider_9IZ8Weo(null, 0.0F, 0L, composer, 0);
            // The title counts the fields when composed, so adding or removing a parameter changes
            // the number shown, for example "Parametri (3)".
            String title = "Parametri (" + fields.size() + ")";
            TextStyle titleLarge = ((Typography) composer.consume(TypographyKt.LocalTypography)).titleLarge;
            // The title uses the theme's titleLarge style, made bold.
            TextKt.Text__4IGK_g(title, null, 0L, 0L, FontWeight.Bold, null, 0L, 0L, 0, false, 0, 0, titleLarge,
                    composer, 196608, 0, 65502);
            TextKt.Text__4IGK_g("Apri ogni parametro per modificarne soglia, visibilit\u00e0 e stampa.",
                    null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        } else {
            // The add callback is rebuilt only when fields changes, so the button gets the same
            // instance on every other recomposition. The group must be closed by the end call
            // below before the button is emitted.
            composer.startReplaceGroup(1584401582);
            boolean changed = composer.changed(fields);
            Object onAdd = composer.rememberedValue();
            if (changed || onAdd == Composer$Companion.Empty) {
                onAdd = new StandardEditorDialogAddLambda(fields, 4);
                composer.updateRememberedValue(onAdd);
            }
            composer.end(false);
            // Full width, at least 56 dp high
            CardKt.OutlinedButton((Function0) onAdd,
                    TestTagKt.testTag(SizeKt.heightIn_VpY3zN4$default(SizeKt.FillWholeMaxWidth, 56, 0.0F, 2),
                    "add_standard_field"), false, null, null, null, null,
                    ComposableSingletons$MainActivityKt.lambda_88, composer, 805306416, 508);
        }
        return Unit.INSTANCE;
    }
}
