/*
 * Runs the screen where the user fills in and submits a new event. onCreate reads the event type
 * from the intent and builds the dialogs, the title, the image area and a row for each condition
 * that type needs; each row is stored in conditionViews. Each picker returns through
 * onActivityResult, keyed by request code. That method stores the chosen values in fields, updates
 * the row's text and icon, then calls updateCreateButton, which enables the create button only
 * when the title and every non-cost row have content. Images go from the gallery (4096) or the
 * camera (4097) through ImageDragZoomActivity (4098) to uploadImages. submitEvent builds an
 * EventVO plus a JSON summary from the stored fields and sends it through EventService.
 */
package com.netease.lemon.ui.createevent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.meta.vo.EventConditionVO;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.callback.CommentCallback;
import com.netease.lemon.network.service.EventService;
import com.netease.lemon.network.service.UploadService;
import com.netease.lemon.network.service.location.LocationService;
import com.netease.lemon.storage.db.dao.LemonLocationDao;
import com.netease.lemon.storage.local.account.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.DialogBuilder;
import com.netease.lemon.ui.common.ImageDragZoomActivity;
import com.netease.lemon.ui.common.LoadingDialog;
import com.netease.lemon.ui.common.ModifyEventDetailActivity;
import com.netease.lemon.ui.common.ModifyEventResult;
import com.netease.lemon.ui.createevent.selectimage.ImageSelector;
import com.netease.lemon.ui.createevent.selectimage.LemonProviderExport;
import com.netease.lemon.util.BroadcastLinkParser;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateEventActivity extends BaseActivity {

    /**
     * Launches the screen only when a network is available; otherwise the call silently does
     * nothing. onCreate reads back the "event_type" and "page_title" extras.
     */
    public static void start(Context context, EventTypeVO type, String eventTitle) {
        //若无网络连接，不做跳转
        if (NetworkUtils2.isNetworkAvailable()) {
            Intent i = new Intent(context, CreateEventActivity.class);
            i.putExtra("event_type", type);
            i.putExtra("page_title", eventTitle);
            context.startActivity(i);
        }
    }

    String pageTitle;
    EventTypeVO eventType;
    LinearLayout imageContainer;
    /**
     * Set by uploadImages: sourceFile from the "source_pic_path" result and selectedFile from
     * "select_pic_path".
     */
    File selectedFile, sourceFile;
    Button createButton;
    EditText titleEdit;
    private EditText detailEdit;
    private ImageView addImageView;
    ImageView editImageView;
    private TextView addImageTip;
    /**
     * Holds one row per condition of the current event type, plus the cost row, which every type
     * gets. It is a HashMap, so iteration order is not the on-screen order.
     */
    Map<EventConditionVO, ConditionItemView> conditionViews = new HashMap<EventConditionVO, ConditionItemView>();
    private LinearLayout conditionContainer; // 条件卡片容器
    private View titleContainer;
    LoadingDialog loadingDialog;

    private DialogBuilder abandonDialog;
    DialogBuilder peopleDialog, feeDialog, pictureDialog;
    /**
     * Timestamp name used both when launching the camera and when rebuilding the fallback Uri in
     * the 4097 result, so it must stay unchanged between the two.
     */
    private String tempImagePath; // 拍照的临时文件名（时间戳）

    /**
     * restaurantInfo, cinemaInfo and movieInfo keep the raw JSON returned by the pickers, and
     * submitEvent parses it again. movieName is the typed name and is used only when movieInfo is
     * null.
     */
    String movieName, restaurantInfo, cinemaInfo, movieInfo; // 电影名称，餐厅、影院、电影详情
    String imagePath, secondImagePath; // 活动图片路径（封面和第二张图）
    String province, city, address; // 省、市、详细地址
    /**
     * An endTime of 0 means no end time was chosen; the display and submitEvent then fall back to
     * the start time alone.
     */
    Long startTime, endTime;// 起始时间和结束时间

    /**
     * Each callback is constructed with this activity and receives the result of the matching
     * asynchronous request.
     */
    private CommentCallback<BDLocation> locationCallback = new LocationCallback(this);
    private CommentCallback<EventVO> eventCallback = new EventCreatedCallback(this);
    private CommentCallback<String[]> uploadCallback = new ImageUploadCallback(this);

    @Override
    protected void handleBack() {
        // A confirmation dialog appears if the title or description has text or any row (cost
        // included) has content; otherwise the screen closes at once.
        String title = titleEdit.getText().toString().trim();
        String description = detailEdit.getText().toString().trim();
        boolean createEdit = title.length() > 0
                || description.length() > 0
                || hasFilledCondition();

        if (createEdit) abandonDialog.create().show();
        else finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed pickers are ignored, so earlier selections stay as they were.
        if (resultCode != RESULT_OK) return;

        String fill_content;
        ConditionItemView view;
        switch (requestCode) {
            case 2: // 选择时间
                startTime = ActivityResultHelper.getStartTime(data);
                endTime = ActivityResultHelper.getEndTime(data);
                Date startDate = new Date(startTime);
                Date endDate = new Date(endTime);
                view = conditionViews.get(EventConditionVO.time);
                //更新内容文字和图标
                if (endTime != 0) {
                    view.setContentText(DateUtil.formatDate(startDate) + "至" + DateUtil.formatDate(endDate));
                } else {
                    view.setContentText(DateUtil.formatDate(startDate));
                }
                view.setIconRes(R.drawable.ic_time_activited);
                updateCreateButton();
                break;

            case 1: // 选择地址
                province = ActivityResultHelper.getProvince(data);
                city = ActivityResultHelper.getCity(data);
                address = ActivityResultHelper.getAddress(data);
                // A non-null fill_content means a restaurant or cinema was picked as JSON. In that
                // case address is cleared so that submitEvent takes the location from that object
                // instead.
                fill_content = data.getStringExtra("fill_content");
                view = conditionViews.get(EventConditionVO.address);
                /*
                    1. 若为餐饮或电影类型且选择了餐厅或影院，则显示其名称和地址；
                       否则显示填写的地址
                    2. 若city province信息相同2者取其一
                */
                switch (eventType) {
                    case dinner:
                        if (fill_content != null) {
                            restaurantInfo = fill_content;
                            address = null;
                            RestaurantVO restaurantVO = JsonUtil.fromJson(
                                    fill_content, RestaurantVO.class);
                            if (restaurantVO != null) {
                                view.setContentText(restaurantVO.getName() + " " + restaurantVO.getAddress());
                            }
                        } else {
                            restaurantInfo = null;
                            // When province and city are the same string, it is printed once:
                            // province "X", city "X", address "Y" gives "XY", not "XXY".
                            if (province.equals(city)) {
                                view.setContentText(province + address);
                            } else {
                                view.setContentText(province + city + address);
                            }
                        }
                        break;
                    case movie:
                        if (fill_content != null) {
                            cinemaInfo = fill_content;
                            address = null;
                            CinemaVO cinemaVO = JsonUtil.fromJson(
                                    fill_content, CinemaVO.class);
                            if (cinemaVO != null) {
                                view.setContentText(cinemaVO.getName() + " " + cinemaVO.getAddress());
                            }
                        } else {
                            cinemaInfo = null;
                            if (province.equals(city)) {
                                view.setContentText(province + address);
                            } else {
                                view.setContentText(province + city + address);
                            }
                        }
                        break;
                    default:
                        if (province.equals(city))
                            view.setContentText(province + address);
                        else view.setContentText(province + city + address);
                }
                view.setIconRes(R.drawable.ic_address_activited);
                updateCreateButton();
                break;

            case 9: // 选择电影
                view = conditionViews.get(EventConditionVO.movie);
                // The typed movie name arrives under the "com.netease.lemon.ADDRESS" extra. A
                // picked movie arrives as JSON in fill_content and clears the typed name.
                movieName = data.getStringExtra("com.netease.lemon.ADDRESS");
                movieInfo = data.getStringExtra("fill_content");
                if (movieInfo != null) {
                    movieName = null;
                    MovieVO movieVO = JsonUtil.fromJson(movieInfo, MovieVO.class);
                    view.setContentText(movieVO.getName());
                } else {
                    movieInfo = null;
                    view.setContentText(movieName);
                }
                view.setIconRes(R.drawable.ic_movie_activited);
                updateCreateButton();
                break;
            case 3: // 修改花费
                ModifyEventResult result = ModifyEventDetailActivity.parseResult(data);
                view = conditionViews.get(EventConditionVO.cost);
                // Cost accumulates rather than being replaced: if the row shows "20" and
                // result.cost is 10, it becomes "30". An empty row counts as 0. The create button
                // is not re-checked because cost is optional.
                int hasCost = 0;
                if (view.getContent().length() > 0) {
                    hasCost = Integer.parseInt(view.getContent().toString());
                }
                hasCost += result.cost;
                view.setContentText(String.valueOf(hasCost));
                view.setIconRes(R.drawable.ic_createevent_cost_activited);
                break;
            case 4096:
                // 从系统图库选完图片
                if (data != null)
                    ImageDragZoomActivity.start(CreateEventActivity.this, data.getData(), 4098);
                break;
            case 4097:
                // 拍照返回，无返回数据时使用拍照的临时文件
                ImageDragZoomActivity.start(CreateEventActivity.this,
                        data != null && data.getData() != null ? data.getData() : Uri.fromFile(
                                new File(LemonProviderExport.getOutputPath(0, tempImagePath))
                        ), 4098);
                break;

            case 4098:
                if (data != null) {
                    // The source path controls whether an upload starts. The cropped path is
                    // passed along and skipped by uploadImages if it is empty.
                    String imagePathTemp = data.getStringExtra("source_pic_path");
                    String zoomPathTemp = data.getStringExtra("select_pic_path");
                    if (!TextUtils.isEmpty(imagePathTemp))
                        uploadImages(imagePathTemp, zoomPathTemp);

                    // The loading dialog is created on first use and reused afterwards.
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(CreateEventActivity.this);
                    loadingDialog.show(-1, R.string.loading_image);
                } else {
                    ToastUtils.show("裁剪图片失败");
                }
                break;

            case 4099:
                // 编辑页面删除
                imageContainer.setVisibility(View.VISIBLE);
                editImageView.setVisibility(View.GONE);

                // 删除后清除图片信息
                imagePath = null;
                secondImagePath = null;
                break;
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        createButton = (Button) findViewById(R.id.action_bar_create_event);
        // The button starts disabled; updateCreateButton turns it on once the required fields are
        // filled.
        createButton.setEnabled(false);
        createButton.setVisibility(View.VISIBLE);
        createButton.setOnClickListener(new CreateButtonListener(this));
    }

    final void submitEvent() {
        String title = titleEdit.getText().toString().trim();
        // Rejects start times in the past. The default start time is set once, 30 minutes after
        // the rows are built, so waiting longer than that without picking a time will trip this
        // check.
        if (startTime < System.currentTimeMillis()) {
            Resources resources = getResources();
            ActivityResultHelper.showToast(resources.getString(R.string.no_earlier_than_now), Toast.LENGTH_SHORT);
            return;
        }
        // The button is disabled before the request goes out, so further taps cannot submit the
        // event again.
        createButton.setEnabled(false);

        ToastUtils.show(R.string.msg_CreateEvent_creating);

        // base set for event
        EventVO event = new EventVO();
        event.setSubject(BroadcastLinkParser.parse(title));  // 标题
        event.setStartTime(startTime);
        // With no end time chosen (0), the event ends at its start time.
        if (endTime != 0) event.setEndTime(endTime);
        else event.setEndTime(startTime);

        // The geo id comes from looking up the city name. city defaults to the user's city in
        // onCreate and is replaced by the address picker's result.
        LemonLocation location = LemonLocationDao.getInstance().findByName(city);
        if (location != null) event.setGeoId(location.getId());

        // 地址
        event.setLocation(address);

        // 费用
        if (conditionViews.containsKey(EventConditionVO.cost)) {
            CharSequence content = conditionViews.get(EventConditionVO.cost).getContent();
            if (content != null && content.length() > 0)
                event.setCost(Integer.parseInt(content.toString()));
        }

        // json summary info for event
        JsonObject summary = new JsonObject();
        // "imgs" is added only when a cover path exists. The second image is appended only after
        // the cover, so it is dropped when there is no cover.
        if (imagePath != null) {
            JsonArray images = new JsonArray(); //创建json的图片数组
            images.add(new JsonPrimitive(imagePath));
            if (secondImagePath != null)
                images.add(new JsonPrimitive(secondImagePath));
            summary.add("imgs", images);
        }
        summary.add("type", new JsonPrimitive(eventType.toString()));
        // fee - "mytreat" "aa"
        if (conditionViews.containsKey(EventConditionVO.fee)) {
            // Matching the first entry of fee_type gives "mytreat"; any other text, including
            // empty, gives "aa". The dinner branch writes the same key again, and JsonObject.add
            // replaces the earlier value.
            String[] fee_type = getResources().getStringArray(R.array.fee_type);
            String feeText = conditionViews.get(EventConditionVO.fee).getContent().toString();
            if (feeText.equals(fee_type[0]))
                summary.add("payment", new JsonPrimitive("mytreat"));
            else summary.add("payment", new JsonPrimitive("aa"));
        }
        // 人数信息picker只存在与桌游相关联活动中，其他为默认不存在的状态
        if (conditionViews.containsKey(EventConditionVO.people)) {
            String[] people_type = getResources().getStringArray(R.array.people_number_type);
            // Matched by position to people_number_type: the entry at index 1 maps to "6~9". If no
            // entry matches, "numbers" is left out.
            String[] numbers = new String[]{"3~5", "6~9", "10~", "-1"};
            String peopleText = conditionViews.get(EventConditionVO.people).getContent().toString();
            for (int i = 0; i < people_type.length; i++)
                if (peopleText.equals(people_type[i])) {
                    summary.add("numbers", new JsonPrimitive(numbers[i]));
                    break;
                }
        }
        // Adds type-specific details. Dinner always has a fee row (see initConditionViews), so its
        // fee lookup finds a view.
        switch (eventType) {
            case dinner:
                // 餐厅相关信息
                if (restaurantInfo != null) {
                    RestaurantVO restaurantVO = JsonUtil.fromJson(restaurantInfo, RestaurantVO.class);
                    event.setLocation(restaurantVO.getAddress());
                    summary.add("restaurant", new JsonPrimitive(restaurantVO.getName()));
                    summary.add("restaurantId", new JsonPrimitive(restaurantVO.getBusiness_id()));
                    summary.add("grade", new JsonPrimitive(restaurantVO.getAvg_rating()));
                    summary.add("price", new JsonPrimitive(restaurantVO.getAvg_price()));
                    summary.add("taste", new JsonPrimitive(restaurantVO.getProduct_score()));
                    summary.add("condition", new JsonPrimitive(restaurantVO.getDecoration_score()));
                    summary.add("service", new JsonPrimitive(restaurantVO.getService_score()));
                }
                // fee - "mytreat" "aa"
                String[] fee_type = getResources().getStringArray(R.array.fee_type);
                String feeText = conditionViews.get(EventConditionVO.fee).getContent().toString();
                if (feeText.equals(fee_type[0]))
                    summary.add("payment", new JsonPrimitive("mytreat"));
                else summary.add("payment", new JsonPrimitive("aa"));
                break;

            case movie:
                // 电影相关信息
                if (movieInfo != null) {
                    MovieVO movieVO = JsonUtil.fromJson(movieInfo, MovieVO.class);
                    summary.add("movie", new JsonPrimitive(movieVO.getName()));
                    summary.add("actors", new JsonPrimitive(movieVO.getActors()));
                    summary.add("grade", new JsonPrimitive(movieVO.getGrade()));
                    summary.add("releaseDate", new JsonPrimitive(movieVO.getReleaseDate()));
                } else summary.add("movie", new JsonPrimitive(movieName));
                // 电影院相关信息
                if (cinemaInfo != null) {
                    CinemaVO cinemaVO = JsonUtil.fromJson(cinemaInfo, CinemaVO.class);
                    summary.add("cinema", new JsonPrimitive(cinemaVO.getName()));
                    summary.add("cinemaGrade", new JsonPrimitive(cinemaVO.getGrade()));
                    // A picked cinema's address replaces the typed location.
                    event.setLocation(cinemaVO.getAddress());     //地址信息
                }
                break;

            case boardgame:
                break;
            case hangout:
                break;
            case custom:
                break;
        }
        summary.add("defImage", new JsonPrimitive(true));
        // The summary is stored on the event as a single JSON string.
        event.setSummary(JsonUtil.getGson().toJson(summary));
        event.setDescription(detailEdit.getText().toString());
        event.setCreatorId(UserStorage.getCurrentUser().getId());

        //活动默认公开
        event.setVisible(true);

        // The server's reply is handled by eventCallback.
        EventService.INSTANCE.createEvent(event, eventCallback);
    }

    /**
     * 更新是否可以点击"创建"Button
     */
    final void updateCreateButton() {
        // Every row except cost must have content. Example: a dinner event with time and address
        // filled but fee empty keeps the button disabled. A title that is blank after trimming
        // also keeps it disabled.
        boolean filled = true;
        for (Iterator<EventConditionVO> iter = conditionViews.keySet().iterator(); iter.hasNext(); ) {
            EventConditionVO condition = iter.next();
            ConditionItemView view = conditionViews.get(condition);
            if (condition != EventConditionVO.cost && view.getContent().length() <= 0) {
                filled = false;
                break;
            }
        }
        boolean isInputTitle = titleEdit.getText().toString().trim().length() > 0;
        createButton.setEnabled(filled && isInputTitle);
    }

    private void initPickerDialogs() {
        // The dialogs are built once here and shown again on demand. Each item listener is given
        // this activity so it can update rows and fields.
        pictureDialog = new DialogBuilder(this);
        pictureDialog.setTitle(getResources().getString(R.string.please_select_picture));
        pictureDialog.setItems(R.array.picture_location, new PictureLocationListener(this));

        feeDialog = new DialogBuilder(this);
        feeDialog.setTitle(R.string.select_fee_type);
        feeDialog.setItems(R.array.fee_type, new FeeTypeListener(this));

        peopleDialog = new DialogBuilder(this);
        peopleDialog.setTitle(R.string.select_people_number);
        peopleDialog.setItems(R.array.people_number_type, new PeopleNumberListener(this));

        abandonDialog = new DialogBuilder(this);
        abandonDialog.setTitle(R.string.tip);
        abandonDialog.setMessage(R.string.confirm_abandon_event);
        abandonDialog.setPositiveButton(R.string.label_createEvent_abandon, new AbandonListener(this));
        abandonDialog.setNegativeButton(R.string.cancel, new CancelListener(this));
    }

    private void initTitleViews() {
        titleEdit = (EditText) findViewById(R.id.createEvent_title);
        titleContainer = findViewById(R.id.createEvent_titleContainer);
        titleContainer.setOnClickListener(new TitleClickListener(this));
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
    }

    private void initEditImageView() {
        editImageView = (ImageView) findViewById(R.id.edit_image);
        editImageView.setOnClickListener(new EditImageClickListener(this));
    }

    private void initConditionViews() {
        conditionContainer = (LinearLayout) findViewById(R.id.event_condition_container);
        // The list order sets the on-screen order of the rows, and cost is always added last.
        // Movie events also get a movie row, and board games get a people row.
        List<EventConditionVO> conditions = new ArrayList<EventConditionVO>();
        switch (eventType) {
            case dinner://餐饮
                conditions.add(EventConditionVO.time);
                conditions.add(EventConditionVO.address);
                conditions.add(EventConditionVO.fee);
                break;
            case movie: //电影
                conditions.add(EventConditionVO.movie);
                conditions.add(EventConditionVO.time);
                conditions.add(EventConditionVO.address);
                conditions.add(EventConditionVO.fee);
                break;
            case boardgame://棋牌
                conditions.add(EventConditionVO.time);
                conditions.add(EventConditionVO.address);
                conditions.add(EventConditionVO.people);
                break;
            case hangout:// 外出游玩
            case custom:// 校园活动
                conditions.add(EventConditionVO.time);
                conditions.add(EventConditionVO.address);
                break;
        }
        conditions.add(EventConditionVO.cost);
        for (int i = 0; i < conditions.size(); i++) {
            EventConditionVO condition = conditions.get(i);
            ConditionItemView view = new ConditionItemView(this);
            switch (condition) {
                case movie:
                    view.setIconRes(R.drawable.ic_movie);
                    view.setHintRes(R.string.movie);
                    view.setOnClickListener(new MovieClickListener(this));
                    break;
                case time:
                    view.setIconRes(R.drawable.ic_time);
                    view.setHintRes(R.string.time);
                    // The default start is now plus 1,800,000 ms (30 minutes). It is shown only as
                    // a hint but is already stored in startTime for submitEvent.
                    startTime = System.currentTimeMillis() + 30 * 60 * 1000L;    // 默认时间为30分钟之后开始的活动时间
                    view.setContentHint(DateUtil.formatDate(new Date(startTime)));
                    view.setOnClickListener(new TimeClickListener(this));
                    break;
                case address:
                    view.setIconRes(R.drawable.ic_address);
                    view.setHintRes(R.string.address);
                    view.setOnClickListener(new AddressClickListener(this));
                    // A location request starts for each address row; its result goes to
                    // locationCallback.
                    LocationService.requestLocation(locationCallback);
                    break;
                case fee:
                    view.setIconRes(R.drawable.ic_fee);
                    view.setHintRes(R.string.fee);
                    view.setOnClickListener(new FeeClickListener(this));
                    break;
                case people:
                    view.setIconRes(R.drawable.ic_people);
                    view.setHintRes(R.string.people_number);
                    view.setOnClickListener(new PeopleClickListener(this));
                    break;
                case cost:
                    view.setIconRes(R.drawable.ic_createevent_cost);
                    view.setHintRes(R.string.label_cost_name_simple);
                    view.setContentHint(getString(R.string.label_more_cost_more_gain));
                    view.setOnClickListener(new CostClickListener(this));
                    break;
            }
            // The divider is 1 px high with 10 dp side margins. It is added only before rows after
            // the first, so n rows get n−1 dividers.
            View dividingLine = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            int margin = (int) getResources().getDimension(R.dimen.ten_dp);//获取十dp
            lp.setMargins(margin, 0, margin, 0);
            dividingLine.setLayoutParams(lp);
            dividingLine.setBackgroundResource(R.color.edittext_border);
            if (i > 0) {
                conditionContainer.addView(dividingLine);
            }
            conditionContainer.addView(view);
            conditionViews.put(condition, view);
        }
    }

    private void initDetailView() {
        detailEdit = (EditText) findViewById(R.id.detail);
    }

    private void initImageViews() {
        imageContainer = (LinearLayout) findViewById(R.id.add_image_container);
        imageContainer.setOnClickListener(new AddImageClickListener(this));
        addImageView = (ImageView) findViewById(R.id.add_image);
        addImageTip = (TextView) findViewById(R.id.add_image_tip);

        // Each type shows its own placeholder cover; custom events also hide the add-image tip.
        switch (eventType) {
            case dinner:
                addImageView.setImageResource(R.drawable.bg_default_dinner);
                break;

            case movie:
                addImageView.setImageResource(R.drawable.bg_default_movie);
                break;

            case boardgame:
                addImageView.setImageResource(R.drawable.bg_default_boardgame);
                break;

            case hangout:
                addImageView.setImageResource(R.drawable.bg_default_hangout);
                break;

            case custom:
                addImageView.setImageResource(R.drawable.button_new_image);
                addImageTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected String getActionBarTitle() {
        Resources resources = getResources();
        return resources.getString(R.string.create_event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_event);

        initActionBar();

        // activity create param
        eventType = (EventTypeVO) getIntent().getSerializableExtra("event_type");
        pageTitle = getIntent().getStringExtra("page_title");

        TextView titleTv = (TextView) findViewById(R.id.action_bar_title);
        switch (eventType) {
            case dinner:
                titleTv.setText(R.string.event_type_food);
                break;
            case movie:
                titleTv.setText(R.string.event_type_movie);
                break;
            case boardgame:
                titleTv.setText(R.string.event_type_game);
                break;
            case hangout:
                titleTv.setText(R.string.event_type_out);
                break;
            case custom:
                titleTv.setText(R.string.event_type_campus);
                break;
        }

        initPickerDialogs();
        initTitleViews();
        initImageViews();
        initEditImageView();
        initConditionViews();
        initDetailView();

        // city and province default to the current user's stored city and that city's parent
        // location. They are used by the address display and by the geo lookup in submitEvent.
        LemonLocation cityLocation = LemonLocationDao.getInstance().findById(UserStorage.getCurrentUser().getCityId());
        city = cityLocation.getName();
        province = cityLocation.getParent().getName();

        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Unlike updateCreateButton, this counts any row, cost included. It only decides whether
     * leaving should ask for confirmation.
     */
    boolean hasFilledCondition() {
        boolean filled = false;
        for (Iterator<EventConditionVO> iter = conditionViews.keySet().iterator(); iter.hasNext(); ) {
            EventConditionVO condition = iter.next();
            ConditionItemView view = conditionViews.get(condition);
            if (view.getContent().length() > 0) {
                filled = true;
                break;
            }
        }

        return filled;
    }

    /**
     * 打开相机拍照，保存至临时路径
     */
    final void openCamera() {
        //以当前时间作为临时文件名
        tempImagePath = String.valueOf(System.currentTimeMillis());
        ImageSelector.takePhoto(CreateEventActivity.this,
                LemonProviderExport.getOutputPath(0, tempImagePath),
                4097);
    }

    /**
     * 打开系统图库
     */
    final void openGallery() {
        ImageSelector.pickPhoto(CreateEventActivity.this, 4096);
    }

    /**
     * Empty paths are skipped and the source file is queued first. If both paths are empty, no
     * upload is started and uploadCallback is never called.
     */
    private void uploadImages(String path1, String path2) {
        List<File> images = new ArrayList<File>();
        if (!StringUtils.isEmpty(path1)) {
            sourceFile = new File(path1);
            images.add(sourceFile);
        }
        if (!StringUtils.isEmpty(path2)) {
            selectedFile = new File(path2);
            images.add(selectedFile);
        }
        if (images.size() > 0) {
            UploadService.INSTANCE.uploadImages(images, uploadCallback);
        }
    }

}
