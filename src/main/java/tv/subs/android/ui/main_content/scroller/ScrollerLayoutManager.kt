package tv.subs.android.ui.main_content.scroller

import android.content.Context
import androidx.recyclerview.widget.o_2

class ScrollerLayoutManager internal constructor(context: Context) : o_2(context) {

    override fun z(): Int {
        return -1
    }
}
