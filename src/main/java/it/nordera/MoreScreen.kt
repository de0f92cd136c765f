package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The More tab's menu: one MoreScreenItem card per page. The cards report an index, which
 * MoreScreenLambda turns into the page passed to onPage.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MoreScreen(modifier: Modifier = Modifier, onPage: (MorePage) -> Unit) {
    val onIndex = remember(onPage) { { index: Int -> MoreScreenLambda(onPage as (Any?) -> Any?, index)() } }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(5) { index -> with(MoreScreenItem(onIndex, index)) { Content() } }
    }
}
