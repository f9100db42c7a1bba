package com.me.jumpinjason;

// Stand-in for the phone: it starts MainActivity under Robolectric, plays the GL surface's part
// with a GL stand-in on an 800x480 screen, runs frames and touches or presses keys on libGDX's
// view. Test scope, since it uses Robolectric.

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.WindowedMean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.function.IntConsumer;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	static final long FRAME_MILLIS = 16;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	final AndroidGraphics graphics;
	final View view;
	final GL11 gl;
	/** Told each new ProgramState, as seen between frames. */
	public static IntConsumer stateWatcher;
	int shownState = -1;
	int buffers;

	/** Starts MainActivity as Android would, then gives it its surface, which calls JumpinJason.create(). */
	public static Device start() {
		String os = System.getProperty("os.name"), arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 0.9.9 has no native library for " + os + " on " + arch,
				os.startsWith("Linux") && arch.matches("amd64|x86_64|x86|i386"));
		// An hour a track: a looping track never reaches its end in a run here, where each end would
		// post two more events to the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		return new Device(Robolectric.buildActivity(MainActivity.class).setup());
	}

	Device(ActivityController<MainActivity> controller) {
		this.controller = controller;
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (method.getName().equals("glGetString")) return "GL stand-in";
					// Like a driver, it names new buffers and textures, so meshes kept in buffer
					// objects can bind and a disposed texture shows its name cleared.
					if (method.getName().equals("glGenBuffers") || method.getName().equals("glGenTextures")) {
						for (int i = 0; i < (Integer) args[0]; i++) {
							if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = ++buffers;
							else ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, ++buffers);
						}
					}
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					return null;
				});
		try {
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", javax.microedition.khronos.opengles.GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
			Field mean = AndroidGraphics.class.getDeclaredField("mean");
			mean.setAccessible(true);
			mean.set(graphics, new WindowedMean(5));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
	}

	/** Runs what was posted to the main looper in the last frame's time, and reports a new ProgramState. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		if (stateWatcher != null && JumpinJason.ProgramState != shownState) {
			shownState = JumpinJason.ProgramState;
			stateWatcher.accept(shownState);
		}
	}

	/** Draws one frame, then runs what the frame posted, as a phone would. */
	public void frame() {
		graphics.onDrawFrame(gl);
		idle();
		try {
			Thread.sleep(FRAME_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** Runs frames for the given wall-clock time. */
	public void waitMillis(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) frame();
	}

	/** Runs frames until ProgramState is state, or millis have passed; true when it got there. */
	public boolean runUntil(int state, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (JumpinJason.ProgramState != state) {
			if (System.currentTimeMillis() > end) return false;
			frame();
		}
		return true;
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at screen pixels (origin top-left, y down): down, a frame, up, a frame. */
	public void tap(float x, float y) {
		hold(x, y, 1);
	}

	/** Holds a finger down at x, y for the given number of frames. */
	public void hold(float x, float y, int frameCount) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(frameCount);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Drags from x1, y1 to x2, y2 over the given number of frames, then lifts. */
	public void drag(float x1, float y1, float x2, float y2, int frameCount) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= frameCount; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / frameCount, y1 + (y2 - y1) * i / frameCount);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	/** Presses and releases a key, held for a few frames so that polling screens see it. */
	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frames(3);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}
}
