/*
 * Robolectric tests that drive e through its a and b methods. The test class is also e's listener,
 * recording each reported second and counting completions. The main looper's clock is paused, so
 * wait advances it by exact milliseconds and runs only what falls due. The tests expect the start
 * value to be reported at once and each further 1000 ms to report the next lower value.
 */
package com.facebook.ads.internal.w.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest implements e.a_2 {

    /**
     * Every value passed to a(int), in order. It is compared through its toString form.
     */
    private final List<Integer> seconds = new ArrayList<>();
    /**
     * Counts calls to a(). The tests expect at most one, even long after the count reaches 0.
     */
    private int completed;

    @Override
    public void a(int secondsLeft) {
        seconds.add(secondsLeft);
    }

    @Override
    public void a() {
        completed++;
    }

    /**
     * Advances the paused main-looper clock by millis and runs the messages due by then, so no
     * real time passes.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsDownOncePerSecondAndCompletesOnce() {
        e timer = new e(3, this);
        assertTrue(timer.a());
        assertEquals("[3]", seconds.toString());
        // 999 ms is one short of a second, so the list must not change yet. The next single
        // millisecond brings 2.
        wait(999);
        assertEquals("[3]", seconds.toString());
        wait(1);
        assertEquals("[3, 2]", seconds.toString());
        wait(2000);
        assertEquals("[3, 2, 1, 0]", seconds.toString());
        assertEquals(1, completed);
        wait(5000);
        assertEquals("[3, 2, 1, 0]", seconds.toString());
        assertEquals(1, completed);
    }

    @Test
    public void pauseStopsTheReportsAndDropsThePendingTick() {
        e timer = new e(3, this);
        // Before a() is called, b() is expected to return false; after it, b() should return true.
        assertFalse(timer.b());
        timer.a();
        wait(1000);
        assertTrue(timer.b());
        wait(5000);
        assertEquals("[3, 2]", seconds.toString());
        assertEquals(0, completed);

        // Paused and started again within a second: still one tick a second.
        timer.a();
        wait(500);
        timer.b();
        timer.a();
        wait(999);
        // Each restart reports the current value again, giving the two extra 2s. The 500 ms run
        // before the pause does not carry over, so 1 arrives a full 1000 ms after the last
        // restart.
        assertEquals("[3, 2, 2, 2]", seconds.toString());
        wait(1);
        assertEquals("[3, 2, 2, 2, 1]", seconds.toString());
    }

    @Test
    public void timerMadeAtZeroCompletesOnStart() {
        // A count of 0 is expected to complete at once without reporting any second, and a() then
        // returns false.
        e timer = new e(0, this);
        assertFalse(timer.a());
        assertEquals(1, completed);
        assertEquals("[]", seconds.toString());
    }
}
