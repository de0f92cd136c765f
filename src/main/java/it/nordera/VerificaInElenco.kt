package it.nordera

import it.nordera.model.Inspection
import it.nordera.model.Machine

/** Una verifica mostrata in elenco insieme allo strumento al quale appartiene. */
data class VerificaInElenco(
    val clientId: String,
    val clientName: String,
    val machineId: String,
    val machine: Machine?,
    val lettura: Inspection
)
