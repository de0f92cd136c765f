/*
 * Holds six Kotlin objects whose instance fields re-export lambda bodies kept in other holders, so
 * callers reach each body through a fixed field name. Each object initializes all its fields the
 * first time any of them is read. Fields take one of two forms. Some are plain references to an
 * existing value (MainActivityLambda3, 11, 14 and 21), which share the target object. Others are
 * new @Composable lambdas that look up and call their target on every invocation
 * (MainActivityLambda6, and MainActivityLambda98, which also forwards its RowScope).
 */
package it.nordera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/*
 * The holders of the compiled lambda bodies under the names that the holder table
 * (ComposableSingletons.kt) gives them: each instanceN is the body that stands in the project
 * under another name.
 */

internal object MainActivityLambda3 {
    /**
     * The backtick names run one ahead of the field suffix: instance takes `lambda-1` and
     * instanceN takes `lambda-(N+1)`. So instance9 is `lambda-10` and instance29 is `lambda-30`.
     */
    val instance = `lambda-1`
    val instance1 = `lambda-2`
    val instance2 = `lambda-3`
    val instance3 = `lambda-4`
    val instance4 = `lambda-5`
    val instance5 = `lambda-6`
    val instance6 = `lambda-7`
    val instance7 = `lambda-8`
    val instance8 = `lambda-9`
    val instance9 = `lambda-10`
    val instance10 = `lambda-11`
    val instance11 = `lambda-12`
    val instance12 = `lambda-13`
    val instance13 = `lambda-14`
    val instance14 = `lambda-15`
    val instance15 = `lambda-16`
    val instance16 = `lambda-17`
    val instance17 = `lambda-18`
    val instance18 = `lambda-19`
    val instance19 = `lambda-20`
    val instance20 = `lambda-21`
    val instance21 = `lambda-22`
    val instance22 = `lambda-23`
    val instance23 = `lambda-24`
    val instance24 = `lambda-25`
    val instance25 = `lambda-26`
    val instance26 = `lambda-27`
    val instance27 = `lambda-28`
    val instance28 = `lambda-29`
    val instance29 = `lambda-30`
}

/**
 * Unlike most holders here, each field is a new zero-argument composable wrapper. The
 * ComposableSingletonsMainActivityLambda6 member is read when the wrapper runs, not when this
 * object is initialized.
 */
internal object MainActivityLambda6 {
    /**
     * instance calls INSTANCE and instanceN calls `INSTANCE$N` for N from 1 to 18, which gives
     * nineteen wrappers in all.
     */
    val instance = @Composable { ComposableSingletonsMainActivityLambda6.INSTANCE() }
    val instance1 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$1`() }
    val instance2 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$2`() }
    val instance3 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$3`() }
    val instance4 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$4`() }
    val instance5 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$5`() }
    val instance6 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$6`() }
    val instance7 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$7`() }
    val instance8 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$8`() }
    val instance9 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$9`() }
    val instance10 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$10`() }
    val instance11 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$11`() }
    val instance12 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$12`() }
    val instance13 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$13`() }
    val instance14 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$14`() }
    val instance15 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$15`() }
    val instance16 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$16`() }
    val instance17 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$17`() }
    val instance18 = @Composable { ComposableSingletonsMainActivityLambda6.`INSTANCE$18`() }
}

/**
 * Fields match MainActivityLambda11Content by number except the first: instance reads instance0,
 * and instanceN reads instanceN up to 29.
 */
internal object MainActivityLambda11 {
    val instance = MainActivityLambda11Content.instance0
    val instance1 = MainActivityLambda11Content.instance1
    val instance2 = MainActivityLambda11Content.instance2
    val instance3 = MainActivityLambda11Content.instance3
    val instance4 = MainActivityLambda11Content.instance4
    val instance5 = MainActivityLambda11Content.instance5
    val instance6 = MainActivityLambda11Content.instance6
    val instance7 = MainActivityLambda11Content.instance7
    val instance8 = MainActivityLambda11Content.instance8
    val instance9 = MainActivityLambda11Content.instance9
    val instance10 = MainActivityLambda11Content.instance10
    val instance11 = MainActivityLambda11Content.instance11
    val instance12 = MainActivityLambda11Content.instance12
    val instance13 = MainActivityLambda11Content.instance13
    val instance14 = MainActivityLambda11Content.instance14
    val instance15 = MainActivityLambda11Content.instance15
    val instance16 = MainActivityLambda11Content.instance16
    val instance17 = MainActivityLambda11Content.instance17
    val instance18 = MainActivityLambda11Content.instance18
    val instance19 = MainActivityLambda11Content.instance19
    val instance20 = MainActivityLambda11Content.instance20
    val instance21 = MainActivityLambda11Content.instance21
    val instance22 = MainActivityLambda11Content.instance22
    val instance23 = MainActivityLambda11Content.instance23
    val instance24 = MainActivityLambda11Content.instance24
    val instance25 = MainActivityLambda11Content.instance25
    val instance26 = MainActivityLambda11Content.instance26
    val instance27 = MainActivityLambda11Content.instance27
    val instance28 = MainActivityLambda11Content.instance28
    val instance29 = MainActivityLambda11Content.instance29
}

/**
 * Each field is the same object built in the companion of
 * `ComposableSingletons$MainActivityKt$lambda_14$1`, so reading any of them first creates all
 * thirty there. instanceN carries classId N, and instance carries 0.
 */
internal object MainActivityLambda14 {
    /**
     * Callers must pass the scope type that the matching branch casts. instance (id 0) needs a
     * RowScopeInstance, instance1 a LazyItemScopeImpl and instance7 a ColumnScopeInstance. Any
     * other type throws ClassCastException.
     */
    val instance = `ComposableSingletons$MainActivityKt$lambda_14$1`.INSTANCE
    val instance1 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$1`
    val instance2 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$2`
    val instance3 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$3`
    val instance4 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$4`
    val instance5 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$5`
    val instance6 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$6`
    val instance7 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$7`
    val instance8 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$8`
    val instance9 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$9`
    val instance10 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$10`
    val instance11 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$11`
    val instance12 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$12`
    /**
     * instance13 and instance15 to instance17 build a vector icon on their first run and reuse it
     * afterwards; instance14 only shows text.
     */
    val instance13 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$13`
    val instance14 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$14`
    val instance15 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$15`
    val instance16 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$16`
    val instance17 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$17`
    val instance18 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$18`
    val instance19 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$19`
    val instance20 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$20`
    val instance21 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$21`
    val instance22 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$22`
    val instance23 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$23`
    val instance24 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$24`
    val instance25 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$25`
    val instance26 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$26`
    val instance27 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$27`
    /**
     * instance28 goes through invokeLambda208 and draws a Share icon with "  Condividi ora".
     * instance29 carries id 29, which has no branch of its own and draws the else label "Più
     * tardi".
     */
    val instance28 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$28`
    val instance29 = `ComposableSingletons$MainActivityKt$lambda_14$1`.`INSTANCE$29`
}

/**
 * Only some ids are exposed here: instance, then instance3, instance5 and instance7 to instance29.
 * Field names keep the target's suffix, so instance3 is `INSTANCE$3` even though it is the second
 * field declared.
 */
internal object MainActivityLambda21 {
    val instance = `ComposableSingletons$MainActivityKt$lambda_21$1`.INSTANCE
    val instance3 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$3`
    val instance5 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$5`
    val instance7 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$7`
    val instance8 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$8`
    val instance9 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$9`
    val instance10 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$10`
    val instance11 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$11`
    val instance12 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$12`
    val instance13 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$13`
    val instance14 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$14`
    val instance15 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$15`
    val instance16 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$16`
    val instance17 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$17`
    val instance18 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$18`
    val instance19 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$19`
    val instance20 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$20`
    val instance21 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$21`
    val instance22 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$22`
    val instance23 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$23`
    val instance24 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$24`
    val instance25 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$25`
    val instance26 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$26`
    val instance27 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$27`
    val instance28 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$28`
    val instance29 = `ComposableSingletons$MainActivityKt$lambda_21$1`.`INSTANCE$29`
}

/**
 * Both fields are composable lambdas that take a RowScope and pass it straight through to the
 * target. instance calls INSTANCE, and instance1 calls `INSTANCE$1`.
 */
internal object MainActivityLambda98 {
    val instance = @Composable { scope: RowScope -> ComposableSingletonsMainActivityLambda98.INSTANCE(scope) }
    val instance1 = @Composable { scope: RowScope -> ComposableSingletonsMainActivityLambda98.`INSTANCE$1`(scope) }
}
