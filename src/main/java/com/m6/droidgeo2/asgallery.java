/*
 * Shows the photos and videos in a list of folders as a scrolling grid of square tiles, with
 * g_tilecount tiles in each row of a CustomListView. The host calls _initialize, and the designer
 * then calls _designercreateview, which reads tile count, JPEG quality, icon size and divider
 * settings and builds the list inside _root. _getcontent then collects the matching files newest
 * first, starts caching thumbnails in the background and adds one row per group of tiles through
 * preoptimizedclv. Thumbnails are square JPEGs in the internal "cache" folder, named after each
 * file's full path, and are built ahead of time by _cacheimages or on demand when a row becomes
 * visible. Visible rows get image views filled from that cache and turned by EXIF orientation, and
 * a tap raises the host's PreviewClick event. The ResumableSub classes are state machines that
 * return at each Wait For or Sleep and resume at the saved state when the result arrives.
 */
package com.m6.droidgeo2;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so callSub can dispatch "INITIALIZE" directly and leave every other
 * sub name to BA's method table.
 */
public class asgallery extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance; the first instance fills it from this class's methods
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Builds this instance's BA once, but reruns class_globals on every call, so calling
     * _initialize a second time resets all fields, including the list view and helpers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.m6.droidgeo2.asgallery");
            // htSubs is static, so the reflection scan of this class happens only for the first
            // instance created.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // When BA.isShellModeRuntimeCheck is true, class_globals is invoked by reflection;
        // otherwise it is raised as the "class_globals" event on this instance.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", asgallery.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    /**
     * Prefix of the host's event sub; "_PreviewClick" is appended to it in _raisepreviewclick.
     */
    public String _eventname = "";
    /**
     * Object whose PreviewClick sub is called; set from the _callback argument of _initialize.
     */
    public Object _eventtarget = null;
    /**
     * The designer's base view; its width divided by _g_tilecount gives the side of every tile and
     * the height of every row.
     */
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * List view that holds one row per group of tiles; created inside _root with event prefix
     * "xclv_main".
     */
    public customlistview _xclv_main = null;
    /**
     * Lazy-loading helper that receives rows in _getcontent and reports which items need views in
     * _xclv_main_visiblerangechanged.
     */
    public preoptimizedclv _preoptimizedclv = null;
    /**
     * Produces image thumbnails asynchronously in the image branch of
     * ResumableSub_CreateAndSaveThumbnail.
     */
    public bitmapsasync _bitmapsasync = null;
    /**
     * JPEG quality handed to _tojpegbytes; accepted values are -1 to 100, where -1 becomes 75.
     */
    public int _g_previewquality = 0;
    /**
     * Font size of the play icon drawn over video tiles.
     */
    public int _g_videoiconsize = 0;
    /**
     * Comma-separated file masks applied by ResumableSub_WildCardFilesList2, such as "*.jpg".
     */
    public String _g_wildcards = "";
    public int _g_dividerheight = 0;
    public int _g_dividercolor = 0;
    /**
     * Tiles per row and divisor of every tile size; it stays 0 until _ini_props reads the
     * designer's TileCount.
     */
    public int _g_tilecount = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public translate _translate = null;
    public mapa _mapa = null;
    public foto _foto = null;
    public mw_edit _mw_edit = null;
    public tabela _tabela = null;
    public varia _varia = null;
    public opcje _opcje = null;
    public cg_db _cg_db = null;
    public galeria _galeria = null;
    public about _about = null;
    public am_img_big _am_img_big = null;
    public as_gall _as_gall = null;
    public azymut _azymut = null;
    public box_dgeo _box_dgeo = null;
    public downloaderservice _downloaderservice = null;
    public epsg_list _epsg_list = null;
    public epsg_list_edit _epsg_list_edit = null;
    public exp_txt _exp_txt = null;
    public filetranser _filetranser = null;
    public foto_prev _foto_prev = null;
    public ftest _ftest = null;
    public imp_txt _imp_txt = null;
    public korekta _korekta = null;
    public obl _obl = null;
    public obl_przec _obl_przec = null;
    public obl_trf _obl_trf = null;
    public opcjedlg _opcjedlg = null;
    public pc_connect _pc_connect = null;
    public punkt _punkt = null;
    public rysunek _rysunek = null;
    public scale_2 _scale_2 = null;
    public starter _starter = null;
    public statemanager _statemanager = null;
    public wms_edit _wms_edit = null;
    public wmsy _wmsy = null;
    public xn_crypt _xn_crypt = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Resizes the list view to the new base size with no animation (duration 0), then lets the
     * list lay out its own items for that size.
     */
    public String _base_resize(double _width, double _height) throws Exception {
        _xclv_main._asview().SetLayoutAnimated(0, 0, 0, (int) (_width), (int) (_height));
        _xclv_main._base_resize(_width, _height);
        return "";
    }

    /**
     * Starts the caching state machine and returns as soon as it reaches its first Sleep; the
     * caller does not wait for caching to finish.
     */
    public void _cacheimages(List _lst_files) throws Exception {
        ResumableSub_CacheImages rsub = new ResumableSub_CacheImages(this, _lst_files);
        rsub.resume(ba, null);
    }

    /**
     * Classifies by extension only, and the check is case-sensitive: "IMG.JPG" yields "unknown",
     * not "image".
     */
    public String _getfiletype(String _file_path) throws Exception {
        if (_file_path.endsWith(".jpg") || _file_path.endsWith(".jpeg") || _file_path.endsWith(".png")
                || _file_path.endsWith(".gif") || _file_path.endsWith(".bmp")) {
            return "image";
        } else if (_file_path.endsWith(".mp4") || _file_path.endsWith(".avi") || _file_path.endsWith(".wmv")
                || _file_path.endsWith(".mov")) {
            return "video";
        } else {
            return "unknown";
        }
    }

    /**
     * Resets every field to its default; the list view and helpers are new objects that still need
     * their own initialize calls.
     */
    public String _class_globals() throws Exception {
        _eventname = "";
        _eventtarget = new Object();
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _xclv_main = new customlistview();
        _preoptimizedclv = new preoptimizedclv();
        _bitmapsasync = new bitmapsasync();
        _g_previewquality = 0;
        _g_videoiconsize = 0;
        // The default masks list only images; videos appear only after _setwildcards adds masks
        // such as "*.mp4".
        _g_wildcards = "*.jpg,*.png,*.jpeg,*.bmp";
        _g_dividerheight = 0;
        _g_dividercolor = 0;
        _g_tilecount = 0;
        return "";
    }

    /**
     * Runs a state machine without waiting for it: a video thumbnail is finished before this
     * returns, while an image returns at its Wait For and completes later.
     */
    public void _createandsavethumbnail(String _dir, String _filename, String _file_type) throws Exception {
        ResumableSub_CreateAndSaveThumbnail rsub = new ResumableSub_CreateAndSaveThumbnail(this, _dir, _filename,
                _file_type);
        rsub.resume(ba, null);
    }

    public void _complete(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
    }

    /**
     * Builds the record that ResumableSub_WildCardFilesList2 sorts by its Time field.
     */
    public _fileandtime _createfileandtime(String _name, long _time, String _dir) throws Exception {
        _fileandtime _fs = new _fileandtime();
        _fs.Initialize();
        _fs.Name = _name;
        _fs.Time = _time;
        _fs.dir = _dir;
        return _fs;
    }

    /**
     * The event name "iv_preview" routes taps on the view to _iv_preview_click.
     */
    public B4XViewWrapper _createimageview(String _event_name) throws Exception {
        ImageViewWrapper _iv = new ImageViewWrapper();
        _iv.Initialize(ba, _event_name);
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject());
    }

    /**
     * Called with an empty event name in this class, so the video label raises no events.
     */
    public B4XViewWrapper _createlabel(String _event_name) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(ba, _event_name);
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
    }

    /**
     * Row value stored with each list item and read back in _xclv_main_visiblerangechanged.
     */
    public _myimagedata _newimagedata(int _indexoffirstimage, List _list_filenames) throws Exception {
        _myimagedata _md = new _myimagedata();
        _md.Initialize();
        _md.IndexOfFirstImage = _indexoffirstimage;
        _md.lst_image_filename = _list_filenames;
        return _md;
    }

    /**
     * Crops the centered square whose side is the shorter edge, e.g. 400×300 gives size 300 and
     * crop origin (200-150, 150-150) = (50, 0); a square bitmap is returned as is.
     */
    public B4XViewWrapper.B4XBitmapWrapper _cropsquare(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        if (_bmp.getWidth() != _bmp.getHeight()) {
            int _size = (int) (Common.Min(_bmp.getWidth(), _bmp.getHeight()));
            _bmp = _bmp.Crop((int) (_bmp.getWidth() / (double) 2 - _size / (double) 2),
                    (int) (_bmp.getHeight() / (double) 2 - _size / (double) 2), _size, _size);
        }
        return _bmp;
    }

    /**
     * The properties must be read before the list view is built, because _ini_xclv_mclv passes the
     * divider settings into it.
     */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        _root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _ini_props(_props);
        _ini_xclv_mclv();
        return "";
    }

    public B4XViewWrapper _getbase() throws Exception {
        return _root;
    }

    public void _getcontent(List _lst_dirz) throws Exception {
        ResumableSub_GetContent rsub = new ResumableSub_GetContent(this, _lst_dirz);
        rsub.resume(ba, null);
    }

    public customlistview _getcustomlistview() throws Exception {
        return _xclv_main;
    }

    /**
     * Each key is read from the designer's property map; TileCount, PreviewQuality, VideoIconSize
     * and DividerHeight are converted to int, and DividerColor goes through PaintOrColorToColor.
     */
    public String _ini_props(Map _props) throws Exception {
        _g_tilecount = (int) (BA.ObjectToNumber(_props.Get("TileCount")));
        _g_previewquality = (int) (BA.ObjectToNumber(_props.Get("PreviewQuality")));
        _g_videoiconsize = (int) (BA.ObjectToNumber(_props.Get("VideoIconSize")));
        _g_dividerheight = (int) (BA.ObjectToNumber(_props.Get("DividerHeight")));
        // PaintOrColorToColor turns the designer's color value into an int color.
        _g_dividercolor = _xui.PaintOrColorToColor(_props.Get("DividerColor"));
        return "";
    }

    /**
     * Builds a property map in the form the designer would supply and creates the list view
     * directly inside _root.
     */
    public String _ini_xclv_mclv() throws Exception {
        LabelWrapper _designer_lbl1 = new LabelWrapper();
        _designer_lbl1.Initialize(ba, "");
        Map _props = new Map();
        _props.Initialize();
        _props.Put("DividerColor", _g_dividercolor);
        _props.Put("DividerHeight", _g_dividerheight);
        // Pressed color and insert animation are zeroed, so taps are handled by the image views
        // rather than shown by the list.
        _props.Put("PressedColor", 0);
        _props.Put("InsertAnimationDuration", 0);
        _props.Put("ListOrientation", "Vertical");
        _props.Put("ShowScrollBar", __c.True);
        // The event prefix "xclv_main" is what makes the list's VisibleRangeChanged event arrive
        // at _xclv_main_visiblerangechanged.
        _xclv_main._initialize(ba, this, "xclv_main");
        // The throwaway label only fills the parameter slot that _designercreateview expects.
        _xclv_main._designercreateview(_root.getObject(), _designer_lbl1, _props);
        return "";
    }

    /**
     * Must run before _designercreateview, since innerInitialize resets the globals that the
     * designer call then fills in.
     */
    public String _initialize(BA _ba, Object _callback, String _event_name) throws Exception {
        innerInitialize(_ba);
        _eventname = _event_name;
        _eventtarget = _callback;
        return "";
    }

    public String _iv_preview_click() throws Exception {
        // Sender is the tapped image view; its tag holds the full path set by _loadthumbnail. Only
        // "video" counts as not an image, so "unknown" files are reported as images.
        B4XViewWrapper _iv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba));
        // the second argument tells whether the clicked file is an image
        _raisepreviewclick(BA.ObjectToString(_iv.getTag()),
                _getfiletype(BA.ObjectToString(_iv.getTag())).equals("video") == __c.False);
        return "";
    }

    /**
     * Raises the event only when the target has a sub named eventname + "_PreviewClick"; with
     * event name "Gallery" that is Gallery_PreviewClick(path, isImage).
     */
    public String _raisepreviewclick(String _filename, boolean _isimage) throws Exception {
        if (_xui.SubExists(ba, _eventtarget, _eventname + "_PreviewClick", 1)) {
            Common.CallSubNew3(ba, _eventtarget, _eventname + "_PreviewClick", _filename, _isimage);
        }
        return "";
    }

    /**
     * Reads the EXIF Orientation tag from the original file and turns the view to match; any other
     * value, or a missing tag, leaves the rotation unchanged.
     */
    public String _applyexifrotation(String _filepath, B4XViewWrapper _v) throws Exception {
        ExifUtils _ex = new ExifUtils();
        try {
            _ex.Initialize(_filepath, "");
            // EXIF orientation values 3, 6 and 8
            switch (BA.switchObjectToInt(_ex.getAttribute("Orientation"), BA.NumberToString(3),
                    BA.NumberToString(6), BA.NumberToString(8))) {
                // Orientation 3 means the picture is upside down, so the view is turned 180
                // degrees.
                case 0:
                    _v.setRotation((float) (180));
                    break;
                // Orientation 6 means the picture must be turned 90 degrees clockwise to stand
                // upright.
                case 1:
                    _v.setRotation((float) (90));
                    break;
                // Orientation 8 means the picture must be turned 270 degrees clockwise (90
                // counter-clockwise).
                case 2:
                    _v.setRotation((float) (270));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A file that ExifUtils cannot read is only logged; the thumbnail is still shown
            // without rotation.
            ba.setLastException(e);
            Common.LogImpl("422741018", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /** The thumbnail's file in the cache: the photo's whole path, so photos of the same name in other folders keep their own. */
    public String _cachefile(String _dir, String _filename) {
        // Slashes in the full path become underscores, e.g. dir "/sdcard/DCIM" and "a.jpg" give
        // "_sdcard_DCIM_a.jpg", a flat name for a file inside the cache folder.
        return File.Combine(_dir, _filename).replace("/", "_");
    }

    /**
     * The append flag is false, so an existing cache file of the same name is overwritten.
     */
    public String _savebytes(byte[] _data, String _dir, String _filename) throws Exception {
        File.OutputStreamWrapper _out = File.OpenOutput(_dir, _filename, false);
        _out.WriteBytes(_data, 0, _data.length);
        _out.Close();
        return "";
    }

    /**
     * Fills one tile: it makes the cached thumbnail if none exists, then loads it at the view's
     * size, stores the full path in the tag, applies EXIF rotation and shows the view.
     */
    public String _loadthumbnail(String _dir, String _filename, B4XViewWrapper _iv, String _file_type)
            throws Exception {
        try {
            // The image view's parent is the row's wrapper panel and its grandparent the list
            // item's panel; nothing is loaded unless that chain is initialized.
            if (_iv.getParent().getParent().IsInitialized()) {
                // build the cached thumbnail first if it does not exist yet
                if (File.Exists(File.getDirInternal() + "/cache", _cachefile(_dir, _filename)) == __c.False) {
                    if (_file_type.equals("video")) {
                        // Takes the frame nearest 5 seconds into the video as its thumbnail.
                        CanvasWrapper.BitmapWrapper _btmp = _getvideoframe(_dir, _filename, 5L);
                        // Example with root width 1080 and 4 tiles: a 1920×1080 frame is resized
                        // keeping its ratio to about 270×152, cropped to a centered square about
                        // 152×152, then scaled by _tojpegbytes to 270×270 and encoded at
                        // _g_previewquality.
                        byte[] _bytes = _tojpegbytes(_cropsquare((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                                .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) _btmp.Resize((float) (_root.getWidth() / (double) _g_tilecount),
                                                (float) (_root.getWidth() / (double) _g_tilecount), true)
                                                .getObject())).getObject(),
                                (int) (_root.getWidth() / (double) _g_tilecount),
                                (int) (_root.getWidth() / (double) _g_tilecount), _g_previewquality);
                        _savebytes(_bytes, File.getDirInternal() + "/cache", _cachefile(_dir, _filename));
                    } else {
                        // LoadBitmapResize keeps the ratio, so a 4000×3000 photo with a 270 tile
                        // becomes about 270×202 before the square crop and the final 270×270
                        // resize.
                        byte[] _bytes = _tojpegbytes(_cropsquare(_xui.LoadBitmapResize(_dir, _filename,
                                (int) (_root.getWidth() / (double) _g_tilecount),
                                (int) (_root.getWidth() / (double) _g_tilecount), true)).getObject(),
                                (int) (_root.getWidth() / (double) _g_tilecount),
                                (int) (_root.getWidth() / (double) _g_tilecount), _g_previewquality);
                        _savebytes(_bytes, File.getDirInternal() + "/cache", _cachefile(_dir, _filename));
                    }
                }
                // Loads from the cache, not the original, resized to the view's current width and
                // height.
                B4XViewWrapper.B4XBitmapWrapper _bb = _xui.LoadBitmapResize(File.getDirInternal() + "/cache",
                        _cachefile(_dir, _filename), _iv.getWidth(), _iv.getHeight(), true);
                // The tag is the only place the tap handler finds the file path.
                _iv.setTag(File.Combine(_dir, _filename));
                _iv.SetBitmap(_bb.getObject());
                // Rotation is read from the original file, because the JPEG written to the cache
                // does not carry the original EXIF data.
                _applyexifrotation(File.Combine(_dir, _filename), _iv);
                _iv.setVisible(__c.True);
            }
        } catch (Exception e) {
            // On any failure the tile stays hidden instead of showing an empty or stale image.
            ba.setLastException(e);
            _iv.setVisible(__c.False);
        }
        return "";
    }

    /**
     * Affects only the next file listing; rows already loaded are not refiltered.
     */
    public String _setwildcards(String _str) throws Exception {
        _g_wildcards = _str;
        return "";
    }

    /**
     * getFrameAtTime takes microseconds, so the value sent is 1000000 × _sec. For _sec = 5 that
     * requests the frame closest to 5 s. The retriever is released once the frame is taken.
     */
    public CanvasWrapper.BitmapWrapper _getvideoframe(String _dir, String _file, long _sec) throws Exception {
        JavaObject _jo = new JavaObject();
        // Creates an Android MediaMetadataRetriever through reflection with no constructor
        // arguments.
        _jo.InitializeNewInstance("android.media.MediaMetadataRetriever", (Object[]) Common.Null);
        // The retriever reads the video from its full path.
        _jo.RunMethod("setDataSource", new Object[]{File.Combine(_dir, _file)});
        Bitmap _frame = (Bitmap) _jo.RunMethod("getFrameAtTime", new Object[]{1000000L * _sec, android.media.MediaMetadataRetriever.OPTION_CLOSEST});
        // Release runs only after the frame is taken; an exception in setDataSource or
        // getFrameAtTime skips it and propagates to the caller.
        _jo.RunMethod("release", (Object[]) Common.Null);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                _frame);
    }

    /**
     * Starts the listing and returns its wrapper at once, so a caller can Wait For its "complete"
     * event to get the sorted list.
     */
    public Common.ResumableSubWrapper _wildcardfileslist2(List _lst_filespaths, String _wildcards, boolean _ascending)
            throws Exception {
        ResumableSub_WildCardFilesList2 rsub = new ResumableSub_WildCardFilesList2(this, _lst_filespaths, _wildcards,
                _ascending);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds views for the items that preoptimizedclv reports for the visible range: each row gets
     * a dark panel holding _g_tilecount square image views, then each tile is filled or hidden.
     */
    public String _xclv_main_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        // The items returned are list indexes; each is used to fetch the raw item and its
        // _myimagedata value.
        BA.IterableList _visibleitemstmp = _preoptimizedclv._getvisibleitems(_firstindex, _lastindex);
        int _size = _visibleitemstmp.getSize();
        for (int _itemindex = 0; _itemindex < _size; _itemindex++) {
            customlistview._clvitem _item = _xclv_main
                    ._getrawlistitem((int) (BA.ObjectToNumber(_visibleitemstmp.Get(_itemindex))));
            B4XViewWrapper _pnl_row = _item.Panel;
            // Dark gray background (32, 33, 37) so gaps and hidden tiles blend with the row.
            _pnl_row.setColor(_xui.Color_ARGB(255, 32, 33, 37));
            B4XViewWrapper _panelwrapper = _xui.CreatePanel(ba, "");
            _panelwrapper.setColor(_xui.Color_ARGB(255, 32, 33, 37));
            // The wrapper panel covers the whole row, so all tile views of the row live in one
            // container.
            _item.Panel.AddView((View) (_panelwrapper.getObject()), 0, 0, _item.Panel.getWidth(),
                    _item.Panel.getHeight());
            _myimagedata _imagedata = (_myimagedata) (_item.Value);
            // Tiles are laid out left to right; with root width 1080 and 4 tiles each is 270×270
            // and tile 2 starts at x = 540.
            for (int _i = 0; _i <= _g_tilecount - 1; _i++) {
                B4XViewWrapper _v = _createimageview("iv_preview");
                // Tiles start hidden and are shown only by _loadthumbnail after a bitmap is set.
                _v.setVisible(__c.False);
                _panelwrapper.AddView((View) (_v.getObject()),
                        (int) (_root.getWidth() / (double) _g_tilecount * _i), 0,
                        (int) (_root.getWidth() / (double) _g_tilecount),
                        (int) (_root.getWidth() / (double) _g_tilecount));
            }
            // A row can hold fewer files than tiles, typically the last row, so the extra slots
            // are hidden.
            for (int _i = 0; _i <= _g_tilecount - 1; _i++) {
                if (_i < _imagedata.lst_image_filename.getSize()) {
                    Map _imageinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (Map.MyMap) _imagedata.lst_image_filename.Get(_i));
                    // Play icon labels are added after all image views, so they sit on top and
                    // don't shift the indexes of the image views.
                    if (_getfiletype(BA.ObjectToString(_imageinfo.Get("filename"))).equals("video")) {
                        // play icon over video tiles
                        B4XViewWrapper _lbl_video = _createlabel("");
                        _lbl_video.setFont(_xui.CreateFontAwesome((float) (_g_videoiconsize)));
                        _lbl_video.setText(BA.ObjectToCharSequence(Common.Chr(61515)));
                        _lbl_video.setTextColor(_xui.Color_White);
                        _lbl_video.SetTextAlignment("CENTER", "CENTER");
                        _panelwrapper.AddView((View) (_lbl_video.getObject()),
                                (int) (_panelwrapper.getWidth() / (double) _g_tilecount * _i), 0,
                                (int) (_panelwrapper.getWidth() / (double) _g_tilecount),
                                (int) (_panelwrapper.getWidth() / (double) _g_tilecount));
                    }
                    // GetView(_i) is the i-th image view, because the image views were added
                    // first, at indexes 0 to _g_tilecount-1.
                    _loadthumbnail(BA.ObjectToString(_imageinfo.Get("dir")),
                            BA.ObjectToString(_imageinfo.Get("filename")), _panelwrapper.GetView(_i),
                            _getfiletype(BA.ObjectToString(_imageinfo.Get("filename"))));
                } else {
                    // Empty slots in a short row stay hidden.
                    _panelwrapper.GetView(_i).setVisible(__c.False);
                }
            }
        }
        return "";
    }

    /**
     * Encodes a bitmap as JPEG bytes, optionally resized. Quality must be -1 to 100; a size of 0
     * is derived from the other side, a negative size is a percent of the source, and 0×0 or -100
     * keeps the source size.
     */
    public byte[] _tojpegbytes(Object _bmpobject, int _desiredwidth, int _desiredheight, int _quality)
            throws Exception {
        byte[] _result;
        // Out-of-range quality is logged and returns an empty array instead of throwing.
        if (_quality < -1 || _quality > 100) {
            Common.LogImpl("422478851", "Parameter quality not in range (-1..100)", 0);
            _result = new byte[0];
        } else {
            // -1 selects quality 75.
            if (_quality == -1) {
                _quality = 75;
            }
            B4XViewWrapper.B4XBitmapWrapper _bmp;
            try {
                // An object that isn't an Android Bitmap fails the cast; the error is logged and
                // an empty array returned.
                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                        .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _bmpobject);
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("422478860", BA.ObjectToString(Common.LastException(ba)), 0);
                return new byte[0];
            }
            int _width = (int) (_bmp.getWidth());
            int _height = (int) (_bmp.getHeight());
            // Only a source whose width and height are both zero is rejected here.
            if (_width == 0 && _height == 0) {
                Common.LogImpl("422478868", "Source image with incorrect dimensions", 0);
                _result = new byte[0];
            } else {
                // 0x0 or -100 keeps the original size; other negative values are percentages
                boolean _resize = true;
                if ((_desiredwidth == 0 && _desiredheight == 0) || _desiredwidth == -100 || _desiredheight == -100) {
                    _resize = false;
                }
                if (_resize) {
                    // Percent form, e.g. width 400 with -50 gives 400 × 50 / 100 = 200.
                    if (_desiredwidth < 0) {
                        _desiredwidth = (int) (_width * -1 * _desiredwidth / 100.0);
                    }
                    if (_desiredheight < 0) {
                        _desiredheight = (int) (_height * -1 * _desiredheight / 100.0);
                    }
                    // A missing width follows the source ratio, e.g. source 400×300 and height 150
                    // give 400 × 150 / 300 = 200.
                    if (_desiredwidth == 0) {
                        _desiredwidth = (int) ((double) (_width * _desiredheight) / _height);
                    }
                    // A missing height follows the source ratio, e.g. source 400×300 and width 200
                    // give 300 × 200 / 400 = 150.
                    int _newheight = _desiredheight == 0 ? (int) ((double) (_height * _desiredwidth) / _width)
                            : _desiredheight;
                    // Both sides are given explicitly, so the ratio is not kept again here; this
                    // class always passes the tile side twice and gets a square.
                    _bmp = _bmp.Resize(_desiredwidth, _newheight, false);
                }
                File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
                // Writes into an in-memory buffer; its bytes are read only after Close.
                _out.InitializeToBytesArray(0);
                _bmp.WriteToStream(_out.getObject(), _quality,
                        BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
                _out.Close();
                _result = _out.ToBytesArray();
            }
        }
        return _result;
    }

    /**
     * Direct dispatch covers only "INITIALIZE"; any other name returns SubNotFound, so BA looks it
     * up in its method table.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender so that Sender inside the called sub returns it.
        BA.senderHolder.set(sender);
        return BA.fastSubCompare(sub, "INITIALIZE") ? _initialize((BA) args[0], args[1], (String) args[2])
                : BA.SubDelegator.SubNotFound;
    }

    /**
     * Lists files in every given folder whose names match any mask, records name, modification
     * time and folder, and returns them sorted by time. Its only pause is the asynchronous folder
     * listing.
     */
    public static class ResumableSub_WildCardFilesList2 extends BA.ResumableSub {
        public ResumableSub_WildCardFilesList2(asgallery parent, List _lst_filespaths, String _wildcards,
                boolean _ascending) {
            this.parent = parent;
            this._lst_filespaths = _lst_filespaths;
            this._wildcards = _wildcards;
            this._ascending = _ascending;
        }

        asgallery parent;
        List _lst_filespaths;
        String _wildcards;
        boolean _ascending;
        List _filteredfiles = null;
        String _path = "";
        boolean _success = false;
        List _files = null;
        String[] _getcards = null;
        String _str_file = "";
        String _mask = "";
        /**
         * group/index/groupLen triples are the cursors of the three nested loops (paths, files,
         * masks); they are fields so they survive each return at a Wait For.
         */
        BA.IterableList group3;
        int index3;
        int groupLen3;
        BA.IterableList group7;
        int index7;
        int groupLen7;
        String[] group8;
        int index8;
        int groupLen8;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case does one step, sets the next state and continues, or returns to wait;
            // resume is called again with the awaited result.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _filteredfiles = new List();
                        _filteredfiles.Initialize();
                        continue;
                    case 1:
                        // for each path
                        group3 = _lst_filespaths;
                        index3 = 0;
                        groupLen3 = group3.getSize();
                        this.state = 21;
                        continue;
                    case 3:
                        this.state = 4;
                        continue;
                    case 4:
                        this.state = 19;
                        // The path is checked as a full path with an empty folder argument;
                        // anything that isn't a directory goes to state 19, the next path.
                        if (File.IsDirectory("", _path)) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        // Returns until ListFilesAsync raises "complete"; resume then continues at
                        // state 23 with result holding success flag and file list.
                        Common.WaitFor("complete", ba, this, File.ListFilesAsync(ba, _path));
                        this.state = 23;
                        return;
                    case 7:
                        // for each file
                        group7 = _files;
                        index7 = 0;
                        groupLen7 = group7.getSize();
                        this.state = 24;
                        continue;
                    case 9:
                        this.state = 10;
                        continue;
                    case 10:
                        // for each mask
                        group8 = _getcards;
                        index8 = 0;
                        groupLen8 = group8.length;
                        this.state = 26;
                        continue;
                    case 12:
                        this.state = 13;
                        continue;
                    case 13:
                        this.state = 16;
                        // The mask becomes a regex: "." is escaped first so that the ".+" produced
                        // for "*" keeps its wildcard dot, and "?" becomes one character. "*.jpg"
                        // gives "^.+\.jpg$", which matches "a.jpg" but not ".jpg".
                        if (Regex.IsMatch("^" + _mask.replace(".", "\\.").replace("*", ".+").replace("?", ".") + "$",
                                _str_file) == Common.True) {
                            this.state = 15;
                        }
                        continue;
                    case 15:
                        this.state = 16;
                        // The stored name is trimmed, and the modification time is read from the
                        // same folder and trimmed name.
                        _filteredfiles.Add(parent._createfileandtime(_str_file.trim(),
                                File.LastModified(_path, _str_file.trim()), _path));
                        continue;
                    case 16:
                        this.state = 27;
                        continue;
                    case 17:
                        this.state = 25;
                        continue;
                    case 18:
                        this.state = 19;
                        continue;
                    case 19:
                        this.state = 22;
                        continue;
                    case 20:
                        this.state = -1;
                        // Sorts by the Time field; _getcontent passes false, giving newest first.
                        _filteredfiles.SortType("Time", _ascending);
                        // Delivers the list as the "complete" result to whoever waits on the
                        // wrapper returned by _wildcardfileslist2.
                        Common.ReturnFromResumableSub(this, _filteredfiles);
                        return;
                    case 21:
                        this.state = 20;
                        if (index3 < groupLen3) {
                            this.state = 3;
                            _path = BA.ObjectToString(group3.Get(index3));
                        }
                        continue;
                    case 22:
                        this.state = 21;
                        index3++;
                        continue;
                    case 23:
                        this.state = 7;
                        // result[0] is the success flag and result[1] the names listed in the
                        // folder.
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        // A folder that cannot be listed is skipped, as a path that is not a directory is.
                        if (_success == Common.False) {
                            this.state = 19;
                            continue;
                        }
                        // Masks are split on plain commas, so the wildcard string must not contain
                        // spaces after the commas.
                        _getcards = Regex.Split(",", _wildcards);
                        continue;
                    case 24:
                        this.state = 18;
                        if (index7 < groupLen7) {
                            this.state = 9;
                            _str_file = BA.ObjectToString(group7.Get(index7));
                        }
                        continue;
                    case 25:
                        this.state = 24;
                        index7++;
                        continue;
                    case 26:
                        this.state = 17;
                        if (index8 < groupLen8) {
                            this.state = 12;
                            _mask = group8[index8];
                        }
                        continue;
                    case 27:
                        this.state = 26;
                        index8++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads the gallery: prepares the helpers and cache folder, lists matching files, starts
     * thumbnail caching and adds one list row per _g_tilecount files before refreshing the list.
     */
    public static class ResumableSub_GetContent extends BA.ResumableSub {
        public ResumableSub_GetContent(asgallery parent, List _lst_dirz) {
            this.parent = parent;
            this._lst_dirz = _lst_dirz;
        }

        asgallery parent;
        List _lst_dirz;
        String _dir = "";
        long _n = 0L;
        List _files = null;
        int _i = 0;
        List _tmp_lst = null;
        int _z = 0;
        _fileandtime _fs = null;
        BA.IterableList group5;
        int index5;
        int groupLen5;
        int step16;
        int limit16;
        int step19;
        int limit19;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The helpers are initialized here, not at creation, so _getcontent must
                        // run before any thumbnail work or row updates.
                        parent._bitmapsasync._initialize(ba);
                        parent._bitmapsasync._cachelimit = 52428800L;
                        parent._preoptimizedclv._initialize(ba, parent, "PCLV", parent._xclv_main);
                        // Creates the internal "cache" folder that every thumbnail path in this
                        // class uses.
                        File.MakeDir(File.getDirInternal(), "cache");
                        continue;
                    case 1:
                        // for each dir
                        group5 = _lst_dirz;
                        index5 = 0;
                        groupLen5 = group5.getSize();
                        this.state = 25;
                        continue;
                    case 3:
                        this.state = 4;
                        continue;
                    case 4:
                        this.state = 7;
                        // A missing folder is only logged; it stays in the list, and the listing
                        // skips it as not being a directory.
                        if (File.Exists(_dir, "") == Common.False) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        Common.LogImpl("421757961", "Failed to find the target folder: " + _dir, 0);
                        continue;
                    case 7:
                        this.state = 26;
                        continue;
                    // Runs once after the folder loop and lists all folders in a single call; _n
                    // times the listing for the log.
                    case 8:
                        _n = DateTime.getNow();
                        Common.WaitFor("complete", ba, this,
                                parent._wildcardfileslist2(_lst_dirz, parent._g_wildcards, Common.False));
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 9;
                        // result[0] is the sorted list returned by
                        // ResumableSub_WildCardFilesList2.
                        _files = (List) result[0];
                        // Caching starts before the rows are built and continues in the background
                        // while they are added.
                        parent._cacheimages(_files);
                        Common.LogImpl("421757967", "GetFiles: " + BA.NumberToString(DateTime.getNow() - _n) + "ms",
                                0);
                        Common.LogImpl("421757968", "list size: " + BA.NumberToString(_files.getSize()), 0);
                        continue;
                    case 9:
                        this.state = 24;
                        // An uninitialized list skips row building and the final refresh alike.
                        if (_files.IsInitialized()) {
                            this.state = 11;
                        }
                        continue;
                    case 11:
                        this.state = 12;
                        continue;
                    case 12:
                        // one row per g_tilecount files
                        step16 = parent._g_tilecount;
                        limit16 = _files.getSize();
                        // _i is 1-based and steps by _g_tilecount while _i ≤ size; with 10 files
                        // and 4 tiles the rows start at 1, 5 and 9, and an empty list builds no
                        // rows.
                        _i = 1;
                        this.state = 28;
                        continue;
                    case 14:
                        this.state = 15;
                        _tmp_lst = new List();
                        _tmp_lst.Initialize();
                        continue;
                    case 15:
                        step19 = 1;
                        limit19 = parent._g_tilecount - 1;
                        _z = 0;
                        this.state = 30;
                        continue;
                    case 17:
                        this.state = 18;
                        continue;
                    case 18:
                        this.state = 21;
                        // Slot _z of the row maps to list index _i + _z - 1; for the row at 9 the
                        // indexes are 8 to 11, and 10 and 11 are past the end, so that row holds
                        // two files.
                        if ((_i + (_z - 1)) < _files.getSize()) {
                            this.state = 20;
                        }
                        continue;
                    case 20:
                        this.state = 21;
                        _fs = (_fileandtime) (_files.Get(_i + (_z - 1)));
                        // Each tile is described by a map with "dir" and "filename", the keys
                        // _xclv_main_visiblerangechanged reads.
                        _tmp_lst.Add(Common.createMap(new Object[]{"dir", _fs.dir, "filename", _fs.Name}).getObject());
                        continue;
                    case 21:
                        this.state = 31;
                        continue;
                    case 22:
                        this.state = 29;
                        // Row height equals the tile side, so each row is exactly one tile high.
                        parent._preoptimizedclv._addrow((int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                parent._xui.Color_ARGB(255, 32, 33, 37), parent._newimagedata(_i, _tmp_lst));
                        continue;
                    case 23:
                        this.state = 24;
                        // Clearing _loading before _refresh lets the helper report visible rows,
                        // which then get their tile views.
                        parent._preoptimizedclv._loading = Common.False;
                        parent._preoptimizedclv._visiblecolumns = 5;
                        parent._preoptimizedclv._refresh();
                        continue;
                    case 24:
                        this.state = -1;
                        continue;
                    case 25:
                        this.state = 8;
                        if (index5 < groupLen5) {
                            this.state = 3;
                            _dir = BA.ObjectToString(group5.Get(index5));
                        }
                        continue;
                    case 26:
                        this.state = 25;
                        index5++;
                        continue;
                    case 28:
                        this.state = 23;
                        // Generic form of a for loop that can run in either direction; here the
                        // step is positive, so only _i ≤ limit matters.
                        if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) {
                            this.state = 14;
                        }
                        continue;
                    case 29:
                        this.state = 28;
                        _i = _i + step16;
                        continue;
                    case 30:
                        this.state = 22;
                        if (step19 > 0 && _z <= limit19 || step19 < 0 && _z >= limit19) {
                            this.state = 17;
                        }
                        continue;
                    case 31:
                        this.state = 30;
                        _z = _z + step19;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Makes one cached thumbnail: a video frame is processed at once, an image is made by
     * bitmapsasync and waited for; any exception is logged and ends the sub.
     */
    public static class ResumableSub_CreateAndSaveThumbnail extends BA.ResumableSub {
        public ResumableSub_CreateAndSaveThumbnail(asgallery parent, String _dir, String _filename,
                String _file_type) {
            this.parent = parent;
            this._dir = _dir;
            this._filename = _filename;
            this._file_type = _file_type;
        }

        asgallery parent;
        String _dir;
        String _filename;
        String _file_type;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // catchState names the state that handles an exception thrown
                                // while it is set; 11 logs it.
                                this.catchState = 11;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 11;
                                continue;
                            case 4:
                                this.state = 9;
                                if (_file_type.equals("video")) {
                                    this.state = 6;
                                } else {
                                    this.state = 8;
                                }
                                continue;
                            case 6: {
                                this.state = 9;
                                // Same video pipeline as in _loadthumbnail, finished without
                                // waiting.
                                CanvasWrapper.BitmapWrapper _btmp = parent._getvideoframe(_dir, _filename, 5L);
                                byte[] _bytes = parent._tojpegbytes(parent._cropsquare(
                                        (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                                new B4XViewWrapper.B4XBitmapWrapper(),
                                                (Bitmap) _btmp.Resize(
                                                        (float) (parent._root.getWidth() / (double) parent._g_tilecount),
                                                        (float) (parent._root.getWidth() / (double) parent._g_tilecount),
                                                        true).getObject())).getObject(),
                                        (int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                        (int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                        parent._g_previewquality);
                                parent._savebytes(_bytes, File.getDirInternal() + "/cache", parent._cachefile(_dir, _filename));
                                continue;
                            }
                            case 8:
                                // Returns until the helper raises "complete"; resume then
                                // continues at state 13 with the bitmap in result[0].
                                Common.WaitFor("complete", ba, this, parent._bitmapsasync._createthumbnail(_dir,
                                        _filename, (int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                        (int) (parent._root.getWidth() / (double) parent._g_tilecount)));
                                this.state = 13;
                                return;
                            case 13: {
                                this.state = 9;
                                // The thumbnail is square-cropped and then scaled to the tile side
                                // before saving.
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) result[0];
                                byte[] _bytes = parent._tojpegbytes(parent._cropsquare(_bmp).getObject(),
                                        (int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                        (int) (parent._root.getWidth() / (double) parent._g_tilecount),
                                        parent._g_previewquality);
                                parent._savebytes(_bytes, File.getDirInternal() + "/cache", parent._cachefile(_dir, _filename));
                                continue;
                            }
                            case 9:
                                this.state = 12;
                                continue;
                            case 11:
                                this.state = 12;
                                this.catchState = 0;
                                // Logs the stored exception; the sub then ends through state 12
                                // without saving anything.
                                Common.LogImpl("421889033", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 12:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 there is no handler, so the exception leaves resume;
                    // otherwise the sub jumps to the handler state and retries the loop.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Walks the file list and starts a thumbnail for each file without a cache entry, sleeping
     * between files; a failure for one file is logged and the walk moves on.
     */
    public static class ResumableSub_CacheImages extends BA.ResumableSub {
        public ResumableSub_CacheImages(asgallery parent, List _lst_files) {
            this.parent = parent;
            this._lst_files = _lst_files;
        }

        asgallery parent;
        List _lst_files;
        _fileandtime _fs = null;
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // for each file
                                group1 = _lst_files;
                                index1 = 0;
                                groupLen1 = group1.getSize();
                                this.state = 15;
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                // The handler covers one file at a time; state 12 logs and
                                // continues with the Sleep.
                                this.catchState = 12;
                                this.state = 6;
                                continue;
                            case 6:
                                this.state = 7;
                                this.catchState = 12;
                                continue;
                            case 7:
                                this.state = 10;
                                // The cache name comes from the same folder and name that
                                // _loadthumbnail uses, so a thumbnail made here is found there.
                                if (File.Exists(File.getDirInternal() + "/cache", parent._cachefile(_fs.dir, _fs.Name)) == Common.False) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                // Not awaited: image thumbnails may still be in progress when the
                                // next file starts.
                                parent._createandsavethumbnail(_fs.dir, _fs.Name, parent._getfiletype(_fs.Name));
                                continue;
                            case 10:
                                this.state = 13;
                                continue;
                            case 12:
                                this.state = 13;
                                this.catchState = 0;
                                Common.LogImpl("421823497", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 13:
                                // The handler is cleared before the pause so that a failure after
                                // it is not taken as this file's error.
                                this.catchState = 0;
                                // let the UI thread breathe between files
                                Common.Sleep(ba, this, 0);
                                this.state = 17;
                                return;
                            case 14:
                                this.state = -1;
                                continue;
                            case 15:
                                this.state = 14;
                                if (index1 < groupLen1) {
                                    this.state = 3;
                                    _fs = (_fileandtime) (group1.Get(index1));
                                }
                                continue;
                            case 16:
                                this.state = 15;
                                index1++;
                                continue;
                            case 17:
                                this.state = 16;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * One listed file: its name, folder and modification time; the list is sorted on Time.
     */
    public static class _fileandtime {
        public boolean IsInitialized;
        public String Name;
        /**
         * Modification time taken from File.LastModified in ResumableSub_WildCardFilesList2.
         */
        public long Time;
        public String dir;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Time = 0L;
            dir = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Value of one list row: where its files begin and the tiles' file descriptions.
     */
    public static class _myimagedata {
        /**
         * 1-based position in the sorted file list of the row's first file, e.g. 5 for the second
         * row with 4 tiles.
         */
        public int IndexOfFirstImage;
        public boolean IsInitialized;
        /**
         * Holds up to _g_tilecount maps with "dir" and "filename"; _newimagedata replaces it with
         * the list built in _getcontent.
         */
        public List lst_image_filename;

        public void Initialize() {
            IsInitialized = true;
            IndexOfFirstImage = 0;
            lst_image_filename = new List();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
