package com.talterex.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies each host sets, in memory for as long as the app runs, and sends them back to
 * that host. A cookie replaces an earlier one of the same name, domain and path.
 */
public class CookieManager implements CookieJar {
    // Shared by every instance: OkHttpHelper builds a new one for each request.
    private static final Map<String, List<Cookie>> store = new HashMap<String, List<Cookie>>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (store) {
            List<Cookie> kept = store.get(url.host());
            if (kept == null) {
                kept = new ArrayList<Cookie>();
                store.put(url.host(), kept);
            }
            for (Cookie cookie : cookies) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    Cookie old = kept.get(i);
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        kept.remove(i);
                    }
                }
                kept.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        synchronized (store) {
            List<Cookie> kept = store.get(url.host());
            if (kept != null) {
                long now = System.currentTimeMillis();
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).expiresAt() < now) {
                        kept.remove(i);
                    }
                }
                for (Cookie cookie : kept) {
                    if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }
}
