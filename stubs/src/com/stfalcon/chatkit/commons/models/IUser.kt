/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.commons.models

interface IUser {
    val userId: String
    val name: String
    val avatar: String
}
