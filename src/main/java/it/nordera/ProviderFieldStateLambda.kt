package it.nordera

import androidx.compose.runtime.mutableStateOf
import it.nordera.model.Provider

/**
 * Creates the editable state for the provider's name or for its address, VAT or contact field
 * (empty when the field is missing).
 *
 * @param fornitore fornitore
 */
class ProviderFieldStateLambda(private val fornitore: Provider, private val status: Int) : () -> Any? {
	/**
	 * Status 0 gives the name, 1 gives address and 2 gives vat. Any other value gives contact.
	 * Only the first field with a matching id is used.
	 */
	override fun invoke(): Any? = when(status){
		0 -> mutableStateOf(fornitore.name)
		1 -> mutableStateOf(fornitore.fields.firstOrNull { it.id == "address" }?.value.orEmpty())
		2 -> mutableStateOf(fornitore.fields.firstOrNull { it.id == "vat" }?.value.orEmpty())
		else -> mutableStateOf(fornitore.fields.firstOrNull { it.id == "contact" }?.value.orEmpty())
	}
}
