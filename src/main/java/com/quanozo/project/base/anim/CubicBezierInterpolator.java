package com.quanozo.project.base.anim;

import android.view.animation.Interpolator;

/**
 * The cubic Bezier easing curve through (0,0), (x1,y1), (x2,y2), (1,1).
 */
public class CubicBezierInterpolator implements Interpolator {
    private final double x1, y1, x2, y2;

    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static double bezier(double s, double p1, double p2) {
        double r = 1 - s;
        return 3 * r * r * s * p1 + 3 * r * s * s * p2 + s * s * s;
    }

    @Override
    public float getInterpolation(float input) {
        // x(s) rises with s, so halving finds the s whose x is the input.
        double low = 0, high = 1, s = input;
        for (int i = 0; i < 30; i++) {
            s = (low + high) / 2;
            if (bezier(s, x1, x2) < input) {
                low = s;
            } else {
                high = s;
            }
        }
        return (float) bezier(s, y1, y2);
    }
}
