/*
 * Shared base for the singleton requestors: each packs call arguments with arrayOf, reads them
 * back by position with getArg, and calls initDefaults before work that needs a logged-in session.
 */
package com.netease.lemon.storage.request;

import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.LoginRequestor;

/**
 * Base call
 */
public abstract class BaseRequestor<T> implements Requestor<T> {
    protected static Object[] arrayOf(Object... objects) {
        return objects;
    }

    /**
     * Returns null unless the slot exists, is non-null and its runtime class equals cls exactly;
     * e.g. an autoboxed Long read with Integer.class gives null.
     */
    protected static <T> T getArg(Object[] objects, int index, Class<T> cls) {
        if (objects != null && objects.length > index && objects[index] != null
                && objects[index].getClass().equals(cls)) {
            return cls.cast(objects[index]);
        }
        return null;
    }

    protected static CursorResult toCursorResult(SearchResult<?> result, int pageSize) {
        // Needs a full page and a page before the last: 20 results, pageSize 20, page 2 of 3 gives
        // true; page 3 of 3 gives false.
        boolean hasMore = result.getResult() != null && result.getResult().size() >= pageSize
                && result.getPagination().getPage() < result.getPagination().getTotalPage();
        return new CursorResult(hasMore, result.getPagination());
    }

    protected static void initDefaults() {
        // Login runs before getUser, and both are skipped once an account is set.
        if (UserSession.getAccount() == null) {
            LoginRequestor.getInstance().login();
            GetUserRequestor.getInstance().getUser();
        }
    }
}
