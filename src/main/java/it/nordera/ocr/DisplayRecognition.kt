/*
 * Pairs a recognized standard with its matched field ids, a status string and a score.
 */
package it.nordera.ocr

import it.nordera.model.SafetyStandard

data class DisplayRecognition(
    val standard: SafetyStandard,
    val matchedFieldIds: Set<String>,
    val overallStatus: String,
    val score: Int
)
