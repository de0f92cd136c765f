/*
 * Holds a labelled custom value together with its visible and printable flags.
 */
package it.nordera.model

data class FlexibleField(
    val id: String,
    val label: String,
    val value: String,
    val visible: Boolean,
    val printable: Boolean,
)
