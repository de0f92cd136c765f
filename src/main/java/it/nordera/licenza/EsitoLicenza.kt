package it.nordera.licenza

/** Esito di un controllo licenza. */
sealed interface EsitoLicenza {
    /** Licenza valida e pronta all'uso. */
    data class Valida(val licenza: Licenza) : EsitoLicenza
    /** Licenza scaduta. */
    data class Scaduta(val licenza: Licenza, val giorno: String) : EsitoLicenza
    /** Licenza non valida, con il motivo. */
    data class NonValida(val motivo: String) : EsitoLicenza
}
