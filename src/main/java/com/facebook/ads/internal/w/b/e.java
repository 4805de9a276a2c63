package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

/**
 * Counts down once per second. Each remaining second goes to a_2.a(int), and a_2.a() is called
 * once when the count reaches zero.
 */
public class e {
    private int secondsLeft;
    private boolean running = false;
    private boolean completed;
    private final a_2 listener;
    private final Handler handler;

    public e(int seconds, a_2 listener) {
        this(seconds, listener, new Handler());
    }

    @VisibleForTesting
    e(int seconds, final a_2 listener, final Handler countdownHandler) {
        this.secondsLeft = seconds;
        this.listener = listener;
        this.handler = countdownHandler;
    }

    /**
     * Starts the countdown. Returns false if it is already running or already at zero. With 3
     * seconds it reports 3 at once, then 2, 1 and 0 a second apart, then completes.
     */
    public boolean a() {
        // A timer created at zero or below completes here, once, because no tick ever runs for it.
        if (this.d() && !this.completed) {
            this.completed = true;
            this.listener.a();
        }

        if (!this.d() && !this.c()) {
            this.running = true;
            this.listener.a(this.secondsLeft);
            // Counts down once per second while running
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (e.this.c()) {
                        --e.this.secondsLeft;
                        e.this.listener.a(e.this.secondsLeft);
                        if (e.this.secondsLeft == 0 && !e.this.completed) {
                            e.this.completed = true;
                            e.this.listener.a();
                            e.this.running = false;
                        }

                        // Reposts even after finishing. The next run sees running false and
                        // ends the chain.
                        e.this.handler.postDelayed(this, 1000L);
                    }

                }
            }, 1000L);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pauses the countdown and drops the pending tick. Returns false if it was not running.
     */
    public boolean b() {
        if (this.c()) {
            this.running = false;
            this.handler.removeCallbacksAndMessages(null);
            return true;
        } else {
            return false;
        }
    }

    public boolean c() {
        return this.running;
    }

    public boolean d() {
        return this.secondsLeft <= 0;
    }

    public int e() {
        return this.secondsLeft;
    }

    public interface a_2 {
        void a(int secondsLeft);

        void a();
    }
}
