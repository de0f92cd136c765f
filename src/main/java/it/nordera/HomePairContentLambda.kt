/*
 * Renders one of five Compose pieces of the home screen from a single Function3, picking the
 * branch by classId: the bottom navigation bar, a back/cancel label, the password card, that
 * card's content, or the standard code field. Each branch takes (scope or unused argument,
 * composer, changed bitmask) and may skip when the bitmask and the composer report nothing new.
 * Otherwise it emits its UI inside composer.compose. The two MutableState fields are handed on to
 * the nested lambdas and click handlers each branch builds, so one state pair drives the card, its
 * content and its switch together. What each state holds differs by branch, so callers must pair
 * the id with states of matching types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FactCheck
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.PrecisionManufacturing
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag

import it.nordera.model.Client

// Shared body of several composable lambdas of Home; classId selects which one runs.
class HomePairContentLambda(
    private val tabDelegate: MutableState<Any?>,
    private val morePageDelegate: MutableState<Any?>,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Every branch casts p2 to ComposerImpl and p3 to a Number holding the changed flags; only
     * branch 0 reads p1, and every path returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Any id other than 0 to 3 falls to the else branch, so an out-of-range id renders the
        // standard code field rather than failing.
        when (classId) {
            0 -> {
                // Bottom navigation bar with one item per main tab
                val rowScopeInstance: RowScopeInstance = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                val changed: Int = (p3 as Number).toInt()
                var scopeFlag: Int
                var changedFlags: Int = changed
                // Bits 2 and 4 describe p1; when neither is set the composer is asked directly,
                // giving 4 if the row scope differs from last time and 2 if it is the same.
                if ((changed and 6) == 0) {
                    if (composer.changed(rowScopeInstance)) {
                        scopeFlag = 4
                    } else {
                        scopeFlag = 2
                    }
                    changedFlags = changed or scopeFlag
                }
                // Skips only when bit 1 is clear and bits 2 and 16 are set. For example, changed
                // 16 with an unchanged scope gives 16 or 2 = 18, and 18 and 19 = 18, so it skips.
                // Changed 0 gives 2, which never skips.
                if ((changedFlags and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val clients: Triple<MainTab, ImageVector, String> = Triple<MainTab, ImageVector, String>(
                        MainTab.CLIENTI,
                        Icons.Outlined.People,
                        "Clienti"
                    )
                    val machines: Triple<MainTab, ImageVector, String> = Triple<MainTab, ImageVector, String>(
                        MainTab.MACCHINE,
                        Icons.Outlined.PrecisionManufacturing,
                        "Strumenti"
                    )
                    val checks: Triple<MainTab, ImageVector, String> = Triple<MainTab, ImageVector, String>(
                        MainTab.VERIFICHE,
                        Icons.Outlined.FactCheck,
                        "Verifiche"
                    )
                    val other: Triple<MainTab, ImageVector, String> = Triple<MainTab, ImageVector, String>(
                        MainTab.ALTRO,
                        Icons.Outlined.MoreHoriz,
                        "Altro"
                    )
                    for (entry in listOf<Triple<MainTab, ImageVector, String>>(
                        clients,
                        machines,
                        checks,
                        other,
                    )) {
                        // Identity comparison, so a null or unlisted tab leaves every item
                        // unselected.
                        val selected: Boolean = (tabDelegate.value as MainTab?) === entry.first
                        composer.startReplaceGroup(-1013297998)
                        // The click handler is rebuilt when either state or this entry reports a
                        // change, or when nothing is stored yet; otherwise the remembered instance
                        // is reused, so the item keeps the same handler across recompositions.
                        val entryChanged: Boolean = composer.changed(tabDelegate) or composer.changed(
                            entry
                        ) or composer.changed(morePageDelegate)
                        var rememberedValue = composer.rememberedValue()
                        if (entryChanged || rememberedValue === Composer.Empty) {
                            rememberedValue = MainActivityHomeLambda12(
                                entry,
                                tabDelegate,
                                morePageDelegate,
                                2
                            )
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        // The icon and label lambdas capture this iteration's entry, so each item
                        // shows its own icon and text.
                        composer.compose {
                            with(rowScopeInstance) {
                                NavigationBarItem(
                                    selected,
                                    rememberedValue as Function0<Unit>,
                                    icon = { HomeNavItemIcon(entry) },
                                    label = { HomeNavItemSubtitle(entry) },
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                // Label of the back/cancel button
                val composer = p2 as ComposerImpl
                val changed: Int = (p3 as Number).toInt()
                // Same skip rule as branch 0, with 17 = 16 + 1: skips only when bit 16 is set, bit
                // 1 is clear and the composer is skipping.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        // Here tabDelegate holds a Client? and morePageDelegate a Boolean.
                        // "Annulla" shows only with no client and the more page off; every other
                        // combination shows "Indietro". A null Boolean fails the cast.
                        Text(if (tabDelegate.value as Client? == null && !(morePageDelegate.value as Boolean)) "Annulla" else "Indietro")
                    }
                }
            }
            // The trailing content is built by a PasswordSwitchLambda instance with id 4,
            // sharing both states with this one.
            2 -> {
                // Content of the password setting card
                val composer = p2 as ComposerImpl
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        // Headline and leading content come from shared singleton lambdas;
                        // supportingContent builds a new MainActivityKtHome19 over tabDelegate and
                        // invokes it each time that slot composes.
                        ListItem(
                            headlineContent = `ComposableSingletons$MainActivityKt`.lambda_182 as @Composable () -> Unit,
                            supportingContent = { MainActivityKtHome19(tabDelegate, 25)() },
                            leadingContent = `ComposableSingletons$MainActivityKt`.lambda_183 as @Composable () -> Unit,
                            trailingContent = rememberComposableLambda(
                                1288782449,
                                PasswordSwitchLambda(tabDelegate, morePageDelegate, 4),
                                composer
                            ) as @Composable () -> Unit,
                        )
                    }
                }
            }
            // This branch only builds the card shell; its content is branch 2, so both use the
            // same state pair.
            3 -> {
                // Password setting card
                val composer = p2 as ComposerImpl
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose {
                        // The card body is this same class with id 2 over the same two states,
                        // remembered under a fixed key through the composer.
                        Card(
                            Modifier.fillMaxWidth().testTag("password_setting"),
                            content = rememberComposableLambda(
                                2047892724,
                                HomePairContentLambda(tabDelegate, morePageDelegate, 2),
                                composer
                            ).slot(),
                        )
                    }
                }
            }
            else -> {
                // Standard code input field
                val composer = p2 as ComposerImpl
                val changed: Int = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch tabDelegate must hold a non-null String; a null or any other
                    // type throws at this cast.
                    val value = tabDelegate.value as String
                    composer.startReplaceGroup(1584377991)
                    val stateChanged: Boolean = composer.changed(tabDelegate)
                    var rememberedValue = composer.rememberedValue()
                    // The change handler is rebuilt only when tabDelegate reports a change or
                    // nothing is stored. A change in morePageDelegate alone keeps the old
                    // instance, which still refers to both state objects.
                    if (stateChanged || rememberedValue === Composer.Empty) {
                        rememberedValue = MainActivityLambda63(tabDelegate, morePageDelegate, 12)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceGroup()
                    composer.compose {
                        SimpleField(
                            value,
                            rememberedValue as Function1<String, Unit>,
                            "Codice norma *",
                            "standard_code",
                        )
                    }
                }
            }
        }
        return Unit
    }
}
