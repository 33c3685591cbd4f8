/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Rows of messages, newest first, with a date header after the last message of each day (the list
 * is laid out from the bottom), bound through the registered holders.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {
    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> messages = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private IUser typingUser;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holders.bind(holder, items.get(position), false, imageLoader);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    /** Adds a new (newest) message at the bottom, scrolling to it if asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        messages.add(0, message);
        rebuild();
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /** Adds older messages at the top; reverse when they come oldest first. */
    public void addToEnd(List<MESSAGE> older, boolean reverse) {
        List<MESSAGE> copy = new ArrayList<>(older);
        if (reverse) Collections.reverse(copy);
        messages.addAll(copy);
        rebuild();
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int index = indexOf(message.getMessageId());
        if (index < 0) return false;
        messages.set(index, message);
        rebuild();
        return true;
    }

    /** Replaces the message with the same id, or adds it at the bottom. */
    public void upsert(MESSAGE message) {
        if (!update(message)) addToStart(message, false);
    }

    public void delete(MESSAGE message) {
        deleteById(message.getMessageId());
    }

    public void deleteById(String id) {
        int index = indexOf(id);
        if (index >= 0) {
            messages.remove(index);
            rebuild();
        }
    }

    public void clear() {
        messages.clear();
        rebuild();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMessage && ((IMessage) item).getMessageId().equals(id)) return i;
        }
        return -1;
    }

    /** Shows the typing row of this user at the bottom; null hides it. */
    public void setTypingUser(IUser user) {
        typingUser = user;
        rebuild();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Called by the list when it is scrolled up to its oldest rows. */
    void onLoadMore(int page, int total) {
        if (loadMoreListener != null) loadMoreListener.onLoadMore(page, total);
    }

    int getMessagesCount() {
        return messages.size();
    }

    private int indexOf(String id) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageId().equals(id)) return i;
        }
        return -1;
    }

    private void rebuild() {
        items.clear();
        if (typingUser != null) items.add(typingUser);
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(message);
            Date date = message.getCreatedAt();
            MESSAGE older = i + 1 < messages.size() ? messages.get(i + 1) : null;
            if (date != null && (older == null || older.getCreatedAt() == null || !sameDay(date, older.getCreatedAt()))) {
                items.add(date);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar first = Calendar.getInstance();
        first.setTime(a);
        Calendar second = Calendar.getInstance();
        second.setTime(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }
}
