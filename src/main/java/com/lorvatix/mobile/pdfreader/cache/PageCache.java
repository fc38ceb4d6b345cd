package com.lorvatix.mobile.pdfreader.cache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;

/**
 * Cache of rendered page patches, keyed by {@link RenderTask#getKey()}.
 */
public interface PageCache {
    /**
     * Prepares the cache; called once on the cache dispatcher thread before the first lookup.
     */
    void initialize();

    /**
     * @return the cached page, or null on a miss
     */
    CFCAPDFPage get(String key);

    void put(String key, CFCAPDFPage page);

    void remove(String key);
}
