/*
 * Each frame takes an angle part way between the two degrees, rotates a Camera by it on the axis
 * chosen by type, and moves the pivot to the given centre. The Camera is created in initialize, so
 * the framework must initialize the animation before any frame is applied.
 */
package com.weltetia.common.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D from fromDegrees to toDegrees around (centerX, centerY): type 0 about the
 * horizontal axis through that point, any other type about the vertical axis.
 */
public class Rotate3d extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    /**
     * Stays 0, the horizontal axis, until setType is called.
     */
    private int type;
    private Camera camera;

    public Rotate3d(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolatedTime, e.g. from 0 to 90 at 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore keep rotations from piling up across frames, so each frame starts from
        // no rotation.
        camera.save();
        if (type == 0) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by minus the centre before and back after makes the turn happen about (centerX,
        // centerY) and not the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
