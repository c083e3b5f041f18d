/*
 * Fragment where the user enters how many points to add to an event's cost and sees the resulting
 * cost, a predicted rank and their own balance. Arguments decide whether it opens in charge-init
 * mode with a prefilled amount. updateCost checks the typed amount against the cached user's
 * points, keeps cost as the event's cost plus the added amount and notifies the AmountListener.
 * refreshCostViews requests an expected rank, and refreshTotalAmount loads the balance from the
 * server once and from the login cache afterwards.
 */
package com.netease.lemon.ui.cost;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.search.EventSearchParam;
import com.netease.lemon.network.cost.ExpectedRankRequestor;
import com.netease.lemon.network.requestor.user.GetUserRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.util.TextUtil;
import com.netease.lemon.util.ToastUtil2;

public class AddCostFragment extends Fragment {

	private TextView rankKeyText;
	TextView rankValueText;
	private TextView costAmountText;
	TextView totalAmountText;
	EventVO event;
	private EditText costEdit;
	private View rootView = null;
	/**
	 * Shown cost: the event's own cost plus the amount typed on top of it.
	 */
	int cost = 0;

	private AmountListener listener;

	public void setOnCostChangedListener(AmountListener l) {
		this.listener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d("AddCostFragment", "onCreateView");
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.add_cost_fragment, container,
				false);
		rootView.findViewById(R.id.ll_charge).setOnClickListener(
				new OpenChargeClickListener(this));

		// getArguments must be non-null here; the two values fall back to false and 0 when their
		// keys are missing.
		chargeInit = getArguments()
				.getBoolean("cost_charge_init", false);
		initialAmount = getArguments().getInt("cost_amount", 0);

		costEdit = (EditText) rootView.findViewById(R.id.et_add_cost);

		// Charge-init mode prefills a positive amount, hides the prediction row and gives the top
		// line an eight-dp top margin.
		if (chargeInit) {
			costEdit.setHint(R.string.hint_cost_init);
			if (initialAmount > 0) {
				costEdit.setText(String.valueOf(initialAmount));
			}
			View predictionView = rootView.findViewById(R.id.ll_prediction);
			if (predictionView != null) {
				predictionView.setVisibility(View.GONE);
			}

			View topLineView = rootView.findViewById(R.id.top_line);
			if (topLineView != null) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLineView
						.getLayoutParams();
				params.setMargins(0,
						(int) getResources().getDimension(R.dimen.eight_dp),
						0, 0);
				topLineView.setLayoutParams(params);
			}
		}

		costEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		costEdit.addTextChangedListener(new CostTextWatcher(this));

		// An event passed in before the view existed is applied now, when the edit text can be
		// read.
		if (event != null) {
			updateCost(event);
		}
		refreshCostViews();
		return rootView;

	}

	/**
	 * The event's cost is always taken, but the typed amount is applied only once costEdit exists,
	 * and views are refreshed only after onCreateView has set rootView.
	 */
	public void updateCost(EventVO event) {
		if (event != null) {
			this.event = event;
			cost = event.getCost();

			if (this.costEdit != null) {
				try {
					String cst = null;
					// This local shadows the field: it holds the typed amount, which is added to
					// this.cost below.
					int cost = 0;
					if (costEdit.getText() != null) {
						cst = costEdit.getText().toString();
					}
					if (!TextUtil.isBlank(cst)) {
						cost = Integer.valueOf(cst);
					}

					// Any exception here, such as an unparsable number or a missing cached user,
					// is only logged, and this.cost stays at the event's cost.
					int points = LoginCache.getUser().getPoints();
					// Over the balance the last typed digit is dropped: with 100 points, typing
					// "150" becomes "15" with the cursor at 2, and the listener is not called.
					if (cost > points) {
						costEdit.setText(cst.substring(0, cst.length() - 1));
						costEdit.setSelection(cst.length() - 1);
						ToastUtil2.showLongToastResource(R.string.msg_cost_not_enough);
					} else {
						// In charge-init mode only the part above the prefill counts: initial 30
						// and typed 50 give 20; typed 20 gives -10, which clears hasAddedCost and
						// is still passed to the listener.
						if (chargeInit) {
							cost -= initialAmount;
						}

						if (cost > 0) {
							hasAddedCost = true;
						} else {
							hasAddedCost = false;
						}

						// E.g. event cost 200 plus an added 20 shows 220.
						this.cost += cost;
						if (listener != null) {
							listener.onAmountSelected(cost);
						}
					}
				} catch (Exception e) {
					Log.w("AddCostFragment", "fail to parse etAddCost", e);
				}
			}

			if (rootView != null) {
				refreshCostViews();
				refreshTotalAmount();
			}
		}
	}

	/**
	 * chargeInit and initialAmount are read from the arguments in onCreateView; hasAddedCost
	 * records whether the last valid entry added a positive amount.
	 */
	private Boolean chargeInit = false;
	private int initialAmount = 0;
	private boolean hasAddedCost = false;

	private void refreshCostViews() {
		if (costAmountText == null) {
			costAmountText = (TextView) rootView
					.findViewById(R.id.tv_cost_amount);
		}

		costAmountText.setText(String.valueOf(cost));

		if (rankValueText == null) {
			rankValueText = (TextView) rootView
					.findViewById(R.id.tv_rank_value);
		}

		if (rankKeyText == null) {
			rankKeyText = (TextView) rootView.findViewById(R.id.tv_rank_key);
		}

		// Location scope for the rank: a near-by config with a geo id ranks by city and drops the
		// school; a config without one uses its university under the school label; with no config
		// both ids come from the user profile and the key label is left unchanged.
		Long cityId = null;
		Long schoolId = null;
		EventSearchParam param = LoginCache.getUser().getNearByConfig();
		if (param != null) {
			cityId = param.getGeoId();
			schoolId = param.getUniversityId();
			if (cityId != null) {
				rankKeyText
						.setText(R.string.label_cost_order_in_city_prediction);
				schoolId = null;
			} else {
				rankKeyText
						.setText(R.string.label_cost_order_in_school_prediction);
			}
		} else {
			if (LoginCache.getUser() != null) {
				cityId = LoginCache.getUser().getCityId();
				schoolId = LoginCache.getUser().getUniversityId();
			}
		}

		// The request uses the full cost, not just the added part, and the placeholder text is
		// shown when it is sent.
		if (cost > 0 && hasAddedCost) {
			this.rankValueText.setText(R.string.label_cost_rank_na);
			ExpectedRankRequestor.requestExpectedRank(event, cost, cityId,
					schoolId, new RankCallback(this));
		}

		if (!hasAddedCost) {
			this.rankValueText.setText(R.string.label_cost_rank_na);
		}
	}


	/**
	 * Set on the first refreshTotalAmount call, whether or not that request succeeds.
	 */
	private boolean totalLoaded = false;
	public void refreshTotalAmount() {
		// Looked up lazily through rootView, so this must run after onCreateView.
		if (totalAmountText == null) {
			totalAmountText = (TextView) rootView
					.findViewById(R.id.tv_total_amount);
		}

		// the first call refreshes the user from the server, later calls use the cached points
		if (!totalLoaded) {
			GetUserRequestor.send(new PointsCallback(this));
			totalLoaded =true;
		} else {
			int amt = LoginCache.getUser().getPoints();
			totalAmountText.setText(String.valueOf(amt));
		}

	}

}
