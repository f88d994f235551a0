/*
 * Checks that saveToFile appends to a file in the app's private storage, and that CrashHandler
 * forwards a crash to the default handler set when it was built.
 */
package com.apptracker.android.e;

import java.io.InputStream;
import java.util.Scanner;

import com.apptracker.android.f.CrashHandler;

import miner.bitcoin.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EventStorageTest extends AppTestCase {

	@Test
	public void eventThenTwoSavesAppendToThePrivateFile() throws Exception {
		EventStorage.sendEvent(RuntimeEnvironment.getApplication(), "launch", "1");

		assertTrue(EventStorage.saveToFile("events.log", "tracker", "first"));
		assertTrue(EventStorage.saveToFile("events.log", "tracker", "second"));

		try (InputStream in = RuntimeEnvironment.getApplication().openFileInput("events.log")) {
			// The \A delimiter makes Scanner return the whole stream as one token; firstsecond
			// shows the second write was appended with no separator.
			assertEquals("firstsecond", new Scanner(in).useDelimiter("\\A").next());
		}
	}

	@Test
	public void crashHandlerHandsTheCrashOnToTheHandlerBeforeIt() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] handed = new Throwable[1];
		// Set before the CrashHandler is built, so it is the handler the crash should reach; the
		// array lets the lambda record what it received.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed[0] = e);
		try {
			RuntimeException crash = new RuntimeException("crash");
			new CrashHandler(RuntimeEnvironment.getApplication(), "key").uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handed[0]);
		} finally {
			// Restored so the fake handler does not outlive this test.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
