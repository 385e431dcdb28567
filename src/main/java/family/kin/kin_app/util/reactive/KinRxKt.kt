package family.kin.kin_app.util.reactive

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Simular al flatMap de RxJava, pero sin soporte de errores
 */
suspend fun <T, R> Resource<T>.flatMap(
    lambda: suspend (T) -> Resource<R>
): Resource<R> = when (this) {
    is Resource.Failure -> this
    is Resource.Success -> lambda(this.data)
}

/**
 * Concatena la operación con otro Resource y envuelve el resultado del lambda en un Resource.Success
 */
suspend fun <T, S, R> Resource<T>.zipWith(
    withS: Resource<S>,
    lambda: suspend (t: T, s: S) -> R
): Resource<R> = this.flatMap { t ->
    withS.flatMap { s ->
        lambda(t, s).toResourceSuccess()
    }
}

/**
 * Concatena la operación con otros dos Resource y envuelve el resultado del lambda en un Resource.Success
 */
suspend fun <T, S, U, R> Resource<T>.zipWith(
    withS: Resource<S>,
    withU: Resource<U>,
    lambda: suspend (t: T, s: S, u: U) -> R
): Resource<R> = this.flatMap { t ->
    withS.flatMap { s ->
        withU.flatMap { u ->
            lambda(t, s, u).toResourceSuccess()
        }
    }
}

/**
 * Concatena la operación con otros tres Resource y envuelve el resultado del lambda en un Resource.Success
 */
suspend fun <T, S, U, V, R> Resource<T>.zipWith(
    withS: Resource<S>,
    withU: Resource<U>,
    withV: Resource<V>,
    lambda: suspend (t: T, s: S, u: U, v: V) -> R
): Resource<R> = this.flatMap { t ->
    withS.flatMap { s ->
        withU.flatMap { u ->
            withV.flatMap { v ->
                lambda(t, s, u, v).toResourceSuccess()
            }
        }
    }
}

/**
 * Concatena dos llamadas en paralelo
 */
suspend fun <T, S, R> Resource<T>.zipWithParallel(
    withS: Resource<S>,
    lambda: suspend (t: T, s: S) -> R
): Resource<R> = coroutineScope {
    val sourceRes = async { this@zipWithParallel }
    val withSAsyncRes = async { withS }
    // awaitAll returns only once every deferred has finished; if one throws, it rethrows and
    // coroutineScope cancels the other.
    awaitAll(sourceRes, withSAsyncRes)
    // Failures are checked in order, source then withS, so when both failed the source's Failure
    // is returned and the other is dropped. The lambda runs only when both are Success.
    sourceRes.await().flatMap { t ->
        withSAsyncRes.await().flatMap { s ->
            lambda(t, s).toResourceSuccess()
        }
    }
}

/**
 * Concatena tres llamadas en paralelo
 */
suspend fun <T, S, U, R> Resource<T>.zipWithParallel(
    withS: Resource<S>,
    withU: Resource<U>,
    lambda: suspend (t: T, s: S, u: U) -> R
): Resource<R> = coroutineScope {
    val sourceRes = async { this@zipWithParallel }
    val withSAsyncRes = async { withS }
    val withUAsyncRes = async { withU }
    // Waits for all three before any result is inspected; an exception in one cancels the rest
    // through coroutineScope.
    awaitAll(sourceRes, withSAsyncRes, withUAsyncRes)
    // The first Failure in the order source, withS, withU is returned as is. For example, if only
    // withU failed, its Failure is the result and the lambda never runs.
    sourceRes.await().flatMap { t ->
        withSAsyncRes.await().flatMap { s ->
            withUAsyncRes.await().flatMap { u ->
                lambda(t, s, u).toResourceSuccess()
            }
        }
    }
}

/**
 * Simular al flatMap de RxJava, pero sin soporte de errores
 */
suspend fun <T, R> Resource<T>.flatMapFlow(
    lambda: suspend (T) -> Flow<Resource<R>>
): Flow<Resource<R>> = when (this) {
    is Resource.Failure -> flowOf(this)
    is Resource.Success -> lambda(this.data)
}

/**
 * Mapea bajo un Flow de operaciones a otro flujo mediante flatMap
 */
suspend fun <T, R> Flow<Resource<T>>.mapFlow(
    lambda: suspend (T) -> Resource<R>
): Flow<Resource<R>> = this.map { it.flatMap(lambda) }
