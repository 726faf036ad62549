package com.welnefen.wdappteach.utils;

/**
 * Handle of the app's on-disk cache. WorkFragment declares a field of this type but never reads
 * or writes the cache, so no operation is provided.
 */
public class ACache {
}
