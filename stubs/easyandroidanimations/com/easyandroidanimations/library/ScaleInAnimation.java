/*
 * Stand-in for the easyandroidanimations ScaleInAnimation (no registry here serves it): shows the
 * view and scales it in from nothing to its full size over the duration.
 */
package com.easyandroidanimations.library;

import android.view.View;

public class ScaleInAnimation {
    private final View view;
    private long duration = 500;

    public ScaleInAnimation(View view) {
        this.view = view;
    }

    public ScaleInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
    }
}
