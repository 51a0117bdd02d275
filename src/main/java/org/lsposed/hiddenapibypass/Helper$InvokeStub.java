package org.lsposed.hiddenapibypass;

import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class Helper$InvokeStub {

    static {
        // Binds this class's natives during class initialization, so they exist before invoke is
        // first called.
        DtcLoader.registerNativesForClass(12, Helper$InvokeStub.class);
        Hidden0.special_clinit_12_20(Helper$InvokeStub.class);
    }

    // stub class only, never instantiated
    private Helper$InvokeStub(Object... os) {
        throw new IllegalStateException("Failed to new a instance");
    }

    private static native Object invoke(Object... args);
}
