package it.nordera

/** Istante di una foto. */
data class PhotoMoment(val date: String, val time: String, val source: String)
