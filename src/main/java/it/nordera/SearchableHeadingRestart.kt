/*
 * Holds the arguments of one SearchableHeading call, plus the changed and defaults integers. On
 * invoke it casts the first parameter to Composer and draws the heading with exactly those
 * arguments. The function-typed fields are cast back to their lambda types only at call time, so a
 * wrongly typed value fails then. changed and defaults are stored but not passed.
 */
package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable

// Lambda generata dal compilatore che ricompone SearchableHeading.
@Suppress("UNCHECKED_CAST")
public class SearchableHeadingRestart(
    public val title: String,
    public val subtitle: String,
    public val query: String,
    public val onQueryChange: Function1<Any?, Any?>,
    public val placeholder: String,
    public val label: String,
    public val onOpen: Function0<Any?>,
    public val onClose: Function0<Any?>,
    public val content: Function2<Any?, Any?, Any?>,
    public val changed: Int,
    public val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The heading is drawn again with the captured arguments.
        composer.compose {
            SearchableHeading(
                title,
                subtitle,
                query,
                onQueryChange as (String) -> Unit,
                placeholder,
                label,
                onOpen as () -> Unit,
                onClose as () -> Unit,
                content as @Composable () -> Unit,
            )
        }
        return Unit
    }
}
