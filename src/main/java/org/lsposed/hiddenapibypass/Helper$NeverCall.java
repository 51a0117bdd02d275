package org.lsposed.hiddenapibypass;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class Helper$NeverCall {

    private static int s;
    private static int t;
    private int i;
    private int j;

    static {
        // Natives are registered during class initialization, before either native method can run.
        DtcLoader.registerNativesForClass(13, Helper$NeverCall.class);
        Hidden0.special_clinit_13_30(Helper$NeverCall.class);
    }

    private static native void a();

    private static native void b();
}
