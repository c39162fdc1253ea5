package com.talritec.torch;

import android.hardware.Camera.Parameters;
import android.view.View;
import android.widget.Toast;

final class FlashToggleListener implements View.OnClickListener {
	final FlashLightActivity activity;

	FlashToggleListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// torchOn and the button image change only after the camera calls succeed; any
			// failure, including a null camera, shows an error and leaves them unchanged.
			if (activity.torchOn) { // torch is on, turn it off
				activity.parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				activity.camera.setParameters(activity.parameters);
				activity.camera.stopPreview();
				activity.torchOn = false;
				activity.flashlightButton.setBackgroundResource(R.drawable.power_0ff);
			} else { 
				// torch is off, turn it on
				activity.parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				activity.camera.setParameters(activity.parameters);
				activity.camera.startPreview();
				activity.torchOn = true;
				activity.flashlightButton.setBackgroundResource(R.drawable.power_0n);

			}
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
		}
	}
}
