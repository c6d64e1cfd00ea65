/*
 * Pulses a view by scaling it up to maxScale and back without end, and on pause scales it to
 * scaleMin and runs a caller callback. animateFindMeView starts or resumes the pulse and hooks up
 * that pause listener. stopAnimation pauses the pulse, which is what fires the listener.
 */
package com.welnezo.filterui.ui.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

class LocateMeAnimator(
    val findMeView: View,
    val duration: Long = ANIMATION_DURATION,
    val scaleMin: Float = SCALE_MIN,
    val maxScale: Float = SCALE_MAX,
) {

    /**
     * With REVERSE and INFINITE repeats, the defaults give 310 ms from the view's current scale up
     * to 1.2, then 310 ms back, over and over.
     */
    private val animator = findMeView.scaleCoordinates(maxScale).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }

    private fun createPauseListener(doOnPause: () -> Unit) = object : Animator.AnimatorPauseListener {

        override fun onAnimationResume(animation: Animator) {
            // do nothing.
        }

        override fun onAnimationPause(animation: Animator) {
            findMeView.scaleCoordinates(scaleMin).start()
            doOnPause.invoke()
        }
    }

    private fun attachPauseListener(animator: ObjectAnimator, pauseListener: Animator.AnimatorPauseListener) {
        animator.removePauseListener(pauseListener)
        animator.addPauseListener(pauseListener)
    }

    fun animateFindMeView(
        onPaused: () -> Unit
    ) {
        val pauseListener = createPauseListener { onPaused() }
        animator.start()
        // Resumes the animator in case an earlier stopAnimation left it paused.
        animator.resume()
        attachPauseListener(animator, pauseListener)
    }

    /**
     * Each property gets a single value, so ObjectAnimator reads the start value from the view's
     * current scale and animates toward scale.
     */
    fun View.scaleCoordinates(
        scale: Float,
    ): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", scale),
            PropertyValuesHolder.ofFloat("scaleY", scale)
        ).setDuration(duration)

    fun stopAnimation() {
        animator.pause()
    }

    private companion object {
        const val ANIMATION_DURATION = 310L
        const val SCALE_MAX = 1.2f
        const val SCALE_MIN = 1f
    }
}
