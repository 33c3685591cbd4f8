/* Stand-in replacement of AutoLinkTextView (com.luseen.autolinklibrary) for this project: the library is not served here; only the members the app calls. */
package com.luseen.autolinklibrary;

public enum AutoLinkMode {
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    MODE_CUSTOM
}
