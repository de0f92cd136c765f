/*
 * Binds one listed verification to an open callback as a no-argument click action.
 */
package it.nordera

internal class VerificationOpenAction(
    private val onApriStrumento: (Any) -> Unit,
    private val v: VerificaInElenco,
) : Function0<Unit> {
    override fun invoke() {
        onApriStrumento(
        v,
        )
    }
}
