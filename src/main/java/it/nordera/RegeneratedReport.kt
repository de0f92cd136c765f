/*
 * Rebuilds an inspection's PDF report in the cache, then imports it together with a Markdown
 * version into the archive store and returns both attachments. The logo, signature and original
 * images are read from the store as bytes before rendering.
 */
package it.nordera

import android.content.Context
import androidx.compose.runtime.MutableState
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.pdf.ReportPdf
import java.io.File

/** Regenerates the PDF and Markdown reports of an inspection and stores them as attachments. */
internal suspend fun regeneratedReport(
    reading: Inspection,
    store: ArchiveStore,
    context: Context,
    client: Client?,
    machine: Machine?,
    standard: SafetyStandard?,
    pro: Boolean,
    archive: MutableState<ArchiveData>,
): Pair<Attachment?, Attachment?> {
    val signature = reading.signatureAttachmentId?.let(store::attachmentBytes)
    // Without a stored logo, a provider whose name contains ASSI, in any letter case, gets the
    // bundled letterhead; otherwise there is no logo.
    val logo = archive.value.provider.logo?.let(store::attachmentBytes) ?: if (archive.value.provider.name.contains("ASSI", ignoreCase = true)) {
        context.resources.openRawResource(R.drawable.provider_letterhead_assilab).use { it.readBytes() }
    } else null
    // The path is fixed per inspection id, so a later regeneration overwrites the earlier cache
    // file.
    val output = File(context.cacheDir, "exports/rapporto-${reading.id}-rigenerato.pdf")
    ReportPdf.create(
        output, client, machine, reading, standard,
        if (pro) logo else null,
        signature,
        if (archive.value.printOriginalsInPdf) reading.imageNames.mapNotNull(store::attachmentBytes) else emptyList(),
        !pro,
        archive.value.provider,
    )
    // Slashes in the date are replaced by hyphens so the attachment name holds no path separators.
    val pdf = store.importBytes("Rapporto-${reading.date.replace('/', '-')}.pdf", "application/pdf", "RAPPORTO_PDF", output.readBytes())
    val md = store.importBytes(
        "Rapporto-${reading.date.replace('/', '-')}.md",
        "text/markdown", "RAPPORTO_MD",
        buildInspectionMarkdown(archive.value.provider, client, machine, reading, standard).toByteArray(Charsets.UTF_8),
    )
    return pdf to md
}
