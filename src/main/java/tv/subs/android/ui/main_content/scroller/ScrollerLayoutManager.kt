package tv.subs.android.ui.main_content.scroller

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollerLayoutManager internal constructor(context: Context) : LinearLayoutManager(context) {

    override fun z(): Int {
        return -1
    }
}
