/*
 * Sizes a label to its text by repeated measurement: _resizelabel sets a width and takes the
 * multiline text height, and with a negative width it narrows to the tightest width keeping that
 * height. _fittexttoheight searches a font size for a fixed box, and _fitwidthtoheight searches a
 * width giving a target height. _measurelabel copies a label's text attributes onto a hidden label
 * on the activity's root layout, runs one of these depending on which sizes are nonzero, and
 * returns the result. Each sizing method only logs when the label is uninitialized or has no
 * parent.
 */
package b4a.intjambklub;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

public class sizetofit {
private static sizetofit mostCurrent = new sizetofit();

public Common __c = null;
public dateutils dateUtils = null;
public main mainModule = null;
public imagedownloader imageDownloader = null;
public myservice myService = null;
public b4xpages b4xPages = null;
public b4xcollections b4xCollections = null;
public httputils2service httpUtils2Service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * Result of _measurelabel: final width, height and font size of the hidden label.
 */
public static class _sizetofit_metrics{
public boolean IsInitialized;
public float Width;
public float Height;
public float Fontsize;
public void Initialize() {
IsInitialized = true;
Width = 0f;
Height = 0f;
Fontsize = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Set to -2147483647 in _process_globals; as a width it makes _resizelabel lay out at 2147483647
 * pixels and then narrow.
 */
public static int _autowidth = 0;
public static String  _fittexttoheight(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,Object _txt) throws Exception{
float _width = 0f;
float _height = 0f;
float _fontsizestart = 0f;
float _fontsizeend = 0f;
float _fontsizemiddle = 0f;
int _counter = 0;
if (_lbl.IsInitialized()==Common.False) { 
Common.LogImpl("627394049","*** ERROR: Label is not initialized",0);
 };
if (_lbl.getParent()== null) { 
Common.LogImpl("627394050","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (_lbl.IsInitialized() && _lbl.getParent()!= null) { 
_width = _lbl.getWidth();
_height = _lbl.getHeight();
_lbl.setText(BA.ObjectToCharSequence(_txt));
// Keeps the current width and sets the height to the text height; equal to the old height means
// the current font already fits.
_resizelabel(ba,_lbl,_width);
if (_lbl.getHeight()==_height) { 
return "";
 };
_fontsizestart = 0;
_fontsizeend = 0;
_fontsizemiddle = 0;
if (_lbl.getHeight()>_height) { 
// text too tall: shrink the font until it fits
_fontsizestart = _getfontsize(ba,_lbl);
// Uses >=, so a height exactly equal to the target still shrinks.
while (_lbl.getHeight()>=_height && _fontsizestart>1) {
_fontsizeend = _fontsizestart;
_fontsizestart = (float) (_fontsizestart/(double)3*2);
_setfontsize(ba,_lbl,_fontsizestart);
_resizelabel(ba,_lbl,_width);
 }
;
 }else {
// text too short: grow the font until it no longer fits
_fontsizeend = _getfontsize(ba,_lbl);
// Each step scales by 3/2 (20 -> 30 -> 45) until the label is taller than the target or the size
// reaches 500.
while (_lbl.getHeight()<=_height && _fontsizeend<500) {
_fontsizestart = _fontsizeend;
_fontsizeend = (float) (_fontsizeend*3/(double)2);
_setfontsize(ba,_lbl,_fontsizeend);
_resizelabel(ba,_lbl,_width);
 }
;
 };
// The search runs only when the bracket stayed between 1 and 500; otherwise the last size set by
// the loop stays.
if (_fontsizestart>1 && _fontsizeend<500) { 
// binary search between the two font sizes
_fontsizemiddle = 0;
_counter = 0;
// Sizes are compared in tenths, each step moves a bound 0.1 past the middle, and the counter caps
// it at 21 passes; with 20..30, middle 25 makes the end 24.9 if too tall, else the start 25.1.
while (Common.Floor(10*_fontsizestart)<=Common.Floor(10*_fontsizeend) && _counter<=20) {
_fontsizemiddle = (float) (_fontsizestart+(_fontsizeend-_fontsizestart)/(double)2);
_setfontsize(ba,_lbl,_fontsizemiddle);
_resizelabel(ba,_lbl,_width);
if (_lbl.getHeight()>=_height) { 
_fontsizeend = (float) (_fontsizemiddle-0.1);
 }else {
_fontsizestart = (float) (_fontsizemiddle+0.1);
 };
_counter = _counter+1;
 }
;
// The counter exceeds 20 only when the cap, not convergence, ended the loop.
if (_counter>20) { 
Common.LogImpl("627394097","WARNING: Exceeded 20 iterations: "+Common.SmartStringFormatter("",_fontsizestart)+" <= "+Common.SmartStringFormatter("",_fontsizemiddle)+" <= "+Common.SmartStringFormatter("",_fontsizeend)+")",0);
 };
 };
 };
return "";
}
public static String  _fitwidthtoheight(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,float _height) throws Exception{
float _originalheight = 0f;
float _wlower = 0f;
float _wupper = 0f;
float _width = 0f;
float _tempwidth = 0f;
int _counter = 0;
if (_lbl.IsInitialized()==Common.False) { 
Common.LogImpl("627328513","*** ERROR: Label is not initialized",0);
 };
if (_lbl.getParent()== null) { 
Common.LogImpl("627328514","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (_lbl.IsInitialized() && _lbl.getParent()!= null) { 
// Zero means the label's current height; a negative height is the same target but asks for a
// narrowed final width.
if (_height==0) { 
 _height = _lbl.getHeight();};
_originalheight = (float) (Common.Abs(_height));
// Laid out at _autowidth, the text gets its unwrapped height; a result already at or above the
// target skips the search and _width stays 0, which keeps the width.
_resizelabel(ba,_lbl,_autowidth);
if (_lbl.getHeight()<_originalheight) { 
_wlower = 0;
_wupper = (float) (Common.Ceil(_lbl.getWidth()));
_width = _lbl.getWidth();
// halve the width until the label reaches the requested height
while (_lbl.getHeight()<_originalheight && _wupper>1) {
_wlower = (float) (Common.Ceil(_wupper));
_wupper = (float) (_wupper/(double)2);
_resizelabel(ba,_lbl,_wupper);
 }
;
if (_wupper>1) { 
_counter = 0;
// Here _wupper is the narrower bound; an exact height match stops at once, a too-short result
// records the width and moves _wlower in, a too-tall one moves _wupper out.
while (Common.Floor(_wupper)<=Common.Floor(_wlower) && _counter<=20) {
_tempwidth = (float) (_wupper+(_wlower-_wupper)/(double)2);
_resizelabel(ba,_lbl,_tempwidth);
if (_lbl.getHeight()==_originalheight) { 
_width = _tempwidth;
break;
 }else if(_lbl.getHeight()<_originalheight) { 
_wlower = _tempwidth-1;
_width = _tempwidth;
 }else {
_wupper = _tempwidth+1;
 };
_counter = _counter+1;
 }
;
if (_counter>20) { 
Common.LogImpl("627328554","WARNING: Exceeded 20 iterations: "+Common.SmartStringFormatter("",_wupper)+" <= "+Common.SmartStringFormatter("",_tempwidth)+" <= "+Common.SmartStringFormatter("",_wlower)+" == "+Common.SmartStringFormatter("",_lbl.getHeight())+" ("+Common.SmartStringFormatter("",_height)+")",0);
 };
 };
// A negative width makes the final _resizelabel narrow the label at the height reached.
if (_height<0) { 
_width = -_width;};
_resizelabel(ba,_lbl,_width);
 };
 };
return "";
}
public static ActivityWrapper  _getactivitywrapper(BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
ActivityWrapper _acw = null;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Uses the process BA when present to find the activity BA and wraps its "vg" field, the root
// layout, as an ActivityWrapper.
_reflect.Target = _reflect.GetActivityBA(ba.processBA!=null?ba.processBA:ba);
_acw = (ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(anywheresoftware.b4a.BALayout)(_reflect.GetField("vg"))));
return _acw;
}
public static float  _getfontsize(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
return _lbl.getTextSize();
}
public static String  _process_globals() throws Exception{
_autowidth = -2147483647;
return "";
}
public static String  _resizelabel(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,float _width) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _h = 0f;
float _bestwidth = 0f;
float _wlower = 0f;
float _wupper = 0f;
int _counter = 0;
float _tempwidth = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
if (_lbl.IsInitialized()==Common.False) { 
Common.LogImpl("627262977","*** ERROR: Label is not initialized",0);
 };
if (_lbl.getParent()== null) { 
Common.LogImpl("627262978","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);
 };
if (_lbl.IsInitialized() && _lbl.getParent()!= null) { 
// Zero keeps the current width; a nonzero width is applied by magnitude, so a negative value first
// sets its absolute width before measuring.
if (_width!=0) { 
_lbl.setWidth((int) (Common.Abs(_width)));};
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.setHeight((int) (_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))));
// negative width: shrink the label to the narrowest width that keeps its height
if (_width<0) { 
// A single character is measured directly on a 1x1 dip canvas and rounded up, without searching.
if (_lbl.getText().length()==1) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(Common.DipToCurrent(1),Common.DipToCurrent(1));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_b.getObject());
_lbl.setWidth((int) (Common.Ceil(_cvs.MeasureStringWidth(_lbl.getText(),_lbl.getTypeface(),_lbl.getTextSize()))));
 }else {
_h = _lbl.getHeight();
_bestwidth = _lbl.getWidth();
_wupper = _lbl.getWidth();
// Halving continues while the height is unchanged; _wupper keeps the last width that preserved _h.
_lbl.setWidth((int) (_lbl.getWidth()/(double)2));
while (_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))==_h && _lbl.getWidth()>1) {
_wupper = _lbl.getWidth();
_lbl.setWidth((int) (_lbl.getWidth()/(double)2));
 }
;
_wlower = _lbl.getWidth();
_counter = 0;
// Searches between the too-narrow _wlower and _wupper; any width whose height does not exceed _h
// becomes _bestwidth, e.g. 100 wraps and 200 does not, so 150 is tried next.
while (Common.Floor(_wlower)<=Common.Floor(_wupper) && _counter<=20) {
_tempwidth = (float) (_wlower+(_wupper-_wlower)/(double)2);
_lbl.setWidth((int) (_tempwidth));
if (_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))>_h) { 
_wlower = _lbl.getWidth()+1;
 }else {
_bestwidth = _lbl.getWidth();
_wupper = _lbl.getWidth()-1;
 };
_counter = _counter+1;
 }
;
if (_counter>20) { 
Common.LogImpl("627263018","WARNING: Exceeded 20 iterations: "+Common.SmartStringFormatter("",_wlower)+" <= "+Common.SmartStringFormatter("",_lbl.getWidth())+" <= "+Common.SmartStringFormatter("",_wupper)+" == "+Common.SmartStringFormatter("",_lbl.getHeight())+" ("+Common.SmartStringFormatter("",_h)+")",0);
 };
_lbl.setWidth((int) (_bestwidth));
 };
 };
 };
return "";
}
public static String  _setfontsize(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,float _sz) throws Exception{
_lbl.setTextSize(_sz);
return "";
}
public static _sizetofit_metrics  _measurelabel(BA ba,anywheresoftware.b4a.objects.LabelWrapper _src,float _width,float _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_sizetofit_metrics _m = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_m = new _sizetofit_metrics();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_src.getText()));
// A hidden, disabled copy with the source's text, typeface, size and padding is measured so the
// source label itself is never changed.
_lbl.setVisible(Common.False);
_lbl.setTypeface(_src.getTypeface());
_lbl.setTextSize(_src.getTextSize());
_lbl.setPadding(_src.getPadding());
_lbl.setEnabled(Common.False);
// Attached at 1x1 dip because the sizing methods do nothing for a label without a parent.
_getactivitywrapper(ba).AddView(_lbl.getObject(),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
// Both sizes nonzero fits the font, only height fits the width, only width resizes at it, and
// neither uses _autowidth.
if (_width!=0.00 && _height!=0.00) { 
_lbl.setWidth((int) (Common.Abs(_width)));
_lbl.setHeight((int) (Common.Abs(_height)));
_fittexttoheight(ba,_lbl,_lbl.getText());
 }else if(_height!=0.00) { 
_fitwidthtoheight(ba,_lbl,_height);
 }else if(_width!=0.00) { 
_resizelabel(ba,_lbl,_width);
 }else {
_resizelabel(ba,_lbl,_autowidth);
 };
_m.Height = _lbl.getHeight();
_m.Width = _lbl.getWidth();
_m.Fontsize = _getfontsize(ba,_lbl);
// Detached only after its size and font size are copied into the metrics.
_lbl.RemoveView();
return _m;
}
}
