package it.nordera.model

/**
 * Dati di dimostrazione.
 */
object DemoData {
    /**
     * Assigned in the init block and later read by defaultStandards, which must come after init in
     * the file so this value is already set when the list is built.
     */
    private val standardEN60601Cl1: SafetyStandard
    /**
     * Template fields with example limit values. The other default standards get copies with each
     * limit cleared.
     */
    private val standardFields = listOf(
        StandardField("rcp", "RCP", "Resistenza conduttore di protezione", "Ω", "<", "0.200"),
        StandardField("riso", "RISO", "Resistenza di isolamento", "MΩ", ">", "2.000"),
        StandardField("uiso", "UISO", "Tensione prova isolamento", "V", "=", "500"),
        StandardField("idt_nc", "IDT.NC", "Dispersione terra - condizione normale", "mA", "<", "0.500"),
        StandardField("idt_sf", "IDT.SF", "Dispersione terra - singolo guasto", "mA", "<", "1.000"),
        StandardField("idi_nc", "IDI.NC", "Dispersione involucro - condizione normale", "µA", "<", "100.0"),
        StandardField("idi_sf", "IDI.SF", "Dispersione involucro - singolo guasto", "µA", "<", "500.0"),
        StandardField("uref", "UREF", "Tensione di riferimento", "V", "=", "230.0", false),
    )
    val standard: SafetyStandard

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sees
     * standardFields already built and runs before defaultStandards is initialized.
     */
    init {
        // Passes standardFields itself rather than copyFields(), so this standard keeps limits
        // such as "< 0.200" Ω for rcp.
        standardEN60601Cl1 = SafetyStandard(
            id = "en60601-cl1",
            code = "EN 60601",
            title = "Apparecchi elettromedicali",
            machineClass = "I",
            aliases = listOf("60601", "CL I", "Classe I", "BF"),
            fields = standardFields,
        )
        standard = standardEN60601Cl1
        // Each reading repeats its template limit, e.g. Esito.parametro("0.000", "< 0.200") finds
        // operator "<", limit 0.2 and value 0.0 and returns SUPERATO; the uref limit "—" starts
        // with no comparator, so parametro would return an empty string for it.
        val inspection = Inspection(
            id = "demo-1",
            date = "10/08/2026",
            standardId = "en60601-cl1",
            values = listOf(
                ReadingValue("rcp", "0.000 Ω", "0.000", "Ω", "< 0.200", "SUPERATO", 0.98f, false),
                ReadingValue("riso", ">310.0 MΩ", ">310.0", "MΩ", "> 2.000", "SUPERATO", 0.96f, false),
                ReadingValue("uiso", "525 V", "525", "V", "500", "SUPERATO", 0.99f, false),
                ReadingValue("idt_nc", "0.037 mA", "0.037", "mA", "< 0.500", "SUPERATO", 0.94f, false),
                ReadingValue("idt_sf", "0.055 mA", "0.055", "mA", "< 1.000", "SUPERATO", 0.93f, false),
                ReadingValue("idi_nc", "0.1 µA", "0.1", "µA", "< 100.0", "SUPERATO", 0.91f, false),
                ReadingValue("idi_sf", "35.7 µA", "35.7", "µA", "< 500.0", "SUPERATO", 0.92f, false),
                ReadingValue("uref", "230.0 V", "230.0", "V", "—", "CONFORME", 0.98f, false),
            ),
            imageNames = listOf("display_resistenza.jpeg", "display_dispersione.jpeg"),
            status = "SUPERATO",
            ocrRaw = "ESEMPIO BETA - dati derivati dalle fotografie incluse",
        )
        // Il cliente dimostrativo viene costruito ma non esposto.
        listOf(
            Client(
                id = "demo",
                name = "CLIENTE DIMOSTRATIVO",
                fields = listOf(
                    FlexibleField("address", "Indirizzo", "", true, true),
                    FlexibleField("vat", "P. IVA / C.F.", "", true, true),
                ),
                machines = listOf(
                    Machine(
                        id = "demo-machine",
                        manufacturer = "Gossen Metrawatt",
                        model = "SECUTEST SIII+ M",
                        serial = "ESEMPIO",
                        manualUrl = "https://www.gossenmetrawatt.de/media/doku/ax/secutest-s3plus/secutest-s3plus-ba_d.pdf",
                        readings = listOf(inspection),
                    )
                ),
            )
        )
    }

    /** Standard predefiniti; l'ultimo è lo standard della demo. */
    val defaultStandards: List<SafetyStandard> = listOf(
        SafetyStandard(
            id = "en61010-cl1",
            code = "EN 61010",
            title = "Sicurezza apparecchi elettrici di misura",
            machineClass = "I",
            aliases = listOf("61010", "CL I", "Classe I"),
            fields = standardFields.copyFields(),
        ),
        SafetyStandard(
            id = "en61010-cl2",
            code = "EN 61010",
            title = "Sicurezza apparecchi elettrici di misura",
            machineClass = "II",
            aliases = listOf("61010", "CL II", "Classe II"),
            fields = standardFields.copyFields(),
        ),
        SafetyStandard(
            id = "en62353-cl1-bf",
            code = "EN 62353",
            title = "Verifiche periodiche apparecchi elettromedicali",
            machineClass = "I",
            aliases = listOf("62353", "CL I", "BF"),
            fields = standardFields.copyFields(),
            appliedPartType = "BF",
        ),
        standardEN60601Cl1,
    )
}

/**
 * Copies every field with an empty limit and keeps the list order, so the standards built from
 * copies hold no filled limits.
 */
private fun List<StandardField>.copyFields(): List<StandardField> = map { field ->
    field.copy(limit = "")
}
