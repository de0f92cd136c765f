/*
 * Orders clients or semantics nodes with one comparator class whose kind picks the rule. Most
 * kinds chain another comparator and break ties on lowercase name, node id or drawing order. One
 * rule ranks clients by a stored usage value. The file-wide suppression lets the code reach
 * LayoutNode.ZComparator and SemanticsNode.layoutNode, which Compose does not make public.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import android.content.SharedPreferences

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode

import it.nordera.model.Client

import java.util.Comparator
import java.util.Locale

import kotlin.comparisons.compareValues

// Chained comparator: kind selects the tie-breaker applied after thenBy.
internal class ThenByComparator(private val kind: Int, private val thenBy: Any) : Comparator<Any> {
    /**
     * Wrapping a plain Comparator gives kind 1, the semantics-node chain that ends in z order.
     */
    constructor(comparator: Comparator<*>) : this(1, comparator)

    override fun compare(o1: Any, o2: Any): Int {
        // Kinds 4 and 0 take identical steps: defer to the nested comparator, then use Locale.ROOT
        // lowercase names.
        if (kind == 4) {
            val res = (thenBy as ThenByComparator).compare(o1, o2)
            return if (res != 0) res else compareValues((o1 as Client).name.lowercase(Locale.ROOT), (o2 as Client).name.lowercase(Locale.ROOT))
        }
        if (kind == 3) {
            // Descending order by the selected key
            val selector = thenBy as (Client) -> Comparable<*>?
            return compareValues(selector(o2 as Client), selector(o1 as Client))
        }
        if (kind == 2) {
            val res = (thenBy as ThenByComparator).compare(o1, o2)
            return if (res != 0) res else compareValues((o1 as SemanticsNode).id, (o2 as SemanticsNode).id)
        }
        if (kind == 1) {
            val res = (thenBy as Comparator<Any>).compare(o1, o2)
            return if (res != 0) res else LayoutNode.ZComparator.compare((o1 as SemanticsNode).layoutNode, (o2 as SemanticsNode).layoutNode)
        }
        // Any other kind, whether negative or above 4, treats thenBy as SharedPreferences.
        // Example: if the first client has 5 stored and the second has no entry (read as 0), the
        // result is -1, so the first client comes first.
        if (kind != 0) {
            // Most recently used client first
            val preferences = thenBy as SharedPreferences
            return compareValues(preferences.getLong("uso_${(o2 as Client).id}", 0L), preferences.getLong("uso_${(o1 as Client).id}", 0L))
        }
        val res = (thenBy as ThenByComparator).compare(o1, o2)
        return if (res != 0) res else compareValues((o1 as Client).name.lowercase(Locale.ROOT), (o2 as Client).name.lowercase(Locale.ROOT))
    }
}
