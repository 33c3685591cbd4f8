/* Stand-in replacement of AutoLinkTextView (com.luseen.autolinklibrary) for this project: the library is not served here; only the members the app calls. */
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
