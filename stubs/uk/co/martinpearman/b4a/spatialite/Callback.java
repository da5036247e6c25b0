// Stand-in for the spatialite library's Callback (uk.co.martinpearman.b4a.spatialite): what
// Database.Exec is given. The callers give it no event name and run statements that return no
// rows, so it only holds what it was initialized with.
package uk.co.martinpearman.b4a.spatialite;

import anywheresoftware.b4a.BA;

public class Callback {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public Object getObject() {
		return this;
	}
}
