/*
 * Wraps a Deferred as a two-argument suspending function that awaits it and yields its value.
 * invoke builds a fresh copy through create and starts that copy with a Unit result. On its first
 * run invokeSuspend starts await and returns either the value at once or COROUTINE_SUSPENDED; in
 * the second case a later resume brings the awaited outcome in through result. The kind byte is
 * carried into each copy but changes no behaviour.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.camera.camera2.adapter

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class i(
    val deferred: Deferred<Any?>,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * started separates the first entry, which begins the await, from the resume that delivers its
     * outcome; it is set before await starts so that a resume coming back through this
     * continuation takes the second branch.
     */
    var started: Boolean = false

    /**
     * Every branch builds the same object apart from kind, and a kind outside 0..4, such as 7,
     * becomes 4; the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return when (kind) {
            0 -> i(deferred, completion as Continuation<Any?>, 0)
            1 -> i(deferred, completion as Continuation<Any?>, 1)
            2 -> i(deferred, completion as Continuation<Any?>, 2)
            3 -> i(deferred, completion as Continuation<Any?>, 3)
            4 -> i(deferred, completion as Continuation<Any?>, 4)
            else -> i(deferred, completion as Continuation<Any?>, 4)
        }
    }

    /**
     * Each call runs a new instance, so the started flag of this object stays false and it can
     * serve repeated calls.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val scope = scope as CoroutineScope
        val completion = completion as Continuation<*>
        return when (kind) {
            0 -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
            1 -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
            2 -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
            3 -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
            4 -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
            else -> {
                (create(scope, completion) as i).invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Every kind runs the same body: await the deferred once, then hand back its value on resume.
        val coroutineSuspended: Any = COROUTINE_SUSPENDED

        return if (!started) {
            // Rethrows a failure passed in at start, before any await begins.
            result.getOrThrow()
            started = true
            // Starts await with this object as its continuation, without dispatching, so a value
            // that is already ready comes back directly.
            val awaitResult: Any? = (deferred::await).startCoroutineUninterceptedOrReturn(this)
            if (awaitResult === coroutineSuspended) {
                coroutineSuspended
            } else
                return@invokeSuspend awaitResult
        } else {
            check(started) { "call to 'resume' before 'invoke' with coroutine" }

            // On resume the awaited value, or the exception await ended with, arrives in result,
            // and getOrThrow returns or rethrows it as this lambda's outcome.
            result.getOrThrow()
        }
    }
}
