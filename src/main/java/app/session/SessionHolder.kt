package app.session

import jj.a_2

/**
 * Implemented by types that expose a session object of type a_2.
 */
interface SessionHolder {

    val session: a_2
}
