/*
 * Tests the null-or-empty check on codes and that checkExpiry compares an expiry against the
 * current time in seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nom.actions.Settings;

class LicenseCheckerTest {

    @Test
    void anyEmptyFindsANullOrAnEmptyCode() {
        assertTrue(StringUtils.anyEmpty(null, "code"));
        assertTrue(StringUtils.anyEmpty("code", ""));
        assertFalse(StringUtils.anyEmpty("code", "code"));
    }

    @Test
    void checkExpiryIsTrueOnceTheExpiryHasPassed() {
        // An hour on either side of now keeps each result clear of the second in which the test
        // runs.
        long now = System.currentTimeMillis() / 1000L;
        assertTrue(LicenseChecker.checkExpiry(now - 3600L, new Settings()));
        assertFalse(LicenseChecker.checkExpiry(now + 3600L, new Settings()));
    }
}
