package com.lanrinex.competition.util;

import android.os.CountDownTimer;

/**
 * 秒级倒计时：每秒回报剩余秒数，到点回调 onComplete。须在有 Looper 的线程（主线程）上启动
 */
public class TimeCountDown {
    private CountDownTimer mTimer;
    private CountDownListener mCountDownListener;

    /**
     * 重新开始计时，先停掉上一轮
     */
    public void startCountTime(int seconds) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCountDownListener != null) {
                    mCountDownListener.surplusTime((int) ((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (mCountDownListener != null) {
                    mCountDownListener.onComplete();
                }
            }
        }.start();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onComplete();

        void surplusTime(int time);
    }
}
