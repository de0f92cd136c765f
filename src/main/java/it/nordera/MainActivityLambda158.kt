/*
 * Returns either a filtered, sorted client list or Unit after setting one dialog flag, depending
 * on which constructor built it. Both variants share the same untyped fields, which invoke casts
 * back. Variant 0 reads the search state on every call, so calling it again after the text changes
 * gives a fresh result.
 */
package it.nordera

import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.model.Client

/**
 * Variant 0 filters and sorts the clients by the search text, variant 1 decides which dialog to show.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityLambda158 : () -> Any {
    private val variant: Int
    private val payload: Any?
    private val flag: Boolean
    private val state: MutableState<*>
    private val extra: Any?

    constructor(
        clients: List<Client>,
        useSelector: Boolean,
        search: MutableState<String>,
        selector: (Client) -> Comparable<*>?
    ) {
        variant = 0
        payload = clients
        flag = useSelector
        state = search
        extra = selector
    }

    constructor(
        forceFirst: Boolean,
        archive: MutableState<ArchiveData>,
        showFirst: MutableState<Boolean>,
        showSecond: MutableState<Boolean>
    ) {
        variant = 1
        flag = forceFirst
        state = archive
        payload = showFirst
        extra = showSecond
    }

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // The query is trimmed once per client inside the filter. A blank query keeps
                // every client; otherwise the name must contain the query, ignoring case, so " ros
                // " matches "Rossi".
                val filtered = (payload as List<Client>).filter {
                    val query = (state.value as String).trim()
                    query.isBlank() || it.name.contains(query, ignoreCase = true)
                }
                // The selector is used only when flag is true; otherwise it is ignored and a fixed
                // comparator orders the list.
                return if (flag) {
                    val bySelector = ThenByComparator(3, extra as (Client) -> Comparable<*>?)
                    filtered.sortedWith(ThenByComparator(4, bySelector) as Comparator<Client>)
                } else {
                    filtered.sortedWith(
                        VerificheComparator(1) as Comparator<Client>
                    )
                }
            }
            else -> {
                // Without forceFirst, the second flag is set when the archive has clients and the
                // first flag otherwise; with forceFirst, the first flag is always set. Neither
                // flag is reset here.
                if (!flag) {
                    if ((state.value as ArchiveData).clients.isNotEmpty()) {
                        (extra as MutableState<Boolean>).value = true
                    } else {
                        (payload as MutableState<Boolean>).value = true
                    }
                } else {
                    (payload as MutableState<Boolean>).value = true
                }
                // Unit is returned so that both variants fit the () -> Any signature.
                return Unit
            }
        }
    }
}
