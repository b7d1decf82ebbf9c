package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service's ad request, built by its builder a_2. */
public class d_2 {
    final List<String> testDevices;

    d_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a_2 {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public a_2 b(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(testDevices);
        }
    }
}
