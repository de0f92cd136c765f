/*
 * Holds ready-made composable content as top-level values. The RowScope lambdas render button
 * labels, some with an outlined icon in front. The LazyItemScope lambdas render single list
 * entries, such as banners and a section title. One PaddingValues lambda lays out a screen body.
 * Each value is created once at file level, so every caller that passes it gets the same lambda
 * instance, and values that show identical text are still separate objects.
 */
package it.nordera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver lets this content sit directly in a row-shaped slot, which is the shape
 * Material 3 buttons give their content.
 */
internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("Indietro")
}
internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("Ho capito")
}
/**
 * Item content for the list built in lambda-4; it shows the notice about demonstration data.
 */
internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        InfoBanner("Questa beta contiene un cliente e due fotografie dimostrative.")
}
// Screen body: a padded, spaced list placed inside the scaffold's inner padding
internal val `lambda-4`: @Composable (PaddingValues) -> Unit = { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The list sits inside stacked padding: first the scaffold inset, then 18dp, so a 64dp
            // top inset puts it 82dp from the top edge. It holds exactly one item, so this banner
            // is its only entry and the 16dp spacing never shows.
            item(content = `lambda-3`)
        }
}
internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-7`: @Composable RowScope.() -> Unit = {
        Text("OK")
}
internal val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text("Altra foto")
}
internal val `lambda-9`: @Composable RowScope.() -> Unit = {
        Text("Continua")
}
internal val `lambda-10`: @Composable RowScope.() -> Unit = {
        Text("Chiudi")
}
/**
 * The icon has no content description, so accessibility services read only the text. The two
 * leading spaces in the label act as the gap after the icon.
 */
internal val `lambda-11`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Download, contentDescription = null)
        Text("  Scarica il modulo di esempio")
}
internal val `lambda-12`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.UploadFile, contentDescription = null)
        Text("  Scegli il file compilato")
}
internal val `lambda-13`: @Composable RowScope.() -> Unit = {
        Text("Importa")
}
internal val `lambda-14`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-15`: @Composable RowScope.() -> Unit = {
        Text("Scarica modello")
}
internal val `lambda-16`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-17`: @Composable RowScope.() -> Unit = {
        Text("Importa")
}
internal val `lambda-18`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-19`: @Composable RowScope.() -> Unit = {
        Text("Continua a usarla")
}
internal val `lambda-20`: @Composable RowScope.() -> Unit = {
        Text("Inizia")
}
internal val `lambda-21`: @Composable RowScope.() -> Unit = {
        Text("Annulla")
}
internal val `lambda-22`: @Composable RowScope.() -> Unit = {
        Text("Cancella firma")
}
internal val `lambda-23`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.PersonAdd, contentDescription = null)
        Text("  Aggiungi cliente")
}
/**
 * InfoBanner item whose message covers the case of having no clients yet.
 */
internal val `lambda-24`: @Composable LazyItemScope.() -> Unit = {
        InfoBanner("Non ci sono ancora clienti. Tocca Aggiungi cliente per iniziare.")
}
internal val `lambda-25`: @Composable RowScope.() -> Unit = {
        ResponsiveButtonContent(Icons.Outlined.Edit, "Modifica")
}
internal val `lambda-26`: @Composable RowScope.() -> Unit = {
        Text("Togli la password")
}
/**
 * maxLines = 1 keeps the label on a single line beside ExcelIcon, and the single leading space
 * separates the two.
 */
internal val `lambda-27`: @Composable RowScope.() -> Unit = {
        ExcelIcon()
        Text(" Excel", maxLines = 1)
}
/**
 * The explicit bold weight overrides the weight carried by titleLarge, while the rest of that
 * style still applies.
 */
internal val `lambda-28`: @Composable LazyItemScope.() -> Unit = {
        Text("Strumenti del cliente", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
}
internal val `lambda-29`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Add, contentDescription = null)
        Text("  Associa nuovo strumento")
}
/**
 * InfoBanner item whose message covers a client with no associated instruments.
 */
internal val `lambda-30`: @Composable LazyItemScope.() -> Unit = {
        InfoBanner("Non ci sono strumenti associati a questo cliente.")
}
