@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.nordera.model.SafetyStandard

/**
 * The standards page of the More tab: searchable list, add button, and the confirmation before a
 * standard is deleted. MainScreenLambda restarts it with the first six arguments in this order.
 * onDelete gets the standard once the user confirms. The heading (StandardsScreenHeaderLambda) passes
 * no import action, so nothing here calls onImport.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StandardsScreen(
    standards: List<SafetyStandard>,
    modifier: Modifier,
    onAdd: () -> Unit,
    onEdit: (SafetyStandard) -> Unit,
    onImport: (List<SafetyStandard>) -> Unit,
    onBack: () -> Unit,
    onDelete: (SafetyStandard) -> Unit = {},
) {
    val filtro = remember { mutableStateOf("") }
    val daEliminare = remember { mutableStateOf<SafetyStandard?>(null) }
    // Code, title, class and aliases are searched, ignoring case.
    val trovate = remember(standards) {
        derivedStateOf {
            val query = filtro.value.trim()
            standards.filter { norma ->
                query.isEmpty() || (listOf(norma.code, norma.title, "Classe ${norma.machineClass}") + norma.aliases)
                    .any { it.contains(query, ignoreCase = true) }
            }
        }
    }
    // LazyColumnContentLambda's standards branch fills the list: the searchable heading, the hint,
    // the add button, the no-match state and one MenuCardLambda #3 row a standard.
    val content = LazyColumnContentLambda(standards, filtro, onBack, trovate, onAdd, onEdit as (Any?) -> Unit, daEliminare)
    LazyColumn(
        modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content(this as LazyListIntervalContent) }
    val norma = daEliminare.value
    if (norma != null) {
        AlertDialog(
            onDismissRequest = { daEliminare.value = null },
            title = StandardText(norma, 0) as @Composable () -> Unit,
            text = `ComposableSingletons$MainActivityKt`.lambda_143 as @Composable () -> Unit,
            confirmButton = StandardActionButtons(onDelete, norma, daEliminare, 0) as @Composable () -> Unit,
            dismissButton = {
                TextButton(
                    { daEliminare.value = null },
                    content = `ComposableSingletons$MainActivityKt`.lambda_142.slot(),
                )
            },
        )
    }
}

