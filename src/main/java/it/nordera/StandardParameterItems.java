/*
 * Emits one of two items in the standard editor's list, chosen by kind at construction: the
 * parameters header or the button that adds a parameter. Both work on the same snapshot list of
 * fields; the header shows its count and the button gets a callback that adds to it. Callers pass
 * the item scope first, then the composer and the change flags.
 */
package it.nordera;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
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
public final class StandardParameterItems implements Function3 {
    public final int kind;
    public final SnapshotStateList fields;

    public StandardParameterItems(SnapshotStateList fields, int kind) {
        this.kind = kind;
        this.fields = fields;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Masked flags equal to 16, while the composer is skipping, leave the previous output in
        // place; any other combination redraws the item.
        if ((flags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            JavaCompose.horizontalDivider(composer);
            // Reading the size of the snapshot list during composition ties this item to the list,
            // so adding a field updates the count; with three fields the title reads Parametri
            // (3).
            String title = "Parametri (" + fields.size() + ")";
            TextStyle titleLarge = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
            JavaCompose.text(composer, title, 0, FontWeight.Companion.getBold(), null, 0, titleLarge);
            JavaCompose.text(composer, "Apri ogni parametro per modificarne soglia, visibilit\u00e0 e stampa.",
                    0, null, null, 0, null);
        } else {
            composer.startReplaceGroup(1584401582);
            // The add callback is rebuilt only when a different list instance arrives, or on the
            // first pass when the slot is Empty; adding to the same list keeps the cached
            // callback.
            boolean changed = composer.changed(fields);
            Object onAdd = composer.rememberedValue();
            if (changed || onAdd == Composer.Companion.getEmpty()) {
                onAdd = BatchSetupLambdaKt.addFieldAction(fields);
                composer.updateRememberedValue(onAdd);
            }
            composer.endReplaceGroup();
            // Full width, at least 56 dp high
            JavaCompose.outlinedButton(composer, (Function0) onAdd,
                    TestTagKt.testTag(JavaCompose.heightIn(SizeKt.fillMaxWidth((Modifier) Modifier.Companion, 1.0F), 56),
                    "add_standard_field"), ComposableSingletons$MainActivityKt.lambda_88);
        }
        return Unit.INSTANCE;
    }
}
