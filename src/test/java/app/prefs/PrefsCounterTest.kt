/*
 * Robolectric tests of PrefsCounter's launch and open counts, its rated flag and its interstitial
 * wait counter, plus LazyHolder's rule of keeping the first instance made.
 */
package app.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsCounterTest {

    /**
     * The counter is one shared instance; JUnit makes a new test object per test method, so this
     * clearing runs before each test.
     */
    private val counter = PrefsCounter.getInstance(RuntimeEnvironment.getApplication()).apply {
        prefs.edit().clear().commit()
    }

    @Test
    fun countsLaunchesOpensAndTheRatedFlag() {
        counter.incrementLaunchCount()
        counter.incrementImageOpenCount()
        counter.incrementImageOpenCount()
        assertFalse(counter.isAppRated())
        counter.markAppRated()

        assertEquals(1, counter.getLaunchCount())
        assertEquals(2, counter.getImageOpenCount())
        assertTrue(counter.isAppRated())
    }

    @Test
    fun interstitialWaitCountsUpRestartsAt100PastAMillionAndResets() {
        assertEquals(1, counter.incrementInterstitialWait())
        // Seeding 999,999: increments then give 1,000,000 and 1,000,001, and the next restarts at
        // 101, so the count wraps once it has passed a million.
        counter.prefs.edit().putInt("interstitial_wait_count", 999_999).commit()
        assertEquals(1_000_000, counter.incrementInterstitialWait())
        assertEquals(1_000_001, counter.incrementInterstitialWait())
        assertEquals(101, counter.incrementInterstitialWait())

        // After a reset the next increment starts again at 1.
        counter.resetInterstitialWait()
        assertEquals(1, counter.incrementInterstitialWait())
    }

    @Test
    fun lazyHolderKeepsTheInstanceMadeFromTheFirstArgument() {
        // The factory runs for the first argument only; later arguments are ignored.
        val holder = LazyHolder<String, String> { "made from $it" }

        assertEquals("made from first", holder.getInstance("first"))
        assertEquals("made from first", holder.getInstance("second"))
    }
}
