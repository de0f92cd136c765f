package it.nordera

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy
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
		0 -> AnchoredGroupPath.mutableStateOf(fornitore.name, NeverEqualPolicy.`INSTANCE$3`)
		1 -> AnchoredGroupPath.mutableStateOf(fornitore.fields.firstOrNull { it.id == "address" }?.value.orEmpty(), NeverEqualPolicy.`INSTANCE$3`)
		2 -> AnchoredGroupPath.mutableStateOf(fornitore.fields.firstOrNull { it.id == "vat" }?.value.orEmpty(), NeverEqualPolicy.`INSTANCE$3`)
		else -> AnchoredGroupPath.mutableStateOf(fornitore.fields.firstOrNull { it.id == "contact" }?.value.orEmpty(), NeverEqualPolicy.`INSTANCE$3`)
	}
}
