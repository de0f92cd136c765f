/*
 * Holds seventeen wrappers, lambda_1 to lambda_17, each pairing one dispatcher instance from
 * LicenzaLambda1 or LicenzaLambda3 with an integer key inside a ComposableLambdaImpl. The fields
 * are created once, when the object initialises, so screens pass the same wrapper on every
 * composition. How a wrapper is invoked follows its block. LicenzaLambda1 blocks take a composer
 * and a changed mask, while LicenzaLambda3 blocks take an extra first argument that they ignore.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package it.nordera.licenza

import androidx.compose.runtime.internal.ComposableLambdaImpl

/** The file's other name, under which MainActivityKtHome19 reads lambda_17. */
typealias ComposableSingletonsLicenzaScreenKt = `ComposableSingletons$LicenzaScreenKt`

/**
 * Each wrapper holds one shared companion instance, so every use of a given lambda_N gets the same
 * object. The object's name, ComposableSingletons$LicenzaScreenKt, is the one callers use.
 */
object `ComposableSingletons$LicenzaScreenKt` {
@JvmField
public val lambda_1: ComposableLambdaImpl =
    ComposableLambdaImpl(135036030, false, LicenzaLambda1.arrowBack)

@JvmField
public val lambda_2: ComposableLambdaImpl =
    ComposableLambdaImpl(-1866246548, false, LicenzaLambda1.checkCircle)

@JvmField
public val lambda_3: ComposableLambdaImpl =
    ComposableLambdaImpl(-2055384854, false, LicenzaLambda3.riapri)

@JvmField
public val lambda_4: ComposableLambdaImpl =
    ComposableLambdaImpl(239088673, false, LicenzaLambda3.annullaRichiesta)

@JvmField
public val lambda_5: ComposableLambdaImpl =
    ComposableLambdaImpl(-87745543, false, LicenzaLambda3.team)

@JvmField
public val lambda_6: ComposableLambdaImpl =
    ComposableLambdaImpl(690189351, false, LicenzaLambda3.hoGiaCodice)

@JvmField
public val lambda_7: ComposableLambdaImpl =
    ComposableLambdaImpl(282165736, false, LicenzaLambda3.apriFile)

@JvmField
public val lambda_8: ComposableLambdaImpl =
    ComposableLambdaImpl(1386743735, false, LicenzaLambda3.versioneGratuita)

@JvmField
public val lambda_9: ComposableLambdaImpl =
    ComposableLambdaImpl(-344974505, false, LicenzaLambda3.vaiPagamento)

/**
 * lambda_10 and lambda_15 both end up showing Annulla, but they wrap distinct LicenzaLambda3
 * instances (ids 1 and 3) under distinct keys, so each call site keeps its own wrapper.
 */
@JvmField
public val lambda_10: ComposableLambdaImpl =
    ComposableLambdaImpl(300042707, false, LicenzaLambda3.annullaOutlined)

@JvmField
public val lambda_11: ComposableLambdaImpl =
    ComposableLambdaImpl(-1654413422, false, LicenzaLambda1.intestatario)

@JvmField
public val lambda_12: ComposableLambdaImpl =
    ComposableLambdaImpl(689957947, false, LicenzaLambda1.email)

@JvmField
public val lambda_13: ComposableLambdaImpl =
    ComposableLambdaImpl(-373992297, false, LicenzaLambda1.quantiTecnici)

@JvmField
public val lambda_14: ComposableLambdaImpl =
    ComposableLambdaImpl(-1014507577, false, LicenzaLambda3.attiva)

@JvmField
public val lambda_15: ComposableLambdaImpl =
    ComposableLambdaImpl(798513099, false, LicenzaLambda3.annullaOutlinedAgain)

@JvmField
public val lambda_16: ComposableLambdaImpl =
    ComposableLambdaImpl(346253531, false, LicenzaLambda1.inserisciCodice)

@JvmField
public val lambda_17: ComposableLambdaImpl =
    ComposableLambdaImpl(-149130836, false, LicenzaLambda1.codice)
}
