/*
 * Frame layout that plays a pulse on its circle and a shake on its phone icon when touched.
 * initViews inflates the layout and wires the touch listener, and each ACTION_DOWN starts both
 * animations. The isPulsing and isShaking flags keep a new touch from restarting an animation that
 * is still running.
 */
package via.rider.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import warwick.uni.R;

public class CallDriverView extends FrameLayout {

    /**
     * The pulse scales the circle to 110 percent over 400 ms and back again, 800 ms in total.
     */
    private static final float PULSE_SCALE = 1.1F;
    /**
     * The shake moves the icon 4 pixels to each side; each pass takes 100 ms and BOUNCE_COUNT adds
     * 8 repeats, giving 9 passes or 900 ms in all.
     */
    private static final float SHAKE_OFFSET = 4.0F;
    private static final int ANIMATION_DURATION = 400;
    private static final int SHAKE_DURATION = 100;
    private static final int BOUNCE_COUNT = 8;

    private View circleView;

    private ImageView phoneIconView;

    private boolean isPulsing;

    private boolean isShaking;

    private void startPulseAnimation() {
        if (!isPulsing) {
            // With a single target value the animator starts from the view's current scale.
            PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", PULSE_SCALE);
            PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", PULSE_SCALE);
            ObjectAnimator pulseAnim = ObjectAnimator.ofPropertyValuesHolder(circleView, scaleXValuesHolder, scaleYValuesHolder);
            pulseAnim.setDuration(ANIMATION_DURATION);
            pulseAnim.setRepeatMode(ValueAnimator.REVERSE);
            // One reversed repeat brings the circle back to its start, for example from 1 to 1.1
            // and back to 1.
            pulseAnim.setRepeatCount(1);
            pulseAnim.start();
            // Adding the listener after start still works because the end comes about 800 ms
            // later.
            pulseAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    isPulsing = false;
                }
            });
            // Stays true until onAnimationEnd clears it, so touches during the pulse are ignored.
            isPulsing = true;
        }
    }

    private void startShakeAnimation() {
        if (!isShaking) {
            // The first animator moves the icon to +4; its end listener then starts the repeating
            // swing from +4 to -4.
            PropertyValuesHolder shakeRightXValuesHolder = PropertyValuesHolder.ofFloat("translationX", SHAKE_OFFSET);
            ObjectAnimator shakeRightAnim = ObjectAnimator.ofPropertyValuesHolder(phoneIconView, shakeRightXValuesHolder);
            shakeRightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // The swing starts from the current offset of +4, so each pass crosses 8
                    // pixels.
                    PropertyValuesHolder shakeLeftXValuesHolder = PropertyValuesHolder.ofFloat("translationX", -SHAKE_OFFSET);
                    ObjectAnimator shakeLeftAnim = ObjectAnimator.ofPropertyValuesHolder(phoneIconView, shakeLeftXValuesHolder);
                    shakeLeftAnim.setDuration(SHAKE_DURATION);
                    shakeLeftAnim.setRepeatCount(BOUNCE_COUNT);
                    shakeLeftAnim.setRepeatMode(ValueAnimator.REVERSE);
                    shakeLeftAnim.start();
                    shakeLeftAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            // The flag clears only when the last swing ends, about 901 ms after
                            // the touch.
                            isShaking = false;
                        }
                    });
                }
            });
            // A 1 ms duration makes the first move to the right effectively instant.
            shakeRightAnim.setDuration(1);
            shakeRightAnim.start();
            isShaking = true;
        }
    }

    public CallDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // findViewById calls below can find them.
        View.inflate(getContext(), R.layout.call_driver_view, this);

        circleView = findViewById(R.id.call_driver_circle);
        phoneIconView = findViewById(R.id.call_driver_phone_icon);

        setOnTouchListener(this::onTouch);
    }

    /**
     * Returns false so the touch is not consumed and the view's own handling, such as clicks,
     * still runs; only ACTION_DOWN starts the animations.
     */
    private boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPulseAnimation();
            startShakeAnimation();
        }
        return false;
    }
}
