package com.prisatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatix.pub.ConstantsPub;
import com.prisatix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Each test gets a fresh stub server and member "1" signed in, as a host would set them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		ConstantsPub.SERVERURL = StubServer.start(0) + "json/";
		ConstantsPub.activity.clear();
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("memberId", "1").commit();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Starts the screen with string extras given as name/value pairs. */
	static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the screen the app last asked to start, with its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Class<T> type) throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The row view at position, bound by the list's adapter. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper while real time passes, until done or 15 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			idle();
		}
	}
}
