/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getMessageId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
