package channel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Keeps only the latest value: a new collector gets it first, then every value offered after.
 */
class ConflatedChannel<T> {

    private val values = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun offer(value: T): Boolean = values.tryEmit(value)

    fun asFlow(): Flow<T> = values.asSharedFlow()
}
