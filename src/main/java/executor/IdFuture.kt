/*
 * A Future that also carries an integer id for its task.
 */
package executor

import java.util.concurrent.Future

interface IdFuture<V> : Future<V> {
    val id: Int
}
