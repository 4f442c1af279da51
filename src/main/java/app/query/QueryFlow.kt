package app.query

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The body of a flow that emits [query] now and again each time its tables change. */
fun <T : Any> QueryFlowBlock(query: Query<T>, continuation: Any?): suspend FlowCollector<Query<T>>.() -> Unit = {
    emitAll(query.asFlow())
}

/** Each emitted query's rows as a list, read on [context]. */
fun <T : Any> QueryResultFlow(queries: Flow<Query<T>>, context: CoroutineContext, kind: Int): Flow<List<T>> =
    queries.mapToList(context)
