/*
 * Forwards any click to the owning EventViewHelper's showDinnerPopup, passing the text view, event
 * and summary captured at construction. The clicked view given to onClick is not used.
 */
package com.netease.lemon.util;

import android.view.View;
import android.widget.TextView;

import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;

class EditSummaryClickListener implements View.OnClickListener {
    final TextView view;
    final EventVO event;
    final EventSummary summary;
    final EventViewHelper owner;

    EditSummaryClickListener(EventViewHelper owner, TextView view, EventVO event, EventSummary summary) {
        this.owner = owner;
        this.view = view;
        this.event = event;
        this.summary = summary;
    }

	@Override
	public void onClick(View v) {
        owner.showDinnerPopup(view, event, summary);
	}
}
