/*
 * Builds the searchable heading for either the standards list (kind 0) or the machines list, both
 * driven by the same filter state and the same list of matches. The subtitle counts the matches,
 * the shown query is the filter's current text, and edits come back through a remembered
 * SettingsScreenFieldSetter that writes into the filter. The two branches differ in wording,
 * labels, setter kind and the argument position of onBack.
 */
package it.nordera;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Searchable list header: kind 0 for the standards, any other kind for the machines. */
public final class StandardsScreenHeaderLambda implements Function3 {
    public final int kind;
    public final MutableState filtro;
    public final Function0 onBack;
    public final State trovate;

    public StandardsScreenHeaderLambda(MutableState filtro, Function0 onBack, State trovate, int kind) {
        this.kind = kind;
        this.filtro = filtro;
        this.onBack = onBack;
        this.trovate = trovate;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Skips only when the masked flags equal 16 and the composer is skipping; otherwise the
        // heading is drawn.
        if ((flags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            // Singular only for exactly one match: 1 gives 1 norma in archivio, while 0 or 2 give
            // norme.
            String subtitle = ((List) trovate.getValue()).size() + " "
                    + (((List) trovate.getValue()).size() == 1 ? "norma" : "norme") + " in archivio";
            String query = (String) filtro.getValue();
            composer.startReplaceGroup(-601771993);
            boolean changed = composer.changed(filtro);
            Object onQueryChange = composer.rememberedValue();
            // The setter is cached until the filter state object itself changes; typing changes
            // its value, not the object, so the same setter is kept.
            if (changed || onQueryChange == Composer.Companion.getEmpty()) {
                onQueryChange = new SettingsScreenFieldSetter(filtro, 12);
                composer.updateRememberedValue(onQueryChange);
            }
            composer.endReplaceGroup();
            SearchableHeadingKt.SearchableHeading("Norme", subtitle, query, (Function1) onQueryChange,
                    "Cerca norma o classe", "standards", onBack, null, null, composer, 221190, 384);
        } else {
            String subtitle = ((List) trovate.getValue()).size() + " "
                    + (((List) trovate.getValue()).size() == 1 ? "strumento trovato" : "strumenti trovati");
            String query = (String) filtro.getValue();
            composer.startReplaceGroup(1557456829);
            boolean changed = composer.changed(filtro);
            Object onQueryChange = composer.rememberedValue();
            if (changed || onQueryChange == Composer.Companion.getEmpty()) {
                onQueryChange = new SettingsScreenFieldSetter(filtro, 2);
                composer.updateRememberedValue(onQueryChange);
            }
            composer.endReplaceGroup();
            // Here onBack goes in the argument slot after the one the standards branch uses, which
            // stays null.
            SearchableHeadingKt.SearchableHeading("Strumenti", subtitle, query, (Function1) onQueryChange,
                    "Cerca strumento o cliente", "machine", null, onBack, null, composer, 221190, 320);
        }
        return Unit.INSTANCE;
    }
}
