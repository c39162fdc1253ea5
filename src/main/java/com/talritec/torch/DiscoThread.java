package com.talritec.torch;

final class DiscoThread extends Thread {

	final Disco disco;

	DiscoThread(Disco disco) {
		this.disco = disco;
	}

	@Override
	public final void run() {
		ColorCycleTask colorCycleTask = new ColorCycleTask(this, disco.findViewById(R.id.discoScreen));
		try {
			// Steps the screen's colour every interval until Disco interrupts this thread.
			while (!isInterrupted()) {
				disco.runOnUiThread(colorCycleTask);
				sleep(disco.interval);
			}
		} catch (InterruptedException e) {
		}
	}
}
