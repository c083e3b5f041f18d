/*
 * List footer that shows load-more progress: setState maps a state number to hint text and a
 * spinning loading icon, and the footer can be collapsed, expanded or pushed up by its bottom
 * margin. Reaching the end state 3 freezes further state changes until setUpdateState(true) is
 * called. The animation is started on a separate thread and stopped on the calling thread, through
 * two small Thread subclasses that read loadingAnimation.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.ActivityNavigator;

public class LoadMoreFooterView extends LinearLayout {
  private Context context;
  private String pageIn;
  private TextView hintView;
  private ImageView loadingIcon;
  private View footerContent;
  /**
   * While this is false, setState returns at once; state 3 sets it to false.
   */
  private boolean updateEnabled;
  /**
   * Package-visible so the start and stop threads can reach it; it is taken from the loading
   * icon's background, which must be an AnimationDrawable.
   */
  AnimationDrawable loadingAnimation;

  public LoadMoreFooterView(Context context) {
    super(context);
    this.updateEnabled = true;
    initViews(context);
  }

  public void setUpdateState(boolean enabled) {
    updateEnabled = enabled;
  }

  public void setPageIn(String pageIn) {
    this.pageIn = pageIn;
  }

  public void setState(int state) {
    if (!updateEnabled) {
      return;
    }
    // Each accepted state starts with both views invisible and the animation stopped, then shows
    // only what it needs.
    hintView.setVisibility(INVISIBLE);
    loadingIcon.setVisibility(INVISIBLE);
    stopLoadingAnimation();
    if (state == 1) { // release to loadMore
      hintView.setVisibility(VISIBLE);
      hintView.setText(R.string.msg_release_load_more);
    } else if (state == 2) {
      // State 2 means loading: the icon is visible and animated, with the in-progress text beside
      // it.
      loadingIcon.setVisibility(VISIBLE);
      startLoadingAnimation();
      hintView.setText(R.string.msg_pull_up_load_doing);
      hintView.setVisibility(VISIBLE);
    } else if (state == 0) {
      hintView.setVisibility(VISIBLE);
      hintView.setText(R.string.msg_load_more);
    } else if (state == 3) {
      hintView.setVisibility(VISIBLE);
      // The home and nearby pages show a follow-more text at a density-scaled size instead of the
      // no-more-data text.
      if (pageIn != null && (pageIn.equals("fragment_page_in_home") || pageIn.equals("fragment_page_in_nearby"))) {
        hintView.setText(R.string.msg_follow_more);
        hintView.setTextSize(getTextSize());
      } else {
        hintView.setText(R.string.msg_no_more_data);
      }
      // This keeps the end text in place, because later setState calls are ignored.
      updateEnabled = false;
    }
  }


  public void setBottomMargin(int height) {
    // A negative height is ignored and leaves the margin unchanged.
    if (height < 0) return;
    LayoutParams lp = (LayoutParams) footerContent
            .getLayoutParams();
    lp.bottomMargin = height;
    footerContent.setLayoutParams(lp);
  }


  public int getBottomMargin() {
    LayoutParams lp = (LayoutParams) footerContent
            .getLayoutParams();
    return lp.bottomMargin;
  }

  public void hideFooter() {
    LayoutParams lp = (LayoutParams) footerContent
            .getLayoutParams();
    // A height of 0 collapses the content while the footer view stays in the list.
    lp.height = 0;
    footerContent.setLayoutParams(lp);
  }

  public void showFooter() {
    LayoutParams lp = (LayoutParams) footerContent
            .getLayoutParams();
    lp.height = LayoutParams.WRAP_CONTENT;
    footerContent.setLayoutParams(lp);
  }

  private void initViews(Context context) {
    this.context = context;
    LinearLayout footer = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
    this.addView(footer);
    footer.setLayoutParams(new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    footerContent = footer.findViewById(R.id.xlistview_footer_content);
    hintView = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
    loadingIcon = (ImageView) footer.findViewById(R.id.img_loading);
    loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
  }


  public void setLoadingText(int rid) {
    hintView.setText(rid);
  }

  private void stopLoadingAnimation() {
    StopLoadingAnimationThread stopLoading = new StopLoadingAnimationThread(this);
    // This calls run() rather than start(), so the stop happens synchronously on this thread.
    stopLoading.run();
  }

  private void startLoadingAnimation() {
    StartLoadingAnimationThread startLoading = new StartLoadingAnimationThread(this);
    // start() runs the check and the animation start on a new thread.
    startLoading.start();
  }

  /**
   * dp 单位 font收缩
   */
  private float getTextSize() {
    // The 3 dp default applies only when density is 4 or more, since every lower density matches a
    // branch below.
    float dp = 3;
    float density = this.context.getResources().getDisplayMetrics().density;
    if (density < 1.5) {//dpi < 240
      dp = 8;
    } else if (density >= 1.5 && density < 2) {//dpi == 240
      dp = 6.5f;
    } else if (density >= 2 && density < 3) {//dpi >= 320
      dp = 5.5f;
    } else if (density >= 3 && density < 4) {//dpi >= 480
      dp = 4;
    }
    return new ActivityNavigator(this.context).dipToPx(this.context, dp);
  }
}
