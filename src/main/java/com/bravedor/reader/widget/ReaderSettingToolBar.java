/*
 * Bottom toolbar of four text items that slides up from below the screen on show() and back down
 * on hide(). Below API level 12 it falls back to plain visibility changes. Item clicks go to a
 * shared ToolBarItemClickListener, and the listener from setBarItemClickListener is stored in the
 * package-private clickListener field.
 */
package com.bravedor.reader.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Logger;

/**
 * 阅读器工具条
 * 
 */
public class ReaderSettingToolBar extends LinearLayout {

	OnToolBarItemClickListener clickListener;
	private TextView[] barItems;
	/**
	 * The y of the screen size; a y of baseY puts the bar's top at the bottom edge, fully off
	 * screen.
	 */
	private int baseY;

	public ReaderSettingToolBar(Context context) {
		super(context);
		initViews();
	}

	public ReaderSettingToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		Context context = getContext();
		baseY = AppUtils.getScreenSize(context).y;
		LayoutInflater.from(context).inflate(R.layout.toolbar_reader_setting,
				this, true);
		int length = toolIds.length;
		barItems = new TextView[length];
		// barItems[i] holds the view for toolIds[i], so getBarItem indexes 0 to 3 follow that
		// order.
		for (int i = 0; i < length; i++){
			TextView item = (TextView) findViewById(toolIds[i]);
			item.setOnClickListener(itemClickListener);
			barItems[i] = item;
		}
	}

	// animate() needs API level 12
	private boolean supportsAnimation(){
		return Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1;
	}
	
	public TextView getBarItem(int index) {
		return barItems[index];
	};

	@SuppressLint("NewApi")
	public void hide() {
		if(supportsAnimation()){
			float y = getY();
			Logger.log("hide y : "+y);
			// A y at or below 0 is moved straight to baseY without animation.
			if(y<=0){
				setY(baseY);
			}else{
				animate().y(baseY).setDuration(250).start();
			}
			
		}else{
			setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public void show() {
		if(supportsAnimation()){
			float y = getY();
			Logger.log("show y : "+y);
			if(y>baseY){
				setY(baseY);
			}
			// Slides up by the bar's own height, e.g. with baseY 1920 and height 120 the bar ends
			// at y 1800.
			animate().y(baseY - getHeight()).setDuration(250).start();
		}else{
			setVisibility(View.VISIBLE);
		}
		
	}

	private android.view.View.OnClickListener itemClickListener = new ToolBarItemClickListener(this);

	public void setBarItemClickListener(OnToolBarItemClickListener listener) {
		this.clickListener = listener;
	}
    
	final static int toolIds[] = { R.id.vtool0, R.id.vtool1, R.id.vtool2,
		R.id.vtool3 };

}
