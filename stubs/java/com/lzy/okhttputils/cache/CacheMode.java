// Stand-in for okhttputils 1.x CacheMode (JCenter-only): no response cache is kept, every request goes to
// the network.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    NO_CACHE
}
