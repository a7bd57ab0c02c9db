package garribex.pendikbelediyesi;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import garribex.pendikbelediyesi.stubs.ApiStub;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the API stand-in once and points URLs at it (before URLs is first read), and waits for
 * the screens' background loads.
 */
public final class TestApi {
	static ApiStub stub;

	public static ApiStub start() {
		if (stub == null) {
			try {
				stub = ApiStub.start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("api.host", stub.baseUrl());
			System.setProperty("belediye.url", stub.baseUrl());
			System.setProperty("ebelediye.host", stub.baseUrl());
		}
		return stub;
	}

	/** Holds the screens' background loads until the returned service runs them, so a step can come first. */
	public static PausedExecutorService holdLoads() {
		PausedExecutorService loads = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loads);
		return loads;
	}

	/** Turns the device to landscape, as a user rotates it. */
	public static void rotate(ActivityController<?> screen) {
		Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		screen.configurationChange(turned);
	}

	/** Runs the main looper until done holds, for 20 seconds at most. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
