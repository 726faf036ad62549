// Stand-in for OkGo's cache mode (com.lzy.okgo.cache), written from the app's calls: the app only
// turns caching off.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
