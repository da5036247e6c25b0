// Stand-in for the downloadmanager library's B4ADownloadManager (uk.co.martinpearman.b4a.downloadmanager):
// enqueues and queries downloads on android.app.DownloadManager, and raises
// <event>_DownloadComplete(id) and <event>_NotificationClicked(ids) from its broadcasts.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class B4ADownloadManager {
	private BroadcastReceiver receiver;

	private static DownloadManager manager(BA ba) {
		return (DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	public long Enqueue(BA ba, Object request) {
		return manager(ba).enqueue((DownloadManager.Request) request);
	}

	public SQL.CursorWrapper Query(BA ba, Object query) {
		// moveToPosition by steps: Robolectric's DownloadManager cursor moves only by moveToFirst/moveToNext
		Cursor c = new CursorWrapper(manager(ba).query((DownloadManager.Query) query)) {
			@Override
			public boolean moveToPosition(int position) {
				boolean ok = moveToFirst();
				for (int i = 0; ok && i < position; i++)
					ok = moveToNext();
				return ok;
			}
		};
		return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), c);
	}

	public void RegisterReceiver(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
					ba.raiseEvent(B4ADownloadManager.this, event + "_downloadcomplete", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
				else
					ba.raiseEvent(B4ADownloadManager.this, event + "_notificationclicked", (Object) intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
			}
		};
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		// the download manager is another app, so its broadcasts need an exported receiver
		if (Build.VERSION.SDK_INT >= 33)
			ba.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			ba.context.registerReceiver(receiver, filter);
	}

	public void UnregisterReceiver(BA ba) {
		if (receiver != null)
			ba.context.unregisterReceiver(receiver);
		receiver = null;
	}
}
