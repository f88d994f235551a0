package com.apptracker.android.e;

import java.io.InputStream;
import java.util.Scanner;

import miner.bitcoin.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventStorageTest extends AppTestCase {

	@Test
	public void eventThenTwoSavesAppendToThePrivateFile() throws Exception {
		EventStorage.sendEvent(RuntimeEnvironment.getApplication(), "launch", "1");

		assertTrue(EventStorage.saveToFile("events.log", "tracker", "first"));
		assertTrue(EventStorage.saveToFile("events.log", "tracker", "second"));

		try (InputStream in = RuntimeEnvironment.getApplication().openFileInput("events.log")) {
			assertEquals("firstsecond", new Scanner(in).useDelimiter("\\A").next());
		}
	}
}
