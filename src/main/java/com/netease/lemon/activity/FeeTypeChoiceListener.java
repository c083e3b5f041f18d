/*
 * Fee choice dialog handler. The chosen index picks a label from the fee_type string array, so
 * which 1 picks its second entry. The label is shown on the fee condition view with the activated
 * fee icon, and then the submit button state is refreshed.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventConditionVO;
import com.netease.lemon.widget.EventConditionView;

class FeeTypeChoiceListener implements DialogInterface.OnClickListener {
	final CreateEventActivity activity;

	FeeTypeChoiceListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] feeTypes = activity.getResources().getStringArray(
				R.array.fee_type);
		EventConditionView conditionItem = activity.conditionViews
				.get(EventConditionVO.fee);
		conditionItem.setContentText(feeTypes[which]);
		conditionItem.setIconRes(R.drawable.ic_fee_activited);
		activity.updateSubmitButton();
	}
}
