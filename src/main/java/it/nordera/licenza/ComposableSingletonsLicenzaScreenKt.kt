@file:JvmName("ComposableSingletons\$LicenzaScreenKt")

package it.nordera.licenza

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Each wrapper holds one shared companion instance, so every use of a given lambda_N gets the same
 * object. The file's JvmName fixes the JVM class name, ComposableSingletons$LicenzaScreenKt, under
 * which these fields are seen.
 */
@JvmField
public val lambda_1: ComposableLambdaImpl =
    ComposableLambdaImpl(135036030, LicenzaLambda1.arrowBack, false)

@JvmField
public val lambda_2: ComposableLambdaImpl =
    ComposableLambdaImpl(-1866246548, LicenzaLambda1.checkCircle, false)

/**
 * From here on, LicenzaLambda3 instances appear as well. They read the composer from the second
 * argument, so they fit only three-argument content, while LicenzaLambda1 instances fit only
 * two-argument content.
 */
@JvmField
public val lambda_3: ComposableLambdaImpl =
    ComposableLambdaImpl(-2055384854, LicenzaLambda3.riapri, false)

@JvmField
public val lambda_4: ComposableLambdaImpl =
    ComposableLambdaImpl(239088673, LicenzaLambda3.annullaRichiesta, false)

@JvmField
public val lambda_5: ComposableLambdaImpl =
    ComposableLambdaImpl(-87745543, LicenzaLambda3.team, false)

@JvmField
public val lambda_6: ComposableLambdaImpl =
    ComposableLambdaImpl(690189351, LicenzaLambda3.hoGiaCodice, false)

@JvmField
public val lambda_7: ComposableLambdaImpl =
    ComposableLambdaImpl(282165736, LicenzaLambda3.apriFile, false)

@JvmField
public val lambda_8: ComposableLambdaImpl =
    ComposableLambdaImpl(1386743735, LicenzaLambda3.versioneGratuita, false)

@JvmField
public val lambda_9: ComposableLambdaImpl =
    ComposableLambdaImpl(-344974505, LicenzaLambda3.vaiPagamento, false)

/**
 * lambda_10 and lambda_15 render identical "Annulla" text through two different instances.
 */
@JvmField
public val lambda_10: ComposableLambdaImpl =
    ComposableLambdaImpl(300042707, LicenzaLambda3.annullaOutlined, false)

@JvmField
public val lambda_11: ComposableLambdaImpl =
    ComposableLambdaImpl(-1654413422, LicenzaLambda1.intestatario, false)

@JvmField
public val lambda_12: ComposableLambdaImpl =
    ComposableLambdaImpl(689957947, LicenzaLambda1.email, false)

@JvmField
public val lambda_13: ComposableLambdaImpl =
    ComposableLambdaImpl(-373992297, LicenzaLambda1.quantiTecnici, false)

/**
 * Every integer passed to these wrappers is distinct from the others, so a new wrapper needs its
 * own value.
 */
@JvmField
public val lambda_14: ComposableLambdaImpl =
    ComposableLambdaImpl(-1014507577, LicenzaLambda3.attiva, false)

@JvmField
public val lambda_15: ComposableLambdaImpl =
    ComposableLambdaImpl(798513099, LicenzaLambda3.annullaOutlinedAgain, false)

@JvmField
public val lambda_16: ComposableLambdaImpl =
    ComposableLambdaImpl(346253531, LicenzaLambda1.inserisciCodice, false)

@JvmField
public val lambda_17: ComposableLambdaImpl =
    ComposableLambdaImpl(-149130836, LicenzaLambda1.codice, false)
