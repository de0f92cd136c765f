/*
 * Hands function one fixed value per call, picked by counter: 0 to 4 give FORNITORE, NORME,
 * IMPOSTAZIONI, LICENZA and INFORMAZIONI, and 5 gives Importazione.CLIENTI.
 */
package it.nordera

/** Passes a fixed page or import kind, chosen by [counter], to [function]. */
class MoreScreenLambda(
    val function: Function1<Any?, Any?>,
    val counter: Int,
) : Function0<Unit> {
  public override operator fun invoke() {
    when (counter) {
      0 -> {
        function.invoke(MorePage.FORNITORE)
      }
      1 -> {
        function.invoke(MorePage.NORME)
      }
      2 -> {
        function.invoke(MorePage.IMPOSTAZIONI)
      }
      3 -> {
        function.invoke(MorePage.LICENZA)
      }
      4 -> {
        function.invoke(MorePage.INFORMAZIONI)
      }
      5 -> {
        function.invoke(Importazione.CLIENTI)
      }
      else -> {
        // Any other counter, including negatives, passes STRUMENTI.
        function.invoke(Importazione.STRUMENTI)
      }
    }
  }
}
