/*
 * Fills a user row with a portrait, nickname, gender mark, signature and a following-you label. It
 * highlights the row while the user's id is in the application-wide unread set. bind rebuilds the
 * row only when the user's JSON or the gender setting changed. It also sets a UserClickListener
 * that clears the highlight and opens the user's home.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.RelationStatus;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.UserPortraitUtil;

import java.util.HashSet;

public class UserViewHolder {

	private ImageView avatarView;

	private TextView nicknameView;

	private TextView signatureView;

	private TextView relationView;

	UserDetail user;

	// selectedIds记录未点击的未读通知
	static HashSet<Long> selectedIds = LemonApplication.getLemonApp().getOtherIds();

	boolean highlightUnread = false;

	private boolean showRelation = false;

	private boolean showGender = true;

	View itemView;

	ActivityNavigator imageLoader;

	public UserViewHolder(View itemView, boolean highlightUnread, boolean showRelation) {
		this.itemView = itemView;
		imageLoader = new ActivityNavigator(this.itemView.getContext());
		// The relation label lives in the view with id date.
		relationView = (TextView) this.itemView.findViewById(R.id.date);
		avatarView = (ImageView) this.itemView.findViewById(R.id.logo);
		nicknameView = (TextView) this.itemView.findViewById(R.id.nickname);
		signatureView = (TextView) this.itemView.findViewById(R.id.signature);
		this.highlightUnread = highlightUnread;
		this.showRelation = showRelation;
	}

	public void bind(UserDetail user, boolean showGender) {
		// A bind with the same JSON and the same gender flag is skipped, leaving the row and its
		// highlight as they are.
		if (user != null && (this.user == null || !this.user.getJson().equals(user.getJson())|| showGender != this.showGender)) {
			this.showGender = showGender;
			this.user = user;
			UserPortraitUtil.loadPortrait(ImageSize.L, user.getEmailMd5(), avatarView);
			// The label shows only when showRelation is on and the relation is FOLLOWER or OVONIC;
			// every other case clears it.
			if (showRelation && this.user.getRelation() != null
					&& (this.user.getRelation().equals(RelationStatus.FOLLOWER) || this.user.getRelation().equals(RelationStatus.OVONIC))){
				relationView.setText(this.itemView.getContext().getResources().getString(R.string.following_you));
			}else
				relationView.setText("");

			String nickName = user.getNickName();
			if (!StringUtil.isBlank(nickName))
				nicknameView.setText(nickName);
			else
				nicknameView.setText("");


			if(showGender){
				if (user.getMale()) {
					// The third argument places the drawable to the right of the nickname.
					nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
				} else {
					nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
				}
			}else{
				nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			String signature = user.getSignature();
			if (StringUtil.isBlank(signature))
				signature = "";

			signatureView.setText(signature);
			
			// Highlighted only when the id is in the shared set and this holder was created with
			// highlightUnread.
			if (selectedIds.contains(this.user.getId()) && highlightUnread)
				itemView.setBackgroundResource(R.drawable.selector_unread_list_item);
			else
				itemView.setBackgroundResource(R.drawable.selector_simple_list_item);
			// The listener reads user, itemView and imageLoader from this holder, so it sees the
			// user bound here.
			itemView.setOnClickListener(new UserClickListener(this));
		}
	}
}
