package com.heyzap.inneractive;

/** A request to the ad exchange; the reply names the format of the ad it won with. */
public class AdRequest {

    /** The ad formats an exchange reply names by number. */
    public enum AdFormat {
        UNKNOWN(0), MRAID_1(1), MRAID_2(2), VAST_2_0(3), VAST_2_0_WRAPPER(4), VAST_3_0(5),
        PMN_RESPONSE(6);

        final int value;

        AdFormat(int value) {
            this.value = value;
        }

        /** Returns the format with this number, or UNKNOWN. */
        public static AdFormat fromValue(int value) {
            for (AdFormat format : values()) {
                if (format.value == value) {
                    return format;
                }
            }
            return UNKNOWN;
        }
    }
}
