package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.Machine

/**
 * Calls `ClientDetailScreen` with the captured arguments and the given composer.
 *
 * @param client cliente
 * @param modifier modificatore
 * @param onBack funzione: () -> Unit
 * @param onEditClient funzione: () -> Unit
 * @param onAddMachine funzione: () -> Unit
 * @param onAddAttachments funzione: () -> Unit
 * @param onExportClient funzione: () -> Unit
 * @param onOpenMachine funzione: (Any?) -> Unit
 */
class ClientDetailLambda(private val client: Client, private val modifier: Modifier, private val onBack: () -> Unit, private val onEditClient: () -> Unit, private val onAddMachine: () -> Unit, private val onAddAttachments: () -> Unit, private val onExportClient: () -> Unit, private val onOpenMachine: (Any?) -> Unit, changed: Int) : (Composer, Int) -> Unit{
	/**
	 * Captured values are passed in constructor order, with p1 as the composer. Both changed and
	 * p2 are ignored.
	 */
	override fun invoke(p1: Composer, p2: Int) = p1.compose { ClientDetailScreen(client, modifier, onBack, onEditClient, onAddMachine, onAddAttachments, onExportClient, onOpenMachine as (Machine) -> Unit) }
}
