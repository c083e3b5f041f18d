/*
 * Pull-to-refresh header whose content starts at zero height, grows as setVisiableHeight is called
 * and stays pinned to the bottom. setState switches between pulling, release-to-refresh and
 * refreshing: the arrow rotates up or back, the loading image and its frame animation replace the
 * arrow while refreshing, and the hint text changes. After hideContent the content stays invisible
 * until state 2 shows it again.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;

public class HeaderView extends LinearLayout{
	
	private LinearLayout contentView;
	private ImageView loadingView; 
	private ImageView arrowView;
	private TextView hintView;
	AnimationDrawable loadingAnimation;
	
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	private final int rotateDuration = 180;
	
	/**
	 * Starts at 0, the pull-down state, so a first setState(0) only stops the animation.
	 */
	int state = 0;
	public int visibilityMode = 1;//可见模式.1：显示模式。２、隐藏模式。

	public HeaderView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		// Height 0 keeps the header collapsed until setVisiableHeight grows it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		
		addView(contentView,layoutParams);
		// Bottom gravity keeps the content at the lower edge while the height grows.
		setGravity(Gravity.BOTTOM);
		
		arrowView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView)findViewById(R.id.xlistview_header_hint_textview);	
		loadingView = (ImageView)findViewById(R.id.img_loading);
		
		// The img_loading background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable)loadingView.getBackground();
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// fillAfter keeps the arrow at its end angle after each 180 ms turn about its centre.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	public void setState(int state) {
		
		stopLoadingAnimation();//每次设置状态都先清除动画
		// Asking for the current state again does nothing after the stop above.
		if(state !=this.state){
			// Only in hidden mode does entering the refreshing state bring the content back.
			if(visibilityMode == 2 && state == 2)
				contentView.setVisibility(VISIBLE);
			if (state == 2) {
				arrowView.clearAnimation();
				arrowView.setVisibility(INVISIBLE);
				loadingView.setVisibility(VISIBLE);
				startLoadingAnimation();;
			}else{
				arrowView.setVisibility(VISIBLE);
				stopLoadingAnimation();;
				loadingView.setVisibility(INVISIBLE);
			}
			
			switch(state){
			case 1://释放就刷新
				if(this.state != 1){
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUpAnimation);
					hintView.setText(R.string.msg_refresh_release);
				}
				break;
			case 2://刷新中
				hintView.setText(R.string.msg_refresh_doing);
				break;
			case 0://下拉刷新
				// From 1 the arrow turns back from -180 to 0; from 2 its animation is just
				// cleared, e.g. 1 to 2 to 0 ends with an upright arrow and the pull hint.
				if(this.state == 1)
					arrowView.startAnimation(rotateDownAnimation);
				if(this.state == 2)
					arrowView.clearAnimation();
				hintView.setText(R.string.msg_refresh_down);
				break;
			default:
				break;
			}
			this.state = state;
		}

	}
	
	/**
	 * Back to the pull-to-refresh state.
	 */
	public void reset() {
		setState(0);
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, e.g. -15 gives 0.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = height;
		contentView.setLayoutParams(lp);
	}
	
	public void hideContent(){
		contentView.setVisibility(INVISIBLE);
		visibilityMode = 2;
	}
	
	public int getVisiableHeight() {
		// Returns the laid-out height, which lags a height just set until the next layout pass.
		return contentView.getHeight();
	}
	
	/**
	 * Stops on the calling thread, so a start that follows always comes after it.
	 */
	private void stopLoadingAnimation(){
		StopLoadingThread thread = new StopLoadingThread(this);
		thread.run();
	}
	
	private void startLoadingAnimation(){
		// The start check runs on a new thread, so the animation can begin after setState returns.
		StartLoadingThread thread = new StartLoadingThread(this);
		thread.start();
		
	}
}
