/*
 * Robolectric tests of the torch activity. They cover lighting the torch at start, the power
 * button toggle, reopening the camera after a disco round trip, releasing the camera on stop and
 * back, and error toasts when the camera cannot be opened. They also check the options menu and
 * its about entry. Before each test, launch builds a fresh activity through the shared controller
 * and activity fields.
 */
package com.talritec.torch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

	ActivityController<FlashLightActivity> controller;
	FlashLightActivity activity;

	@Before
	public void launch() {
		// fromDisco is static, so it would carry over between tests. Resetting it keeps an earlier
		// disco or about click from changing how this launch resumes.
		FlashLightActivity.fromDisco = false;
		controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Three things must agree: the torchOn field, whether the shadow camera is previewing, and
	 * which drawable the power button's background was created from.
	 */
	void assertTorch(boolean on) {
		assertEquals(on, activity.torchOn);
		assertEquals(on, shadowOf(activity.camera).isPreviewing());
		assertEquals(on ? R.drawable.power_0n : R.drawable.power_0ff,
				shadowOf(activity.flashlightButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void startLightsTheTorch() {
		assertTorch(true);
		assertEquals(Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
	}

	@Test
	public void powerButtonTogglesTheTorch() {
		activity.flashlightButton.performClick();
		assertTorch(false);
		assertEquals(Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
		activity.flashlightButton.performClick();
		assertTorch(true);
	}

	@Test
	public void returnFromDiscoReopensTheCameraWithTheTorchOff() {
		Camera first = activity.camera;
		activity.findViewById(R.id.buttonDisco).performClick();
		// The disco click sets fromDisco. A full pause, stop, restart and resume cycle is then
		// expected to open a new Camera, keep the torch off and clear the flag.
		controller.pause().stop().restart().resume();
		assertNotSame(first, activity.camera);
		assertTorch(false);
		assertFalse(FlashLightActivity.fromDisco);
	}

	@Test
	public void stopAndBackReleaseTheCamera() {
		controller.pause().stop();
		assertTrue(shadowOf(activity.camera).isReleased());
		// After restarting, the back press is checked on its own, so that path must also release
		// the camera and finish the activity.
		controller.restart().resume();
		activity.onBackPressed();
		assertTrue(shadowOf(activity.camera).isReleased());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Replaces Camera.open so that every open throws, as happens when the camera service cannot be
	 * reached.
	 */
	@Implements(Camera.class)
	public static class CameraInUse {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = CameraInUse.class)
	public void cameraThatFailsToOpenShowsError() {
		// One toast comes from the failed open at launch, the second from pressing power and the
		// third from reopening after the disco round trip.
		assertEquals("Error!", ShadowToast.getTextOfLatestToast());
		activity.flashlightButton.performClick();
		assertFalse(activity.torchOn);
		assertEquals(2, ShadowToast.shownToastCount());
		activity.findViewById(R.id.buttonDisco).performClick();
		controller.pause().stop().restart().resume();
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void aboutItemOpensTheAboutText() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
		assertEquals("Exit", menu.findItem(R.id.exit).getTitle().toString());
		shadowOf(activity).clickMenuItem(R.id.about);
		// The about item also sets fromDisco, so coming back from About takes the same reopen path
		// as coming back from disco.
		assertTrue(FlashLightActivity.fromDisco);
		About about = Robolectric.buildActivity(About.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The TextView holding about_text is expected to be the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}
}
