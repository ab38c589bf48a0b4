// Stand-in for the obfuscated name com.b.a.m of an older app build: NineOldAndroids' ValueAnimator
// (com.nineoldandroids:library, served) with ofFloat, setDuration, addUpdateListener and start
// shortened to a(..); it hands each call on to the real animator.
package com.b.a;

import com.nineoldandroids.animation.ValueAnimator;

public class m {
    private final ValueAnimator animator;

    private m(ValueAnimator animator) {
        this.animator = animator;
    }

    public static m a(float[] values) {
        return new m(ValueAnimator.ofFloat(values));
    }

    public m a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void a() {
        animator.start();
    }
}
