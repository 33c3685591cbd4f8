/*
 * Extends ActionListener with one call that moves the flow forward.
 */
package app.flow

import app.verifiedonly.dialog.ActionListener

interface NextStep : ActionListener {
    fun next()
}
