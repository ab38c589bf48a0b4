/*
 * The angle is interpolated linearly and turned into a rotation by a Camera. The rotation is
 * shifted so it pivots at the pixel centre worked out in initialize, then scaled about that same
 * point by a factor that the scale type picks.
 */
package com.tnkfactory.ad;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis from one angle to another. The axis sits at centerX and
 * centerY (fractions of the view's size); scale is the smallest size that the scale type reaches.
 */
class FlipAnimation extends Animation {

	enum ScaleUpDownEnum {
		SCALE_UP, SCALE_DOWN, SCALE_CYCLE, SCALE_NONE
	}

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerXRatio;
	private final float centerYRatio;
	private final float scale;
	private final ScaleUpDownEnum scaleType;
	private float centerX;
	private float centerY;
	private Camera camera;

	FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float scale, ScaleUpDownEnum scaleType) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerXRatio = centerX;
		this.centerYRatio = centerY;
		this.scale = scale;
		this.scaleType = scaleType;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The ratios become pixels here, once the view size is known; for example, width 200 and
		// ratio 0.5 give centerX 100.
		centerX = width * centerXRatio;
		centerY = height * centerYRatio;
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, a turn from 0 to 90 at time 0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		// Save and restore keep this frame's rotation out of the Camera, so the next frame starts
		// from no rotation.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// preTranslate moves the pivot to the origin before the rotation, and postTranslate moves
		// it back afterwards, so the view turns about (centerX, centerY).
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		float size = size(interpolatedTime);
		matrix.preScale(size, size, centerX, centerY);
	}

	private float size(float time) {
		switch (scaleType) {
		case SCALE_UP:
			return scale + (1.0f - scale) * time;
		case SCALE_DOWN:
			return 1.0f - (1.0f - scale) * time;
		case SCALE_CYCLE:
			// SCALE_CYCLE shrinks to scale at the midpoint and grows back; with scale 0.6 at time
			// 0.25 the size is 1 - 0.4 * 0.5 = 0.8.
			return 1.0f - (1.0f - scale) * (time < 0.5f ? time * 2 : (1.0f - time) * 2);
		default:
			return 1.0f;
		}
	}
}
