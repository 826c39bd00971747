/*
 * Bottom-anchored reader settings dialog that edits the shared ReaderConfig from App.uiManager:
 * background palette, screen brightness and font size. Views are inflated once in the constructor.
 * Their listeners are helper classes that take this dialog and reach back into its package-private
 * fields and settingListener. Each show() reloads the controls from the settings, and the system
 * brightness read at construction is kept so restoreBrightness() can put it back.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.bravedor.reader.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.view.ReaderConfig;

public class ReaderSettingDialog extends Dialog{

	private Activity activity;
	/**
	 * System brightness mode and level read when the dialog is built; restoreBrightness() writes
	 * these back.
	 */
	private int savedBrightnessMode;
	private int savedBrightness;
	private RadioGroup backgroundGroup;
	SeekBar brightnessSeekBar;
	CheckBox autoBrightnessBox;
	private View textSizeDecButton;
	private View textSizeIncButton;
	
	/**
	 * Receives background changes; while it is null, background choices are ignored.
	 */
	SettingChangeListener settingListener;
	ReaderConfig readerSettings;

	public ReaderSettingDialog(Activity activity) {
		super(activity,R.style.DialogNoTitle_NullBackground);
		this.activity = activity;
		readerSettings = App.uiManager;
		initViews();
	}
	private void initViews(){
		savedBrightnessMode = AppUtils.getBrightnessMode(activity);
		savedBrightness = AppUtils.getScreenBrightness(activity);
		setTitle(null);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_reader_setting, null);
		backgroundGroup = (RadioGroup) dialogView.findViewById(R.id.rgbackground);
		brightnessSeekBar = (SeekBar) dialogView.findViewById(R.id.seekbar);
		autoBrightnessBox = (CheckBox) dialogView.findViewById(R.id.cbbrightness);
		textSizeDecButton = dialogView.findViewById(R.id.vtextsizedec);
		textSizeIncButton = dialogView.findViewById(R.id.vtextsizeinc);
		// Progress 0 to 100 stands for a brightness fraction of 0.0 to 1.0, since show()
		// multiplies by 100.
		brightnessSeekBar.setMax(100);
		setContentView(dialogView);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.gravity = Gravity.BOTTOM;
		attrs.dimAmount = 0f;
		
		autoBrightnessBox.setOnCheckedChangeListener(autoBrightnessListener);
		textSizeDecButton.setOnClickListener(textSizeClickListener);
		textSizeIncButton.setOnClickListener(textSizeClickListener);
		setCanceledOnTouchOutside(true);
	}
	
	private RadioGroup.OnCheckedChangeListener backgroundCheckedListener  = new BackgroundCheckedListener(this);
	private SeekBar.OnSeekBarChangeListener brightnessListener = new BrightnessSeekListener(this);
	
	/**
	 * Disables each button at its font size limit, so the size cannot be pushed past either bound.
	 */
	final void updateTextSizeButtons(){
		textSizeDecButton.setEnabled(!readerSettings.isMinFontSize());
		textSizeIncButton.setEnabled(!readerSettings.isMaxFontSize());
	}
	/**
	 * apply the brightness in ReaderSettings to the activity window
	 */
	public void applyBrightness(){
		// With system brightness, the saved system values are restored and the window override is
		// cleared. Otherwise the fraction is written as a manual system level on a 0 to 255 scale,
		// e.g. 0.4 becomes 102.
		float brightness = readerSettings.brightness;
		if (readerSettings.isSystemBrightness()) {
			restoreBrightness();
			brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			AppUtils.setBrightness(activity,
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
					(int) (brightness * 255));
		}
		Window window = activity.getWindow();
		WindowManager.LayoutParams attr = window.getAttributes();
		//-1 by default ,override brightness
		attr.screenBrightness = brightness ;
		window.setAttributes(attr);
	};
	CompoundButton.OnCheckedChangeListener autoBrightnessListener = new AutoBrightnessListener(this);
	
	public void setSettingListener(SettingChangeListener listener) {
		this.settingListener = listener;
	}

	private View.OnClickListener textSizeClickListener = new TextSizeClickListener(this);
	
	public void restoreBrightness(){
		AppUtils.setBrightness(activity, savedBrightnessMode, savedBrightness);
	};
	
	@Override
	public void show() {
		// The cast requires the owning activity to be a ReaderActivity; the offset sets the
		// dialog's vertical position.
		int dialogY = ((ReaderActivity)activity).getDialogOffsetY();
		if(getWindow().getAttributes().y!=dialogY){
			getWindow().getAttributes().y = dialogY;
		}
		super.show();
		//init backgrounds state ,but don't trigger the CheckedListener method 
		backgroundGroup.setOnCheckedChangeListener(null);
		if (readerSettings.lightMode){
			int backgroundColor = ReaderConfig.dayTheme.backgroundColor;
			// Beige checks the first button, cream the second and any other day background the
			// third; outside light mode nothing is checked.
			int index = backgroundColor ==ReaderConfig.colorBeige?0:(backgroundColor==ReaderConfig.colorCream?1:2);
			((RadioButton)backgroundGroup.getChildAt(index)).setChecked(true);
		}else{
			backgroundGroup.clearCheck();
		}
		backgroundGroup.setOnCheckedChangeListener(backgroundCheckedListener );
		//init brightness state ,but don't trigger the onSeekbarChangeLister
		int progress = (int) (readerSettings.brightness*100);
		brightnessSeekBar.setOnSeekBarChangeListener(null);
		// A brightness of 0.35 sets progress 35; the int cast drops any remainder.
		brightnessSeekBar.setProgress(progress);
		brightnessSeekBar.setOnSeekBarChangeListener(brightnessListener);
		// Unlike the controls above, this leaves its listener attached, so a changed state reaches
		// AutoBrightnessListener.
		autoBrightnessBox.setChecked(readerSettings.isSystemBrightness());
		
		updateTextSizeButtons();
	}
}
