/*
 * Groups one client's custom fields, machines, attachments and audit data; attachments default to
 * an empty list and audit to empty strings.
 */
package it.nordera.model

data class Client(
    val id: String,
    val name: String,
    val fields: List<FlexibleField>,
    val machines: List<Machine>,
    val attachments: List<Attachment> = emptyList(),
    val audit: AuditInfo = AuditInfo(),
)
