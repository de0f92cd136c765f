/*
 * Holds Home's arguments and, when called with a Composer, draws Home again with them. The
 * function values are stored untyped and cast back to Home's parameter types at the call. changed,
 * defaults and classId are stored, but invoke never reads them.
 */
package it.nordera

import androidx.compose.runtime.Composer
import it.nordera.security.SecureVault

// Lambda generate dal compilatore che ricompongono Home.
@Suppress("UNCHECKED_CAST")
public class HomeRestart(
    public val vault: SecureVault,
    public val theme: AppTheme,
    public val onThemeChange: Function1<Any?, Any?>,
    public val fontSize: AppFontSize,
    public val onFontSizeChange: Function1<Any?, Any?>,
    public val onOpen: Function1<Any?, Any?>,
    public val onBack: Function0<Any?>,
    public val enabled: Boolean,
    public val onEnabledChange: Function1<Any?, Any?>,
    public val changed: Int,
    public val defaults: Int,
    public val classId: Int,
) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is never read. p1 must be a Composer.
        val composer = p1 as Composer
        // Home is drawn again with the captured arguments.
        composer.compose {
            // Generics are erased, so these casts check nothing at runtime, and a lambda of a
            // different shape fails only when Home calls it.
            Home(
                vault,
                theme,
                onThemeChange as (AppTheme) -> Unit,
                fontSize,
                onFontSizeChange as (AppFontSize) -> Unit,
                onOpen as ((Boolean, String) -> Unit) -> Unit,
                onBack as () -> Boolean,
                enabled,
                onEnabledChange as (Boolean) -> Unit,
            )
        }
        return Unit
    }
}
