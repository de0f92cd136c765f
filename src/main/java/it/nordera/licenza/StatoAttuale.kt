package it.nordera.licenza

/** Stato della licenza, calcolato a partire dal documento salvato. */
data class StatoAttuale(
    val livello: Livello,
    val licenza: Licenza? = null,
    /** Giorni che mancano alla scadenza della prova, se ancora attiva. */
    val provaRimanente: Long? = null,
    /** Data di scadenza della licenza, valorizzata solo se è scaduta. */
    val scadutaIl: String? = null,
    /** Giorni alla scadenza della licenza, valorizzato solo quando la scadenza è vicina. */
    val rinnovoFra: Long? = null,
)
