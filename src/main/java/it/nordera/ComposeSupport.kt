@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package it.nordera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Runs a composable lambda on the given composer. Classes in compiled form receive the Composer
 * themselves; they draw library composables through this.
 */
fun Composer.compose(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(this, 1)
}

/**
 * The holder table's form of ComposableLambdaImpl, block before the tracking flag; a block that is
 * already a composable lambda is used as it is (a second wrapper would fail in receiver slots).
 */
fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    block as? ComposableLambda ?: ComposableLambdaImpl(key, tracked, block)

/**
 * The two-argument form in which the holder table of the compiled-form classes builds its
 * lambdas: a tracked lambda instance, as the Compose compiler makes one. A block that already is
 * one (a source-form composable lambda) is taken as it is: wrapped again, the outer instance would
 * cast it to the slot's arity, which a ComposableLambdaImpl refuses for every arity but two.
 */
fun composableLambdaInstance(key: Int, block: Any): ComposableLambda =
    block as? ComposableLambda ?: ComposableLambdaImpl(key, true, block)

/**
 * The compiled form of rememberComposableLambda, which receives the composer: remembers one
 * lambda instance at this call site and points it at the latest block.
 */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda {
    var lambda = composer.rememberedValue()
    if (lambda === Composer.Empty) {
        lambda = ComposableLambdaImpl(key, true, block)
        composer.updateRememberedValue(lambda)
    }
    (lambda as ComposableLambdaImpl).update(block)
    return lambda
}

/**
 * A holder lambda given to a composable slot whose lambda has a receiver (RowScope, ColumnScope,
 * LazyItemScope, ...). Kotlin's `as` to a function type checks the arity through TypeIntrinsics,
 * which counts a ComposableLambda (Function2 and Function3 and so on) as arity 2 and throws; this
 * unchecked cast leaves only the JVM's own check.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.slot(): T = this as T
