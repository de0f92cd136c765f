/*
 * Outcome of one sync: merged archive, counts and published package name.
 */
package it.nordera.data

data class SharedSyncResult(
    val archive: ArchiveData,
    val importedFiles: Int,
    val addedItems: Int,
    val conflicts: Int,
    val publishedName: String,
    val skippedFiles: Int,
)
