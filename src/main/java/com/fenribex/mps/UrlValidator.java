/*
 * Decides whether a URL should be blocked by testing it against rule rows loaded through DbHelper.
 * Global and per-host filter rules are tried first, and the per-host and global exception rules
 * only if a filter matched. Depending on its flags, each rule matches as a whole-string regex, an
 * exact string, a prefix, a suffix or a substring. Rule lists and compiled patterns are kept in
 * LruCache fields, so each list key reaches the database only until it is cached. shouldBlock
 * turns every exception, including one from a malformed URL, into a false result.
 */
package com.fenribex.mps;

import androidx.collection.LruCache;

import com.fenribex.mps.dao.UrlEntity;
import com.fenribex.mps.db.DbHelper;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A URL is blocked when some filter rule matches it and no exception rule does. Rules come from
 * DbHelper once per key and are then reused from the LruCache fields.
 */
public class UrlValidator {

    /**
     * The global caches hold one list under the constant key "KEY". With capacity 1 that entry is
     * never evicted once loaded, so later database changes to global rules are not seen by this
     * instance.
     */
    public LruCache<String, List<UrlEntity>> globalFilters;
    /**
     * Keyed by the host string from getHost. With capacity 10, an eleventh host evicts the least
     * recently used list, which is reloaded from DbHelper on its next use.
     */
    public LruCache<String, List<UrlEntity>> hostFilters;
    public LruCache<String, List<UrlEntity>> globalExceptions;
    public LruCache<String, List<UrlEntity>> hostExceptions;
    /**
     * Compiled regexes keyed by rule id, up to 100 entries.
     */
    public LruCache<Long, Pattern> patternCache;

    public UrlValidator() {
        this.globalFilters = new LruCache<>(1);
        this.hostFilters = new LruCache<>(10);
        this.globalExceptions = new LruCache<>(1);
        this.hostExceptions = new LruCache<>(10);
        this.patternCache = new LruCache<>(100);
    }

    /**
     * Returns true and logs the hit when the rule matches. The regex flag takes priority, and
     * begin and end are ignored for regex rules. For example, a filter "ads." with both flags
     * false matches any URL containing it, while with begin true it matches only URLs that start
     * with it.
     */
    private boolean checkRule(UrlEntity urlEntity, String url) {
        String skipReason;
        if (Utils.booleanValue(urlEntity.getRegex())) {
            // matches() requires the pattern to cover the entire URL, not just a substring of it.
            if (!getPattern(urlEntity).matcher(url).matches()) {
                return false;
            }
            skipReason = "URL skipped (P): ";
        } else {
            boolean begin = Utils.booleanValue(urlEntity.getBegin());
            boolean end = Utils.booleanValue(urlEntity.getEnd());
            // With both flags set, the URL must equal the filter exactly; this case shares its log
            // tag with the suffix case below.
            if (begin && end) {
                if (!url.equals(urlEntity.getFilter())) {
                    return false;
                }
                skipReason = "URL skipped (CE): ";
            } else if (begin) {
                if (!url.startsWith(urlEntity.getFilter())) {
                    return false;
                }
                skipReason = "URL skipped (CB): ";
            } else {
                String filter = urlEntity.getFilter();
                if (end) {
                    if (!url.endsWith(filter)) {
                        return false;
                    }
                    skipReason = "URL skipped (CE): ";
                } else {
                    if (!url.contains(filter)) {
                        return false;
                    }
                    skipReason = "URL skipped (C): ";
                }
            }
        }
        Logger.i("mps", skipReason + url + ", filter: " + urlEntity.getFilter());
        return true;
    }

    private boolean isBlocked(String url) {
        // The && short-circuits, so exception lists are fetched only for URLs that some filter
        // already matched.
        return matchesFilter(url) && !matchesException(url);
    }

    private boolean matchesException(String url) {
        // Host exceptions are tried before global ones, the reverse of matchesFilter. The result
        // is the same either way, but an early match skips loading the second list.
        for (UrlEntity entity : getExceptionsForHost(getHost(url))) {
            if (checkRule(entity, url)) {
                return true;
            }
        }
        for (UrlEntity entity : getExceptions()) {
            if (checkRule(entity, url)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesFilter(String url) {
        for (UrlEntity entity : getFilters()) {
            if (checkRule(entity, url)) {
                return true;
            }
        }
        // getHost runs here only when no global filter matched. For a URL that java.net.URL cannot
        // parse, it throws either here or in matchesException, so shouldBlock returns false for
        // every unparseable URL.
        for (UrlEntity entity : getFiltersForHost(getHost(url))) {
            if (checkRule(entity, url)) {
                return true;
            }
        }
        return false;
    }

    private List<UrlEntity> getExceptions() {
        List<UrlEntity> list = this.globalExceptions.get("KEY");
        if (list == null) {
            // A null host selects the global rules, and the second argument selects exception
            // rules (true) or filter rules (false), as in the other three loaders. Only the two
            // global loaders log a count.
            list = DbHelper.getInstance().getUrlEntities(null, true);
            this.globalExceptions.put("KEY", list);
            Logger.i("mps", String.format(Locale.getDefault(), "Loaded %d entities [null, true]", list.size()));
        }
        return list;
    }

    private List<UrlEntity> getExceptionsForHost(String host) {
        List<UrlEntity> list = this.hostExceptions.get(host);
        if (list != null) {
            return list;
        }
        list = DbHelper.getInstance().getUrlEntities(host, true);
        this.hostExceptions.put(host, list);
        return list;
    }

    private List<UrlEntity> getFilters() {
        List<UrlEntity> list = this.globalFilters.get("KEY");
        if (list == null) {
            list = DbHelper.getInstance().getUrlEntities(null, false);
            this.globalFilters.put("KEY", list);
            Logger.i("mps", String.format(Locale.getDefault(), "Loaded %d entities [null, false]", list.size()));
        }
        return list;
    }

    private List<UrlEntity> getFiltersForHost(String host) {
        List<UrlEntity> list = this.hostFilters.get(host);
        if (list != null) {
            return list;
        }
        list = DbHelper.getInstance().getUrlEntities(host, false);
        this.hostFilters.put(host, list);
        return list;
    }

    private String getHost(String url) {
        try {
            URL parsedUrl = new URL(url);
            if (parsedUrl.getPort() < 0) {
                return parsedUrl.getHost();
            }
            return parsedUrl.getHost() + ":" + parsedUrl.getPort();
        } catch (Throwable thrown) {
            // A MalformedURLException leaves here unchecked and is caught as an Exception in
            // shouldBlock.
            throw sneakyThrow(thrown);
        }
    }

    private Pattern getPattern(UrlEntity urlEntity) {
        // Patterns are cached by rule id, not by filter text, so a rule whose filter changes under
        // the same id keeps its old pattern until evicted. An invalid regex throws
        // PatternSyntaxException, which shouldBlock turns into false.
        Pattern pattern = this.patternCache.get(urlEntity.getId());
        if (pattern != null) {
            return pattern;
        }
        pattern = Pattern.compile(urlEntity.getFilter());
        this.patternCache.put(urlEntity.getId(), pattern);
        return pattern;
    }

    public void logStats() {
    }

    /**
     * Any exception from parsing, loading or matching is logged with the URL and treated as not
     * blocked, so a failure lets the URL through.
     */
    public boolean shouldBlock(String url) {
        boolean result;
        try {
            result = isBlocked(url);
        } catch (Exception e) {
            Logger.e("mps", "Invalid URL: " + url, e);
            result = false;
        }
        return result;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and after erasure the cast checks
        // nothing, so the original throwable propagates unchanged. The RuntimeException return
        // type lets callers write throw, so the compiler sees that path end.
        throw (T) thrown;
    }
}
