// Replacement of the unserved okhttputils library: cache modes (no cache is kept).
package com.lzy.okhttputils.cache;

/**
 * The library also has modes that read and write a cache; NO_CACHE is the only one here.
 */
public enum CacheMode {
    NO_CACHE
}
