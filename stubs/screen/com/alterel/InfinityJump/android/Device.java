package com.alterel.InfinityJump.android;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's screen and touch panel (there is no phone here): a GLFW window whose
 * desktop GL libGDX draws with, driving AndroidLauncher's renderer frame by frame under
 * Robolectric. Touches are given in the game's 800x1200 view; in the window a left-mouse press,
 * drag and release are touches and Escape is the Back key. Run alone to play:
 * xvfb-run -a mvn -q test -Dtest=Device
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    static final int WIDTH = 400, HEIGHT = 600;
    static final float SCALE = 800f / WIDTH;
    static final long FRAME_NANOS = 1000000000L / 60;
    static boolean glfwReady = false;

    public ActivityController<AndroidLauncher> controller;
    public AndroidLauncher activity;
    AndroidGraphics graphics;
    GL10 gl10;
    long window;
    long lastFrame;
    long downTime;
    float touchX, touchY;
    boolean mouseDown = false;

    /**
     * Plays in a visible window until it is closed or the game ends the app.
     */
    @Test
    public void run() {
        Device device = start(true);
        while (!GLFW.glfwWindowShouldClose(device.window) && !device.activity.isFinishing()) {
            device.frame();
        }
        device.close();
    }

    public static Device start(boolean visible) {
        // Every media source becomes a 2000 ms clip, whatever its file holds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(2000, 0);
            // At its end a looping player restarts, which schedules the next end, and the shadow
            // schedules it once more after the event: drop the first, so each loop ends once.
            media.scheduleEventAtOffset(2000, (player, shadow) -> {
                if (player.isLooping()) shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
            });
            return media;
        });
        Device device = new Device();
        device.openWindow(visible);
        device.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        device.activity = device.controller.get();
        device.graphics = (AndroidGraphics) device.activity.getGraphics();
        // Every GL10 call does nothing and any string query answers "OpenGL ES 2.0", unlike a real
        // GL10; drawing goes through the desktop GL20 set next.
        device.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
        device.graphics.onSurfaceCreated(device.gl10, null);
        device.graphics.setGL20(desktopGL());
        device.graphics.onSurfaceChanged(device.gl10, WIDTH, HEIGHT);
        device.lastFrame = System.nanoTime();
        return device;
    }

    private void openWindow(boolean visible) {
        if (!glfwReady && !GLFW.glfwInit()) throw new IllegalStateException("GLFW can't start");
        glfwReady = true;
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, visible ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Infinity Jump", 0, 0);
        if (window == 0) throw new IllegalStateException("no window");
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
            if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;
            double[] x = new double[1], y = new double[1];
            GLFW.glfwGetCursorPos(w, x, y);
            mouseDown = action == GLFW.GLFW_PRESS;
            touch(mouseDown ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, (float) x[0] * SCALE, (float) y[0] * SCALE);
        });
        GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> {
            if (mouseDown) touch(MotionEvent.ACTION_MOVE, (float) x * SCALE, (float) y * SCALE);
        });
        GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> {
            if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_PRESS) activity.onBackPressed();
        });
    }

    private static GL20 desktopGL() {
        try {
            Constructor<?> constructor = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (GL20) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One frame: the main looper catches up with the time that passed, then the game renders.
     */
    public void frame() {
        long now = System.nanoTime();
        ShadowLooper.idleMainLooper(now - lastFrame, TimeUnit.NANOSECONDS);
        lastFrame = now;
        if (activity.isFinishing()) return;
        if (activity.isResumed()) {
            graphics.onDrawFrame(gl10);
        } else {
            // as on a phone, a paused activity's surface isn't drawn: a plain screen while another covers it
            graphics.getGL20().glClearColor(0.1f, 0.1f, 0.1f, 1);
            graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        GLFW.glfwSwapBuffers(window);
        GLFW.glfwPollEvents();
        long rest = lastFrame + FRAME_NANOS - System.nanoTime();
        if (rest > 0) {
            try {
                Thread.sleep(rest / 1000000, (int) (rest % 1000000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /**
     * Frames for the given real time.
     */
    public void runFor(int millis) {
        long end = System.nanoTime() + millis * 1000000L;
        while (System.nanoTime() < end) frame();
    }

    /**
     * A touch event at a point of the 800x1200 view.
     */
    public void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        touchX = x;
        touchY = y;
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x / SCALE, y / SCALE, 0);
        View view = graphics.getView();
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(2);
    }

    public void release() {
        touch(MotionEvent.ACTION_UP, touchX, touchY);
        frames(2);
    }

    public void tap(float x, float y) {
        press(x, y);
        release();
    }

    public void back() {
        activity.onBackPressed();
        frame();
    }

    /**
     * Ends the app as the system would: finish, then the lifecycle down to destroy (dispose).
     */
    public void close() {
        if (!activity.isDestroyed()) {
            activity.finish();
            controller.pause().stop().destroy();
        }
        GLFW.glfwDestroyWindow(window);
    }
}
