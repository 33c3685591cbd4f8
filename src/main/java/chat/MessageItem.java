package chat;

import com.stfalcon.chatkit.commons.models.IMessage;
import java.util.Date;

import tv.subs.android.model.ChatUser;

/**
 * A message as the chat list shows it: who sent it, when, and its text.
 */
public interface MessageItem extends IMessage {
    String getMessageId();

    String getText();

    ChatUser getUser();

    Date getCreatedAt();
}
