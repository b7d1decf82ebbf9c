package com.fyber.inneractive.sdk.b;

import com.fyber.inneractive.sdk.i.c_2;
import com.fyber.inneractive.sdk.i.f_2;

/** Stand-in for the Inneractive SDK's loader factories. */
public class b_2 {

    /** The factory; a is the one in use. */
    public static class a_2 {
        public static a_2 a = new a_2();

        /** Returns the content loader for a returned ad type. */
        public c_2 a(com.fyber.inneractive.sdk.i.b_2 type) {
            return type == com.fyber.inneractive.sdk.i.b_2.RETURNED_ADTYPE_VAST ? new f_2() : new c_2();
        }

        /** Returns the unit loader for a returned ad type, or null when no unit loads it. */
        public com.fyber.inneractive.sdk.d.a_2 b(com.fyber.inneractive.sdk.i.b_2 type) {
            return type == com.fyber.inneractive.sdk.i.b_2.RETURNED_ADTYPE_PMN
                    ? null : new com.fyber.inneractive.sdk.d.a_2(type);
        }
    }
}
