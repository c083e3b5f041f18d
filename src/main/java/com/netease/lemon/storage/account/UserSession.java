/*
 * Keeps login state in static fields and a login SharedPreferences store. Username, email and two
 * encrypted passwords (under "password" and "password_pc") persist in preferences, while the
 * session, current user and locations live only in memory. Credential getters read the username
 * and decrypt the matching password, returning null unless both exist, and the savers write both
 * back. getUser lazily loads the user by stored email, and getLemonLocation falls back from a held
 * location to a fresh Baidu fix to the user's city.
 */
package com.netease.lemon.storage.account;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.db.dao.UserDao;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.storage.prefs.PrefsProvider;
import com.netease.lemon.storage.prefs.PrefsType;
import com.netease.lemon.storage.request.basic.LocationRequestor;
import com.netease.lemon.util.DesUtil;

/**
 * 用户登录相关持久化数据的处理
 * 包括用户名和用户的登录信息 
 */
public class UserSession {
    /**
     * 用户登录信息的缓存 
     */
    private static final SharedPreferences prefs = PrefsProvider.getPrefs(PrefsType.LOGIN);
    /**
     * Kept in memory only, so it is null in a new process until setAccount is called.
     */
    private static Session account = null;
    /**
     * Loaded lazily by getUser and kept until clearUser; changing the stored email does not
     * refresh it.
     */
    private static User currentUser;
    private static BDLocation baiduLocation = null;
    /**
     * Set from the Baidu address name in setBaiduLocation; getLemonLocation returns it before
     * trying anything else.
     */
    private static LemonLocation lemonLocation = null;

    /**
     * The same key is passed to DesUtil for encrypting and decrypting, so changing it means stored
     * passwords no longer decrypt to the saved value.
     */
    private static String cryptoKey = "CRYPTO_KEY_PLACEHOLDER";
    
    public static Session getAccount() {
        return account;
    }

    public static void setAccount(Session account) {
        UserSession.account = account;
    }

    public static String getUsername() {
        return prefs.getString("username", null);
    }

    private static void setUsername(String username) {
        prefs.edit().putString("username", username).apply();
    }
    
    public static String getUserEmail() {
        return prefs.getString("useremail", null);
    }

    public static void setUserEmail(String email) {
        prefs.edit().putString("useremail", email).apply();
    }

    /**
     * Reads "password_pc" when pcPassword is true and "password" otherwise. A missing entry and a
     * decryption failure (decryptPassword returns null) both give null.
     */
    private static String getPassword(boolean pcPassword) {
        String key = (pcPassword?"password_pc":"password");
        String ret = null;
        String password =  prefs.getString(key, null);

        if (password != null) {
            password = decryptPassword(password);
            if (password != null) {
                ret = password;
            }
        }
        return ret;
    }

    /**
     * Nothing is written when the password is null or encryption fails, so any earlier value under
     * the same key stays in place.
     */
    private static void savePassword(String password, boolean pcPassword) {
        String key = "password";
        if (pcPassword) {
            key = "password_pc";
        }
        String encryptedPassword = encryptPassword(password);
        if (password != null && encryptedPassword != null) {
            prefs.edit().putString(key, encryptedPassword).apply();
        }
    }
    
    /**
     * Only the main entry is removed; the pc entry is cleared separately by removePcPassword.
     */
    private static void removeStoredPassword() {
        prefs.edit().remove("password").apply();
    }

    /**
     * With no stored email the result stays null, and the DAO lookup is tried again on the next
     * call.
     */
    public static User getUser() {
        if(currentUser == null) {
            String email = getUserEmail();
            if(email != null) {
                currentUser = UserDao.getInstance().getUser(email);
            }
        }
        return currentUser;
    }

    public static void clearUser() {
        currentUser = null;
    }

    /**
     * Returns null unless both the username and the decrypted main password are present.
     */
    public static synchronized Credential getCredentials() {
        String username = getUsername();
        String password = getPassword(false);
        Credential credential = null;
        if(username != null && password != null) {
            credential = new Credential();
            credential.setUsername(username);
            credential.setPassword(password);
        }
        return credential;
    }

    /**
     * Same as getCredentials but reads the "password_pc" entry; both share the one stored
     * username.
     */
    public static synchronized Credential getPcCredentials() {
        String username = getUsername();
        String password = getPassword(true);
        Credential credential = null;
        if(username != null && password != null) {
            credential = new Credential();
            credential.setUsername(username);
            credential.setPassword(password);
        }
        return credential;
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveCredentials(Credential credential) {
        // The username is written even when savePassword writes nothing (null password or failed
        // encryption).
        setUsername(credential.getUsername());
        savePassword(credential.getPassword(), false);
    }
    
    @SuppressLint("CommitPrefEdits")
    public static void savePcCredentials(Credential credential) {
        // This overwrites the shared username, so getCredentials afterwards pairs the new name
        // with whatever main password is stored.
        setUsername(credential.getUsername());
        savePassword(credential.getPassword(), true);
    }

    public static BDLocation getBaiduLocation() {
        return baiduLocation;
    }

    /**
     * Expects a non-null location, because the string from i() is read at once to refresh
     * lemonLocation through the DAO.
     */
    public static void setBaiduLocation(BDLocation baiduLocation) {
        UserSession.baiduLocation = baiduLocation;
        String addrName = baiduLocation.i();
        lemonLocation = LemonLocationDao.getInstance().getByName(addrName);
    }

    public static LemonLocation getLemonLocation() {
        if(lemonLocation != null) {
            return lemonLocation;
        } else {
            // When no Baidu location is held, a locate request is made before falling back to the
            // user's city.
            if (baiduLocation == null)
                LocationRequestor.locate(null);
            // Re-checked after the locate call; if it is still unset, the city id of the current
            // user is looked up, or null is returned without a user.
            if(baiduLocation == null) {
                User user = getUser();
                return user == null ? null : LemonLocationDao.getInstance().getById(user.getCityId());
            }
            // Unlike setBaiduLocation, this result is not stored in lemonLocation, so the lookup
            // repeats on each call until a location is set.
            String addrName = baiduLocation.i();
            return LemonLocationDao.getInstance().getByName(addrName);
        }
    }

    /**
     * Any exception from DesUtil becomes null, which savePassword treats as "do not save".
     */
    private static String encryptPassword(String clearPassword) {
        String ret = null;
        try {
            ret = DesUtil.encrypt(clearPassword, cryptoKey);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Returns null on any exception, which getPassword reports as no stored password.
     */
    private static String decryptPassword(String cipherText) {
        String ret = null;
        try {
            ret = DesUtil.decrypt(cipherText, cryptoKey);
        } catch (Exception e) {
        }
        return ret;
    }

    public static void logout()
    {
        resetSession(true);
    }

    /**
     * Clears the session and the Baidu location; with save true, the main stored password is
     * removed too. currentUser, lemonLocation, the username and the pc password are left as they
     * are.
     */
    public static void resetSession(boolean save) {
        account = null;
        baiduLocation = null;
        if (save) clearPassword();
    }
    
    public static void clearPassword() {
        removeStoredPassword();
    }

    public static void removePcPassword() {
        prefs.edit().remove("password_pc").apply();
    }
}
