package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service's ad request, built by its Builder. */
public class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
