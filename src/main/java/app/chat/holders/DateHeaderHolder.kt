package app.chat.holders

import android.view.View
import app.ui.toFullDateString
import app.ui.toZonedDateTime
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.Date
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.R

class DateHeaderHolder(
        itemView: View
) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {
    override fun onBind(date: Date?) {
        super.onBind(date)
        val dateTime = date?.toZonedDateTime()
        // Counts calendar days between the dates, so anything from today gives 0. A null date leaves
        // daysDiff null, which takes the else branch and sets null text.
        val daysDiff = dateTime?.toLocalDate()?.until(DateTime.now().toLocalDate(), ChronoUnit.DAYS)?.toInt()
        val context = itemView.context
        text.text = when (daysDiff) {
            0 -> context.getString(R.string.messages_today_title)
            1 -> context.getString(R.string.messages_yesterday_title)
            else -> dateTime?.toFullDateString(context)
        }
    }

}
