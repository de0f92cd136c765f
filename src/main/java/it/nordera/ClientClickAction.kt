/*
 * Wraps a client callback and its client as a no-argument action.
 */
package it.nordera

import it.nordera.model.Client

private class ClientClickAction(private val onClient: (Client) -> Unit, private val client: Client) : () -> Unit {
    override fun invoke() = onClient(client)
}
