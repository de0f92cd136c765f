/*
 * Renders one of three composable UIs chosen by classId, keeping every constructor argument in
 * loosely typed fields that the variants reuse for different purposes. The first constructor
 * always selects variant 0, a confirm button whose click handler is built from all nine stored
 * values. The second constructor holds the session model, vault, display-preference states and
 * callbacks, and is used for variant 1 or for the wrapper variant, which composes a fresh classId
 * 1 instance inside a Surface. In variant 1, what is shown depends on the session's unlock flags
 * and a ready flag. Each variant casts its fields back to the types its constructor stored, so
 * classId must match the constructor used.
 */
package it.nordera

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import it.nordera.data.ArchiveData
import it.nordera.data.ArchiveStore
import it.nordera.security.SecureVault

internal class AppRootContent {

    private var classId: Int = 0

    /**
     * Slots are typed Any or star-projected because one slot holds different types per
     * constructor, e.g. store is an ArchiveStore in variant 0 but a SessionViewModel in variant 1.
     */
    private lateinit var store: Any
    private lateinit var archive: Any
    private lateinit var onArchiveUpdated: Function1<*, *>
    private lateinit var sharedUri: MutableState<*>
    private lateinit var sharedPassword: MutableState<*>
    private lateinit var sharedAction: MutableState<*>
    private lateinit var shareReadyUri: MutableState<*>
    private lateinit var offerShare: Any
    private lateinit var sharedMessage: Any

    constructor(
        sharedUri: MutableState<*>,
        sharedPassword: MutableState<*>,
        sharedAction: MutableState<*>,
        shareReadyUri: MutableState<*>,
        offerShare: MutableState<*>,
        sharedMessage: MutableState<*>,
        archive: ArchiveData,
        store: ArchiveStore,
        onArchiveUpdated: Function1<*, *>,
    ) {
        // Variant 0 later casts offerShare and sharedMessage back to MutableState, which matches
        // what this constructor stores.
        classId = 0
        this.sharedUri = sharedUri
        this.sharedPassword = sharedPassword
        this.sharedAction = sharedAction
        this.shareReadyUri = shareReadyUri
        this.offerShare = offerShare
        this.sharedMessage = sharedMessage
        this.archive = archive
        this.store = store
        this.onArchiveUpdated = onArchiveUpdated
    }

    constructor(
        model: SessionViewModel,
        vault: SecureVault,
        themeState: MutableState<*>,
        preferences: SharedPreferences,
        fontSizeState: MutableState<*>,
        onResult: Function1<*, *>,
        onAction: Function0<*>,
        homeFlagState: MutableState<*>,
        readyState: MutableState<*>,
        classId: Int,
    ) {
        // Parameters land in reused slots (themeState in sharedUri, preferences in offerShare,
        // readyState in shareReadyUri), and variant 1 reads them back from those same slots.
        this.classId = classId
        this.store = model
        this.archive = vault
        this.sharedUri = themeState
        this.offerShare = preferences
        this.sharedPassword = fontSizeState
        this.onArchiveUpdated = onResult
        this.sharedMessage = onAction
        this.sharedAction = homeFlagState
        this.shareReadyUri = readyState
    }

    // The fields are shared by the variants: 0 is the shared-archive confirm button,
    // 1 the root Box content, any other value the Surface that wraps variant 1.
    @Composable
    operator fun invoke() {
        when (classId) {
            // Children are stacked from the top start, so PasswordGate, composed later, is drawn
            // over Home when both are present.
            1 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                val live = store as SessionViewModel
                val vault = archive as SecureVault
                @Suppress("UNCHECKED_CAST")
                val onResult = onArchiveUpdated as ((Boolean, String) -> Unit) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onAction = sharedMessage as () -> Boolean
                // Until the session has ever been unlocked, neither the profiles gate nor Home is
                // composed, and only PasswordGate can appear.
                if (live.everUnlocked) {
                    // Here shareReadyUri holds the ready Boolean; while it is false,
                    // InitialProfilesGate is shown with a handler given that state and code 29.
                    if (!(shareReadyUri.value as Boolean)) {
                        val onProfilesGate = remember { MainActivityLambda69(shareReadyUri as MutableState<Any?>, 29) }
                        InitialProfilesGate(vault, onProfilesGate)
                    } else {
                        val preferences = offerShare as SharedPreferences
                        // Each writer gets the same preferences with its own state and code 4, 5
                        // or 6, and is rebuilt only when that state or preferences changes.
                        val onTheme = remember(sharedUri, preferences) { DisplayPreferenceWriter(preferences, sharedUri, 4) }
                        val onFontSize = remember(sharedPassword, preferences) { DisplayPreferenceWriter(preferences, sharedPassword, 5) }
                        val onHomeFlag = remember(sharedAction, preferences) { DisplayPreferenceWriter(preferences, sharedAction, 6) }
                        Home(
                            vault,
                            sharedUri.value as AppTheme,
                            onTheme,
                            sharedPassword.value as AppFontSize,
                            onFontSize,
                            onResult,
                            onAction,
                            sharedAction.value as Boolean,
                            onHomeFlag,
                        )
                    }
                }
                // Evaluated independently of the branch above: with everUnlocked true and unlocked
                // false, both Home and PasswordGate are composed.
                if (!live.unlocked) {
                    // The biometric option is offered only until the model records that the prompt
                    // was shown.
                    val showBiometric = !live.biometricPromptShown
                    val onSessionAction = remember(live) { BiometricPromptShownAction(2, live) }
                    val onPasswordAction = remember(vault, live) { MainActivityHomeLambda12(vault, live, shareReadyUri as MutableState<Any?>, 4) }
                    PasswordGate(
                        vault,
                        onResult,
                        onAction,
                        showBiometric,
                        onSessionAction,
                        onPasswordAction,
                    )
                }
            }
            0 -> {
                // Kept across recompositions and rebuilt only when store, archive or the callback
                // changes; the six state objects are not keys.
                val onConfirm = remember(store, archive, onArchiveUpdated) {
                    MainActivityKtExternalSyntheticLambda18(
                        sharedUri,
                        sharedPassword,
                        sharedAction,
                        shareReadyUri,
                        offerShare as MutableState<*>,
                        sharedMessage as MutableState<*>,
                        archive as ArchiveData,
                        store as ArchiveStore,
                        onArchiveUpdated,
                    )
                }
                // Minimum height 56dp; tagged "shared_confirm" for UI tests.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.heightIn(min = 56.dp).testTag("shared_confirm"),
                ) {
                    MainActivityKtHome19(sharedAction as MutableState<Any?>, 19)()
                }
            }
            else -> Surface(Modifier.fillMaxSize()) {
                // Forwards the same fields in constructor order with classId 1, so the inner
                // instance sees exactly these values.
                AppRootContent(
                    store as SessionViewModel,
                    archive as SecureVault,
                    sharedUri, offerShare as SharedPreferences,
                    sharedPassword,
                    onArchiveUpdated,
                    sharedMessage as Function0<*>,
                    sharedAction, shareReadyUri, 1,
                )()
            }
        }
    }
}
