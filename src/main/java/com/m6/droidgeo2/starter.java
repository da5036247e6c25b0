/*
 * Android service that sets up the process-wide BA context when created and holds billing state. A
 * nested ContentProvider exposes the files of an app folder by URI. onCreate builds processBA
 * once, runs main's process globals, then raises service_create. service_create initialises the
 * billing client and asks it for earlier purchases. The query result and later updates both pass
 * through _billing_purchasesupdated, which sets _adsremoved.
 */
package com.m6.droidgeo2;

import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The process's starter service: the billing client, the "ads removed" flag and the file provider
 * the camera writes through.
 */
public class starter extends Service {
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return starter.class;
	}
	public static boolean _adsremoved = false;
	public static BillingClientWrapper _billingclient = null;
	public static String _ads_sdk_id = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static and outlives the service instance, so this block runs once per
		// process; a recreated service only reattaches itself below.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.starter");
			try {
				// main's initializeProcessGlobals is found by reflection from the package name,
				// and any failure is rethrown unchecked so the service does not start
				// half-initialised.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (starter) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
	}
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				BA.LogInfo("** Service (starter) Start **");
				processBA.raiseEvent(null, "service_start");
			}});
		// START_NOT_STICKY: if the system kills the service it is not recreated until something
		// starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

	/**
	 * Serves the files of the shared folder (external files dir + "/shared") by content URI
	 * content://com.m6.droidgeo2.provider/&lt;file name&gt;, so another app (the camera) can write
	 * the photo there. Declared in the manifest as com.m6.droidgeo2.starter$fileProvider.
	 */
	public static class fileProvider extends ContentProvider {
		public static final String AUTHORITY = "com.m6.droidgeo2.provider";
		public static String _sharedfolder = "";

		/**
		 * Points the provider at the app's external files directory plus "shared". Both
		 * _process_globals and onCreate call this, so the folder is set by whichever runs first.
		 */
		public static void _init(Context c) {
			_sharedfolder = c.getExternalFilesDir("shared").getPath();
		}
		public static Object _getfileuri(String _filename) {
			return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(_filename));
		}
		@Override
		public boolean onCreate() {
			_init(getContext());
			return true;
		}
		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// The decoded last segment is joined to the shared folder.
			java.io.File f = new java.io.File(_sharedfolder, uri.getLastPathSegment());
			// The caller's mode string, such as "w" or "rw", is turned into open flags.
			return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
		}
		@Override
		public String getType(Uri uri) {
			String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
			// The MIME type comes from the lowercased extension, so "JPG" and "jpg" map alike; an
			// unknown extension gives null.
			return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		}
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

public static String  _process_globals() throws Exception{
_adsremoved = false;
_billingclient = new BillingClientWrapper();
// The product id of the "remove ads" purchase is not in the first commit; it stays empty.
_ads_sdk_id = "";
// Setting the folder here as well means URIs built with _getfileuri resolve to the right place in
// this process from the start.
fileProvider._init(BA.applicationContext);
return "";
}
public static String  _service_create() throws Exception{
// Purchases reported by the store arrive as billing_purchasesupdated; the query reports those made
// before this start.
_billingclient.Initialize(processBA,"billing");
_billingclient.QueryPurchases(processBA,"inapp");
return "";
}
public static String  _service_start() throws Exception{
return "";
}
public static String  _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
// Purchases found by the start-up query are handled exactly like newly reported ones.
return _billing_purchasesupdated(_result,_purchases);
}
/**
 * Records the purchase of _ads_sdk_id when the store reports it.
 */
public static String  _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
if (_result.getIsSuccess()) {
// Any matching purchase in a successful result sets the flag. Nothing here clears it; only
// _process_globals sets it back to false.
for (int _i = 0; _i < _purchases.getSize(); _i++) {
BillingClientWrapper.PurchaseWrapper _p = (BillingClientWrapper.PurchaseWrapper) _purchases.Get(_i);
if (_p.getSku().equals(_ads_sdk_id)) {
_adsremoved = true;
 };
 }
 };
return "";
}
/**
 * Called by name ("ResetAds") when the map opens. The app shows no ads, so there is nothing to reset.
 */
public static String  _resetads() throws Exception{
return "";
}
}
