// Stand-in for the B4A runtime's Timer: raises <event>_tick every Interval ms on the main looper
// while Enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String eventName;
	private long interval;
	private boolean enabled;
	private Runnable tick;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
		if (enabled) {
			setEnabled(false);
			setEnabled(true);
		}
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		if (!enabled) {
			BA.handler.removeCallbacks(tick);
			tick = null;
			return;
		}
		tick = new Runnable() {
			public void run() {
				if (tick != this)
					return;
				BA.handler.postDelayed(this, interval);
				ba.raiseEvent(Timer.this, eventName);
			}
		};
		BA.handler.postDelayed(tick, interval);
	}
}
