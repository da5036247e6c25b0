// Stand-in for the downloadmanager library's QueryWrapper (uk.co.martinpearman.b4a.downloadmanager):
// an android.app.DownloadManager.Query.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;

import anywheresoftware.b4a.AbsObjectWrapper;

public class QueryWrapper extends AbsObjectWrapper<DownloadManager.Query> {
	public void Initialize() {
		setObject(new DownloadManager.Query());
	}

	public void SetFilterById(long id) {
		getObject().setFilterById(id);
	}
}
