// Stand-in for the device's EGL context (test class path, before android-all): EGL10's constants
// build one, and the real one needs native code.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Android's EGLContextImpl hands back a GL from getGL; this one gives null.
 */
public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
