/*
 * Describes a safety standard by code, title and aliases, plus the fields it lists.
 */
package it.nordera.model

data class SafetyStandard(
    val id: String,
    val code: String,
    val title: String,
    val version: Int = 1,
    val machineClass: String = "I",
    val active: Boolean = true,
    val aliases: List<String>,
    val fields: List<StandardField>,
    val appliedPartType: String = ""
)
