/*
 * Immutable record describing one attached file by its id, name, MIME type and kind.
 */
package it.nordera.model

data class Attachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val kind: String,
)
