// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode): the modes this app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always go to the network, keep nothing. */
    NO_CACHE,
    /** Answer from the cache when a live entry exists, otherwise go to the network and keep the result. */
    IF_NONE_CACHE_REQUEST
}
