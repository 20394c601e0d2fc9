package com.jalsanex.photo.editor.utils;

/**
 * The config bundled in the app's native library (used by the splash when offline with nothing
 * cached). The library is not part of this build; without it libsKey() throws
 * UnsatisfiedLinkError.
 */
public class NativeUtils {
    static {
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Library absent: libsKey() fails when called.
        }
    }

    public static native String libsKey();
}
