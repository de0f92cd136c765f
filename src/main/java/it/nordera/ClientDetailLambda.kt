package it.nordera

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import it.nordera.model.Client
import it.nordera.model.Machine

/**
 * Calls `ClientDetailScreen` with the captured arguments and the given composer.
 *
 * @param selezionatoCliente cliente
 * @param modifier modificatore
 * @param onBack funzione: () -> Unit
 * @param onEditClient funzione: () -> Unit
 * @param clienteSelezionatoId funzione: () -> Unit
 * @param onAddMachine funzione: () -> Unit
 * @param indicescelto funzione: () -> Unit
 * @param setterror funzione: (Any?) -> Unit
 */
class ClientDetailLambda(private val selezionatoCliente: Client, private val modifier: Modifier, private val onBack: () -> Unit, private val onEditClient: () -> Unit, private val clienteSelezionatoId: () -> Unit, private val onAddMachine: () -> Unit, private val indicescelto: () -> Unit, private val setterror: (Any?) -> Unit, changed: Int) : (Composer, Int) -> Unit{
	/**
	 * Captured values are passed in constructor order, with p1 as the composer. Both changed and
	 * p2 are ignored.
	 */
	override fun invoke(p1: Composer, p2: Int) = p1.compose { ClientDetailScreen(selezionatoCliente, modifier, onBack, onEditClient, clienteSelezionatoId, onAddMachine, indicescelto, setterror as (Machine) -> Unit) }
}
