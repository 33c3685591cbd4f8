/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.models.IMessage;

/** A list of messages laid out from the bottom, asking its adapter for older messages when scrolled to the top. */
public class MessagesList extends RecyclerView {
    private static final int VISIBLE_THRESHOLD = 5;
    private static final int PAGE_SIZE = 20;

    public MessagesList(Context context) {
        super(context);
    }

    /**
     * The attributes go only to RecyclerView; ChatKit's MessagesList also reads its message
     * styling attributes from them, which this stub does not.
     */
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Use setAdapter(MessagesListAdapter) instead. */
    @Override
    public void setAdapter(Adapter adapter) {
        throw new IllegalArgumentException("You can't set adapter to MessagesList. Use #setAdapter(MessagesListAdapter) instead.");
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        setAdapter(adapter, true);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter, boolean reverseLayout) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, reverseLayout);
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        // Clearing drops every scroll listener, including ones the app added, whereas ChatKit's
        // setAdapter only adds its own load-more listener.
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            private int requestedFor = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = adapter.getItemCount();
                if (total == 0) return;
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (lastVisible + VISIBLE_THRESHOLD >= total && requestedFor != total) {
                    requestedFor = total;
                    int messagesCount = adapter.getMessagesCount();
                    adapter.onLoadMore(messagesCount / PAGE_SIZE, messagesCount);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
