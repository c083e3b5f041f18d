/*
 * Default callback whose success handler does nothing and whose error handler turns known
 * exception types into toast messages. Subclasses override onError, usually calling this version
 * first and then adding their own toast for API errors.
 */
package com.netease.lemon.storage.callback;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.util.ToastUtil;

/**
 * 执行完成后的回调操作
 */
public class BaseCallback<T> implements Callback<T> {

	/**
	 * Left empty so subclasses that only handle failures need not override it.
	 */
	@Override
	public void onSuccess(T result) {
	}

	@Override
	public void onError(Exception e) {
        // Fallback message shown for every ErrorCodeException code other than 2.
        int msgId = R.string.network_not_accessable;
		if (e instanceof ErrorCodeException) {
			switch (((ErrorCodeException) e).getCode()) {
				// Code 2 is shown as a server timeout.
				case 2:
					msgId = R.string.server_timeout;
                    break;
                default:
                    break;
			}
			ToastUtil.showToastResource(msgId);
		} else if (e instanceof ErrorException && ((ErrorException) e).getError() != null) {
			ErrorException ex = (ErrorException) e;
			switch (ex.getError()) {
				case USER_NOT_EXIST:
				case BAD_PASSWORD:
					ToastUtil.showToastResource(R.string.invalid_account_password);
					break;
				case USER_IP_ABNORMAL:
					ToastUtil.showToastResource(R.string.msg_ip_abnormal);
					break;
				case ACCOUNT_LOCKED:
					ToastUtil.showToastResource(R.string.msg_account_locked);
					break;
				case TOO_MUCH_TRY_414:
				case TOO_MUCH_TRY_415:
				case TOO_MUCH_TRY_416:
				case TOO_MUCH_TRY_417:
				case TOO_MUCH_TRY_418:
				case TOO_MUCH_TRY_419:
					ToastUtil.showToastResource(R.string.msg_too_much_login);
					break;
				case SERVER_INTERNAL_ERROR:
				case SERVER_IN_MAINTAINCE:
					ToastUtil.showToastResource(R.string.server_in_maintaince);
					break;
				case UNKNOWN:
					ToastUtil.showToastResource(R.string.network_not_accessable);
					break;
				default:
					break;

			}
		}
	}
}
