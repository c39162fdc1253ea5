/*
 * Paints a view's background with the next color from the disco palette and advances the shared
 * index. The index wraps back to zero when it reaches the palette length, so repeated runs loop
 * through every color in order.
 */
package com.talritec.torch;

import android.graphics.Color;
import android.view.View;

final class ColorCycleTask implements Runnable {
	
	final DiscoThread discoThread;
	private final View view;

	ColorCycleTask(DiscoThread discoThread, View view) {
		this.discoThread = discoThread;
		this.view = view;
	}

	@Override
	public final void run() {
		
			try {
						// The index is incremented after painting, so it can equal colors.length
						// between runs. With 8 colors it reaches 8 after the last one and resets
						// to 0 here, before it is used.
						if((discoThread.disco.colorIndex) == discoThread.disco.colors.length){
					    		discoThread.disco.colorIndex = 0;
					    }
	
					    System.out.println(discoThread.disco.colors[discoThread.disco.colorIndex]);
					    view.setBackgroundColor(Color.parseColor(discoThread.disco.colors[discoThread.disco.colorIndex]));
					    discoThread.disco.colorIndex ++;         
			        
			} catch (Exception e) {
				e.printStackTrace();
			}
				
		}
	}
