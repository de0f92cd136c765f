/*
 * Saves three attachments for one inspection and returns them in a Triple in this order: the
 * signature PNG, the PDF report and a Markdown report. The signature is imported first because the
 * PDF is built from an inspection copy that carries the new signature attachment id. The PDF is
 * rendered into a cache file and read back for import. The logo and original photos go in only
 * when pro mode and the archive settings allow them.
 */
package it.nordera

import android.content.Context
import androidx.compose.runtime.State
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.model.Attachment
import it.nordera.model.Client
import it.nordera.model.Inspection
import it.nordera.model.Machine
import it.nordera.model.SafetyStandard
import it.nordera.pdf.ReportPdf
import kotlin.text.Charsets

suspend fun storeReportFiles(
    context: Context,
    inspection: Inspection,
    store: ArchiveStore,
    signatureBytes: ByteArray,
    client: Client,
    machine: Machine,
    standard: SafetyStandard,
    pro: Boolean,
    archive: State<ArchiveData>,
): Triple<Attachment, Attachment, Attachment> {
  val cacheDir = context.cacheDir
  val id = inspection.id
  // The path depends only on the inspection id, so a second export of the same inspection
  // overwrites this cache file before it is imported.
  val file = cacheDir.resolve("exports/rapporto-$id.pdf")
  val s = "Firma-$id.png"
  val attachment =
      store.importBytes(
          displayName = s,
          mimeType = "image/png",
          kind = "FIRMA",
          bytes = signatureBytes,
      )
  val inspection1 = inspection.copy(signatureAttachmentId = attachment.id)
  val logo = archive.value.provider.logo
  // bs stays null when the provider has no logo or its bytes cannot be loaded.
  var bs = logo?.let { store.attachmentBytes(it) }

  // Without a stored logo, ASSI providers fall back to the bundled letterhead.
  if (bs == null && archive.value.provider.name.contains("ASSI", ignoreCase = true)) {
    bs = context.resources.openRawResource(R.drawable.provider_letterhead_assilab).use { it.readBytes() }
  }

  // Only pro reports print a logo, and non-pro reports are marked as samples through sample =
  // !pro.
  val printedLogo = if (pro) bs else null
  val originals = archive.value.printOriginalsInPdf
  // Image names whose bytes cannot be loaded are skipped, so the list can be shorter than
  // imageNames.
  val list =
      if (originals) {
        val imageNames = inspection.imageNames

        val destination = mutableListOf<ByteArray>()
        for (element in imageNames) {
          store.attachmentBytes(element)?.let {
            destination.add(it)
          }
        }

        destination
      } else {
        emptyList()
      }

  ReportPdf.create(
      file = file,
      client = client,
      machine = machine,
      inspection = inspection1,
      standard = standard,
      logoBytes = printedLogo,
      signatureBytes = signatureBytes,
      imageBytes = list,
      sample = !pro,
      provider = archive.value.provider,
  )
  val date = inspection.date
  // Slashes in the date become dashes in the file name, so a date "a/b/c" gives
  // "Rapporto-a-b-c.pdf".
  val attachment1 =
      store.importBytes(
          displayName = "Rapporto-${date.replace('/', '-')}.pdf",
          mimeType = "application/pdf",
          kind = "RAPPORTO_PDF",
          bytes = file.readBytes(),
      )
  val s1 = "Rapporto-${date.replace('/', '-')}.md"
  val markdown = buildInspectionMarkdown(
      archive.value.provider,
      client,
      machine,
      inspection,
      standard,
  )

  // The Markdown text is stored as UTF-8 bytes.
  val bytes = markdown.toByteArray(Charsets.UTF_8)
  val attachment2 =
      store.importBytes(
          displayName = s1,
          mimeType = "text/markdown",
          kind = "RAPPORTO_MD",
          bytes = bytes,
      )

  return Triple(attachment, attachment1, attachment2)
}
