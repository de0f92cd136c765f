package it.nordera.licenza

/** Una richiesta di licenza ancora non chiusa, salvata sul dispositivo. */
data class RichiestaAperta(
    val id: String,
    val token: String,
    val url: String,
)
