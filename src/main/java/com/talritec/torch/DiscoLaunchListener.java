/*
 * Opens the Disco screen when clicked.
 */
package com.talritec.torch;

import android.content.Intent;
import android.view.View;

final class DiscoLaunchListener implements View.OnClickListener {

	final FlashLightActivity activity;

	DiscoLaunchListener(FlashLightActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// Set first so that FlashLightActivity.onStart, on return, reopens the camera with the
		// torch left off.
		FlashLightActivity.fromDisco = true;
		Intent intent = new Intent(activity, Disco.class);
		activity.startActivity(intent);

	}
}
