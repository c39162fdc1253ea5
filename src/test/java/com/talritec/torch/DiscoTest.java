/*
 * Robolectric tests of the disco screen. The first test opens Disco through the torch's disco
 * button. It checks full brightness, keep-screen-on, the first two background colours and that
 * pausing stops the colour thread. The second test stops the thread, puts the colour index on the
 * last entry and runs colour steps by hand to check that black is followed by white.
 */
package com.talritec.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiscoTest {

	@Test
	public void discoButtonCyclesColoursUntilPaused() throws Exception {
		FlashLightActivity torch = Robolectric.setupActivity(FlashLightActivity.class);
		torch.findViewById(R.id.buttonDisco).performClick();
		Intent intent = shadowOf(torch).getNextStartedActivity();
		ActivityController<Disco> controller = Robolectric.buildActivity(Disco.class, intent).setup();
		Disco disco = controller.get();
		assertEquals(1f, disco.getWindow().getAttributes().screenBrightness, 0f);
		assertTrue((disco.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		List<Integer> seen = new ArrayList<>();
		long end = System.currentTimeMillis() + 5000;
		// The colour steps arrive from DiscoThread, so the test polls for up to five seconds and
		// idles the main looper to run them. A colour is recorded only when it differs from the
		// last one, so a repeat across polls counts once.
		while (seen.size() < 2 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			ColorDrawable background = (ColorDrawable) disco.findViewById(R.id.discoScreen).getBackground();
			// The last Integer is unboxed here, so colour values are compared, not references.
			if (background != null && (seen.isEmpty() || seen.get(seen.size() - 1) != background.getColor())) {
				seen.add(background.getColor());
			}
			Thread.sleep(20);
		}
		assertEquals(List.of(Color.parseColor("#FFFFFF"), Color.parseColor("#C0C0C0")), seen);

		// Pausing is expected to interrupt the thread, and join gives it up to two seconds to end
		// before isAlive is checked.
		controller.pause();
		disco.discoThread.join(2000);
		assertFalse(disco.discoThread.isAlive());
	}

	@Test
	public void colourWrapsToWhiteAfterBlack() throws Exception {
		ActivityController<Disco> controller = Robolectric.buildActivity(Disco.class).setup();
		// Pausing first stops the background thread, so it cannot change the background while the
		// task runs by hand.
		Disco disco = controller.pause().get();
		disco.discoThread.join(2000);
		View screen = disco.findViewById(R.id.discoScreen);
		ColorCycleTask task = new ColorCycleTask((DiscoThread) disco.discoThread, screen);
		// With the index on the last colour, the first step should show black and the next should
		// wrap back to white.
		disco.colorIndex = disco.colors.length - 1;
		task.run();
		assertEquals(Color.BLACK, ((ColorDrawable) screen.getBackground()).getColor());
		task.run();
		assertEquals(Color.WHITE, ((ColorDrawable) screen.getBackground()).getColor());
	}
}
