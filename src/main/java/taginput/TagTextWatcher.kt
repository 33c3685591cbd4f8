/*
 * Sorts each text change by comparing the length saved before the edit with the result, then sends
 * it to one of four abstract handlers. Subclasses decide what happens on a plain edit, a typed
 * space and the two backspace stages.
 */
package taginput

import android.text.Editable
import android.text.TextWatcher

abstract class TagTextWatcher : TextWatcher {

    /**
     * Stays set through other edits; only a second deletion to empty text clears it.
     */
    private var backspacePending: Boolean = false

    private var lengthBefore: Int = 0

    abstract fun onEdit()

    abstract fun onSpaceTyped()
    abstract fun onBackspaceFirst()
    abstract fun onBackspaceSecond()

    override fun afterTextChanged(s: Editable) {
        val deleted = s.isEmpty() && lengthBefore > s.length
        // For example, "ab" becoming "ab " counts as a typed space.
        val spaceTyped = lengthBefore < s.length && s.last().toString() == " "
        // Text of exactly one space with unchanged length calls no handler.
        val justRemovedSpace = lengthBefore == s.length && s.toString() == " "
        when {

            // A backspace on empty text alternates between the first and second handler.
            deleted -> {
                if (backspacePending) {
                    onBackspaceSecond()
                    backspacePending = false
                } else {
                    onBackspaceFirst()
                    backspacePending = true
                }
            }

            spaceTyped -> onSpaceTyped()

            !justRemovedSpace -> onEdit()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        lengthBefore = s.length
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
