/*
 * Holds who created and last modified a record and when, as strings that all default to empty.
 */
package it.nordera.model

data class AuditInfo(
    val createdBy: String = "",
    val createdAt: String = "",
    val modifiedBy: String = "",
    val modifiedAt: String = "",
)
