package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.nordera.model.Provider

/**
 * The provider's page of the More tab: heading, the letterhead card that opens the attachments and
 * the button that opens the provider editor. ScreenLambda restarts it with the arguments in this
 * order.
 */
@Composable
fun ProviderScreen(
    provider: Provider,
    modifier: Modifier,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onEditAttachments: () -> Unit,
) {
    LazyColumn(
        modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { ProviderHeading(onBack) }
        item { ProviderScreenContent(provider, onEditAttachments) }
        item { EditProviderButton(onEdit) }
    }
}

/**
 * Editor of the provider's name and fields; onLoadLogo opens the letterhead picker and onSave gets
 * the edited provider (ComposeDialogLambda restarts it in this order).
 */
@Composable
fun ProviderEditorDialog(
    provider: Provider,
    onDismiss: () -> Unit,
    onLoadLogo: () -> Unit,
    onSave: (Any?) -> Unit,
) {
    // Not keyed on provider: loading the letterhead changes the provider while the editor is open,
    // and what was typed stays.
    @Suppress("UNCHECKED_CAST")
    val name = remember { ProviderFieldStateLambda(provider, 0)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val address = remember { ProviderFieldStateLambda(provider, 1)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val vat = remember { ProviderFieldStateLambda(provider, 2)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST")
    val contact = remember { ProviderFieldStateLambda(provider, 3)() as MutableState<String> }
    val error = remember { androidx.compose.runtime.mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Dati del fornitore") },
        text = { ProviderEditorFields(provider, name, address, vat, contact, onLoadLogo, error) },
        confirmButton = { ProviderEditorSaveButton(onSave, provider, name, address, vat, contact, error) },
        dismissButton = { TextButton(onDismiss) { Text("Annulla") } },
    )
}
