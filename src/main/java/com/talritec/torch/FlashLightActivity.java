/*
 * The main screen opens the camera on every start and releases it on stop or back. Unless the
 * static fromDisco flag is set, it turns the torch on at once. FlashToggleListener reads and
 * updates camera, parameters, torchOn and flashlightButton to switch the torch.
 * DiscoLaunchListener and the About menu item set fromDisco before leaving, so returning starts
 * with the torch off.
 */
package com.talritec.torch;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class FlashLightActivity extends Activity {

    Camera camera;
	Button flashlightButton;
    private Button discoButton;
    float flashLevel = 0;
    float maxLevel = 1.0f;
    boolean ready = true;
    /**
     * Static so that a listener or menu handler can set it before starting another activity;
     * onStart reads it and then clears it.
     */
    static boolean fromDisco = false;
    
    /**
     * Tracks the flash state and changes only after the camera calls succeed.
     */
    boolean torchOn = false;
    Camera.Parameters parameters = null;
    String flashMode= null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Release Camera Before Exiting
		if(this.camera!=null) {
		this.camera.release();
		}
		finish();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashlight);
        
        // Keeps the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        
        flashlightButton = findViewById(R.id.buttonFlashlight);
        discoButton = findViewById(R.id.buttonDisco);
        
        flashlightButton.setOnClickListener(new FlashToggleListener(this));
		
        discoButton.setOnClickListener(new DiscoLaunchListener(this));
        
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
			
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case R.id.about:
				// Opening About also sets fromDisco, so returning from About leaves the torch off.
				fromDisco = true;
				Intent in = new Intent(this, About.class);
				startActivity(in);
				break;

			case R.id.exit:
				System.exit(0);
				break;

		}
		return false;
	}
    


	@Override    
    protected void onStart() {
    	
        super.onStart();
        
        // The camera was released in onStop, so it is reopened here, but the torch and button are
        // left off.
        if(fromDisco){
        	flashlightButton.setBackgroundResource(R.drawable.power_0ff);
        	fromDisco = false;
        	torchOn = false;
			try {
			  camera = Camera.open();
			  parameters = camera.getParameters();
			}
		    catch(Exception e){
				   Toast toast = Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG);
				  toast.show();
				  }
        } else {
			// A normal start turns the torch on at once. torchOn and the button image change only
			// if every camera call succeeds; otherwise a toast is shown.
			try {
				  camera = Camera.open();
				  parameters = camera.getParameters();
				  parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				  camera.setParameters(parameters); 
				  camera.startPreview();
				  torchOn = true;
				  flashlightButton.setBackgroundResource(R.drawable.power_0n);
				}
			    catch(Exception e){
					   Toast toast = Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG);
					  toast.show();
					  }
        }
}

	@Override
	protected void onStop() {
        super.onStop();
        // Releasing here is why onStart must open the camera again on every start.
        if(this.camera!=null) {
        this.camera.release();
        }
    }
}
