package it.nordera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Caso 0: manda in background l'attività corrente.
 * Altrimenti apre le impostazioni di Android che consentono all'app
 * di installare APK da origini sconosciute.
 */
internal class MainActivityLambda8(
    private val context: Context,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
    0 -> {
        (context as? Activity)?.moveTaskToBack(true)
    }
    else -> {
        // runCatching swallows a failed start, such as no activity handling the intent.
        runCatching {
        // NEW_TASK lets this start from a context that is not an Activity.
        context.startActivity(
            Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}"),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
    }
}
    }
}
