package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugar runtime, which no registry serves: the one call the code makes.
 */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
