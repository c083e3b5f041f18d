/*
 * Builds Intents for the app's screens, attaches each screen's extras, and starts them through the
 * single Context given to the constructor. Screens that return a result are started with
 * startActivityForResult, using either the caller's request code or a fixed one, and only when
 * that context is an Activity. Many openers first call NetworkUtil2.checkNetwork and do nothing
 * when it fails, and some log a StatisticService event. The getters read extras back out of an
 * Intent under the same keys the openers write, so a key changed in one place must change in both.
 * The class also holds toast, popup menu, delete dialog and package version helpers, all using the
 * stored context.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.activity.AboutLemonActivity;
import com.netease.lemon.activity.AddressType;
import com.netease.lemon.activity.ChannelFansActivity;
import com.netease.lemon.activity.ChannelHomeActivity;
import com.netease.lemon.activity.ConversationActivity;
import com.netease.lemon.activity.CreateEventActivity;
import com.netease.lemon.activity.CreatedEventsListActivity;
import com.netease.lemon.activity.EditImageActivity;
import com.netease.lemon.activity.EventDetailActivity;
import com.netease.lemon.activity.EventLikedPersonsActivity;
import com.netease.lemon.activity.EventMoreDetailActivity;
import com.netease.lemon.activity.EventTypeActivity;
import com.netease.lemon.activity.FeedbackActivity;
import com.netease.lemon.activity.FollowerActivity;
import com.netease.lemon.activity.FollowingActivity;
import com.netease.lemon.activity.GetAddressActivity;
import com.netease.lemon.activity.HomeTabActivity;
import com.netease.lemon.activity.HoroscopeChooserActivity;
import com.netease.lemon.activity.ImageShowerActivity;
import com.netease.lemon.activity.IntroduceActivity;
import com.netease.lemon.activity.LaunchActivity;
import com.netease.lemon.activity.LikedEventsListActivity;
import com.netease.lemon.activity.LocalAlbumActivity;
import com.netease.lemon.activity.LocalPhotoActivity;
import com.netease.lemon.activity.LoginActivity;
import com.netease.lemon.activity.MessageActivity;
import com.netease.lemon.activity.ModifyNicknameActivity;
import com.netease.lemon.activity.ModifySignatureActivity;
import com.netease.lemon.activity.PersonHomeActivity;
import com.netease.lemon.activity.PhotoGalleryActivity;
import com.netease.lemon.activity.PhotoPreviewActivity;
import com.netease.lemon.activity.PortraitShowerActivity;
import com.netease.lemon.activity.ProfileCompleteActivity;
import com.netease.lemon.activity.ProfileFillActivity;
import com.netease.lemon.activity.QRImageCreateActivity;
import com.netease.lemon.activity.QRImageScanActivity;
import com.netease.lemon.activity.RegisterActivity;
import com.netease.lemon.activity.ReloginActivity;
import com.netease.lemon.activity.SchoolTableLoginActivity;
import com.netease.lemon.activity.SelectCityActivity;
import com.netease.lemon.activity.SelectCollegeActivity;
import com.netease.lemon.activity.SelectProvinceActivity;
import com.netease.lemon.activity.SelectSexActivity;
import com.netease.lemon.activity.SelectTimeActivity;
import com.netease.lemon.activity.SelectUniversityActivity;
import com.netease.lemon.activity.SettingsActivity;
import com.netease.lemon.activity.ShareActivity;
import com.netease.lemon.activity.SubCommentActivity;
import com.netease.lemon.activity.SuggestChannelActivity;
import com.netease.lemon.activity.SuggestFollowChannelActivity;
import com.netease.lemon.activity.WelcomeActivity;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.meta.vo.calendar.EventTypeVO;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.parser.impl.list.PhotoListParser;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.widget.LemonAlertDialog;

import java.util.List;

/**
 * 处理导航的类，用来创建Activity的intent，并且启动Activity
 */
public class ActivityNavigator
{
    /**
     * Used for every Intent, toast, resource lookup and package query; the result-returning, popup
     * and dialog paths need it to be an Activity.
     */
    private Context context;
    /**
     * Holds the popup from the most recent showPopupMenu call; each call replaces it.
     */
    PopupWindow popupWindow;
    /**
     * Holds the builder from the most recent createDeleteDialog call.
     */
    private LemonAlertDialog dialogBuilder;
    
    /**
     * The context is kept for the navigator's whole life. Pass an Activity when result-returning
     * screens or popup menus are needed, because those paths check for or cast to Activity.
     */
    public ActivityNavigator(Context context)
    {
        this.context = context;
    }
    
    /**
     * Shared path for screens that need no extras; it starts them without a request code, so no
     * result comes back to the caller.
     */
    private void startActivity(Class<?> cls)
    {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
    
    public void openHomeTab()
    {
        Intent intent = new Intent(context, HomeTabActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * The launcher flag goes under the same key that openRelogin uses, so both login screens
     * receive it in the same way.
     */
    public void openLogin(boolean isBackToLauncher)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("com.netease.lemon.is_backto_launcher", isBackToLauncher);
        context.startActivity(intent);
    }
    
    /**
     * Opens the same screen as openLogin, but passes a phone number extra and no launcher flag;
     * these two extras are never set together here.
     */
    public void openLoginWithPhone(String phoneNum)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("com.netease.lemon.register_phone_num", phoneNum);
        context.startActivity(intent);
    }
    
    public void openRelogin(boolean isBackToLauncher)
    {
        Intent intent = new Intent(context, ReloginActivity.class);
        intent.putExtra("com.netease.lemon.is_backto_launcher", isBackToLauncher);
        context.startActivity(intent);
    }
    
    /**
     * Nothing starts when checkNetwork fails or when the context is not an Activity. The result
     * comes back to the caller with the fixed request code 5.
     */
    public void openCreateEvent(EventTypeVO eventType)
    {
        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, CreateEventActivity.class);
            intent.putExtra("event_type", eventType);
            if (context instanceof Activity)
            {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 5);
            }
        }
    }
    
    /**
     * The title, picture url, id and ownership flag each go as a separate extra. Nothing starts
     * when checkNetwork fails, and no result is expected.
     */
    public void openShare(String eventTitle, String eventPicUrl, long eventId, boolean isMyEvent)
    {
        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("event_title", eventTitle);
            intent.putExtra("event_pic_url", eventPicUrl);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_is_my_event", isMyEvent);
            context.startActivity(intent);
        }
    }
    
    public void openRegister()
    {
        startActivity(RegisterActivity.class);
    }
    
    /**
     * The details argument goes under the key that getAddress reads back, and address_details is
     * always true here. Province and city use the same keys as openSelectCity and
     * openSelectProvince.
     */
    public void openGetAddress(int requestCode, String currentProvince, String currentCity,
        String details, AddressType addressType, String addressContent)
    {
        Intent intent = new Intent(context, GetAddressActivity.class);
        intent.putExtra("address_choose_province", currentProvince);
        intent.putExtra("address_choose_city", currentCity);
        intent.putExtra("com.netease.lemon.ADDRESS", details);
        intent.putExtra("fill_type", addressType);
        intent.putExtra("fill_content", addressContent);
        intent.putExtra("address_details", true);
        
        // Without an Activity context the intent is built but never started, and the caller gets
        // no sign of this.
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    public void openQRImageCreate()
    {
        startActivity(QRImageCreateActivity.class);
    }
    
    public void openSuggestChannel()
    {
        startActivity(SuggestChannelActivity.class);
    }
    
    /**
     * The statistic is logged after startActivity returns, whether or not the screen is shown yet.
     */
    public void openSuggestFollowChannel()
    {
        startActivity(SuggestFollowChannelActivity.class);
        StatisticService.logHighLevel(StatisticEvent.OPEN_SUGGEST_FOLLOW_CHANNEL, "true");
    }
    
    public void openLaunch()
    {
        startActivity(LaunchActivity.class);
    }
    
    /**
     * paramExtra is passed on as the channel id. The screen opens only when the network check
     * passes and the context is an Activity.
     */
    public void openSchoolTableLogin(int requestCode, long paramExtra)
    {
        if (NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, SchoolTableLoginActivity.class);
            intent.putExtra("channel_id", paramExtra);
    
            if (context instanceof Activity)
            {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
    
    public void openQRImageScan()
    {
        startActivity(QRImageScanActivity.class);
    }
    
    public void openProfileFill()
    {
        startActivity(ProfileFillActivity.class);
    }
    
    /**
     * Unlike openProfileFill, this opens the completion screen and logs OPEN_PROFILE_FILL with the
     * value "true" after starting it.
     */
    public void openProfileComplete()
    {
        Intent intent = new Intent(context, ProfileCompleteActivity.class);
        context.startActivity(intent);
        StatisticService.logHighLevel(StatisticEvent.OPEN_PROFILE_FILL, "true");
     }
    
    
    /**
     * Writes the same province and city keys that getProvince and getCity read back from the
     * returned intent.
     */
    public void openSelectCity(int requestCode, String choose_province, String choose_city)
    {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("address_choose_province", choose_province);
        intent.putExtra("address_choose_city", choose_city);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * Passes no extras, so the result is matched only by requestCode.
     */
    public void openModifyNickname(int requestCode)
    {
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * PhotoListParser turns the photo list into one JSON array string, because it travels as a
     * string extra and not as objects. currentPhotoIdx is passed as given, with no check against
     * the list size.
     */
    public void openPhotoGallery(List<Photo> photos, int currentPhotoIdx, int imgGalleryType, int requestCode)
    {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("gallery_cur_pos", currentPhotoIdx);
        intent.putExtra("gallery_type", imgGalleryType);
        PhotoListParser photoListParser = new PhotoListParser();
        String strPhotolist = photoListParser.toJsonArray(photos).toString();
        intent.putExtra("gallery_photos", strPhotolist);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * Sends a single path string and no list, unlike openPhotoGallery.
     */
    public void openPhotoPreview(String photoPath, int requestCode)
    {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("gallery_photo", photoPath);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * The album name is stored under the album_id key.
     */
    public void openLocalAlbum(String albumName, int requestCode)
    {
        Intent intent = new Intent(context, LocalAlbumActivity.class);
        intent.putExtra("album_id", albumName);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * maxAllow is passed as given, with no range check.
     */
    public void openLocalPhoto(int maxAllow,int requestCode)
    {
        Intent intent = new Intent(context, LocalPhotoActivity.class);
        intent.putExtra("max_allow",maxAllow);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * The sex flag is added only inside the Activity branch, because that is the only branch that
     * starts anything.
     */
    public void openSelectSex(int requestCode, boolean choose_male)
    {
        Intent intent = new Intent(context, SelectSexActivity.class);
        
        if (context instanceof Activity)
        {
            intent.putExtra("sex_selected", choose_male);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    public void openModifySignature(int requestCode)
    {
        Intent intent = new Intent(context, ModifySignatureActivity.class);
        
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * Both booleans are stored so the province screen can read them with getShowDistrictPage and
     * getShowMunDistrictPage. Those getters return true when a flag is absent.
     */
    public void openSelectProvince(int requestCode, String choose_province, String choose_city, boolean mShowDistrictPage, boolean show_MunDistrictPage)
    {
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra("address_choose_province", choose_province);
        intent.putExtra("address_choose_city", choose_city);
        intent.putExtra("address_choose_showDistrictPage", mShowDistrictPage);
        intent.putExtra("INTENT_EXTRA_ADDRESS_SHOW_MUNDISTRICTPAGE", show_MunDistrictPage);

        if (context instanceof Activity)
        {
           	Activity activity = (Activity) context;
		    activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Leaves out both page flags, so getShowDistrictPage and getShowMunDistrictPage return their
     * default of true for this intent.
     */
    public void openSelectProvinceSimple(int requestCode, String choose_province, String choose_city)
    {
        Intent intent = new Intent(context, SelectProvinceActivity.class);
        intent.putExtra("address_choose_province", choose_province);
        intent.putExtra("address_choose_city", choose_city);
        if (context instanceof Activity)
        {
           	Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * The request code is also written into the intent, so the opened screen receives the same
     * value the result will carry.
     */
    public void openSelectUniversity(int requestCode)
    {
        Intent intent = new Intent(context, SelectUniversityActivity.class);
        intent.putExtra("intent_extra_select_college_request_code",requestCode);
        
        if (context instanceof Activity)
        {
           	Activity activity = (Activity) context;
           	activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * long_extra is sent as the university id whose colleges are listed.
     */
    public void openSelectCollege(int requestCode, long long_extra)
    {
        Intent intent = new Intent(context, SelectCollegeActivity.class);
        intent.putExtra("choose_university_id",long_extra);
        
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * When long_check is true, the local college table for that university id is queried first. A
     * null or empty list shows a toast and opens nothing. When long_check is false, the call goes
     * straight to openSelectCollege with no lookup.
     */
    public void openSelectCollegeChecked(int requestCode,long long_extra, boolean long_check)
    {
        if(long_check)
        {
            List<College> mList = CollegeManager.getInstance().listByUniversityId(long_extra);
            if (mList == null || mList.size() <= 0)
            {
                ToastUtil.showToastResource(R.string.hint_college_empty);
                return;
            }
        }
        
        openSelectCollege(requestCode,long_extra);
    }
    
    /**
     * Start and end are boxed Longs. getStartTime and getEndTime read them back and return 0 when
     * an extra is absent.
     */
    public void openSelectTime(int requestCode, Long startTime, Long endTime, EventTypeVO eventType)
    {
        Intent intent = new Intent(context, SelectTimeActivity.class);
        intent.putExtra("com.netease.lemon.START_TIME", startTime);
        intent.putExtra("com.netease.lemon.END_TIME", endTime);
        intent.putExtra("event_type", eventType);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The Uri goes under the key that getPicture reads back from the result.
     */
    public void openEditImage(int requestCode, Uri uri)
    {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("com.netease.lemon.PICTURE", uri);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    /**
     * No network check is made here, unlike openEventDetail.
     */
    public void openChannelHome(long eventChannelId, long eventCalendarId, String eventChannelSubject)
    {
        Intent channelIntent = new Intent(context, ChannelHomeActivity.class);
        channelIntent.putExtra("event_channel_id", eventChannelId);
        channelIntent.putExtra("event_calendar_id", eventCalendarId);
        channelIntent.putExtra("event_subject", eventChannelSubject);
        context.startActivity(channelIntent);
    }
    
    /**
     * Finds the current user's id from the live session, or, when there is no session, from the id
     * saved at last login in preferences. For example, with session id 42, userId 42 opens at once
     * with no network check, while userId 7 returns early when checkNetwork fails.
     */
    public void openPersonHome(long userId)
    {
        long myId;
        if (UserSession.getUser() != null)
        {
            myId = UserSession.getUser().getId();
        }
        else
        {
            LemonApplication application = LemonApplication.getLemonApp();
            PrefsManager prefsManager = PrefsManager.getInstance(application);
            myId = prefsManager.getLong("last_login_userid");
        }
        if (myId != userId)
        {   //点击的不是自己的头像才需要判断网络状态
            if (!NetworkUtil2.checkNetwork())
            {
                return;
            }
        }
        
        Intent personIntent = new Intent(context, PersonHomeActivity.class);
        personIntent.putExtra("com.netease.lemon.USERID", userId);
        context.startActivity(personIntent);
    }
    
    /**
     * Every extra is written even when it is unused, so callers pass values for locateBottom,
     * commentId and subcommentId on each call.
     */
    public void openEventDetail(long eventId, long eventCalendarId, String eventTitle, boolean locateBottom, long commentId, long subcommentId)
    {
        if (NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, EventDetailActivity.class);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_calendar_id", eventCalendarId);
            intent.putExtra("event_detail_title", eventTitle);
            intent.putExtra("event_detail_locate_bottom", locateBottom);
            intent.putExtra("com.netease.lemon.comment_id", commentId);
            intent.putExtra("com.netease.lemon.subcomment_id", subcommentId);
            context.startActivity(intent);
        }
    }

    /**
     * The view statistic is logged before the network check, so it counts taps even when nothing
     * opens. event_position is the only extra beyond those of openEventDetail, and the result
     * returns with the fixed code 6.
     */
    public void openEventDetailFromPosition(long eventId, long eventCalendarId, int eventPosition, String eventTitle,
                                                        boolean locateBottom, long commentId, long subcommentId)
    {
        StatisticService.logLowLevel(StatisticEvent.VIEW_DETAIL_SIMPLE, 1);

        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, EventDetailActivity.class);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_calendar_id", eventCalendarId);
            intent.putExtra("event_position", eventPosition);
            intent.putExtra("event_detail_title", eventTitle);
            intent.putExtra("event_detail_locate_bottom", locateBottom);
            intent.putExtra("com.netease.lemon.comment_id", commentId);
            intent.putExtra("com.netease.lemon.subcomment_id", subcommentId);

            if (context instanceof Activity)
            {
                  Activity activity = (Activity) context;
                  activity.startActivityForResult(intent,6);
            }
        }
    }
    
    /**
     * As in openEventDetailFromPosition, the statistic is logged before the network check
     * succeeds.
     */
    public void openEventMoreDetail(long eventId, long eventCalendarId)
    {
        StatisticService.logLowLevel(StatisticEvent.VIEW_DETAIL, 1);
        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, EventMoreDetailActivity.class);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_calendar_id", eventCalendarId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Uses the fixed request code 0 and passes no extras.
     */
    public void openHoroscopeChooser()
    {
        Intent intent = new Intent(context, HoroscopeChooserActivity.class);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 0);
        }
    }
    
    /**
     * likeCount is passed along, so the list screen receives the count known to the caller.
     */
    public void openEventLikedPersons(int likeCount, long eventId, long eventCalendarId)
    {
        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, EventLikedPersonsActivity.class);
            intent.putExtra("liked_persons_count", likeCount);
            intent.putExtra("event_id", eventId);
            intent.putExtra("event_calendar_id", eventCalendarId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Uses the context argument, not the stored field, both for the intent and for the Activity
     * check; a non-Activity argument opens nothing.
     */
    public void openSettings(Context context, int requestCode)
    {
        Intent intent= new Intent(context,SettingsActivity.class);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
    
    public void openAboutLemon()
    {
        Intent intent = new Intent(context, AboutLemonActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Sends the user id under the event_creator_id key, the same key openLikedEvents uses.
     */
    public void openCreatedEvents(long userId, String nickName)
    {
        Intent intent = new Intent(context, CreatedEventsListActivity.class);
        intent.putExtra("event_creator_id", userId);
        intent.putExtra("profile_nickname", nickName);
        context.startActivity(intent);
    }
    
    public void openLikedEvents(long userId, String nickName)
    {
        Intent intent = new Intent(context, LikedEventsListActivity.class);
        intent.putExtra("event_creator_id", userId);
        intent.putExtra("profile_nickname", nickName);
        context.startActivity(intent);
    }
    
    /**
     * The result returns with the fixed code 2.
     */
    public void openFeedback()
    {
        Intent intent = new Intent(context,FeedbackActivity.class);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 2);
        }
    }
    
    public void openChannelFans(long eventCalendarId)
    {
        if(NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, ChannelFansActivity.class);
            intent.putExtra("event_calendar_id", eventCalendarId);
            context.startActivity(intent);
        }
    }
    
    /**
     * Logs VIEW_MESSAGE_INT after the message screen is started.
     */
    public void openMessage()
    {
        startActivity(MessageActivity.class);
        StatisticService.logLowLevel(StatisticEvent.VIEW_MESSAGE_INT, 1);
    }
    
    /**
     * Builds the store link from this app's own package name, so the link always points at the
     * running package.
     */
    public void openAppMarket()
    {
        String appPkgName = context.getPackageName();
        try
        {
            context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + appPkgName)));
        }
        catch(ActivityNotFoundException e1)
        {
            // no market app installed, fall back to the web store page
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="+ appPkgName)));
		}
          
    }
    
    public void openImageShower(String event_origin_pic)
    {
        Intent intent = new Intent(context, ImageShowerActivity.class);
        intent.putExtra("event_original_image_url", event_origin_pic);
        context.startActivity(intent);
    }
    
    /**
     * Same as openImageShower, plus a drawable resource id in an extra.
     */
    public void openImageShowerWithResource(String event_origin_pic, int resourceId)
    {
        Intent intent = new Intent(context, ImageShowerActivity.class);
        intent.putExtra("event_original_image_url", event_origin_pic);
        intent.putExtra("com.netease.lemon.image_resource_id", resourceId);
        context.startActivity(intent);
    }
    
    /**
     * Passes the hash string as given; the portrait screen gets no user id.
     */
    public void openPortraitShower(String emailmd5)
    {
        Intent intent = new Intent(context, PortraitShowerActivity.class);
        intent.putExtra("user_email_md5", emailmd5);
        context.startActivity(intent);
    }
    
    /**
     * The result returns with the fixed code 3, and only when the context is an Activity.
     */
    public void openConversation(long userId, String nickname)
    {
        Intent intent = new Intent(context,ConversationActivity.class);
        intent.putExtra("com.netease.lemon.USERID", userId);
        intent.putExtra("profile_nickname", nickname);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 3);
        }
    }
    
    /**
     * Writes the same user id and nickname keys as openFollowing and openConversation.
     */
    public void openFollowers(long userId, String nickname)
    {
        if (NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, FollowerActivity.class);
            intent.putExtra("com.netease.lemon.USERID", userId);
            intent.putExtra("profile_nickname", nickname);
            context.startActivity(intent);
        }
    }
    
    public void openFollowing(long userId, String nickname)
    {
        if (NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, FollowingActivity.class);
            intent.putExtra("com.netease.lemon.USERID", userId);
            intent.putExtra("profile_nickname", nickname);
            context.startActivity(intent);
        }
    }
    
    /**
     * The like flag goes with the comment ids, and the result returns with the fixed code 7.
     */
    public void openSubComment(long eventId, long eventCalendarId, long commentId, long subcomment, boolean likeEvent)
    {
        Intent intent = new Intent(context, SubCommentActivity.class);
        intent.putExtra("event_id", eventId);
        intent.putExtra("event_calendar_id", eventCalendarId);
        intent.putExtra("com.netease.lemon.comment_id", commentId);
        intent.putExtra("com.netease.lemon.subcomment_id", subcomment);
        intent.putExtra("com.netease.lemon.like_event", likeEvent);
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 7);
        }
    }
    
    public void openWelcome()
    {
        startActivity(WelcomeActivity.class);
	}
    
    public void openIntroduce()
    {
        startActivity(IntroduceActivity.class);
	}

    /**
     * Nothing starts without network or without an Activity context; the result returns with the
     * fixed code 8.
     */
    public void openEventType()
    {
        if (NetworkUtil2.checkNetwork())
        {
            Intent intent = new Intent(context, EventTypeActivity.class);
            if (context instanceof Activity)
            {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 8);
            }
        }
    }
    
    /**
     * Reads the key written by openGetAddress, openSelectCity and both province openers, and
     * returns null when it is absent.
     */
    public String getProvince(Intent intent)
    {
        return intent.getStringExtra("address_choose_province");
    }
    
    public String getCity(Intent intent)
    {
        return intent.getStringExtra("address_choose_city");
    }
    
    /**
     * Returns true when the flag is missing, which is the case for intents built by
     * openSelectProvinceSimple.
     */
    public Boolean getShowDistrictPage(Intent intent)
    {
        return intent.getBooleanExtra("address_choose_showDistrictPage",true);
    }
    
    public Boolean getShowMunDistrictPage(Intent intent)
    {
        return intent.getBooleanExtra("INTENT_EXTRA_ADDRESS_SHOW_MUNDISTRICTPAGE",true);
    }
    
    /**
     * A name ending in 市 counts as a municipality, and so do the two names accepted by
     * isHongKongOrMacau. For example, 上海市 and 香港 give true, and 广东 gives false. A null province
     * throws NullPointerException.
     */
    public Boolean isMunicipality(String province)
    {
        if(province.endsWith("市") || isHongKongOrMacau(province))
        {
            return true;
        }
        else
        {
            return false;
        }
}

    /**
     * Only exact matches count, so any longer form of either name returns false.
     */
    public Boolean isHongKongOrMacau(String province)
    {
        if(province.equals("香港") || province.equals("澳门"))
        {
            return true;
    }
        else
        {
            return false;
        }
    }
    
    /**
     * Reads the details string that openGetAddress stores, and returns null when it is absent.
     */
    public String getAddress(Intent intent)
    {
        return intent.getStringExtra("com.netease.lemon.ADDRESS");
    }
    
    /**
     * The boxed result is never null; a missing extra gives 0.
     */
    public Long getStartTime(Intent intent)
    {
        return intent.getLongExtra("com.netease.lemon.START_TIME", 0);
    }
    
    public Long getEndTime(Intent intent)
    {
        return intent.getLongExtra("com.netease.lemon.END_TIME", 0);
    }
    
    /**
     * Reads the Uri stored by openEditImage from the extras bundle of the returned intent.
     */
    public Uri getPicture(Intent data)
    {
        Bundle bundle = data.getExtras();
        return (Uri) bundle.get("com.netease.lemon.PICTURE");
    }

    /**
     * Resolves the string resource through the stored context, then shows it with showToastText.
     */
    public void showToast(int resId, int duration)
    {
        String content = context.getResources().getString(resId);
        showToastText(content, duration);
    }

    public void showToastText(String content, int duration)
    {
        Toast toast = Toast.makeText(context,content,duration);
        toast.show();
    }
    
    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds non-negative values.
     * For example, 10 dip at density 1.5 gives 15.5, which becomes 15 px.
     */
    public int dipToPx(Context context, double dip)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
    
    /**
     * Returns null when the package lookup throws.
     */
    public String getVersionName()
    {
        String versionName = null;
        try
        {
            // Queries this app's own package with no extra flags; only versionName is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * Returns 0 when the package lookup throws.
     */
    public int getVersionCode()
    {
        int versionCode = 0; // 初始版本
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * Rebuilds the menu on each call: an optional delete item with a divider below it, then the
     * share item. Each item is 140 dp by 50 dp, and the same click listener is attached to every
     * item.
     */
    public void showPopupMenu(View mMoreMenu, View.OnClickListener clickListener, Boolean hasDelete)
    {
        // Clearing the field first means the null check below always builds a new PopupWindow for
        // this new layout.
        popupWindow = null;
        LinearLayout layout = new LinearLayout(mMoreMenu.getContext());
        com.netease.lemon.widget.BackgroundHelper.setBackground(layout,
            context.getResources().getDrawable(R.drawable.bg_popup_window));
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 140),
            DensityUtils.dipToPx(context, 50));

        LinearLayout.LayoutParams paramsdivider = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 140),
            DensityUtils.dipToPx(context, 0.5f));

        if(hasDelete)
        {
            layout.addView(createMenuItem(R.drawable.ic_menu_edit_delete, R.string.menu_item_delete, clickListener), params);
            layout.addView(createDivider(),paramsdivider);
        }

        layout.addView(createMenuItem(R.drawable.ic_menu_edit_share, R.string.menu_item_share, clickListener), params);

        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable together with setOutsideTouchable lets a touch outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        }

        // Measures with UNSPECIFIED specs so that getMeasuredWidth gives the menu's natural width
        // before the popup is laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // align the popup's right edge with the anchor's right edge
        int offset = -(layout.getMeasuredWidth() - mMoreMenu.getWidth());
        // For example, a 420 px wide menu under a 60 px wide anchor gives an offset of -360, so
        // the menu shifts left under the anchor.
        popupWindow.showAsDropDown(mMoreMenu, offset, 0);
    }
    
    /**
     * The cast to Activity for the layout inflater needs an Activity context. Setting the label's
     * id to its text resource id lets each item's label be told apart by id.
     */
    private View createMenuItem(int drawable, int text, View.OnClickListener clickListener)
    {
        LinearLayout item = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.item_view_popup_item, null);
        final TextView tag = (TextView) item.findViewById(R.id.filter_tag);
        tag.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
        tag.setText(text);
        tag.setId(text);
        // The caller's listener is wrapped together with this navigator and not attached directly.
        item.setOnClickListener(new DialogClickListener(this, clickListener));
        return item;
    }

    /**
     * Draws a flat grey view; its size comes entirely from the layout params the caller passes to
     * addView.
     */
    private View createDivider()
    {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#cbcbcb"));
        return view;
    }
    
    /**
     * OK gets a DeleteEventClickListener for this event and Cancel gets a DialogCancelListener,
     * and both hold this navigator. The builder is kept in dialogBuilder before the dialog is
     * created and returned.
     */
    public Dialog createDeleteDialog(EventVO event)
    {
        dialogBuilder = new LemonAlertDialog(context)
                .setPositiveButton(android.R.string.ok, new DeleteEventClickListener(this, event))
                .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this));
        return dialogBuilder.setTitle(context.getResources().getString(R.string.menu_item_delete))
                .setContent((CharSequence) context.getResources().getString(R.string.dialog_message_delete)).create();

    }

}
