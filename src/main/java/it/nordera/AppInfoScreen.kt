package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app info page: version, update check and the list of what the app does. */
@Composable
fun AppInfoScreen(modifier: Modifier = Modifier, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val updateState = remember { mutableStateOf<Any?>(UpdateState.Idle) }
    val content = remember(onBack, scope) { MainActivityExternalSyntheticLambda165(onBack, scope, updateState) }
    LazyColumn(
        modifier = modifier.testTag("app_info"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) { content(this) }
}

/** The name and installed version of the app. */
@Composable
internal fun LazyItemScope.AppInfoIntro() {
    Card(Modifier.fillMaxWidth()) {
        ListItem(
            headlineContent = `ComposableSingletons$MainActivityKt`.lambda_131 as @Composable () -> Unit,
            supportingContent = `ComposableSingletons$MainActivityKt`.lambda_132 as @Composable () -> Unit,
            leadingContent = `ComposableSingletons$MainActivityKt`.lambda_133 as @Composable () -> Unit,
        )
    }
}

/** Heading of the list of what the app does. */
@Composable
internal fun LazyItemScope.AppInfoListHeader() {
    Text("Novità", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

/** Room under the last row, so it is not hidden by the bottom bar. */
@Composable
internal fun LazyItemScope.AppInfoFooter() {
    Spacer(Modifier.height(24.dp))
}

/**
 * The update card: checks the update server by hand; a newer version opens UpdateDownloadDialog.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.AppInfoUpdateItem(scope: CoroutineScope, updateState: MutableState<Any?>) {
    val offered = remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth().testTag("update_card")) {
        ListItem(
            headlineContent = {
                Text(
                    when (val state = updateState.value) {
                        is UpdateState.Available -> "Nuova versione ${state.update.version} disponibile"
                        UpdateState.Current -> "Hai già l’ultima versione"
                        UpdateState.Failed -> "Controllo non riuscito: verifica la connessione"
                        else -> "Aggiornamenti"
                    },
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.testTag("update_result"),
                )
            },
            supportingContent = { MainActivityKtHome19(updateState, 26)() },
            leadingContent = { MainActivityKtHome19(updateState, 27)() },
        )
        OutlinedButton(
            onClick = {
                updateState.value = UpdateState.Checking
                scope.launch { checkForUpdate(updateState as MutableState<UpdateState>) }
            },
            enabled = updateState.value !is UpdateState.Checking,
            modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("update_check"),
        ) { Text("Controlla aggiornamenti") }
        (updateState.value as? UpdateState.Available)?.let { available ->
            Button(
                onClick = { offered.value = true },
                modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp).testTag("update_open"),
            ) { Text("Scarica la versione ${available.update.version}") }
            if (offered.value) UpdateDownloadDialog(available.update, onDismiss = { offered.value = false })
        }
    }
}
