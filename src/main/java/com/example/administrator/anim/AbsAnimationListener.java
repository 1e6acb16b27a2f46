/*
 * Callback type that ActivityAnimationHelper.playExitAnimation invokes once its fade-out finishes.
 */
package com.example.administrator.anim;

/**
 * Told when an activity's animation has ended.
 */
public abstract class AbsAnimationListener {
    public abstract void onAnimationEnd();
}
