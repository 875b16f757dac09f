/*
 * Runs a fling on a WheelView tick by tick: each run moves the wheel's total scroll by a step
 * derived from the velocity, cuts the velocity by 20 toward zero and posts a redraw message to the
 * wheel's handler. Once the velocity is 20 or less, it cancels the wheel's future and posts a
 * settle message instead. A non-looping wheel is kept between its first and last item.
 */
package com.jaltetra.kby.views.pickerview.wheelview.timer;

import com.jaltetra.kby.views.pickerview.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * Inertia timer task
 */
public final class InertiaTimerTask extends TimerTask {
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks the not-yet-started state; the first run replaces it with the
        // clamped starting velocity.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // Clamps the fling, e.g. 5000 becomes 2000; from 2000 each run steps the scroll by 20
            // and loses 20 of velocity, so the 100th run settles.
            if (Math.abs(mFirstVelocityY) > 2000F) {
                if (mFirstVelocityY > 0.0F) {
                    mCurrentVelocityY = 2000F;
                } else {
                    mCurrentVelocityY = -2000F;
                }
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            // inertia is spent: notify the wheel's handler (message 2000)
            mWheelView.getHandler().sendEmptyMessage(WheelView.MSG_SETTLE);
            return;
        }
        int step = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - step);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (float) (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if ((double) mWheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                top = mWheelView.getTotalScrollY() + step;
            } else if ((double) mWheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                bottom = mWheelView.getTotalScrollY() + step;
            }

            // After a clamp the velocity becomes ±40, the decrement below leaves ±20, and the next
            // run settles at once.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY += 20F;
        } else {
            mCurrentVelocityY -= 20F;
        }
        // request the next step (message 1000)
        mWheelView.getHandler().sendEmptyMessage(WheelView.MSG_INVALIDATE);
    }
}
