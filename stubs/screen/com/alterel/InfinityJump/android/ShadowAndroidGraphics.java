package com.alterel.InfinityJump.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Part of the phone's screen stand-in: libGDX's AndroidGraphics without its EGL calls, which
 * have no natives on the JVM. Device hands it the desktop GL and drives its renderer.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @RealObject
    AndroidGraphics realGraphics;

    /**
     * Always true in this stub, unlike libGDX, which queries EGL.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ReflectionHelpers.callInstanceMethod(realGraphics, "setupGL", ReflectionHelpers.ClassParameter.from(GL10.class, gl));
    }

    /**
     * No GL thread renders here, so the last frame (dispose) runs at once.
     */
    @Implementation
    protected void destroy() {
        ReflectionHelpers.setField(realGraphics, "running", false);
        ReflectionHelpers.setField(realGraphics, "destroy", true);
        realGraphics.onDrawFrame(null);
    }
}
