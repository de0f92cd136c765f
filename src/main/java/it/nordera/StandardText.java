/*
 * Draws a single text about a standard, with kind choosing the wording and style. The kinds give a
 * deletion question, the bold code, the editor title, a monospace code and class line, or the
 * parameter count with the version. Only kind 2 accepts a null standard; every other kind reads
 * the standard's properties directly.
 */
package it.nordera;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.FontFamily;

import it.nordera.model.SafetyStandard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Texts that describe a standard; the kind selects which one is drawn. */
public final class StandardText implements Function2 {
    public final int kind;
    public final SafetyStandard norma;

    public StandardText(SafetyStandard norma, int kind) {
        this.kind = kind;
        this.norma = norma;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        if ((((Number) flagsArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (kind) {
                case 0:
                    // With code EN 1 and class B the question reads Eliminare EN 1 • Classe B?
                    JavaCompose.text(composer, "Eliminare " + norma.getCode() + " \u2022 Classe " + norma.getMachineClass() + "?",
                            0, null, null, 0, null);
                    break;
                case 1:
                    JavaCompose.text(composer, norma.getCode(), 0, FontWeight.Companion.getBold(), null, 1, null);
                    break;
                case 2:
                    // The editor has no standard when a new one is being created
                    JavaCompose.text(composer, norma == null ? "Nuova norma" : "Modifica norma", 0, null, null, 0, null);
                    break;
                case 3:
                    {
                        String text = norma.getCode() + " \u2022 Classe " + norma.getMachineClass();
                        // A fixed 14 sp size with the monospace family, while the other kinds pass
                        // 0 for the size and no family.
                        int sp = 14;
                        GenericFontFamily family = FontFamily.Companion.getMonospace();
                        JavaCompose.text(composer, text, sp, FontWeight.Companion.getBold(), family, 1, null);
                        break;
                    }
                default:
                    // Four fields at version 2 give 4 parametri • versione 2; the word stays
                    // plural even for one field.
                    JavaCompose.text(composer, norma.getFields().size() + " parametri \u2022 versione " + norma.getVersion(),
                            0, null, null, 0, null);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
