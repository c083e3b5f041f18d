/*
 * Builds portrait image URLs from an email hash and an ImageSize, and loads them into image views
 * through ImageRequestor. Plain emails are hashed by buildPortraitUrlForEmail, while
 * loadOwnPortrait and loadPortrait start from a value that is already hashed.
 */
package com.netease.lemon.util;

import android.util.Log;
import android.widget.ImageView;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.widget.BaseImageView;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class UserPortraitUtil {

    private static final Pattern emailUrlPattern = Pattern.compile("http://storage.example/mail-online/(.+?)/mail[0-9]+x[0-9]+\\.(.+?)");

    /**
     * 加载登陆用户头像
     */
    public static void loadOwnPortrait(ImageSize imageSize, ImageView imageView) {
        // UserSession.getUser() is dereferenced directly, so this must only run while a user is
        // logged in.
        String url = UserPortraitUtil.buildPortraitUrl(imageSize, UserSession.getUser().getEmailMd5());

        ImageRequestor.load(url, imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadPortrait(ImageSize imageSize, String emailMd5, ImageView imageView) {
        // A null or empty hash loads nothing. A BaseImageView is reset instead, and any other
        // image view keeps its current image.
        if (emailMd5 != null && emailMd5.length() > 0) {
            String url = UserPortraitUtil.buildPortraitUrl(imageSize, emailMd5);

            ImageRequestor.load(url, imageView);
        } else if (imageView instanceof BaseImageView) {
            ((BaseImageView) imageView).resetImage();
        }
    }

    public static String getPortraitUrl(ImageSize imageSize, String email) {
        String url = buildPortraitUrlForEmail(imageSize.getValue(), email);


        return url;
    }

    public static String buildPortraitUrl(ImageSize imageSize, String emailMd5) {

        // The size text fills both the file name and the fallback avatar name, so M gives
        // mail80x80.jpg and avatar_80x80.png. The last argument is the current time in whole
        // hours, so the URL changes once an hour. MessageFormat prints that number with the
        // locale's number format, so it may contain grouping separators.
        String url = MessageFormat.format("http://storage.example/mail-online/{0}/mail{1}.jpg?ifNotFound=avatar_{2}.png&_={3}", emailMd5, imageSize.getValue(), imageSize.getValue(), System.currentTimeMillis() / (60 * 60 * 1000));

        return url;
    }

    public static String buildPortraitUrlForEmail(String imageSizeValue, String email) {
        String emailMd5 = Md5Util.md5(email.replace("@", ""));
        String url = MessageFormat.format("http://storage.example/mail-online/{0}/mail{1}.jpg?ifNotFound=avatar_{2}.png&_={3}", emailMd5, imageSizeValue, imageSizeValue, System.currentTimeMillis() / (60 * 60 * 1000));
        Log.d("UserPortraitUtil", "email:" + email + "," + "url:" + url);

        return url;
    }

}
