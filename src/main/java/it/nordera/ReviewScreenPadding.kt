/*
 * Lays out a review screen as a LazyColumn whose item content is built by ReviewScreenItems from
 * the thirteen constructor values. invoke receives the inner padding, remembers the content
 * builder and passes it to the list.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.nordera.model.Inspection
import it.nordera.model.SafetyStandard

internal class ReviewScreenPadding(
    private val esitoManualeDelegate: MutableState<*>,
    private val limiteDaImpostareDelegate: MutableState<*>,
    private val errorDelegate: MutableState<*>,
    private val signatureSizeDelegate: MutableState<*>,
    private val signaturePoints: SnapshotStateList<*>,
    private val inspection: Inspection,
    private val standard: SafetyStandard,
    private val calcolato: String,
    private val originalImages: ArrayList<*>,
    private val onChange: Function1<*, *>,
    private val gratuito: Boolean,
    private val manual: Boolean,
    private val operatoreModificabile: Boolean,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Il contenuto della lista viene ricreato solo quando cambiano i dati della revisione.
        val content = remember(
            gratuito,
            manual,
            originalImages,
            operatoreModificabile,
            inspection,
            onChange,
            standard,
            esitoManualeDelegate,
            calcolato,
        ) {
            // ReviewScreenItems takes limiteDaImpostareDelegate before esitoManualeDelegate,
            // unlike the constructor order.
            ReviewScreenItems(
                limiteDaImpostareDelegate,
                esitoManualeDelegate,
                errorDelegate,
                signatureSizeDelegate,
                signaturePoints,
                inspection,
                standard,
                calcolato,
                originalImages,
                onChange,
                gratuito,
                manual,
                operatoreModificabile,
            )
        }
        // Inner padding is applied first, then 16dp more on every side, e.g. a 64dp top inset puts
        // the first item 80dp down; items are spaced 12dp apart.
        LazyColumn(
            Modifier.padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}
