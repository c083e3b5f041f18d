/*
 * People number dialog handler. The chosen index picks a label from the people_number_type string
 * array, so which 0 picks its first entry, and the index must be within that array. The label is
 * shown on the people condition view with the activated icon, and then the submit button is
 * refreshed.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventConditionVO;
import com.netease.lemon.widget.EventConditionView;

class PeopleNumberChoiceListener implements DialogInterface.OnClickListener {
	final CreateEventActivity activity;

	PeopleNumberChoiceListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] peopleNumberTypes = activity.getResources().getStringArray(
				R.array.people_number_type);
		EventConditionView conditionItem = activity.conditionViews
				.get(EventConditionVO.people);
		conditionItem.setContentText(peopleNumberTypes[which]);
		conditionItem.setIconRes(R.drawable.ic_people_activited);
		activity.updateSubmitButton();
	}
}
