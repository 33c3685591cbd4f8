package chat;

import java.util.Date;

import tv.subs.android.model.ChatUser;

/**
 * A message as the chat list shows it: who sent it, when, and its text.
 */
public interface MessageItem {
    String getMessageId();

    String getText();

    ChatUser getUser();

    Date getCreatedAt();
}
