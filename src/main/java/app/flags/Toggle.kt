/*
 * PrivateBase subtype holding one immutable flag, off unless set at construction.
 */
package app.flags

class Toggle(val enabled: Boolean = false) : PrivateBase()
