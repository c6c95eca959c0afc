/*
 * Loads typefaces from app assets and applies one to every TextView in a view tree.
 */
package com.velretra.app.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {

    public static Typeface getTypeface(Context context, String assetPath) {
        // Each call creates a new Typeface from the asset; nothing caches it.
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    /**
     * Sets the typeface on every TextView inside the view, however deep.
     */
    public static void markAsIconContainer(View v, Typeface typeface) {
        // A ViewGroup is only walked, never styled itself; Buttons and EditTexts are TextViews, so
        // they get the typeface too.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                markAsIconContainer(vg.getChildAt(i), typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }
}
