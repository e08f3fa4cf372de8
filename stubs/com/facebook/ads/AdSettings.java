// Stand-in for the Facebook Audience Network SDK (not served here): every request is filled with a
// blank ad, without network, on the main looper. Only the members that the app calls.
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new LinkedHashSet<String>();

    public static void addTestDevices(Collection<String> devices) {
        testDevices.addAll(devices);
    }
}
