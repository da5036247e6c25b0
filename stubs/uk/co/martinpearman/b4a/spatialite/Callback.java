// Stand-in for the spatialite library's Callback (uk.co.martinpearman.b4a.spatialite): what
// Database.Exec is given. The callers give it no event name and run statements that return no
// rows, so it holds nothing.
package uk.co.martinpearman.b4a.spatialite;

import anywheresoftware.b4a.BA;

public class Callback {
	public void Initialize(BA ba, String eventName) {
	}

	public Object getObject() {
		return this;
	}
}
