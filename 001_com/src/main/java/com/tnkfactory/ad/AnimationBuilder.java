/*
 * Maps an integer type code to the animation played when a window opens or closes, with fade as
 * the default for code 1 and for any unknown code. Codes 2 to 8 pick fade, four slides, spin and
 * flip; each closing case mirrors its opening case. Slide offsets are fractions of the parent
 * size, so 1.0 means one full parent width or height. Composite effects are built as AnimationSets
 * that do not share an interpolator. The caller's duration on the set is passed down to every
 * child.
 */
package com.tnkfactory.ad;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class AnimationBuilder {
	/**
	 * 창이 열릴 때의 애니메이션.
	 */
	public static Animation animationForShowing(int type) {
		Animation animation = null;
		
		switch (type) {
		case 2: // Fade
			animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(300);
			break;
		case 3: // TopSlide
			// Starts one parent height below its resting place (fromYDelta 1.0) and moves up to 0
			// over 200 ms.
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(200);
			break;
		case 4: // BottomSlide
			// Starts one parent height above its resting place (fromYDelta -1.0) and moves down
			// into place.
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(200);
			break;
		case 5: // LeftSlide
			// The horizontal slides enter from one parent width to the left (-1.0) or the right
			// (1.0).
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					-1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(200);
			break;
		case 6: // RightSlide
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(200);
			break;
		case 7: // SpinGrow
			animation = getSpinGrowAnimation();
			animation.setDuration(500);
			break;
		case 8: // FlipOn
			animation = getFlipOnAnimation();
			animation.setDuration(550);
			break;
		case 1:
		default:
			animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(300);
			break;
		}
		
		return animation;
	}
	
	/**
	 * 창이 닫힐 때의 애니메이션.
	 */
	public static Animation animationForClosing(int type) {
		Animation animation = null;
		
		switch (type) {
		case 2: // Fade
			animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(300);
			break;
		// Each closing slide runs the matching opening path in reverse, ending one parent size
		// away, and takes 300 ms instead of 200 ms.
		case 3: // TopSlide
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  1.0f);
			animation.setDuration(300);
			break;
		case 4: // BottomSlide
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  -1.0f);
			animation.setDuration(300);
			break;
		case 5: // LeftSlide
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(300);
			break;
		case 6: // RightSlide
			animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 
					0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, 
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
			animation.setDuration(300);
			break;
		case 7: // SpinShrink
			animation = getSpinShrinkAnimation();
			animation.setDuration(600);
			break;
		case 8: // FlipOff
			animation = getFlipOffAnimation();
			animation.setDuration(600);
			break;
		case 1:
		default:
			animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(300);
			break;
		}
		
		return animation;
	}

	private static Animation getFlipOffAnimation() {
		// Flips the view while a decelerating move carries it 1.2 parent widths to the right, so
		// it ends past the right edge. The flip keeps its default interpolator because the set
		// does not share one.
		FlipAnimation flip = new FlipAnimation(0.0f, 90.0f, 0.0f, 0.5f, 0.75f, FlipAnimation.ScaleUpDownEnum.SCALE_NONE);
		Animation move2 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 
				0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.2f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
		
		move2.setInterpolator(new DecelerateInterpolator());
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(flip);
		animationSet.addAnimation(move2);
		
		return animationSet;
	}
	
	private static Animation getFlipOnAnimation() {
		FlipAnimation flip = new FlipAnimation(-86.0f, 0.0f, 0.5f, 0.5f, 0.75f, FlipAnimation.ScaleUpDownEnum.SCALE_NONE);
		
		TranslateAnimation move2 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 
				-0.6f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, 
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,  0.0f);
		
		// Grows from 40% to full size, pivoting on the view's left edge at mid-height, while the
		// move brings it in from 0.6 parent widths to the left.
		ScaleAnimation grow = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(flip);
		animationSet.addAnimation(move2);
		animationSet.addAnimation(grow);
		animationSet.setInterpolator(new AccelerateInterpolator());
		
		return animationSet;
	}
	
	private static Animation getSpinGrowAnimation() {
		// Rotate
		RotateAnimation rotate = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		// Scale
		ScaleAnimation grow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(rotate);
		animationSet.addAnimation(grow);
		
		return animationSet;
	}
	
	private static Animation getSpinShrinkAnimation() {
		// Rotate
		RotateAnimation rotate = new RotateAnimation(0.0f, -720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		// Scale
		ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(rotate);
		animationSet.addAnimation(shrink);
		
		return animationSet;
	}
	
}
