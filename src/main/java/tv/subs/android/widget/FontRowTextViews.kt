/*
 * Gathers seven TextViews of the font row, looked up by id, into a new list on every call, in the
 * fixed order classic, italic, quick, highlight, parisienne, marker, kamikaze.
 */
package tv.subs.android.widget

import android.widget.TextView
import tv.subs.android.R

internal class FontRowTextViews(private val fontRowView: FontRowView) : () -> ArrayList<TextView> {
    override fun invoke(): ArrayList<TextView> = arrayListOf(
        fontRowView.findViewById(R.id.classic),
        fontRowView.findViewById(R.id.italic),
        fontRowView.findViewById(R.id.quick),
        fontRowView.findViewById(R.id.highlight),
        fontRowView.findViewById(R.id.parisienne),
        fontRowView.findViewById(R.id.marker),
        fontRowView.findViewById(R.id.kamikaze),
    )
}
