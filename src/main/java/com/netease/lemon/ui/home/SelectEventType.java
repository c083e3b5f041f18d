/*
 * A full-screen overlay that shows five event-type text buttons and a cancel image, and animates
 * them in and out. The constructors inflate the layout and attach a click listener to each button,
 * passing the button's index. expand() makes the overlay visible and raises the buttons in
 * staggered rows. collapse() fades them out, then posts a runnable once the animations end.
 * hideAndReset() sets the overlay to GONE and puts the text buttons back at zero translation.
 */
package com.netease.lemon.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;

import java.util.ArrayList;
import java.util.List;

public class SelectEventType extends FrameLayout {

  /**
   * The order of these IDs fixes each button's index, which goes to its click listener and sets
   * its animation delay and row: indices 0–2 form one row and 3–4 another.
   */
  private int[] eventTypeButtonIds = {
      R.id.text_event_type_1,
      R.id.text_event_type_2,
      R.id.text_event_type_3,
      R.id.text_event_type_4,
      R.id.text_event_type_5
  };

  private ImageView cancelButton;
  private List<TextView> eventTypeViews;

  SelectEventTypeListener listener;

  public SelectEventType(final Context context) {
    super(context);

    initViews();
  }

  public SelectEventType(Context context, AttributeSet attrs) {
    super(context, attrs);

    initViews();
  }

  public SelectEventType(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initViews();
  }

  private void initViews() {
    // Attaching to this view makes the inflated children its own, so the findViewById calls below
    // can find them.
    LayoutInflater.from(getContext()).inflate(R.layout.select_event_type, this, true);
    // A clickable view consumes touches, so taps on empty overlay area do not fall through to
    // views beneath it.
    setClickable(true);

    // Cancel button
    cancelButton = (ImageView) findViewById(R.id.button_cancel_create_event);
    cancelButton.setOnClickListener(new CancelClickListener(this));

    // Event type buttons
    eventTypeViews = new ArrayList<>();
    int eventTypeCount = eventTypeButtonIds.length;
    for (int i = 0; i < eventTypeCount; i++) {
      TextView eventTypeView = (TextView) findViewById(eventTypeButtonIds[i]);
      // Each listener gets this overlay and the button's index, from 0 to 4.
      eventTypeView.setOnClickListener(new EventTypeClickListener(this, i));
      eventTypeViews.add(eventTypeView);
    }
  }

  public void expand() {
    setVisibility(View.VISIBLE);

    float row1MoveTranslation = getContext().getResources()
        .getDimension(R.dimen.event_type_button_row1_move_translation);
    float row2MoveTranslation = getContext().getResources()
        .getDimension(R.dimen.event_type_button_row2_move_translation);
    float row3MoveTranslation = getContext().getResources()
        .getDimension(R.dimen.event_type_button_row3_move_translation);

    // Animate
    int eventTypeViewCount = eventTypeViews.size();
    for (int i = 0; i < eventTypeViewCount; i++) {
      // Translations are negated so the views move upward, and each starts i*50 ms late, so the
      // fifth button starts 200 ms after the first.
      if (i < 3) {
        moveIn(eventTypeViews.get(i), i * 50, -row1MoveTranslation);
      } else {
        moveIn(eventTypeViews.get(i), i * 50, - row2MoveTranslation);
      }
    }
    moveIn(cancelButton, 0, - row3MoveTranslation);
  }

  final void collapse() {
    // Animate
    int eventTypeViewCount = eventTypeViews.size();
    for (int i = 0; i < eventTypeViewCount; i++) {
      moveOut(eventTypeViews.get(i), i*50, 0);
    }
    moveOut(cancelButton, 0, 0);

    // The last button starts at 4*50 = 200 ms and runs 400 ms, ending at 600 ms; the delay is 400
    // + 5*50 = 650 ms, so the runnable runs after every animation has finished.
    postDelayed(new HideAnimationRunnable(this), 400 + eventTypeViews.size() * 50);
  }

  final void hideAndReset() {
    setVisibility(View.GONE);

    int eventTypeViewCount = eventTypeViews.size();
    for (int i = 0; i < eventTypeViewCount; i++) {
      // Resetting to zero lets the next expand() start each button from its resting position.
      eventTypeViews.get(i).setTranslationY(0);
    }
  }

  private void moveIn(View view, int startDelay, float translationY) {
    // Runs for 400 ms, overshooting the target slightly and fading in to full opacity.
    view.animate()
        .setDuration(400)
        .setStartDelay(startDelay)
        .setInterpolator(new OvershootInterpolator())
        .translationY(translationY)
        .alpha(1)
        .start();
  }

  private  void moveOut(View view, int startDelay, float translationY) {
    // Pulls back slightly before moving, and fades out to full transparency.
    view.animate()
        .setDuration(400)
        .setStartDelay(startDelay)
        .setInterpolator(new AnticipateInterpolator())
        .translationY(translationY)
        .alpha(0)
        .start();
  }

  public void setOnSelectEventTypeListener(SelectEventTypeListener listener) {
    this.listener = listener;
  }

}
