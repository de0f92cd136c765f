package it.nordera;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import it.nordera.model.SafetyStandard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Texts that describe a standard; the kind selects which one is drawn. */
public final class StandardsScreenLambda4 implements Function2 {
    public final int kind;
    public final SafetyStandard norma;

    public StandardsScreenLambda4(SafetyStandard norma, int kind) {
        this.kind = kind;
        this.norma = norma;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        // When the flags allow skipping and the composer is skipping, the text from the last
        // composition stays.
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (kind) {
                case 0:
                    // Example: code "A1" and class 2 give "Eliminare A1 • Classe 2?".
                    TextKt.Text__4IGK_g("Eliminare " + norma.code + " \u2022 Classe " + norma.machineClass + "?",
                            null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 1:
                    // This and every kind except 2 read norma directly, so norma must not be null
                    // for them.
                    TextKt.Text__4IGK_g(norma.code, null, 0L, 0L, FontWeight.Bold, null, 0L, 0L, 0, false, 1, 0, null,
                            composer, 196608, 3072, 122846);
                    break;
                case 2:
                    // The editor has no standard when a new one is being created
                    TextKt.Text__4IGK_g(norma == null ? "Nuova norma" : "Modifica norma", null, 0L, 0L, null, null,
                            0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 3:
                    {
                        String text = norma.code + " \u2022 Classe " + norma.machineClass;
                        // The code is drawn bold and monospaced at 14 sp.
                        long sp = TextUnitKt.getSp(14);
                        GenericFontFamily family = SystemFontFamily.Monospace;
                        TextKt.Text__4IGK_g(text, null, 0L, sp, FontWeight.Bold, family, 0L, 0L, 0, false, 1, 0, null,
                                composer, 199680, 3456, 118678);
                        break;
                    }
                default:
                    // Example: 5 fields and version 2 give "5 parametri • versione 2".
                    TextKt.Text__4IGK_g(norma.fields.size() + " parametri \u2022 versione " + norma.version,
                            null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
