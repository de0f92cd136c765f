/*
 * One standard field; comparator and limit stay strings, and all three flags default true.
 */
package it.nordera.model

data class StandardField(
    val id: String,
    val symbol: String,
    val description: String,
    val unit: String,
    val comparator: String,
    val limit: String,
    val required: Boolean = true,
    val visible: Boolean = true,
    val printable: Boolean = true
)
