/*
 * Holds a process-wide map from host name to realm behind a single instance; put fills it, and
 * getHost and getRealm read it by url.
 */
package com.fenribex.web;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the HTTP auth realm each host asked for, so a download from that host can reuse the
 * credentials the WebView stored for it.
 */
public class BasicAuthRealmCache {

    private static final BasicAuthRealmCache instance = new BasicAuthRealmCache();

    /**
     * A synchronized map, so separate puts and gets from different threads each run under the
     * map's lock.
     */
    public final Map<String, String> realms = Collections.synchronizedMap(new HashMap<>());

    public static BasicAuthRealmCache getInstance() {
        return instance;
    }

    public void put(String host, String realm) {
        realms.put(host, realm);
    }

    /**
     * The url's host when a realm is cached for it, else null.
     */
    public String getHost(String url) throws MalformedURLException {
        // The key is URL.getHost, so scheme, port and path play no part; an unparsable url throws
        // MalformedURLException.
        String host = new URL(url).getHost();
        return realms.containsKey(host) ? host : null;
    }

    public String getRealm(String url) throws MalformedURLException {
        return realms.get(new URL(url).getHost());
    }
}
