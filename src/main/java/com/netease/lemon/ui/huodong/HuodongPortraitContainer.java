/*
 * Grid of follower avatars for one activity, in up to two rows of columnCount cells each.
 * loadFollowers sizes the grid from the view width and requests twice that many followers, and
 * FollowersSearchCallback receives the result. Each row is filled with avatars, then padded with
 * empty spacers so every row has the same cell count and equal cell widths.
 */
package com.netease.lemon.ui.huodong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.image.ImageRequestor;
import com.netease.lemon.network.events.FollowersRequestor;
import com.netease.lemon.ui.common.PortraitImageView;
import com.netease.lemon.util.PortraitSize;
import com.netease.lemon.util.PortraitUtil;

import java.util.List;

public class HuodongPortraitContainer extends LinearLayout {
	long activityId;
	/**
	 * Starts at 0 and is only read here; loading stays blocked until it is assigned a positive
	 * value.
	 */
	int width;
	private int avatarSize,spacing;
	private int columnCount;

	public HuodongPortraitContainer(final Context context) {
		super(context);
		init();
	}

	public HuodongPortraitContainer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HuodongPortraitContainer(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		avatarSize = (int) getResources().getDimension(R.dimen.dp30);
		spacing = (int) getResources().getDimension(R.dimen.dp5);
		setOrientation(LinearLayout.VERTICAL);
		// Registers a global-layout listener that gets this container; avatar and spacing sizes
		// are fixed in pixels from the dp resources.
		getViewTreeObserver().addOnGlobalLayoutListener(new PortraitLayoutListener(this));
	}

	public void refresh() {
		loadFollowers();
	}

	public void setActivityId(final long activityId) {
		this.activityId = activityId;
		loadFollowers();
	}

	/**
	 * Runs only once both width and activityId are positive, so whichever of setActivityId or a
	 * width update comes last starts the request. Example: width 350 with avatar 60 and spacing 10
	 * gives 350 / 70 = 5 columns, so 10 followers are requested from offset 0.
	 */
	final void loadFollowers() {
		if (width > 0 && activityId > 0) {
			columnCount = width / (avatarSize + spacing);

			FollowersRequestor.requestFollowers(activityId, 0, columnCount * 2,
					new FollowersSearchCallback(this));
		}
	}

	private void populate(final SearchResult<FollowerVO> result) {
		// Clears the previous grid first, so repeated loads replace rather than append.
		this.removeAllViews();
		final int total = result.getPagination().getTotal();
		final List<FollowerVO> followers = result.getResult();

		final LinearLayout firstRow = new LinearLayout(getContext());
		final int firstRowCount = Math.min(followers.size(), columnCount);
		for (int i = 0; i < firstRowCount; i++) {
			final FollowerVO follower = followers.get(i);
			firstRow.addView(createAvatarView(follower));
		}
		// Spacers fill the unused cells so the avatars keep the same width as in a full row.
		for (int j = firstRowCount; j < columnCount; j++) {
			firstRow.addView(createSpacer());
		}

		firstRow.setPadding(0, spacing, 0, spacing);
		addView(firstRow);

		// The second row exists only when more followers came back than fit in the first row.
		if (followers.size() > columnCount) {
			final LinearLayout secondRow = new LinearLayout(getContext());
			final boolean hasSeeMore = total > columnCount * 2;
			int secondRowCount;
			// With 5 columns and a total of 8, secondRowCount is 8, giving avatars for indexes 5
			// to 7 and then two spacers. With a total of 23 it is 9, giving four avatars and
			// leaving the last cell for the see-more view.
			if (total <= columnCount * 2) {
				secondRowCount = total;
			} else {
				secondRowCount = columnCount * 2 - 1;
			}
			for (int i = columnCount; i < secondRowCount; i++) {
				final FollowerVO follower = followers.get(i);
				secondRow.addView(createAvatarView(follower));
			}

			// The see-more view counts as a cell, so the spacer loop below starts one later. It is
			// given the full total.
			if (hasSeeMore) {
				secondRow.addView(createMoreView(total));
				secondRowCount += 1;
			}
			for (int j = secondRowCount; j < columnCount * 2; j++) {
				secondRow.addView(createSpacer());
			}
			secondRow.setPadding(0, spacing, 0, spacing);
			addView(secondRow);
		}
	}

	private View createSpacer() {
		final View spacer = new View(getContext());
		// Width 0 with weight 1 makes every cell take an equal share of the row; the height is the
		// avatar size.
		final LayoutParams params = new LayoutParams(0, avatarSize);
		params.weight = 1;
		spacer.setLayoutParams(params);
		return spacer;
	}

	private ImageView createAvatarView(final FollowerVO follower) {
		final ImageView imageView = new PortraitImageView(getContext());
		final String portrait = PortraitUtil.buildPortraitUrl(PortraitSize.L, follower.getFollower().getEmailMd5());
		// The follower is stored as the view tag, and every avatar shares a FollowerClickListener
		// built with this container.
		imageView.setTag(follower);
		imageView.setOnClickListener(new FollowerClickListener(this));
		ImageRequestor.loadImage(portrait, imageView);
		final LayoutParams params = new LayoutParams(0, avatarSize);
		params.weight = 1;
		imageView.setLayoutParams(params);
		return imageView;
	}

	private ImageView createMoreView(final int count) {
		final ImageView imageView = new PortraitImageView(getContext());
		imageView.setImageResource(R.drawable.ic_huodong_seemore);
		final LayoutParams params = new LayoutParams(0, avatarSize);
		params.weight = 1;
		imageView.setLayoutParams(params);
		imageView.setOnClickListener(new HuodongPortraitClickListener(this, count));
		return imageView;
	}
}
