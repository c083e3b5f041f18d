/*
 * Lets the user build a new event of the type passed in the intent, then sends it to the server.
 * onCreate reads the event type first, because the image section, the condition rows and the
 * action-bar title all switch on it. Each condition row is stored in conditionViews. Results from
 * pickers, camera, gallery and cropping arrive in onActivityResult, which fills the fields and the
 * row texts and then calls updateSubmitButton. submitEvent later reads those same fields to build
 * an EventVO whose summary is a JSON object of type-specific extras. Many members are
 * package-visible so the listener and callback classes constructed here with this activity can
 * reach them.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.baidu.location.BDLocation;
import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.meta.vo.EventConditionVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.event.request.CreateEventRequestor;
import com.netease.lemon.storage.request.basic.LocationRequestor;
import com.netease.lemon.storage.upload.ImageUploadRequestor;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.GsonUtil;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.WhitespaceUtil;
import com.netease.lemon.util.selectimage.CameraLauncher;
import com.netease.lemon.util.selectimage.LemonProviderExport;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.widget.EventConditionView;
import com.netease.lemon.widget.LemonAlertDialog;
import com.netease.lemon.widget.LoadingDialogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity that creates an event.
 * 
 */
public class CreateEventActivity extends BaseActivity {

	/**
	 * Holds a thin separator line followed by one EventConditionView per condition, in the order
	 * initConditions adds them.
	 */
	private LinearLayout conditionContainer;
	private EditText titleEdit;
	EditText detailEdit;
	private ImageView addImage;
	private TextView addImageTip;
	LinearLayout addImageContainer;
	ImageView editImage;
	LemonAlertDialog pictureDialog;
	LemonAlertDialog feeDialog;
	LemonAlertDialog peopleDialog;
	private LemonAlertDialog abandonDialog;
	Button submitButton;
	/**
	 * Province, city and street parts of the chosen address; submitEvent uses the city to look up
	 * a geo id.
	 */
	String addressPrimary;
	String addressSecondary;
	String addressDetail;

	/**
	 * Free-text movie name, used only when no movie JSON was returned by the picker.
	 */
	String movieName;
	/**
	 * Raw JSON of the picked movie, cinema or restaurant, parsed again in submitEvent; null means
	 * the user typed a plain value instead.
	 */
	String movieJson;
	String cinemaJson;
	String restaurantJson;
	/**
	 * Milliseconds since the epoch; an endTime of 0 means the event has no separate end.
	 */
	Long startTime;
	Long endTime;
	File imageFile;
	String imagePath;
	/**
	 * Name of the camera output file; saved and restored through the instance state so a camera
	 * result can still find its file after the activity is recreated.
	 */
	private String tempImageName;

	EventTypeVO eventType;
	private final String logTag = CreateEventActivity.class.getSimpleName();
	/**
	 * Maps each condition shown for this event type to its row; submitEvent and updateSubmitButton
	 * both test membership and content through it.
	 */
	Map<EventConditionVO, EventConditionView> conditionViews = new HashMap<EventConditionVO, EventConditionView>();

	private BaseCallback<BDLocation> locationCallback = new LocationCallback(
			this);
	private BaseCallback<EventVO> eventCallback = new CreateEventSendCallback(
			this);
	private BaseCallback<String> imageCallback = new CreateEventUploadCallback(
			this);

	@Override
	protected void exitActivity() {
		String title = titleEdit.getText().toString().trim();
		String eventDetail = detailEdit.getText().toString().trim();

		boolean ischanged = false;
		if (title.length() > 0) {
			ischanged = true;
		}
		else if (eventDetail.length() > 0) {
			ischanged = true;
		}
		else {
			// Only reached when title and detail are both empty; stops at the first row that has
			// content.
			for (Iterator<EventConditionVO> i = conditionViews.keySet()
					.iterator(); i.hasNext();) {
				EventConditionView conditionView = conditionViews.get(i.next());
				if (conditionView.getContent().length() > 0) {
					ischanged = true;
					break;
				}
			}
		}

		if (ischanged) {
			abandonDialog.create().show();
		}
		else {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results leave every field untouched; some branches below also read data
		// without a null check.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Address result: stores province, city and detail, then decides what text the address
			// row shows. When the picker also returned a restaurant or cinema as JSON, that
			// place's name and address are shown.
			case 1:
				addressPrimary = helper.getProvince(data);
				addressSecondary = helper.getCity(data);
				addressDetail = helper.getAddress(data);
				String jsonString = data.getStringExtra("fill_content");
				EventConditionView addressCondition = conditionViews
						.get(EventConditionVO.address);

				switch (eventType) {
					case dinner:
						if (jsonString != null) {
							restaurantJson = jsonString;
							// Clears the typed detail because submitEvent takes the location from
							// the restaurant's own address instead.
							addressDetail = null;
							RestaurantVO restaurantVO = GsonUtil.fromJson(
									jsonString, RestaurantVO.class);
							if (restaurantVO != null) {
								addressCondition.setContentText(restaurantVO
										.getName()
										+ " "
										+ restaurantVO.getAddress());
							}
						}
						else {
							restaurantJson = null;
							// Avoids repeating a name when province and city are equal; for
							// example primary "A", secondary "A", detail "X" shows "AX" rather
							// than "AAX".
							if (addressPrimary.equals(addressSecondary)) {
								addressCondition.setContentText(addressPrimary
										+ addressDetail);
							}
							else {
								addressCondition.setContentText(addressPrimary
										+ addressSecondary + addressDetail);
							}
						}
						break;
					case movie:
						if (jsonString != null) {
							cinemaJson = jsonString;
							addressDetail = null;
							CinemaVO cinemaVO = GsonUtil.fromJson(jsonString,
									CinemaVO.class);
							if (cinemaVO != null) {
								addressCondition.setContentText(cinemaVO
										.getName()
										+ " "
										+ cinemaVO.getAddress());
							}
						}
						else {
							cinemaJson = null;
							if (addressPrimary.equals(addressSecondary)) {
								addressCondition.setContentText(addressPrimary
										+ addressDetail);
							}
							else {
								addressCondition.setContentText(addressPrimary
										+ addressSecondary + addressDetail);
							}
						}
						break;
					default:
						if (addressPrimary.equals(addressSecondary)) {
							addressCondition.setContentText(addressPrimary
									+ addressDetail);
						}
						else {
							addressCondition.setContentText(addressPrimary
									+ addressSecondary + addressDetail);
						}
						break;
				}

				// The activated icon marks the row as filled, and the submit button is
				// re-evaluated because this row now has content.
				addressCondition
						.setIconRes(R.drawable.ic_address_activited);
				updateSubmitButton();
				break;
			// Time result: shows the start and end joined by 至, or the start alone when endTime is
			// 0.
			case 2:
				startTime = helper.getStartTime(data);
				endTime = helper.getEndTime(data);
				Date startDate = new Date(startTime);
				Date endDate = new Date(endTime);
				EventConditionView eventCondition = conditionViews.get(EventConditionVO.time);
				if (endTime != 0) {
					eventCondition.setContentText(DateUtil
							.formatDateTime(startDate)
							+ "至"
							+ DateUtil.formatDateTime(endDate));
				}
				else {
					eventCondition.setContentText(DateUtil
							.formatDateTime(startDate));
				}
				eventCondition.setIconRes(R.drawable.ic_time_activited);
				updateSubmitButton();
				break;
			// Gallery pick, using the code passed by launchGallery; the chosen URI goes to the
			// drag-zoom screen, which reports back with 4098.
			case 4096:
				if (data != null) {
					ActivityImageDragZoom.start(this, data.getData(),
							4098);
				}
				break;
			// Camera result, using the code passed by launchCamera. If the intent carries no URI,
			// it falls back to the file named by tempImageName.
			case 4097:
				ActivityImageDragZoom.start(
						this,
						data == null || data.getData() == null ? Uri
								.fromFile(new File(LemonProviderExport
										.buildFilePath(0, tempImageName))) : data.getData(),
						4098);
				break;
			// Crop result: a non-empty path starts the upload and shows a loading indicator. The
			// upload outcome is handled by imageCallback, not here.
			case 4098:
				if (data == null) {
					ToastUtil.showToast("裁剪图片失败");
					break;
				}
				else {
					String imageFile = data
							.getStringExtra("select_pic_path");
					if (!TextUtils.isEmpty(imageFile)) {
						uploadImage(imageFile);
						LoadingDialogManager.getInstance(
								LemonApplication.getLemonApp()).showLoading(-1,
								R.string.loading_image);
					}
				}
				break;
			// Puts the add-image area back and clears imagePath, so submitEvent will leave out the
			// "imgs" entry.
			case 4099:
				addImageContainer.setVisibility(View.VISIBLE);
				editImage.setVisibility(View.GONE);
				imagePath = null;
				break;
			// Movie result: a returned JSON movie replaces the typed name. movieName is then
			// nulled so submitEvent writes the structured movie fields instead.
			case 9:
				EventConditionView movieCondition = conditionViews.get(EventConditionVO.movie);
				String address = data
						.getStringExtra("com.netease.lemon.ADDRESS");
				movieName = address;
				jsonString = data.getStringExtra("fill_content");
				movieJson = jsonString;
				if (jsonString != null) {
					movieName = null;
					MovieVO movieVO = GsonUtil.fromJson(jsonString,
							MovieVO.class);
					address = movieVO.getName();
				}
				else {
					movieJson = null;
				}
				movieCondition.setContentText(address);
				movieCondition.setIconRes(R.drawable.ic_movie_activited);

				updateSubmitButton();
				break;
		}
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.create_event);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		// Starts disabled; only updateSubmitButton turns it on, once every condition and the title
		// are filled.
		submitButton = (Button) findViewById(R.id.action_bar_create_event);
		submitButton.setEnabled(false);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new CreateEventSubmitListener(this));
	}

	/**
	 * Builds and sends the event. A start time earlier than the current time only shows a toast
	 * and sends nothing. Title whitespace is stripped, while the description is sent exactly as
	 * typed.
	 */
	final void submitEvent() {
		String title = titleEdit.getText().toString().trim();
		if (startTime < System.currentTimeMillis()) {
			helper.showToastText(getResources().getString(
					R.string.no_earlier_than_now), Toast.LENGTH_SHORT);
		}
		else {
			// Disabled before the request goes out, so further taps do nothing until something
			// enables it again.
			submitButton.setEnabled(false);
			LemonLocation lemonLocation;
			EventVO newEvent = new EventVO();
			newEvent.setSubject(WhitespaceUtil.stripAllWhitespace(title));
			newEvent.setStartTime(startTime);
			// A missing end (0) is sent as an end equal to the start, so the event always has an
			// end time.
			if (endTime != 0) {
				newEvent.setEndTime(endTime);
			}
			else {
				newEvent.setEndTime(startTime);
			}

			// The geo id is looked up by city name; if no stored location matches, the event goes
			// out without one.
			lemonLocation = LemonLocationDao.getInstance().getByName(
					addressSecondary);
			if (lemonLocation != null) {
				newEvent.setGeoId(lemonLocation.getId());
			}
			newEvent.setLocation(addressDetail);

			JsonObject signElements = new JsonObject();
			if (imagePath != null) {
				JsonArray urlArray = new JsonArray();
				urlArray.add(new JsonPrimitive(imagePath));
				signElements.add("imgs", urlArray);
			}
			signElements.add("type", new JsonPrimitive(eventType.toString()));
			// Payment is "mytreat" when the fee row text equals the first fee_type entry and "aa"
			// for any other text.
			if (conditionViews.containsKey(EventConditionVO.fee)) {
				String[] feeTypes = getResources().getStringArray(
						R.array.fee_type);
				if (conditionViews.get(EventConditionVO.fee).getContent()
						.toString().equals(feeTypes[0])) {
					signElements.add("payment", new JsonPrimitive("mytreat"));
				}
				else {
					signElements.add("payment", new JsonPrimitive("aa"));
				}
			}
			if (conditionViews.containsKey(EventConditionVO.people)) {
				String[] peopleNumbers = getResources().getStringArray(
						R.array.people_number_type);
				// Matched by position to people_number_type; for example picking its second entry
				// sends "6~9". If no entry matches, "numbers" is left out.
				String[] peopleNumbersValues = new String[] { "3~5", "6~9",
						"10~", "-1" };
				String numbers = conditionViews.get(EventConditionVO.people)
						.getContent().toString();
				for (int i = 0; i < peopleNumbers.length; i++) {
					if (numbers.equals(peopleNumbers[i])) {
						signElements
								.add("numbers",
										new JsonPrimitive(
												peopleNumbersValues[i]));
						break;
					}
				}
			}

			// Type-specific extras come from the JSON saved in onActivityResult. A picked
			// restaurant or cinema also replaces the location with its own address.
			switch (eventType) {
				case dinner:
					if (restaurantJson != null) {
						RestaurantVO restaurant = GsonUtil.fromJson(
								restaurantJson, RestaurantVO.class);
						newEvent.setLocation(restaurant.getAddress());
						signElements.add("restaurant",
								new JsonPrimitive(
										restaurant.getName()));
						signElements.add("restaurantId",
								new JsonPrimitive(
										restaurant.getBusiness_id()));
						signElements.add("grade",
								new JsonPrimitive(
										restaurant.getAvg_rating()));
						signElements.add("price",
								new JsonPrimitive(
										restaurant.getAvg_price()));
						signElements.add("taste",
								new JsonPrimitive(
										restaurant.getProduct_score()));
						signElements.add("condition",
								new JsonPrimitive(
										restaurant.getDecoration_score()));
						signElements.add("service",
								new JsonPrimitive(
										restaurant.getService_score()));
					}
					String[] feeTypes = getResources().getStringArray(
							R.array.fee_type);
					if (conditionViews.get(EventConditionVO.fee).getContent()
							.toString().equals(feeTypes[0])) {
						signElements.add("payment", new JsonPrimitive("mytreat"));
					}
					else {
						signElements.add("payment", new JsonPrimitive("aa"));
					}
					break;
				case movie:
					if (movieJson != null) {
						MovieVO movie = GsonUtil.fromJson(movieJson,
								MovieVO.class);
						signElements.add("movie", new JsonPrimitive(movie.getName()));
						signElements.add("actors", new JsonPrimitive(movie.getActors()));
						signElements.add("grade", new JsonPrimitive(movie.getGrade()));
						signElements.add("releaseDate", new JsonPrimitive(
								movie.getReleaseDate()));
					}
					else {
						signElements.add("movie", new JsonPrimitive(movieName));
					}
					if (cinemaJson != null) {
						CinemaVO cinema = GsonUtil.fromJson(cinemaJson,
								CinemaVO.class);
						signElements.add("cinema", new JsonPrimitive(
								cinema.getName()));
						signElements.add("cinemaGrade",
								new JsonPrimitive(
										cinema.getGrade()));
						newEvent.setLocation(cinema.getAddress());
					}
					break;
			}

			// Always set, whether or not an image was uploaded.
			signElements.add("defImage", new JsonPrimitive(true));

			// All the extras travel as one JSON string in the summary field.
			newEvent.setSummary(GsonUtil.getGson().toJson(signElements));

			newEvent.setDescription(detailEdit.getText().toString());
			newEvent.setCreatorId(UserSession.getUser().getId());
			newEvent.setVisible(true);
			// The result arrives in eventCallback, which was built with this activity.
			CreateEventRequestor.requestCreate(newEvent, eventCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			tempImageName = savedInstanceState.getString("temp_image_name");
		}
		setContentView(R.layout.create_event);
		initActionBar();
		// Must be read before the calls below, since they switch on it and a null type would fail
		// there.
		eventType = (EventTypeVO) getIntent().getSerializableExtra(
				"event_type");

		TextView titleView = (TextView) findViewById(R.id.action_bar_title);
		switch (eventType) {
			case dinner:
				titleView.setText(R.string.event_type_food);
				break;
			case movie:
				titleView.setText(R.string.event_type_movie);
				break;
			case boardgame:
				titleView.setText(R.string.event_type_game);
				break;
			case hangout:
				titleView.setText(R.string.event_type_out);
				break;
			case custom:
				titleView.setText(R.string.event_type_campus);
				break;
		}

		initDialogs();
		initTitleInput();
		initImageSection();

		initEditImage();

		initConditions();
		initDetail();
		// The placeholder area gets its own listener for focus handling, and the soft keyboard is
		// kept hidden when the screen opens.
		findViewById(R.id.placeholder).setOnClickListener(
				new CreateEventInputFocusListener(this));

		SoftInputUtil.keepSoftInputHidden(this);
	}

	/**
	 * Builds the four dialogs once. abandonDialog is created and shown by exitActivity; the others
	 * hand the chosen item to their listener classes.
	 */
	private void initDialogs() {
		pictureDialog = new LemonAlertDialog(this);
		pictureDialog.setTitle(getResources().getString(
				R.string.please_select_picture));
		pictureDialog.setItems(R.array.picture_location,
				new CreateEventChoiceListener(this));

		feeDialog = new LemonAlertDialog(this);
		feeDialog.setTitle(R.string.select_fee_type);
		feeDialog.setItems(R.array.fee_type,
				new FeeTypeChoiceListener(this));

		peopleDialog = new LemonAlertDialog(this);
		peopleDialog.setTitle(R.string.select_people_number);
		peopleDialog.setItems(R.array.people_number_type,
				new PeopleNumberChoiceListener(this));

		abandonDialog = new LemonAlertDialog(this);
		abandonDialog.setTitle(R.string.tip);
		abandonDialog.setContent(R.string.confirm_abandon_event);
		abandonDialog.setPositiveButton(R.string.ok,
				new CreateEventCancelListener(this));
		abandonDialog.setNegativeButton(R.string.cancel,
				new DialogDismissListener(this));
	}

	private void initTitleInput() {
		titleEdit = (EditText) findViewById(R.id.title);
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
	}

	private void initEditImage() {
		editImage = (ImageView) findViewById(R.id.edit_image);
		editImage.setOnClickListener(new PhotoPickClickListener2(this));
	}

	/**
	 * Each event type gets address and time rows. Movie adds a movie row and a fee row, dinner
	 * adds a fee row, and boardgame adds a people row.
	 */
	private void initConditions() {
		conditionContainer = (LinearLayout) findViewById(R.id.event_condition_container);

		List<EventConditionVO> conditions = new ArrayList<EventConditionVO>();
		switch (eventType) {
			case movie:
				conditions.add(EventConditionVO.movie);
				conditions.add(EventConditionVO.address);
				conditions.add(EventConditionVO.time);
				conditions.add(EventConditionVO.fee);
				break;
			case dinner:
				conditions.add(EventConditionVO.address);
				conditions.add(EventConditionVO.time);
				conditions.add(EventConditionVO.fee);
				break;
			case boardgame:
				conditions.add(EventConditionVO.address);
				conditions.add(EventConditionVO.time);
				conditions.add(EventConditionVO.people);
				break;
			case hangout:
				conditions.add(EventConditionVO.address);
				conditions.add(EventConditionVO.time);
				break;
			case custom:
				conditions.add(EventConditionVO.address);
				conditions.add(EventConditionVO.time);
				break;
		}

		for (EventConditionVO eventCondition : conditions) {
			EventConditionView conditionView = new EventConditionView(
					this);
			switch (eventCondition) {
				case movie:
					conditionView.setIconRes(R.drawable.ic_movie);
					conditionView.setHintRes(R.string.movie);
					conditionView.setOnClickListener(new CreateEventSaveClickListener(this));
					break;
				case address:
					conditionView.setIconRes(R.drawable.ic_address);
					conditionView.setHintRes(R.string.address);
					conditionView.setOnClickListener(new CreateEventCategoryClickListener(this));
					// Starts a location request as soon as the address row exists; the answer goes
					// to locationCallback.
					LocationRequestor.locate(locationCallback);
					break;
				case fee:
					conditionView.setIconRes(R.drawable.ic_fee);
					conditionView.setHintRes(R.string.fee);
					conditionView.setOnClickListener(new CreateEventDialogClickListener(this));
					break;
				case people:
					conditionView.setIconRes(R.drawable.ic_people);
					conditionView.setHintRes(R.string.people_number);
					conditionView.setOnClickListener(new CreateEventShowDialogListener(this));
					break;
				case time:
					conditionView.setIconRes(R.drawable.ic_time);
					conditionView.setHintRes(R.string.time);
					// default start time is half an hour from now
					startTime = System.currentTimeMillis()
							+ 1800000L;
					// Shown as a hint, not content, so the time row still counts as empty in
					// updateSubmitButton until a time is picked.
					conditionView.setContentHint(DateUtil
							.formatDateTime(new Date(startTime)));
					conditionView.setOnClickListener(new CreateEventStepClickListener(this));
					break;
			}

			// A separator line is added above every row, including the first.
			View line = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getResources()
							.getDimensionPixelSize(R.dimen.line_size));
			line.setLayoutParams(params);
			line.setBackgroundResource(R.color.edittext_border);
			conditionContainer.addView(line);
			conditionContainer.addView(conditionView);
			conditionViews.put(eventCondition, conditionView);
		}
	}

	private void initDetail() {
		detailEdit = (EditText) findViewById(R.id.detail);
	}

	private void initImageSection() {
		addImageContainer = (LinearLayout) findViewById(R.id.add_image_container);
		addImageContainer.setOnClickListener(new CreateEventShowDialogListener2(this));
		addImage = (ImageView) findViewById(R.id.add_image);
		addImageTip = (TextView) findViewById(R.id.add_image_tip);

		switch (eventType) {
			case movie:
				addImage.setImageResource(R.drawable.bg_default_movie);
				break;
			case dinner:
				addImage.setImageResource(R.drawable.bg_default_dinner);
				break;
			case boardgame:
				addImage.setImageResource(R.drawable.bg_default_boardgame);
				break;
			case hangout:
				addImage.setImageResource(R.drawable.bg_default_hangout);
				break;
			case custom:
				addImage.setImageResource(R.drawable.button_new_image);
				addImageTip.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Enabled only when every row in conditionViews has content and the title is non-empty; any
	 * empty row stops the scan early. The map's iteration order does not affect the result.
	 */
	final void updateSubmitButton() {
		boolean enabled = true;
		for (Iterator<EventConditionVO> i = conditionViews.keySet()
				.iterator(); i.hasNext();) {
			EventConditionVO eventCondition = i.next();
			EventConditionView conditionView = conditionViews
					.get(eventCondition);
			if (conditionView.getContent().length() <= 0) {
				enabled = false;
				break;
			}
		}
		if (enabled == false || titleEdit.getText().length() <= 0) {
			enabled = false;
		}
		else {
			enabled = true;
		}
		submitButton.setEnabled(enabled);
	}

	final void launchCamera() {
		// The current time in milliseconds gives a fresh file name for each shot. It is kept in
		// the field, and in the saved state, so the camera result can locate the file.
		tempImageName = String.valueOf(System.currentTimeMillis());
		CameraLauncher.openCamera(this, LemonProviderExport
				.buildFilePath(0, tempImageName),
				4097);
	}

	final void launchGallery() {
		CameraLauncher.openGallery(this,
				4096);
	}

	private void uploadImage(String filePath) {
		// Keeps the file in imageFile; the server's answer goes to imageCallback.
		imageFile = new File(filePath);
		ImageUploadRequestor.requestImageUpload(imageFile, imageCallback);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("temp_image_name", tempImageName);
	}
}
