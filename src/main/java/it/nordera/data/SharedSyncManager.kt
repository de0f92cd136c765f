/*
 * Synchronises the archive with other devices through a user-chosen shared folder. configure
 * stores the folder URI, the trimmed operator name and the shared password, encrypted by the vault
 * and Base64-encoded, in private preferences, and config() returns null until all three are
 * present. sync then imports every unprocessed ".mrsync" package in the folder, folds each one
 * into the current archive with mergeArchives, and saves the result. It also writes the result
 * back to the folder as a new package. A "processed" name set in the same preferences carries over
 * between runs, so a package imported or published here is not imported again.
 */
package it.nordera.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Base64

import androidx.documentfile.provider.DocumentFile

import it.nordera.security.SecureVault

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class SharedSyncManager(context: Context, val store: ArchiveStore, val vault: SecureVault) {
    val context: Context = context.applicationContext
    val prefs = context.getSharedPreferences("shared_sync", Context.MODE_PRIVATE)

    /**
     * The password is only checked for presence here; it is not decrypted until sync runs.
     */
    fun config(): SharedSyncConfig? {
        val uriText = prefs.getString("folder", null) ?: return null
        val folderUri = Uri.parse(uriText)
        val operatorName = prefs.getString("operator", null)?.takeIf { it.isNotBlank() } ?: return null
        if (!prefs.contains("password")) return null
        return SharedSyncConfig(folderUri, operatorName)
    }

    /**
     * The require checks throw IllegalArgumentException before anything is stored. The persistable
     * grant keeps the folder URI usable after restarts, and commit writes synchronously, so an
     * immediate config() or sync sees the new values.
     */
    fun configure(folder: Uri, operatorName: String, password: String) {
        require(operatorName.isNotBlank()) { "Inserisci il nome operatore" }
        require(password.length >= 8) { "Usa almeno 8 caratteri" }
        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        context.contentResolver.takePersistableUriPermission(folder, flags)
        val encrypted = vault.encrypt(password.toByteArray(Charsets.UTF_8))
        prefs.edit()
            .putString("folder", folder.toString())
            .putString("operator", operatorName.trim())
            .putString("password", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .commit()
    }

    fun sync(current: ArchiveData): SharedSyncResult {
        val config = config() ?: error("Cartella condivisa non configurata")
        // Any decode or decrypt failure becomes an IllegalStateException asking the user to
        // reconfigure.
        val password = runCatching {
            String(vault.decrypt(Base64.decode(prefs.getString("password", ""), Base64.NO_WRAP)), Charsets.UTF_8)
        }.getOrElse { error("Password comune non più leggibile: riconfigura la cartella condivisa") }
        val folder = DocumentFile.fromTreeUri(context, config.folderUri)
            ?.takeIf { it.canRead() && it.canWrite() }
            ?: throw IllegalArgumentException("La cartella non è accessibile in lettura e scrittura")
        // Names of packages already imported or published by this device.
        val processed = prefs.getStringSet("processed", emptySet()).orEmpty().toMutableSet()
        var merged = current
        var importedFiles = 0
        var addedItems = 0
        var conflicts = 0
        var skippedFiles = 0
        // Sorting by name fixes the import order. Each package merges into the result of the
        // previous ones, so an id added by an earlier file counts as existing for later files.
        folder.listFiles()
            .filter { it.isFile && it.name?.endsWith(".mrsync") == true && it.name !in processed }
            .sortedBy { it.name.orEmpty() }
            .forEach { file ->
                val packaged = runCatching { store.importSharedData(file.uri, password) }.getOrElse {
                    skippedFiles++
                    return@forEach
                }
                val result = mergeArchives(merged, packaged)
                merged = result.first
                addedItems += result.second
                conflicts += result.third
                importedFiles++
                processed.add(file.name!!)
            }
        // The archive is saved and a package is published even when no file was imported.
        store.save(merged)
        val publishedName = buildString {
            // Every character outside letters, digits, underscore and hyphen becomes "_". For
            // example, "Team A.1" becomes "Team_A_1".
            append(config.operatorName.replace(Regex("[^A-Za-z0-9_-]"), "_").ifBlank { "operatore" })
            append("_")
            append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")))
            append("_")
            append(UUID.randomUUID())
            append(".mrsync")
        }
        val output = folder.createFile("application/octet-stream", publishedName)
            ?: error("Impossibile creare il pacchetto nella cartella")
        store.exportShared(merged, password, output.uri)
        // Marking its own package keeps the next sync from importing it back.
        processed.add(publishedName)
        // Only the last 2000 names, in sorted order, are remembered.
        prefs.edit()
            .putStringSet("processed", processed.sorted().takeLast(2000).toSet())
            .putLong("last_sync", System.currentTimeMillis())
            .apply()
        return SharedSyncResult(merged, importedFiles, addedItems, conflicts, publishedName, skippedFiles)
    }

    // Returns the merged archive, the number of added items and the number of conflicts.
    private fun mergeArchives(base: ArchiveData, incoming: ArchiveData): Triple<ArchiveData, Int, Int> {
        // Records are matched by id. Where both sides hold an id, the base fields win and nested
        // lists only gain entries with unseen ids. A field difference is counted as a conflict,
        // not resolved.
        var added = 0
        var conflicts = 0
        val clients = base.clients.toMutableList()
        incoming.clients.forEach { incomingClient ->
            val index = clients.indexOfFirst { it.id == incomingClient.id }
            if (index < 0) {
                clients.add(incomingClient)
                added++
                return@forEach
            }
            val existing = clients[index]
            // The clients are compared with their nested lists cleared, so only their own fields
            // can cause a conflict. Each differing client adds exactly one conflict.
            if (existing.copy(machines = emptyList(), attachments = emptyList()) !=
                incomingClient.copy(machines = emptyList(), attachments = emptyList())
            ) conflicts++
            val machines = existing.machines.toMutableList()
            incomingClient.machines.forEach { incomingMachine ->
                val machineIndex = machines.indexOfFirst { it.id == incomingMachine.id }
                if (machineIndex < 0) {
                    machines.add(incomingMachine)
                    added++
                    return@forEach
                }
                val existingMachine = machines[machineIndex]
                if (existingMachine.copy(readings = emptyList()) !=
                    incomingMachine.copy(readings = emptyList())
                ) conflicts++
                val readingIds = existingMachine.readings.map { it.id }.toMutableSet()
                // Set.add returns false for known ids, so the filter keeps only new ids and also
                // drops repeats within the incoming list. For example, existing {1,2} and incoming
                // {2,3,3} add a single reading 3.
                val newReadings = incomingMachine.readings.filter { readingIds.add(it.id) }
                added += newReadings.size
                machines[machineIndex] = existingMachine.copy(
                    readings = existingMachine.readings + newReadings,
                )
            }
            val attachmentIds = existing.attachments.map { it.id }.toMutableSet()
            val newAttachments = incomingClient.attachments.filter { attachmentIds.add(it.id) }
            added += newAttachments.size
            clients[index] = existing.copy(
                machines = machines,
                attachments = existing.attachments + newAttachments,
            )
        }
        val standardIds = base.standards.map { it.id }.toMutableSet()
        val newStandards = incoming.standards.filter { standardIds.add(it.id) }
        added += newStandards.size
        // A blank base provider name means there is no provider yet. The whole incoming provider
        // is taken and counted as one added item.
        val provider = if (base.provider.name.isBlank()) {
            added++
            incoming.provider
        } else {
            if (incoming.provider.copy(attachments = emptyList()) !=
                base.provider.copy(attachments = emptyList())
            ) conflicts++
            val attachmentIds = base.provider.attachments.map { it.id }.toMutableSet()
            val newAttachments = incoming.provider.attachments.filter { attachmentIds.add(it.id) }
            added += newAttachments.size
            base.provider.copy(
                logo = base.provider.logo ?: incoming.provider.logo,
                attachments = base.provider.attachments + newAttachments,
            )
        }
        val merged = base.copy(
            provider = provider,
            clients = clients,
            standards = base.standards + newStandards,
        )
        return Triple(merged, added, conflicts)
    }
}
