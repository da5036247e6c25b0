/*
 * Downloads a single file through Android's DownloadManager into the current project folder, then
 * asks the main module to reload its projects. The static address and filename fields must hold
 * values before the service starts. When the service starts, it enqueues a request for that
 * address and stores the returned id. The completion broadcast is registered in service_create and
 * unregistered in service_destroy. The callback acts only on the stored id: it checks the
 * download's status, reports success, and then stops the service.
 */
package com.m6.droidgeo2;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import uk.co.martinpearman.b4a.downloadmanager.QueryWrapper;

public class downloaderservice extends Service {
	 
	
	
    /**
     * Set in onCreate and cleared in onDestroy; the static event subs reach the main module
     * through this field, so they need a live instance.
     */
    static downloaderservice mostCurrent;
	/**
	 * Created once per process and shared by every later instance of the service, because onCreate
	 * builds it only while it is null.
	 */
	public static BA processBA;
    
    private ServiceHelper _service; 

  
    public static Class<?> getObject() {
		return downloaderservice.class;
	}
	public Common __c = null;
	public static String _download_address = "";
	public static String _download_filename = "";
	public static long _downloadid = 0L;
	public static uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _downloadmanager = null;
	public b4a.example.dateutils _dateutils = null;
	public com.m6.droidgeo2.main _main = null;
	public com.m6.droidgeo2.translate _translate = null;
	public com.m6.droidgeo2.mapa _mapa = null;
	public com.m6.droidgeo2.foto _foto = null;
	public com.m6.droidgeo2.mw_edit _mw_edit = null;
	public com.m6.droidgeo2.tabela _tabela = null;
	public com.m6.droidgeo2.varia _varia = null;
	public com.m6.droidgeo2.opcje _opcje = null;
	public com.m6.droidgeo2.cg_db _cg_db = null;
	public com.m6.droidgeo2.galeria _galeria = null;
	public com.m6.droidgeo2.about _about = null;
	public com.m6.droidgeo2.am_img_big _am_img_big = null;
	public com.m6.droidgeo2.as_gall _as_gall = null;
	public com.m6.droidgeo2.azymut _azymut = null;
	public com.m6.droidgeo2.box_dgeo _box_dgeo = null;
	public com.m6.droidgeo2.epsg_list _epsg_list = null;
	public com.m6.droidgeo2.epsg_list_edit _epsg_list_edit = null;
	public com.m6.droidgeo2.exp_txt _exp_txt = null;
	public com.m6.droidgeo2.filetranser _filetranser = null;
	public com.m6.droidgeo2.foto_prev _foto_prev = null;
	public com.m6.droidgeo2.ftest _ftest = null;
	public com.m6.droidgeo2.imp_txt _imp_txt = null;
	public com.m6.droidgeo2.korekta _korekta = null;
	public com.m6.droidgeo2.obl _obl = null;
	public com.m6.droidgeo2.obl_przec _obl_przec = null;
	public com.m6.droidgeo2.obl_trf _obl_trf = null;
	public com.m6.droidgeo2.opcjedlg _opcjedlg = null;
	public com.m6.droidgeo2.pc_connect _pc_connect = null;
	public com.m6.droidgeo2.punkt _punkt = null;
	public com.m6.droidgeo2.rysunek _rysunek = null;
	public com.m6.droidgeo2.scale_2 _scale_2 = null;
	public com.m6.droidgeo2.starter _starter = null;
	public com.m6.droidgeo2.statemanager _statemanager = null;
	public com.m6.droidgeo2.wms_edit _wms_edit = null;
	public com.m6.droidgeo2.wmsy _wmsy = null;
	public com.m6.droidgeo2.xn_crypt _xn_crypt = null;
	public com.m6.droidgeo2.httputils2service _httputils2service = null;
	public com.m6.droidgeo2.xuiviewsutils _xuiviewsutils = null;
	public com.m6.droidgeo2.b4xcollections _b4xcollections = null;

	 /**
	  * Forwards any broadcast to the service, wrapping the original intent in an extra so the
	  * start handler can unwrap it.
	  */
	 public static class downloaderservice_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (downloaderservice) OnReceive **");	
			android.content.Intent in = new android.content.Intent(context, downloaderservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
	
    

	@Override

    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service runs only through start requests.
        return null;
    }
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this; 
        if (processBA == null) { 
            // The remaining setup runs only on the first creation in a process: process globals
            // are initialised by reflection on the main class, and event subs are indexed by name.
            processBA = new BA(this, null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.downloaderservice");
            if (BA.isShellModeRuntimeCheck(processBA))
        		processBA.raiseEvent2(null, true, "SHELL", false);
        	
        	try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            
			} catch (Exception e) {
				// Wrapping the exception makes a failed global initialisation abort service
				// creation instead of leaving the fields unset.
				throw new RuntimeException(e);
			}
            // Builds the name-to-method table that handleStart queries for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;        
        
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.downloaderservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        // service_create is raised here only when the starter allows it; otherwise onStartCommand
        // raises it later, in its deferred path.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloaderservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}

	@Override
	public void onStart(final Intent intent, int startId) {
// The legacy callback is routed through onStartCommand with zero flags and id, so both entry
// points share the same start logic.
onStartCommand(intent, 0, 0);
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		
        // When the helper cannot run the start now, it returns false, and the start is queued to
        // raise service_create first, then handleStart.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
    				BA.LogInfo("** Service (downloaderservice) Create **");
					processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                } 			
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        
					// Not sticky: if the process is killed, the system will not recreate the
					// service to redeliver the start.
					return android.app.Service.START_NOT_STICKY;		
	}
		@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);		
	}
	private void handleStart(Intent intent) {
    	
    	BA.LogInfo("** Service (downloaderservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start declares one parameter, so it takes the branch that converts the
    		// intent into an IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloaderservice) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so the receiver
		// is unregistered while the instance is still reachable.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public static String _downloadmanager1_downloadcomplete(long _reference) throws Exception{
// Completion broadcasts arrive for any download, so only the one whose id was stored by
// _service_start is handled; for example, with _downloadid 42, a reference of 17 returns at once.
if (_downloadid==_reference) {
QueryWrapper _query = new QueryWrapper();
_query.Initialize();
_query.SetFilterById(_downloadid);
SQL.CursorWrapper _cr = _downloadmanager.Query(processBA,_query.getObject());
// An empty cursor means the manager no longer has the request; this is logged instead of being
// treated as a result.
if (_cr.getRowCount()>0) {
_cr.setPosition((int) (0));
int _status = _cr.GetInt("status");
// failed or paused: the reason column is read but not used
if (_status!=android.app.DownloadManager.STATUS_FAILED) {
if (_status==android.app.DownloadManager.STATUS_PAUSED) {
_cr.GetInt("reason");
 };
 }else {
_cr.GetInt("reason");
 };
// Only a successful status shows the toast and triggers the project reload; pending or running
// states fall through and go straight to closing the cursor and stopping.
if (_status==android.app.DownloadManager.STATUS_SUCCESSFUL) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Projekt został pobrany!"),anywheresoftware.b4a.keywords.Common.True);
// The reload call is queued for the main module with True as its argument, instead of running
// inside the broadcast callback.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"wczytaj_projekty",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("428508197","The DownloadManager has no trace of our request, it could have been cancelled by the user using the Android Downloads app or an unknown error has occurred.",0);
 };
_cr.Close();
// Reached only after the matching download has been examined, so broadcasts about other downloads
// leave the service running.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Clicks on the download notification are accepted but produce no action.
 */
public static String _downloadmanager1_notificationclicked(long[] _ids) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_download_address = "";
_download_filename = "";
_downloadid = (long) (0);
// The manager object is created once per process and reused by every start, receiver registration
// and query.
_downloadmanager = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
return "";
}
public static String  _service_create() throws Exception{
// The event prefix DownloadManager1 ties the broadcasts to the _downloadmanager1_ subs in this
// class.
_downloadmanager.RegisterReceiver(processBA,"DownloadManager1");
return "";
}
public static String  _service_destroy() throws Exception{
_downloadmanager.UnregisterReceiver(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _request = null;
_request = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
_request.Initialize(_download_address);
_request.setDescription("Pobieranie danych dla programu D-Geo");
_request.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._dir_proj+"/"+mostCurrent._main._name_dir_proj,_download_filename));
_request.setTitle(_download_filename);
_request.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.True);
// The id is kept statically so the completion callback can filter for it; a new start overwrites
// it, so only the latest request is tracked.
_downloadid = _downloadmanager.Enqueue(processBA,_request.getObject());
return "";
}
}
