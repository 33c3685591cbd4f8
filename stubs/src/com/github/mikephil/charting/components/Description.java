/* Stand-in replacement of MPAndroidChart (com.github.mikephil.charting) for this project: the library is not served here; only the members the app calls. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
