package it.nordera.licenza

/**
 * Letture salvate sul telefono, come elenco di etichette separate da virgola.
 */
class LettureLocali(val deposito: CasseforteDeposito) {

    /** Le etichette da tenere. Si riscrive sempre tutto, non si aggiunge uno a uno. */
    fun scrivi(etichette: LinkedHashSet<String>) {
        // Sorting makes the same set always produce the same text. An empty set writes null
        // instead of "".
        val testo = etichette.sorted().joinToString(",").ifBlank { null }
        deposito.scrivi(CHIAVE, testo)
    }

    /** Le etichette salvate finora (ordine indifferente). */
    fun tutte(): Set<String> {
        val testo = deposito.prefs.getString(CHIAVE, null) ?: ""
        // Blank pieces are dropped, so a missing key gives an empty set.
        return testo.split(',').filter { it.isNotBlank() }.toSet()
    }

    private companion object {
        const val CHIAVE = "letture_locali"
    }
}
