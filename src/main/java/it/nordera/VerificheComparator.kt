/*
 * Orders list items for display, treating every item as a verification or as a client according to
 * kind.
 */
package it.nordera

import it.nordera.model.Client

import java.util.Comparator
import java.util.Locale

import kotlin.comparisons.compareValues

// kind 0: verifications, newest first; otherwise: clients by name, case-insensitive
internal class VerificheComparator(
    private val kind: Int,
) : Comparator<Any> {
    /**
     * In kind 0, o2 is passed first, so a later instant comes earlier in the order. Names are
     * lowercased with Locale.ROOT, so the order does not depend on the device language: "alfa"
     * sorts before "Bianchi".
     */
    override fun compare(o1: Any, o2: Any): Int =
        when (kind) {
            0 -> compareValues(
                istanteVerifica((o2 as VerificaInElenco).lettura),
                istanteVerifica((o1 as VerificaInElenco).lettura),
            )
            else -> compareValues(
                (o1 as Client).name.lowercase(Locale.ROOT),
                (o2 as Client).name.lowercase(Locale.ROOT),
            )
        }
}
