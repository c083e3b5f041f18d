/*
 * Fills the QR card from a loaded user. Both portrait views load the same large portrait URL,
 * built from the email hash. The nickname and signature are then set, and a sex icon is drawn to
 * the right of the nickname.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.R;

class QRImageUserCallback extends BaseCallback<User> {

    final QRImageCreateActivity activity;

    QRImageUserCallback(QRImageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        // No user (offline, nothing cached) leaves the card as it is.
        if (user == null) {
            return;
        }
        String emailMd5 = user.getEmailMd5();
        ImageRequestor.load(
            UserPortraitUtil.buildPortraitUrl(ImageSize.L, emailMd5),
            activity.bigPortraitView);
        ImageRequestor.load(
            UserPortraitUtil.buildPortraitUrl(ImageSize.L, emailMd5),
            activity.centerPortraitView);
        activity.nicknameView.setText(user.getNickName());
        // A blank signature keeps whatever text the signature view already shows.
        if (!StringUtil.isBlank(user.getSignature())) {
            activity.signatureView.setText(user.getSignature());
        }

        // Any user who is not male gets the female icon. The four arguments put it at the end,
        // with no start, top or bottom drawable.
        if (user.isMale()) {
            activity.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
        } else {
            activity.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
        }

    }
}
