package com.facebook.ads.internal.w.b;

import android.os.Handler;
import android.support.annotation.VisibleForTesting;

/**
 * Counts down once per second. Each remaining second goes to a_2.a(int), and a_2.a() is called
 * once when the count reaches zero.
 */
public class e {
    private int c;
    private boolean d = false;
    private boolean e_3;
    private final a_2 b;
    private final Handler a;

    public e(int seconds, a_2 listener) {
        this(seconds, listener, new Handler());
    }

    @VisibleForTesting
    e(int seconds, final a_2 listener, final Handler countdownHandler) {
        this.c = seconds;
        this.b = listener;
        this.a = countdownHandler;
    }

    /**
     * Starts the countdown. Returns false if it is already running or already at zero. With 3
     * seconds it reports 3 at once, then 2, 1 and 0 a second apart, then completes.
     */
    public boolean a() {
        // A timer created at zero or below completes here, once, because no tick ever runs for it.
        if (this.d() && !this.e_3) {
            this.e_3 = true;
            this.b.a();
        }

        if (!this.d() && !this.c()) {
            this.d = true;
            this.b.a(this.c);
            // Counts down once per second while running
            this.a.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (e.this.c()) {
                        --e.this.c;
                        e.this.b.a(e.this.c);
                        if (e.this.c == 0 && !e.this.e_3) {
                            e.this.e_3 = true;
                            e.this.b.a();
                            e.this.d = false;
                        }

                        // Reposts even after finishing. The next run sees d false and ends the
                        // chain.
                        e.this.a.postDelayed(this, 1000L);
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
            this.d = false;
            this.a.removeCallbacksAndMessages(null);
            return true;
        } else {
            return false;
        }
    }

    public boolean c() {
        return this.d;
    }

    public boolean d() {
        return this.c <= 0;
    }

    public int e() {
        return this.c;
    }

    public interface a_2 {
        void a(int secondsLeft);

        void a();
    }
}
