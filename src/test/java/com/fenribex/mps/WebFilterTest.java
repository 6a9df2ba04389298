/*
 * Checks the shared WebFilter against rules loaded from its asset database. Each rule kind is
 * tested with a URL it must block, and most kinds also get a near miss it must let through. The
 * trailing comments name the kind of rule each line exercises.
 */
package com.fenribex.mps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenribex.web.WebFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFilterTest {

    @Test
    public void rulesFromTheAssetDatabaseBlockUrls() {
        WebFilter filter = WebFilter.instance;

        assertTrue(filter.shouldBlock("http://site.example.org/ads/banner.png"));          // contains
        // The exception rule wins over the "contains" rule that would otherwise match this path.
        assertFalse(filter.shouldBlock("http://site.example.org/ads/allowed/logo.png"));   // exception
        assertTrue(filter.shouldBlock("http://tracker.example.org/t"));                    // begins
        // The "begins" rule includes the scheme, so the https form of the same address is not
        // blocked.
        assertFalse(filter.shouldBlock("https://tracker.example.org/t"));
        assertTrue(filter.shouldBlock("http://site.example.org/img/pixel.gif"));           // ends
        // The "ends" rule fails once a query string follows the matched suffix.
        assertFalse(filter.shouldBlock("http://site.example.org/pixel.gif?x=1"));
        assertTrue(filter.shouldBlock("http://popup.example.com/open"));                   // exact
        // The "exact" rule needs the whole URL to match, so one extra character lets it through.
        assertFalse(filter.shouldBlock("http://popup.example.com/open2"));
        assertTrue(filter.shouldBlock("https://adserver3.example.net/x.js"));              // regex
        assertTrue(filter.shouldBlock("https://news.example.com/sponsored/a"));            // host-bound
        // The host-bound rule applies only on its own host, so the same path on another host
        // passes.
        assertFalse(filter.shouldBlock("https://shop.example.com/sponsored/a"));
        assertFalse(filter.shouldBlock("https://news.example.com/sponsored/ok1"));         // host exception
        assertFalse(filter.shouldBlock("http://example.com/page"));
        // Text that is not a URL gives false rather than throwing.
        assertFalse(filter.shouldBlock("not a url"));
        filter.logStats();
    }
}
