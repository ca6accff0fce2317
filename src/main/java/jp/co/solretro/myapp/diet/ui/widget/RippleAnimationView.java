/*
 * Button used as an expanding overlay: startRippleAnimation centers it over a target view, scales
 * it to 1000 times its size over 450 ms, and posts a RippleAnimationEndEvent carrying the target
 * on the shared bus when the animation ends. When the ripple_animation boolean resource is false,
 * the animation is skipped and the event is posted at once. isAnimation blocks a second start
 * until reset is called, which restores the scale and hides the view.
 */
package jp.co.solretro.myapp.diet.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.myapp.diet.bus.RippleAnimationEndEvent;
import jp.co.solretro.util.bus.BusHolder;

public class RippleAnimationView extends Button {

    private View mTargetView;

    private boolean isAnimation;

    public RippleAnimationView(Context context) {
        super(context);
    }

    public RippleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Centers this view on the target using the target's left and top within its parent, with
     * integer division dropping half pixels; a 100x40 target at (20, 50) and a 10x10 view give a
     * translation of (65, 65).
     */
    private void setPosition(View view) {
        int[] anchorPos = new int[2];

        view.getLocationOnScreen(anchorPos);

        float x, y;

        x = view.getLeft() + (view.getWidth() - getWidth()) / 2;
        y = view.getTop() + (view.getHeight() - getHeight()) / 2;

        setTranslationX(x);
        setTranslationY(y);
    }

    /**
     * 指定したViewからアニメーションをさせる
     *
     * @param targetView アニメーションさせるView
     */
    public void startRippleAnimation(View targetView) {
        if (!getResources().getBoolean(R.bool.ripple_animation)) {
            mTargetView = targetView;
            BusHolder.get().post(new RippleAnimationEndEvent(mTargetView));
            return;
        }

        // A run that is already in progress is left alone; the guard clears only through reset.
        if (isAnimation) return;

        setVisibility(VISIBLE);

        mTargetView = targetView;

        // 位置の調整
        setPosition(mTargetView);

        // アニメーション
        animate().setDuration(450)
                .scaleX(1000)
                .scaleY(1000)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        BusHolder.get().post(new RippleAnimationEndEvent(mTargetView));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();

        isAnimation = true;
    }

    /**
     * アニメーション後にViewを初期化する
     */
    public void reset() {
        setScaleX(1f);
        setScaleY(1f);

        isAnimation = false;

        setVisibility(GONE);
    }
}
