package com.welnefen.wdappteach;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: under Robolectric, InetAddresses.isNumericAddress resolves host names through DNS and so
 * calls every name that resolves "numeric", where a device answers from the text alone. The storage SDK
 * refuses an https endpoint whose host is numeric, so this answers as a device does.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
