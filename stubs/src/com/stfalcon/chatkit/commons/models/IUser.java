/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
