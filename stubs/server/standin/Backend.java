/*
 * Stand-in for the app's back end, used by the tests and the start command: the in-memory state
 * and the work of every endpoint (accounts, sessions, SMS codes, events, likes, comments, follows,
 * channels, direct messages, event news, photos, statistics ...). StandInServer does the HTTP side
 * and hands each request to handle(Req); its test hooks call handle(Req) too, so "another user"
 * acting from a test runs exactly the code that an HTTP request runs.
 * Answer formats follow the program's parsers (see /work/shared/server-protocol.md).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Every way in (handle, the helpers for tests, ignoredEvents, pushBindValid) is synchronized on
 * this object, and the private methods are reached only through them or the constructor, so all
 * maps and lists below share that one lock. Ids for every kind of record come from the single
 * counter in id(), so an id is unique across users, calendars, events, likes, comments, follows,
 * news and the rest. Events, comments and news are deleted by setting a flag rather than being
 * removed, so lookups by id on them keep working.
 */
final class Backend {

    /** One request, as the HTTP side read it (or as a test hook built it). */
    static final class Req {
        String path = "/";
        String host = "127.0.0.1";
        String contentType = "";
        /**
         * A name may carry several values, in arrival order (repeated eventId or calendarId
         * pairs); p reads only the first, all reads the whole list.
         */
        final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        /**
         * Uploaded parts by field name; file(Req) takes the part named "file" and otherwise the
         * first part present.
         */
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        final Map<String, String> headers = new HashMap<String, String>();
        byte[] body = new byte[0];
        /**
         * The session cookie value that login handed out; actor() looks it up in sessions, and an
         * unknown value simply falls through to the uid parameter.
         */
        String sessionId;
        /** Set by the test hooks: the user acting, instead of a cookie. */
        Long actorId;

        /**
         * Null both when the name is absent and when it maps to an empty list; handlers treat that
         * null as "not given" and fall back to a default or fail with BAD_PARAM.
         */
        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /**
         * Never null: an absent name gives the shared empty list, so callers can loop without a
         * check but must not add to the result.
         */
        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /**
         * Appends rather than replaces, so adding the same name twice builds a parameter with two
         * values, which all() then returns in that order.
         */
        void add(String name, String value) {
            List<String> v = params.get(name);
            if (v == null) {
                v = new ArrayList<String>();
                params.put(name, v);
            }
            v.add(value);
        }
    }

    /** One answer. */
    static final class Reply {
        /**
         * Stays 200 for application errors too: a Fail becomes a 200 JSON answer whose code is not
         * S_OK, and only notFound() sets another status.
         */
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        /**
         * Name and value pairs; a list rather than a map because login adds two Set-Cookie headers
         * under the same name.
         */
        final List<String[]> headers = new ArrayList<String[]>();

        static Reply json(JsonElement e) {
            Reply r = new Reply();
            r.body = e.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply text(String s) {
            Reply r = new Reply();
            r.type = "text/plain;charset=UTF-8";
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(String type, byte[] b) {
            Reply r = new Reply();
            r.type = type;
            r.body = b;
            return r;
        }

        static Reply notFound() {
            Reply r = text("404 Not Found");
            r.status = 404;
            return r;
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** An error the app reads from "code"/"errorCode"/"other". */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final String errorCode;
        final String other;

        /**
         * The message joins code and errorCode, e.g. "FAIL/BAD_PARAM"; handle copies the three
         * fields into the JSON answer, with other naming what was at fault, such as a parameter
         * name or "event".
         */
        Fail(String code, String errorCode, String other) {
            super(code + "/" + errorCode);
            this.code = code;
            this.errorCode = errorCode;
            this.other = other;
        }
    }

    // ---------------------------------------------------------------- model

    static final class Account {
        /**
         * email is the trimmed, lower-cased key under which accounts stores the account; password
         * is kept as given, and login compares the md5 of it with what the client sends.
         */
        String email, password, phone;
        /**
         * Zero until userFor makes the app user, on first login or in addUser; activate leaves it
         * zero.
         */
        long userId;
        /**
         * Wrong passwords since the last good login; it only changes login's answer and is reset
         * by a right password.
         */
        int failedLogins;
    }

    static final class User {
        /**
         * defaultCalendarId is the CUSTOM calendar userFor makes with the user; saveEvent files an
         * event there when the request names no calendar the user owns.
         */
        long id, defaultCalendarId, cityId, universityId, collegeId, createTime, modifyTime, loginTime;
        String email, emailMd5, nickName = "", signature = "", mobile = "", userType = "COMMON";
        /**
         * registered becomes true once a nickname is set, by fill or by addUser with a nickname.
         */
        boolean male, registered;
        int points;
        /**
         * Set by followSchoolTable to the signed-in school account's details; userJson includes it
         * only when present.
         */
        JsonObject studentInfo;
    }

    static final class Calendar {
        /**
         * ownerId 0 marks a channel's shared calendar (the constructor sets no owner); a user's
         * default calendar has channelId 0, and a timetable calendar made by subscribe has both an
         * owner and a channel.
         */
        long id, ownerId, channelId;
        String type, name;
    }

    static final class Channel {
        long id, calendarId;
        /**
         * filter is JSON text read by matchesFilter; it is the channel's default, which a
         * subscription's own filter overrides in channelJson.
         */
        String name, logo, summary, type, filter;
        boolean system, display;
        int seq;
    }

    static final class Subscription {
        /**
         * calendarId is the channel's shared calendar, except for a SchoolTable channel, where
         * subscribe points it at a calendar of the user's own.
         */
        long id, userId, channelId, calendarId, createTime;
        String filter;
    }

    static final class Event {
        long id, calendarId, creatorId, geoId, startTime, endTime, createTime;
        /**
         * summary is either plain text or JSON text; summaryOf reads it as JSON only when it
         * parses to an object.
         */
        String subject = "", location = "", color = "", description = "", summary, recurrence = "";
        boolean visible = true, deleted;
        /**
         * Dates as yyyyMMdd; when not empty the event repeats on exactly these days and
         * firstOccurrence uses them instead of startTime.
         */
        List<String> recDates = new ArrayList<String>();
    }

    static final class Like {
        long id, userId, eventId, createTime;
    }

    static final class Comment {
        /**
         * parentId 0 means a top-level comment; comment() always stores the top-level comment as
         * the parent, so threads are one level deep. seq is the 1-based position of the comment
         * within its level.
         */
        long id, eventId, userId, parentId, replyToUserId, createTime;
        String content;
        int seq;
        boolean deleted;
    }

    static final class Follow {
        long id, followerId, followeeId, createTime;
        /**
         * Stays true until markFollowersRead clears it; unreadCounts and the followers list read
         * it.
         */
        boolean unread = true;
    }

    static final class Message {
        long id, senderId, recipientId, createTime;
        String content;
        /**
         * Each side deletes for itself: the message stays visible to the other side until that
         * side deletes it too.
         */
        boolean unread = true, deletedBySender, deletedByRecipient;
    }

    static final class News {
        /**
         * commentId is the comment the news is about and srcCommentId the comment that was
         * answered; 0 means none and newsJson then leaves the field out.
         */
        long id, ownerId, participantId, eventId, createTime, commentId, srcCommentId;
        String type;
        boolean unread = true, deleted;
    }

    static final class Photo {
        long id, userId, createTime;
        String url;
    }

    static final class Sms {
        String code;
        long sentAt;
        /**
         * sentToday is reset when day changes (local date); wrongTries is reset each time sendCode
         * issues a new code.
         */
        int sentToday, wrongTries;
        LocalDate day;
        /**
         * Both set by validateCode and checked by activate; sendCode clears md5sign so a
         * validation made for an older code cannot be used after a new one.
         */
        String md5sign, validfrom;
    }

    // ---------------------------------------------------------------- state

    private final SecureRandom random = new SecureRandom();
    /**
     * 32 hex characters, new each run; it signs SMS validations and push configurations, and its
     * first 16 characters go out as appKey.
     */
    private final String secret = hex(16);
    private long nextId = 10000;
    /**
     * The last value now() returned, kept so the next one is strictly larger.
     */
    private long lastTime;

    private final Map<String, Account> accounts = new HashMap<String, Account>();
    /**
     * Session id to user id; entries are only added, so a session lasts as long as this object.
     */
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    /**
     * Keyed by mobile number; activate removes the entry once the account is made.
     */
    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    /**
     * Linked maps iterate in insertion order, and since ids and times grow with each insertion,
     * that is creation order; thread() and the loops over events rely on it.
     */
    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<Long, Calendar> calendars = new LinkedHashMap<Long, Calendar>();
    private final Map<Long, Channel> channels = new LinkedHashMap<Long, Channel>();
    /**
     * Lists hold records in creation order; newestFirst and likers walk them backwards to answer
     * newest first.
     */
    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final Map<Long, Event> events = new LinkedHashMap<Long, Event>();
    private final List<Like> likes = new ArrayList<Like>();
    private final Map<Long, Comment> comments = new LinkedHashMap<Long, Comment>();
    private final List<Follow> follows = new ArrayList<Follow>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<News> news = new ArrayList<News>();
    private final List<Photo> photos = new ArrayList<Photo>();
    /**
     * Keyed by the generated file name, the last path segment of the URL storeImage returns.
     */
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    /**
     * Keyed by the user's emailMd5, which is also the path segment servePortrait reads.
     */
    private final Map<String, byte[]> portraits = new HashMap<String, byte[]>();
    /**
     * User id to the events that user set aside; read back only through ignoredEvents.
     */
    private final Map<Long, Set<Long>> ignored = new HashMap<Long, Set<Long>>();
    /**
     * checkWords rejects any text containing one of these as a plain substring.
     */
    private final Set<String> rejectedWords = new LinkedHashSet<String>();

    /**
     * Copy-on-write lists can be read without this object's lock while handle appends to them.
     */
    final List<String> statistics = new CopyOnWriteArrayList<String>();
    final List<String> feedback = new CopyOnWriteArrayList<String>();
    /**
     * The last code sent to each phone, kept even after activate removes the Sms entry, so
     * lastSmsCode still answers afterwards.
     */
    private final Map<String, String> lastSmsCodes = new HashMap<String, String>();

    // settings (StandInServer exposes them)
    String clientVersion = System.getProperty("standin.clientVersion", "1");
    long clientVersionTime = System.currentTimeMillis();
    byte[] apk;
    /**
     * Minimum gap between two codes to one number; sendCode answers -3 inside it.
     */
    long smsIntervalMs = 60000L;
    /**
     * Codes per number per local day; sendCode answers -2 once reached.
     */
    int smsDailyLimit = 10;
    /**
     * Wrong code entries allowed; validateCode answers -6 from the try that reaches it on, until a
     * new code is sent.
     */
    int codeTryLimit = 5;
    /**
     * Wrong passwords after which login adds a second line, 416, to its 460 answer.
     */
    int loginTryLimit = 5;
    /**
     * Most users one user may follow; follow() fails with LIMITED at this count.
     */
    int followLimit = 2000;
    String linkerHost = System.getProperty("standin.address", "127.0.0.1");
    /**
     * Zero until set; pushConf passes it to the app as is.
     */
    int linkerPort;
    /** Sends the pushes to users (StandInServer sets it); null: none are sent. */
    PushLinker linker;
    /** The nonces genconf gave out: nonce -> {userId, expireTime}, for the linker's bind check. */
    private final Map<String, long[]> pushNonces = new HashMap<String, long[]>();

    private final JsonArray cities;
    private final JsonArray cinemas;
    private final JsonArray movies;
    private final JsonArray restaurants;
    private final JsonArray schoolAccounts;

    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final int FUTURE_PAGE = 20;

    /**
     * Each seed channel also becomes a shared calendar whose id is the channel's calendarId and
     * whose owner is 0. Seed channel events are placed relative to today: dayOffset 1, hour 19 and
     * hours 2 give an event from 19:00 to 21:00 tomorrow in the system time zone. A channel
     * event's channelId must name a channel listed in "channels".
     */
    Backend(JsonObject seed) {
        cities = arr(seed, "cities");
        cinemas = arr(seed, "cinemas");
        movies = arr(seed, "movies");
        restaurants = arr(seed, "restaurants");
        schoolAccounts = arr(seed, "schoolAccounts");
        for (JsonElement e : arr(seed, "channels")) {
            JsonObject o = e.getAsJsonObject();
            Channel c = new Channel();
            c.id = o.get("id").getAsLong();
            c.calendarId = o.get("calendarId").getAsLong();
            c.name = str(o, "name");
            c.logo = str(o, "logo");
            c.summary = str(o, "summary");
            c.type = str(o, "type");
            c.filter = str(o, "filter");
            c.system = o.has("system") && o.get("system").getAsBoolean();
            // display defaults to true and system to false when the seed leaves them out.
            c.display = !o.has("display") || o.get("display").getAsBoolean();
            c.seq = o.has("seq") ? o.get("seq").getAsInt() : 0;
            channels.put(c.id, c);
            Calendar cal = new Calendar();
            cal.id = c.calendarId;
            cal.channelId = c.id;
            cal.type = c.type;
            cal.name = c.name;
            calendars.put(cal.id, cal);
        }
        LocalDate today = LocalDate.now(ZONE);
        for (JsonElement e : arr(seed, "channelEvents")) {
            JsonObject o = e.getAsJsonObject();
            Channel c = channels.get(o.get("channelId").getAsLong());
            Event ev = new Event();
            ev.id = id();
            ev.calendarId = c.calendarId;
            ev.subject = str(o, "subject");
            ev.location = str(o, "location");
            ev.description = str(o, "description");
            ev.geoId = o.has("geoId") ? o.get("geoId").getAsLong() : 0;
            long dayStart = today.plusDays(o.get("dayOffset").getAsLong()).atStartOfDay(ZONE).toInstant().toEpochMilli();
            ev.startTime = dayStart + o.get("hour").getAsLong() * 3600000L;
            ev.endTime = ev.startTime + o.get("hours").getAsLong() * 3600000L;
            // Kept as JSON text via toString, so an object summary stays parseable by summaryOf
            // and a string summary keeps its quotes.
            ev.summary = o.has("summary") ? o.get("summary").toString() : null;
            ev.createTime = now();
            events.put(ev.id, ev);
        }
    }

    /**
     * The seed is looked up on the class path first and read from the file named by the
     * standin.seed property only when it is not there; the try-with-resources closes whichever
     * stream was opened.
     */
    static JsonObject loadSeed() {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        try {
            if (in == null) {
                String path = System.getProperty("standin.seed");
                if (path == null) {
                    throw new IllegalStateException("standin/seed.json is not on the class path"
                            + " (add stubs/server as a resource folder) and -Dstandin.seed is not set");
                }
                in = new java.io.FileInputStream(path);
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException("cannot read seed data", ex);
        }
    }

    // ---------------------------------------------------------------- test-side helpers

    synchronized long addUser(String email, String password, String nickName, String phone) {
        String key = email.trim().toLowerCase();
        if (accounts.containsKey(key)) {
            throw new IllegalArgumentException("account exists: " + email);
        }
        Account a = new Account();
        a.email = key;
        a.password = password;
        a.phone = phone;
        accounts.put(key, a);
        // The user is made at once, unlike an account made by activate, so the id can be returned
        // and the user can act from a test before any login.
        User u = userFor(a);
        if (nickName != null) {
            u.nickName = nickName;
            u.registered = true;
        }
        if (phone != null) {
            u.mobile = phone;
        }
        return u.id;
    }

    /**
     * Null for an unknown address; an account made by activate gives 0 here until its first login
     * calls userFor.
     */
    synchronized Long userIdOf(String email) {
        Account a = accounts.get(email.trim().toLowerCase());
        return a == null ? null : a.userId;
    }

    synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    synchronized void addRejectedWord(String word) {
        rejectedWords.add(word);
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    synchronized byte[] portrait(String emailMd5) {
        return portraits.get(emailMd5);
    }

    // ---------------------------------------------------------------- routing

    synchronized Reply handle(Req q) {
        String path = q.path;
        try {
            // account services on their own hosts (plain-text answers)
            if (path.endsWith("/services/userlogin")) return login(q);
            if (path.endsWith("/mbind/qu.do")) return mobileBind(q);
            if (path.endsWith("/mobileserv/appCodeSend.do")) return sendCode(q);
            if (path.endsWith("/mobileserv/msCodeValidate.do")) return validateCode(q);
            if (path.endsWith("/mobileserv/msActivateMm.do")) return activate(q);
            if (path.equals("/upload")) return statistic(q);
            if (path.endsWith("/settings/face/uploadSelfOne.do")) return uploadPortrait(q);
            if (path.startsWith("/mail-online/")) return servePortrait(path);
            if (path.startsWith("/img/")) return serveImage(path.substring(5));
            if (path.startsWith("/download/")) return apk == null ? Reply.notFound()
                    : Reply.bytes("application/vnd.android.package-archive", apk);
            if (path.equals("/xhr/calendar/nearbyV2.do")) return Reply.json(nearby(actor(q), q));
            // The success envelope {"code":"S_OK","data":...}; data is left out when the handler
            // returns null, as the action-only endpoints do.
            JsonElement data = xhr(q);
            JsonObject o = new JsonObject();
            o.addProperty("code", "S_OK");
            if (data != null) o.add("data", data);
            return Reply.json(o);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("code", f.code);
            o.addProperty("errorCode", f.errorCode);
            o.addProperty("other", f.other);
            return Reply.json(o);
        } catch (NotFound nf) {
            return Reply.notFound();
        }
    }

    private static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private JsonElement xhr(Req q) {
        // Resolved once per request and may be null; handlers that need a user wrap it in need(),
        // the others answer anonymously (no likedId, no hidden events).
        User me = actor(q);
        switch (q.path) {
            // users
            case "/xhr/user/getUser.do": return userJson(need(me));
            case "/xhr/user/getUserDetail.do": return userDetail(user(lng(q, "userId")), me);
            case "/xhr/profile/fill.do": fill(need(me), q); return null;
            // events
            case "/xhr/calendar/event/save.do": return saveEvent(need(me), q);
            case "/xhr/calendar/event/get.do": return eventJson(visibleEvent(lng(q, "id"), me), me);
            case "/xhr/calendar/event/delete.do": deleteEvent(need(me), lng(q, "id")); return null;
            case "/xhr/calendar/event/like.do": like(need(me), lng(q, "eventId")); return null;
            case "/xhr/calendar/event/dislike.do": dislike(need(me), lng(q, "eventId")); return null;
            case "/xhr/calendar/event/liked-list.do": return likedList(q);
            case "/xhr/calendar/event/liked-friends.do": return likedFriends(q);
            case "/xhr/calendar/event/ignore.do": ignore(need(me), q); return null;
            case "/xhr/calendar/futureV2.do":
            case "/xhr/calendar/future.do": return future(need(me), q);
            case "/xhr/calendar/systemEvents.do": return systemEvents(q);
            case "/xhr/calendar/schedule.do": return schedule(me, q);
            case "/xhr/calendar/myEvents.do": return myEvents(me, q);
            case "/xhr/user/getLikedEvents.do": return likedEvents(me, q);
            // comments
            case "/xhr/calendar/event/comment.do": return comment(need(me), q);
            case "/xhr/calendar/event/comments.do": return commentPage(q);
            case "/xhr/calendar/event/comment/list.do": return commentOffsets(q);
            case "/xhr/calendar/event/comment/get.do": return commentJson(liveComment(lng(q, "id"), lngOr(q, "eventId", 0)));
            case "/xhr/calendar/event/comment/delete.do": deleteComment(need(me), lng(q, "commentId")); return null;
            // relations
            case "/xhr/relation/follow.do": return follow(need(me), lng(q, "userId"));
            case "/xhr/relation/unfollow.do": unfollow(need(me), lng(q, "userId")); return null;
            case "/xhr/relation/follower.do": return followers(me, q);
            case "/xhr/relation/following.do": return followings(me, q);
            case "/xhr/relation/calendar/follower.do": return calendarFollowers(me, q);
            case "/xhr/relation/markNewFollowerMsgRead.do": return new JsonPrimitive(markFollowersRead(need(me), q));
            // channels
            case "/xhr/channel/suggest.do": return channelList(me, true);
            case "/xhr/channel/list.do": return channelList(me, false);
            case "/xhr/calendar/list.do": return userCalendars(need(me));
            case "/xhr/channel/follow.do": return followChannel(need(me), lng(q, "channelId"), q.p("filter"));
            case "/xhr/channel/followSchoolTable.do": return followSchoolTable(need(me), q);
            case "/xhr/channel/unfollow.do": unfollowChannel(need(me), lng(q, "channelId")); return null;
            // direct messages
            case "/xhr/dm/send.do": return sendMessage(need(me), lng(q, "userId"), q.p("content"));
            case "/xhr/dm/getConversationMetas.do": return conversationMetas(need(me), q);
            case "/xhr/dm/getConversation.do": return conversation(need(me), q);
            case "/xhr/dm/markConversationRead.do": markConversationRead(need(me), lng(q, "userId")); return null;
            case "/xhr/dm/delMsg.do": deleteMessage(need(me), lng(q, "dmId")); return null;
            case "/xhr/dm/delConversation.do": deleteConversation(need(me), lng(q, "userId")); return null;
            // event news, unread counts
            case "/xhr/eventnews/separate/get.do": return newsPage(need(me), q);
            case "/xhr/eventnews/markRead.do": markNewsRead(need(me), q.p("id")); return null;
            case "/xhr/eventnews/del.do":
            case "/xhr/eventnews/separate/del.do": deleteNews(need(me), q.p("id")); return null;
            case "/xhr/msgcnt/getUnreadCnt.do": return unreadCounts(need(me));
            // hints
            case "/xhr/hint/cinema.do": return findCinemas(q);
            case "/xhr/hint/movie.do": return findMovies(q);
            case "/xhr/dianping/findBusinesses.do": return findRestaurants(q);
            // uploads, album
            case "/xhr/upload/img.do": need(me); return new JsonPrimitive(storeImage(q, file(q)));
            case "/xhr/photo/upload.do": return uploadPhoto(need(me), q);
            case "/xhr/photo/getPhotos.do": return photosOf(lng(q, "userId"));
            case "/xhr/photo/delete.do": deletePhoto(need(me), lng(q, "id")); return null;
            // basic
            case "/xhr/sys/clientVersion.do": return clientVersion(q);
            case "/xhr/user/mFeedback.do": feedback(me, q); return null;
            // genconf also works without a session: the token parameter is then taken as the
            // account's e-mail.
            case "/xhr/push/genconf.do": return pushConf(need(me == null ? userByEmail(q.p("token")) : me));
            default: throw new NotFound();
        }
    }

    // ---------------------------------------------------------------- sessions

    private User actor(Req q) {
        // Order of precedence: a test hook's actorId, then a known session, then the uid parameter
        // read as an e-mail; so a request with only uid=someone acts as that account.
        if (q.actorId != null) return users.get(q.actorId);
        if (q.sessionId != null && sessions.containsKey(q.sessionId)) return users.get(sessions.get(q.sessionId));
        return userByEmail(q.p("uid"));
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        Account a = accounts.get(email.trim().toLowerCase());
        return a == null ? null : users.get(a.userId);
    }

    private static User need(User u) {
        // The empty errorCode and other tell the app apart from a FAIL: its answer's code is
        // USER_NOT_LOGIN itself.
        if (u == null) throw new Fail("USER_NOT_LOGIN", "", "");
        return u;
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null) throw new Fail("FAIL", "USER_NOT_EXIST", "user");
        return u;
    }

    /** The app user of an account, made on first use (as the real back end does on first login). */
    private User userFor(Account a) {
        User u = users.get(a.userId);
        if (u == null) {
            u = new User();
            u.id = id();
            u.email = a.email;
            u.emailMd5 = md5(a.email.replace("@", ""));
            u.createTime = u.modifyTime = now();
            if (a.phone != null) u.mobile = a.phone;
            Calendar c = new Calendar();
            c.id = id();
            c.ownerId = u.id;
            c.type = "CUSTOM";
            c.name = a.email;
            calendars.put(c.id, c);
            u.defaultCalendarId = c.id;
            users.put(u.id, u);
            a.userId = u.id;
        }
        return u;
    }

    // ---------------------------------------------------------------- account services

    private Reply login(Req q) {
        String name = nz(q.p("username")).trim().toLowerCase();
        if (name.isEmpty() || q.p("password") == null) return Reply.text("401");
        if (!name.contains("@")) name += "@163.com";
        Account a = accounts.get(name);
        if (a == null) return Reply.text("420");
        if (!md5(a.password).equalsIgnoreCase(q.p("password"))) {
            a.failedLogins++;
            // With loginTryLimit 5, tries one to four answer 460 and the fifth wrong try on
            // answers 460 and 416 on two lines; nothing here blocks a later right password, which
            // resets the count.
            return Reply.text(a.failedLogins >= loginTryLimit ? "460\r\n416" : "460");
        }
        a.failedLogins = 0;
        User u = userFor(a);
        u.loginTime = now();
        // Only this cookie maps to a session; the TOKEN cookie below is random and stored nowhere.
        String sid = hex(16);
        sessions.put(sid, u.id);
        Reply r = Reply.text("200");
        r.headers.add(new String[] {"Set-Cookie", "NTES_SESS=" + sid + "; Path=/"});
        r.headers.add(new String[] {"Set-Cookie", "TOKEN=" + hex(8) + "; Path=/"});
        return r;
    }

    /**
     * A linear scan; when several accounts share a phone, the first in the map's order wins.
     */
    private Account accountOfPhone(String phone) {
        if (phone == null) return null;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    private Reply mobileBind(Req q) {
        Account a = accountOfPhone(q.p("pn"));
        // A script-style callback wrapping JSON: nCode 404 for an unbound number, otherwise 200
        // with the account's e-mail in sNum.
        String body = a == null ? "{\"nCode\":404}" : "{\"nCode\":200,\"sNum\":\"" + a.email + "\"}";
        Reply r = Reply.text("MobCallback(" + body + ")");
        r.type = "application/javascript;charset=UTF-8";
        return r;
    }

    /**
     * Checks run in this order: an 11-digit number starting with 1 (else -1), not already bound to
     * an account (-14), outside the resend interval (-3), under the daily count (-2). The code is
     * six digits with leading zeros, so 4217 becomes "004217"; a new code resets the wrong tries
     * and any earlier validation.
     */
    private Reply sendCode(Req q) {
        String mobile = nz(q.p("mobile"));
        if (!mobile.matches("1\\d{10}")) return Reply.text("-1");
        if (accountOfPhone(mobile) != null) return Reply.text("-14");
        Sms s = sms.get(mobile);
        long t = System.currentTimeMillis();
        LocalDate today = LocalDate.now(ZONE);
        if (s == null) {
            s = new Sms();
            sms.put(mobile, s);
        }
        // A first request or a new local day starts the daily count again from zero.
        if (!today.equals(s.day)) {
            s.day = today;
            s.sentToday = 0;
        }
        if (s.code != null && t - s.sentAt < smsIntervalMs) return Reply.text("-3");
        if (s.sentToday >= smsDailyLimit) return Reply.text("-2");
        s.code = String.format("%06d", random.nextInt(1000000));
        s.sentAt = t;
        s.sentToday++;
        s.wrongTries = 0;
        s.md5sign = null;
        lastSmsCodes.put(mobile, s.code);
        return Reply.text("1");
    }

    /**
     * A number already bound answers -3; no code sent answers -1. Once wrongTries reaches
     * codeTryLimit every try answers -6, even a right code, until sendCode issues a new one.
     * Success answers "1", the signature and validfrom on three lines; the code stays, so
     * validating again gives a fresh validfrom and signature.
     */
    private Reply validateCode(Req q) {
        String mobile = nz(q.p("mobile"));
        if (accountOfPhone(mobile) != null) return Reply.text("-3");
        Sms s = sms.get(mobile);
        if (s == null || s.code == null) return Reply.text("-1");
        if (s.wrongTries >= codeTryLimit) return Reply.text("-6");
        if (!s.code.equals(nz(q.p("vcode")).trim())) {
            s.wrongTries++;
            // With codeTryLimit 5, wrong tries one to four answer -1 and the fifth answers -6.
            return Reply.text(s.wrongTries >= codeTryLimit ? "-6" : "-1");
        }
        s.validfrom = String.valueOf(System.currentTimeMillis());
        s.md5sign = md5(mobile + ":" + s.validfrom + ":" + secret);
        return Reply.text("1\n" + s.md5sign + "\n" + s.validfrom);
    }

    /**
     * Needs the signature and validfrom that validateCode gave, used within 30 minutes of
     * validfrom, and a password of at least six characters. The account is named after the mobile
     * number under the default mail domain and has no app user until its first login. Removing the
     * Sms entry means the same signature cannot make a second account.
     */
    private Reply activate(Req q) {
        String mobile = nz(q.p("mobile"));
        if (accountOfPhone(mobile) != null) return Reply.text("3");
        Sms s = sms.get(mobile);
        if (s == null || s.md5sign == null || !s.md5sign.equals(q.p("md5sign")) || !s.validfrom.equals(q.p("validfrom"))
                || System.currentTimeMillis() - Long.parseLong(s.validfrom) > 30 * 60000L) {
            return Reply.text("-1");
        }
        String pawd = nz(q.p("pawd"));
        if (pawd.length() < 6) return Reply.text("-2");
        String email = mobile + "@163.com";
        if (accounts.containsKey(email)) return Reply.text("3");
        Account a = new Account();
        a.email = email;
        a.password = pawd;
        a.phone = mobile;
        accounts.put(email, a);
        sms.remove(mobile);
        return Reply.text("1");
    }

    private Reply statistic(Req q) {
        statistics.add(nz(q.p("data")));
        return Reply.text("200 OK");
    }

    /**
     * Reached before xhr, so it writes its own S_OK envelope; a new upload replaces the user's
     * previous portrait.
     */
    private Reply uploadPortrait(Req q) {
        User me = need(actor(q));
        portraits.put(me.emailMd5, file(q));
        me.modifyTime = now();
        JsonObject o = new JsonObject();
        o.addProperty("code", "S_OK");
        return Reply.json(o);
    }

    /**
     * Splitting "/mail-online/abc/mail64x64.jpg" on "/" gives "", "mail-online", "abc", ..., so
     * parts[2] is the md5 key; the size in the file name is not used and the stored bytes are
     * served as they are.
     */
    private Reply servePortrait(String path) {
        // /mail-online/{md5}/mail{WxH}.jpg
        String[] parts = path.split("/");
        byte[] b = parts.length >= 3 ? portraits.get(parts[2]) : null;
        return b == null ? Reply.notFound() : Reply.bytes("image/jpeg", b);
    }

    /**
     * The content type follows the extension storeImage chose: .png gives image/png, anything else
     * image/jpeg.
     */
    private Reply serveImage(String name) {
        byte[] b = images.get(name);
        if (b == null) return Reply.notFound();
        return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }

    // ---------------------------------------------------------------- users

    private JsonObject outline(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("signature", u.signature);
        o.addProperty("male", u.male);
        o.addProperty("cityId", u.cityId);
        o.addProperty("emailMd5", u.emailMd5);
        o.addProperty("universityId", u.universityId);
        o.addProperty("userType", u.userType);
        return o;
    }

    /**
     * Every count is worked out afresh by scanning: likedCount is likes received on the user's
     * undeleted events, likeCount likes the user gave to undeleted events, and relation is seen
     * from viewer, who may be null.
     */
    private JsonObject userDetail(User u, User viewer) {
        JsonObject o = outline(u);
        o.addProperty("eventCount", eventCount(u));
        o.addProperty("relation", relation(viewer, u));
        o.addProperty("followerCnt", count(follows, f -> f.followeeId == u.id));
        o.addProperty("followingCnt", count(follows, f -> f.followerId == u.id));
        o.addProperty("likedCount", count(likes, l -> { Event e = events.get(l.eventId); return !e.deleted && e.creatorId == u.id; }));
        o.addProperty("likeCount", likeCount(u));
        o.addProperty("collegeId", u.collegeId);
        o.addProperty("points", u.points);
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("registered", u.registered);
        o.addProperty("id", u.id);
        o.addProperty("signature", u.signature);
        o.addProperty("myDefaultCalendarId", u.defaultCalendarId);
        o.addProperty("email", u.email);
        o.addProperty("emailMd5", u.emailMd5);
        o.addProperty("male", u.male);
        o.addProperty("eventCount", eventCount(u));
        o.addProperty("universityId", u.universityId);
        o.addProperty("nickName", u.nickName);
        o.addProperty("cityId", u.cityId);
        o.addProperty("collegeId", u.collegeId);
        o.addProperty("modifyTime", u.modifyTime);
        o.addProperty("createTime", u.createTime);
        o.addProperty("mobile", u.mobile);
        o.addProperty("likeCount", likeCount(u));
        JsonObject tips = new JsonObject();
        tips.addProperty("first", false);
        tips.addProperty("likeEvent", false);
        tips.addProperty("timelineFilter", false);
        o.add("tipsDisplayed", tips);
        if (u.studentInfo != null) o.add("studentInfo", u.studentInfo);
        o.addProperty("loginTime", u.loginTime);
        o.addProperty("points", u.points);
        o.addProperty("loginAwardNotify", false);
        return o;
    }

    /**
     * Hidden events are left out, so the count is what other users can see even when the owner
     * asks.
     */
    private int eventCount(User u) {
        return count(events.values(), e -> !e.deleted && e.visible && e.creatorId == u.id);
    }

    private int likeCount(User u) {
        return count(likes, l -> l.userId == u.id && !events.get(l.eventId).deleted);
    }

    /**
     * OVONIC is both ways; a null viewer is NONE and the same user SELF.
     */
    private String relation(User viewer, User u) {
        if (viewer == null) return "NONE";
        if (viewer.id == u.id) return "SELF";
        boolean following = findFollow(viewer.id, u.id) != null;
        boolean follower = findFollow(u.id, viewer.id) != null;
        return following && follower ? "OVONIC" : following ? "FOLLOWING" : follower ? "FOLLOWER" : "NONE";
    }

    /**
     * The name is required and checked against rejected words. male is parsed with
     * Boolean.parseBoolean, so an absent value sets false; cityId, universityId and collegeId keep
     * their old values when absent, and signature changes only when sent.
     */
    private void fill(User me, Req q) {
        String name = nz(q.p("name")).trim();
        if (name.isEmpty()) throw new Fail("FAIL", "SMALL_CONTENT", "name");
        checkWords(name);
        me.nickName = name;
        me.male = Boolean.parseBoolean(q.p("male"));
        me.cityId = lngOr(q, "cityId", me.cityId);
        me.universityId = lngOr(q, "universityId", me.universityId);
        me.collegeId = lngOr(q, "collegeId", me.collegeId);
        if (q.p("signature") != null) me.signature = q.p("signature");
        me.registered = true;
        me.modifyTime = now();
    }

    // ---------------------------------------------------------------- events

    private JsonObject saveEvent(User me, Req q) {
        JsonObject in;
        try {
            String text = q.body.length > 0 ? new String(q.body, StandardCharsets.UTF_8) : nz(q.p("event"));
            in = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Fail("FAIL", "BAD_PARAM", "event");
        }
        Event e = new Event();
        e.subject = str(in, "subject").trim();
        if (e.subject.isEmpty()) throw new Fail("FAIL", "SMALL_CONTENT", "event");
        e.location = str(in, "location");
        e.description = str(in, "description");
        e.color = str(in, "color");
        JsonElement summary = in.get("summary");
        if (summary != null && !summary.isJsonNull()) {
            // A string summary is stored as its text, an object or array as its JSON text.
            e.summary = summary.isJsonPrimitive() ? summary.getAsString() : summary.toString();
        }
        // The fields are joined with newlines so a rejected word is found within each field
        // without matching across two of them.
        checkWords(e.subject + "\n" + e.location + "\n" + e.description);
        // A negative geoId becomes 0, and endTime is raised to startTime when earlier: start 20,
        // end 10 stores end 20.
        e.geoId = Math.max(0, optLong(in, "geoId", 0));
        e.startTime = optLong(in, "startTime", 0);
        e.endTime = Math.max(e.startTime, optLong(in, "endTime", e.startTime));
        e.visible = !in.has("visible") || in.get("visible").getAsBoolean();
        long cal = optLong(in, "calendarId", 0);
        Calendar c = calendars.get(cal);
        // A calendarId counts only when it names a calendar the user owns; a channel's calendar
        // (owner 0) or another user's falls back to the default calendar.
        e.calendarId = c != null && c.ownerId == me.id ? cal : me.defaultCalendarId;
        e.creatorId = me.id;
        e.id = id();
        e.createTime = now();
        events.put(e.id, e);
        return eventJson(e, me);
    }

    /**
     * type comes from the event's calendar, CUSTOM when it has none. A user's default calendar has
     * channelId 0, so its events answer channelId 0; a seed channel event has no creator, so the
     * channel's name stands in as nickName. likedId is the viewer's like id, or 0 for no like or
     * no viewer.
     */
    private JsonObject eventJson(Event e, User viewer) {
        Calendar cal = calendars.get(e.calendarId);
        Channel ch = cal == null ? null : channels.get(cal.channelId);
        User creator = users.get(e.creatorId);
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("calendarId", e.calendarId);
        o.addProperty("subject", e.subject);
        o.addProperty("location", e.location);
        o.addProperty("geoId", e.geoId);
        if (e.summary != null) o.addProperty("summary", e.summary);
        o.addProperty("startTime", e.startTime);
        o.addProperty("endTime", e.endTime);
        o.addProperty("color", e.color);
        o.addProperty("isRepeating", !e.recDates.isEmpty());
        o.addProperty("recurrence", e.recurrence);
        JsonArray rec = new JsonArray();
        for (String d : e.recDates) rec.add(new JsonPrimitive(d));
        o.add("recDates", rec);
        Like l = viewer == null ? null : findLike(viewer.id, e.id);
        o.addProperty("likedId", l == null ? 0 : l.id);
        o.addProperty("visible", e.visible);
        o.addProperty("type", cal == null ? "CUSTOM" : cal.type);
        if (ch != null) {
            if (ch.logo != null && !ch.logo.isEmpty()) o.addProperty("logo", ch.logo);
            o.addProperty("channelName", ch.name);
            o.addProperty("channelId", ch.id);
        } else {
            o.addProperty("channelId", 0);
        }
        if (creator != null) {
            o.addProperty("creator", creator.emailMd5);
            o.addProperty("creatorId", creator.id);
            o.addProperty("nickName", creator.nickName);
        } else if (ch != null) {
            o.addProperty("nickName", ch.name);
        }
        o.addProperty("description", e.description);
        o.addProperty("createTime", e.createTime);
        return o;
    }

    private Event liveEvent(long id) {
        Event e = events.get(id);
        // A deleted event answers the same error as an id that never existed.
        if (e == null || e.deleted) throw new Fail("FAIL", "EVENT_NOT_EXIST", "event");
        return e;
    }

    private Event visibleEvent(long id, User viewer) {
        Event e = liveEvent(id);
        // A hidden event exists only for its creator; anyone else, or an anonymous viewer, gets
        // EVENT_NOT_EXIST.
        if (!e.visible && (viewer == null || viewer.id != e.creatorId)) throw new Fail("FAIL", "EVENT_NOT_EXIST", "event");
        return e;
    }

    private void deleteEvent(User me, long id) {
        Event e = liveEvent(id);
        // Only the flag changes; likes and comments stay, and the counters skip them by checking
        // the event's deleted flag.
        if (e.creatorId != me.id) throw new Fail("FAIL", "NO_PERMISSION", "event");
        e.deleted = true;
    }

    private Like findLike(long userId, long eventId) {
        for (Like l : likes) {
            if (l.userId == userId && l.eventId == eventId) return l;
        }
        return null;
    }

    /**
     * Liking twice changes nothing and sends no second news. addNews leaves out self-likes and
     * seed channel events, whose creatorId is 0.
     */
    private void like(User me, long eventId) {
        Event e = visibleEvent(eventId, me);
        if (findLike(me.id, e.id) != null) return;
        Like l = new Like();
        l.id = id();
        l.userId = me.id;
        l.eventId = e.id;
        l.createTime = now();
        likes.add(l);
        addNews(e.creatorId, me, e, "INTEREST", 0, 0);
    }

    /**
     * Needs only a live event, not a visible one, so a like on an event later hidden can still be
     * removed; the INTEREST news already sent stays.
     */
    private void dislike(User me, long eventId) {
        liveEvent(eventId);
        Like l = findLike(me.id, eventId);
        if (l == null) throw new Fail("FAIL", "NOT_LIKED", "event");
        likes.remove(l);
    }

    /** Likers of an event, newest first. */
    private List<User> likers(long eventId) {
        List<User> r = new ArrayList<User>();
        // likes is in creation order, so walking it backwards gives newest likers first.
        for (int i = likes.size() - 1; i >= 0; i--) {
            if (likes.get(i).eventId == eventId) r.add(users.get(likes.get(i).userId));
        }
        return r;
    }

    private int commentCount(long eventId) {
        // Only top-level comments count; replies are left out.
        return count(comments.values(), c -> c.eventId == eventId && c.parentId == 0 && !c.deleted);
    }

    private JsonObject likedFriends(Event e, int page, int size) {
        List<User> all = likers(e.id);
        JsonObject o = new JsonObject();
        o.addProperty("commentCount", commentCount(e.id));
        o.addProperty("total", all.size());
        JsonArray users = new JsonArray();
        for (User u : slice(all, page, size)) users.add(outline(u));
        o.add("users", users);
        return o;
    }

    /**
     * Keyed by event id as text and always the first page of likers, of the given size.
     */
    private JsonObject likedMap(List<Event> list, int size) {
        JsonObject o = new JsonObject();
        for (Event e : list) o.add(String.valueOf(e.id), likedFriends(e, 0, size));
        return o;
    }

    /**
     * Ids that are unknown or deleted are skipped rather than failing; page and size default to 0
     * and 7.
     */
    private JsonObject likedList(Req q) {
        List<Event> list = new ArrayList<Event>();
        for (String id : q.all("eventId")) {
            Event e = events.get(Long.parseLong(id));
            if (e != null && !e.deleted) list.add(e);
        }
        JsonObject o = new JsonObject();
        for (Event e : list) o.add(String.valueOf(e.id), likedFriends(e, intOr(q, "page", 0), intOr(q, "size", 7)));
        return o;
    }

    /**
     * isMale, when sent, keeps only likers of that sex: "true" keeps men, any other value women.
     */
    private JsonObject likedFriends(Req q) {
        Event e = liveEvent(lng(q, "eventId"));
        List<User> all = likers(e.id);
        String male = q.p("isMale");
        if (male != null) {
            boolean m = Boolean.parseBoolean(male);
            all.removeIf(u -> u.male != m);
        }
        return page(all, intOr(q, "page", 0), intOr(q, "size", 20), this::outline);
    }

    /**
     * active=true takes the events back out of the set; anything else, including no value, adds
     * them.
     */
    private void ignore(User me, Req q) {
        Set<Long> set = ignored.computeIfAbsent(me.id, k -> new LinkedHashSet<Long>());
        boolean active = Boolean.parseBoolean(q.p("active"));
        for (String id : q.all("eventId")) {
            if (active) set.remove(Long.parseLong(id)); else set.add(Long.parseLong(id));
        }
    }

    synchronized Set<Long> ignoredEvents(long userId) {
        // A copy, so the caller gets a snapshot it can read after the lock is released.
        return new LinkedHashSet<Long>(ignored.getOrDefault(userId, Collections.<Long>emptySet()));
    }

    /**
     * A blank filter or one that is not a JSON object matches everything. Only the geoid and
     * horoscope keys are checked, so {"geoid":5} keeps only events with geoId 5, and an event
     * whose summary lacks horoscope fails a horoscope filter.
     */
    private boolean matchesFilter(Event e, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        JsonObject f;
        try {
            f = new JsonParser().parse(filter).getAsJsonObject();
        } catch (RuntimeException ex) {
            return true;
        }
        if (f.has("geoid") && e.geoId != f.get("geoid").getAsLong()) return false;
        if (f.has("horoscope")) {
            JsonObject s = summaryOf(e);
            if (s == null || !s.has("horoscope") || s.get("horoscope").getAsInt() != f.get("horoscope").getAsInt()) return false;
        }
        return true;
    }

    private static JsonObject summaryOf(Event e) {
        if (e.summary == null) return null;
        try {
            JsonElement el = new JsonParser().parse(e.summary);
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Future events from startDate on: the page spans whole days, from startDate up to (not
     * including) endDate, holding about FUTURE_PAGE events; the app asks again from endDate, and an
     * empty "events" ends its paging. Without calendarId: the user's own events, the events of the
     * calendars the user follows and the events the user likes.
     */
    private JsonObject future(User me, Req q) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate start = q.p("startDate") == null ? today : LocalDate.parse(q.p("startDate"), COMPACT);
        Set<Event> candidates = new LinkedHashSet<Event>();
        String calendarId = q.p("calendarId");
        if (calendarId != null) {
            Calendar cal = calendars.get(Long.parseLong(calendarId));
            // A calendar is listed only when it is shared (owner 0) or the user's own; any other
            // id gives an empty page.
            if (cal != null && (cal.ownerId == 0 || cal.ownerId == me.id)) {
                for (Event e : events.values()) {
                    // Hidden events appear here for their creator only.
                    if (e.calendarId == cal.id && !e.deleted && (e.visible || e.creatorId == me.id)
                            && matchesFilter(e, q.p("filter"))) candidates.add(e);
                }
            }
        } else {
            // Own events, including hidden ones; the LinkedHashSet keeps one entry for an event
            // reached both as one's own and through a subscription or a like.
            for (Event e : events.values()) {
                if (!e.deleted && e.creatorId == me.id) candidates.add(e);
            }
            for (Subscription s : subscriptions) {
                if (s.userId != me.id) continue;
                for (Event e : events.values()) {
                    if (e.calendarId == s.calendarId && !e.deleted && e.visible && matchesFilter(e, s.filter)) candidates.add(e);
                }
            }
            for (Like l : likes) {
                Event e = events.get(l.eventId);
                if (l.userId == me.id && !e.deleted) candidates.add(e);
            }
        }
        // Grouped by the day they first show on, in date order, so a page always holds whole days.
        TreeMap<LocalDate, List<Event>> byDay = new TreeMap<LocalDate, List<Event>>();
        for (Event e : candidates) {
            LocalDate d = firstOccurrence(e, start, today);
            if (d != null) byDay.computeIfAbsent(d, k -> new ArrayList<Event>()).add(e);
        }
        List<Event> page = new ArrayList<Event>();
        LocalDate end = start;
        // Days are added whole until the page holds FUTURE_PAGE events, so a page can run over: 18
        // events on the first day and 5 on the next give 23, with endDate the day after the
        // second. An empty page leaves endDate at startDate.
        for (Map.Entry<LocalDate, List<Event>> day : byDay.entrySet()) {
            if (page.size() >= FUTURE_PAGE) break;
            page.addAll(day.getValue());
            end = day.getKey().plusDays(1);
        }
        page.sort(Comparator.comparingLong((Event e) -> e.startTime).thenComparingLong(e -> e.id));
        JsonObject o = new JsonObject();
        // True when the user follows no channel at all, whatever the calendarId asked for.
        o.addProperty("notFollowAnything", count(subscriptions, s -> s.userId == me.id) == 0);
        o.addProperty("startDate", start.format(COMPACT));
        o.addProperty("endDate", end.format(COMPACT));
        JsonArray arr = new JsonArray();
        for (Event e : page) arr.add(eventJson(e, me));
        o.add("events", arr);
        o.add("extra", likedMap(page, intOr(q, "likedSize", 7)));
        return o;
    }

    /** The first day on or after start on which the event shows and has not ended, or null. */
    private LocalDate firstOccurrence(Event e, LocalDate start, LocalDate today) {
        if (!e.recDates.isEmpty()) {
            long endInDay = e.endTime - day(e.endTime).atStartOfDay(ZONE).toInstant().toEpochMilli();
            for (String s : e.recDates) {
                LocalDate d = LocalDate.parse(s, COMPACT);
                // an occurrence that has ended no longer shows, so the next one does
                if (!d.isBefore(start) && !d.isBefore(today.minusDays(1))
                        && d.atStartOfDay(ZONE).toInstant().toEpochMilli() + endInDay >= System.currentTimeMillis()) return d;
            }
            return null;
        }
        if (e.endTime < System.currentTimeMillis()) return null;
        LocalDate d = day(e.startTime);
        if (!d.isBefore(start)) return d;
        // an event already running shows on the first page only (the one starting today)
        return start.isAfter(today) ? null : start;
    }

    /**
     * Only events of system channels of type Festival. The window runs from startDate at midnight
     * to the end of endDate, and an event is kept when it overlaps the window at all.
     */
    private JsonArray systemEvents(Req q) {
        long from = dayStart(q.p("startDate"), 0);
        // Without endDate the default is one day short of Long.MAX_VALUE, so adding the day cannot
        // overflow.
        long to = dayStart(q.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
        JsonArray arr = new JsonArray();
        for (Event e : events.values()) {
            Calendar c = calendars.get(e.calendarId);
            Channel ch = c == null ? null : channels.get(c.channelId);
            if (!e.deleted && ch != null && ch.system && "Festival".equals(ch.type) && e.endTime >= from && e.startTime < to) {
                arr.add(eventJson(e, null));
            }
        }
        return arr;
    }

    /**
     * With calendarId values the events of those calendars are listed; without them, the events
     * created by ownerId, which defaults to the viewer (0 for an anonymous request). Hidden events
     * appear only for their creator, and the window works as in systemEvents.
     */
    private JsonArray schedule(User me, Req q) {
        long from = dayStart(q.p("startDate"), 0);
        long to = dayStart(q.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
        Set<Long> cals = new LinkedHashSet<Long>();
        for (String c : q.all("calendarId")) cals.add(Long.parseLong(c));
        long owner = lngOr(q, "ownerId", me == null ? 0 : me.id);
        JsonArray arr = new JsonArray();
        for (Event e : events.values()) {
            boolean mine = cals.isEmpty() ? e.creatorId == owner : cals.contains(e.calendarId);
            if (mine && !e.deleted && (e.visible || (me != null && me.id == e.creatorId)) && e.endTime >= from
                    && e.startTime < to && matchesFilter(e, q.p("filter"))) {
                arr.add(eventJson(e, me));
            }
        }
        return arr;
    }

    /** Newest first, from the events of the city the request names (all cities without geoId). */
    private JsonObject nearby(User me, Req q) {
        String geo = q.p("geoId");
        String cursor = q.p("cursor");
        long nowMs = System.currentTimeMillis();
        List<Event> list = new ArrayList<Event>();
        for (Event e : events.values()) {
            Calendar c = calendars.get(e.calendarId);
            String type = c == null ? "CUSTOM" : c.type;
            // Only live, visible events that have not ended, from calendars of type CUSTOM or
            // Activity (or with no calendar), are candidates.
            if (e.deleted || !e.visible || e.endTime < nowMs) continue;
            if (!"CUSTOM".equals(type) && !"Activity".equals(type)) continue;
            if (geo != null && e.geoId != Long.parseLong(geo)) continue;
            // The cursor is the createTime of the last item already seen; only strictly older
            // events follow, and each page is the first 20 of what is left, with total counting
            // every match.
            if (cursor != null && e.createTime >= Long.parseLong(cursor)) continue;
            list.add(e);
        }
        list.sort(Comparator.comparingLong((Event e) -> e.createTime).reversed());
        List<Event> page = slice(list, 0, 20);
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        JsonArray arr = new JsonArray();
        for (Event e : page) arr.add(eventJson(e, me));
        data.add("result", arr);
        // NearbyResultParser reads "extra" beside "data", at the top of the answer
        JsonObject o = new JsonObject();
        o.addProperty("code", "S_OK");
        o.add("data", data);
        o.add("extra", likedMap(page, 7));
        return o;
    }

    /**
     * Hidden events are listed only when the viewer is the user asked about; newest created first,
     * 20 a page by default.
     */
    private JsonObject myEvents(User me, Req q) {
        long userId = lng(q, "userId");
        List<Event> list = new ArrayList<Event>();
        for (Event e : events.values()) {
            if (!e.deleted && e.creatorId == userId && (e.visible || (me != null && me.id == userId))) list.add(e);
        }
        list.sort(Comparator.comparingLong((Event e) -> e.createTime).reversed());
        return page(list, intOr(q, "page", 0), intOr(q, "size", 20), e -> eventJson(e, me));
    }

    private JsonObject likedEvents(User me, Req q) {
        long userId = lng(q, "userId");
        List<Event> list = new ArrayList<Event>();
        for (Like l : likes) {
            Event e = events.get(l.eventId);
            if (l.userId == userId && !e.deleted) list.add(e);
        }
        // likes is oldest first, so the list is reversed to put the newest like first unless desc
        // is exactly "false".
        if (!"false".equals(q.p("desc"))) Collections.reverse(list);
        return page(list, intOr(q, "page", 0), intOr(q, "size", 20), e -> eventJson(e, me));
    }

    // ---------------------------------------------------------------- comments

    private Comment liveComment(long id, long eventId) {
        Comment c = comments.get(id);
        // eventId 0 skips the check that the comment belongs to the event; a comment on a deleted
        // event also fails, through liveEvent.
        if (c == null || c.deleted || (eventId != 0 && c.eventId != eventId)) throw new Fail("FAIL", "COMMENT_NOT_EXIST", "comment");
        liveEvent(c.eventId);
        return c;
    }

    /**
     * replyToUserId 0 finds no user, so the reply fields come out empty; commentCount counts the
     * live replies of a top-level comment and is 0 for a reply.
     */
    private JsonObject commentJson(Comment c) {
        User u = users.get(c.userId);
        User to = users.get(c.replyToUserId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("userId", c.userId);
        // the app builds the portrait URL from userName, so it carries the e-mail md5
        o.addProperty("userName", u.emailMd5);
        o.addProperty("nickName", u.nickName);
        o.addProperty("replyToId", c.replyToUserId);
        o.addProperty("replyToName", to == null ? "" : to.emailMd5);
        o.addProperty("replyToNickName", to == null ? "" : to.nickName);
        o.addProperty("content", c.content);
        o.addProperty("commentCount", c.parentId == 0 ? count(comments.values(), r -> r.parentId == c.id && !r.deleted) : 0);
        o.addProperty("createTime", c.createTime);
        o.addProperty("parentId", c.parentId);
        o.addProperty("seq", c.seq);
        o.addProperty("commentEnabled", true);
        return o;
    }

    /**
     * With parentId the comment is a reply: a parentId naming a reply climbs to that reply's
     * top-level comment, and replyCommentId picks who is answered, the top-level comment by
     * default. seq counts deleted comments too, so numbers are never reused: a top comment with
     * three replies, one deleted, gives the next reply seq 4.
     */
    private JsonObject comment(User me, Req q) {
        Event e = visibleEvent(lng(q, "eventId"), me);
        String content = nz(q.p("content")).trim();
        if (content.isEmpty()) throw new Fail("FAIL", "SMALL_CONTENT", "comment");
        checkWords(content);
        Comment c = new Comment();
        Comment top = null;
        Comment answered = null;
        if (q.p("parentId") != null) {
            top = liveComment(Long.parseLong(q.p("parentId")), e.id);
            if (top.parentId != 0) top = liveComment(top.parentId, e.id);
            answered = q.p("replyCommentId") == null ? top : liveComment(Long.parseLong(q.p("replyCommentId")), e.id);
            c.parentId = top.id;
            c.replyToUserId = answered.userId;
            final long topId = top.id;
            c.seq = count(comments.values(), r -> r.parentId == topId) + 1;
        } else {
            c.seq = count(comments.values(), r -> r.eventId == e.id && r.parentId == 0) + 1;
        }
        c.id = id();
        c.eventId = e.id;
        c.userId = me.id;
        c.content = content;
        c.createTime = now();
        comments.put(c.id, c);
        // A top-level comment notifies the event's creator and every liker other than the creator;
        // addNews drops the commenter himself. A reply notifies only the author of the answered
        // comment, with the type showing whether that was a top-level comment or a reply.
        if (answered == null) {
            addNews(e.creatorId, me, e, "COMMENT_TO_EVENT", c.id, 0);
            // and for everyone interested in it (the app's "commented on the event you like")
            for (Like l : likes) {
                if (l.eventId == e.id && l.userId != e.creatorId) addNews(l.userId, me, e, "COMMENT_TO_EVENT", c.id, 0);
            }
        } else {
            addNews(answered.userId, me, e, answered.parentId == 0 ? "COMMENT_TO_TOP_COMMENT" : "COMMENT_TO_CHILD_COMMENT", c.id, answered.id);
        }
        return commentJson(c);
    }

    /** Top-level comments of an event (commentId absent) or the replies of one comment, newest first. */
    private List<Comment> thread(long eventId, long parentId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments.values()) {
            if (c.eventId == eventId && c.parentId == parentId && !c.deleted) list.add(c);
        }
        // comments iterates in creation order, so reversing gives newest first.
        Collections.reverse(list);
        return list;
    }

    private JsonObject commentPage(Req q) {
        Event e = liveEvent(lng(q, "eventId"));
        long parent = lngOr(q, "commentId", 0);
        if (parent != 0) liveComment(parent, e.id);
        List<Comment> list = thread(e.id, parent);
        if (q.p("cursor") != null) {
            long cursor = Long.parseLong(q.p("cursor"));
            // The cursor is the createTime of the last comment seen; only strictly older ones
            // remain.
            list.removeIf(c -> c.createTime >= cursor);
        }
        return page(list, intOr(q, "page", 0), intOr(q, "size", 21), this::commentJson);
    }

    /**
     * Tells the app where a comment sits, so it can open the page holding it: the page index is
     * offset divided by size, so offset 45 with size 20 gives page 2, items 40 to 59. An unknown,
     * deleted or foreign comment answers both offsets as -1 and no pages.
     */
    private JsonObject commentOffsets(Req q) {
        Event e = liveEvent(lng(q, "eventId"));
        int size = Math.max(1, intOr(q, "size", 1));
        Comment c = q.p("commentId") == null ? null : comments.get(Long.parseLong(q.p("commentId")));
        JsonObject o = new JsonObject();
        if (c == null || c.deleted || c.eventId != e.id) {
            o.addProperty("commentOffset", -1);
            o.addProperty("responseOffset", -1);
            return o;
        }
        Comment top = c.parentId == 0 ? c : comments.get(c.parentId);
        List<Comment> responses = thread(e.id, 0);
        int responseOffset = responses.indexOf(top);
        o.addProperty("responseOffset", responseOffset);
        // A top-level comment that is deleted gives offset -1, and max(0, ...) then falls back to
        // the first page.
        o.add("responses", page(responses, Math.max(0, responseOffset) / size, size, this::commentJson));
        if (c.parentId == 0) {
            o.addProperty("commentOffset", -1);
        } else {
            List<Comment> replies = thread(e.id, top.id);
            int commentOffset = replies.indexOf(c);
            o.addProperty("commentOffset", commentOffset);
            o.add("comments", page(replies, Math.max(0, commentOffset) / size, size, this::commentJson));
        }
        return o;
    }

    /**
     * The comment's author or the event's creator may delete; deleting a top-level comment flags
     * all its replies too.
     */
    private void deleteComment(User me, long id) {
        Comment c = liveComment(id, 0);
        if (c.userId != me.id && events.get(c.eventId).creatorId != me.id) throw new Fail("FAIL", "NO_PERMISSION", "comment");
        c.deleted = true;
        if (c.parentId == 0) {
            for (Comment r : comments.values()) {
                if (r.parentId == c.id) r.deleted = true;
            }
        }
    }

    // ---------------------------------------------------------------- follows

    private Follow findFollow(long followerId, long followeeId) {
        for (Follow f : follows) {
            if (f.followerId == followerId && f.followeeId == followeeId) return f;
        }
        return null;
    }

    /**
     * Following twice returns the existing record and sends no second push; the limit counts the
     * follows the user already has, checked only for a new follow.
     */
    private JsonObject follow(User me, long userId) {
        User u = user(userId);
        if (u.id == me.id) throw new Fail("FAIL", "SELF", "user");
        Follow f = findFollow(me.id, u.id);
        if (f == null) {
            if (count(follows, x -> x.followerId == me.id) >= followLimit) throw new Fail("FAIL", "LIMITED", "user");
            f = new Follow();
            f.id = id();
            f.followerId = me.id;
            f.followeeId = u.id;
            f.createTime = now();
            follows.add(f);
            JsonObject data = new JsonObject();
            data.addProperty("userId", me.id);
            push(u.id, "FOLLOW", data);
        }
        return followingJson(f, me);
    }

    private void unfollow(User me, long userId) {
        // Unfollowing someone not followed does nothing and fails nothing.
        Follow f = findFollow(me.id, userId);
        if (f != null) follows.remove(f);
    }

    private JsonObject followingJson(Follow f, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("createTime", f.createTime);
        o.add("following", userDetail(users.get(f.followeeId), viewer));
        return o;
    }

    private JsonObject followerJson(long id, long createTime, boolean unread, User follower, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("createTime", createTime);
        o.addProperty("unread", unread);
        o.add("follower", userDetail(follower, viewer));
        return o;
    }

    /**
     * list is in creation order, so walking it backwards gives newest first. The cursor keeps
     * strictly older items: cursor 1000 keeps times up to 999.
     */
    private <T> List<T> newestFirst(List<T> list, Predicate<T> keep, Function<T, Long> time, String cursor) {
        List<T> r = new ArrayList<T>();
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = list.get(i);
            if (keep.test(t) && (cursor == null || time.apply(t) < Long.parseLong(cursor))) r.add(t);
        }
        return r;
    }

    private JsonObject followers(User me, Req q) {
        long userId = lng(q, "userId");
        List<Follow> list = newestFirst(follows, f -> f.followeeId == userId, f -> f.createTime, q.p("cursor"));
        // unread is reported only to the followed user himself; everyone else sees false.
        boolean own = me != null && me.id == userId;
        return page(list, intOr(q, "page", 0), intOr(q, "size", 20),
                f -> followerJson(f.id, f.createTime, own && f.unread, users.get(f.followerId), me));
    }

    private JsonObject followings(User me, Req q) {
        long userId = lng(q, "userId");
        List<Follow> list = newestFirst(follows, f -> f.followerId == userId, f -> f.createTime, q.p("cursor"));
        return page(list, intOr(q, "page", 0), intOr(q, "size", 20), f -> followingJson(f, me));
    }

    /**
     * Matches subscriptions by calendarId or by the calendar's channel, so asking with a channel's
     * shared calendar also finds timetable subscribers whose own calendar differs. An unknown
     * calendar gives channelId -1, so only the calendarId test can match.
     */
    private JsonObject calendarFollowers(User me, Req q) {
        long calendarId = lng(q, "calendarId");
        Calendar cal = calendars.get(calendarId);
        long channelId = cal == null ? -1 : cal.channelId;
        List<Subscription> list = newestFirst(subscriptions, s -> s.calendarId == calendarId || s.channelId == channelId,
                s -> s.createTime, q.p("cursor"));
        return page(list, intOr(q, "page", 0), intOr(q, "size", 20),
                s -> followerJson(s.id, s.createTime, false, users.get(s.userId), me));
    }

    /**
     * Returns how many records were marked; without id every unread follower of the user is
     * marked.
     */
    private int markFollowersRead(User me, Req q) {
        String id = q.p("id");
        int n = 0;
        for (Follow f : follows) {
            if (f.followeeId == me.id && f.unread && (id == null || f.id == Long.parseLong(id))) {
                f.unread = false;
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- channels

    private Subscription subscription(long userId, long channelId) {
        for (Subscription s : subscriptions) {
            if (s.userId == userId && s.channelId == channelId) return s;
        }
        return null;
    }

    /**
     * followed, filter and calendarId are the viewer's (the user's own timetable calendar, the
     * user's filter), else the channel's defaults. counts are worked out on each call; likedCount
     * adds up the likers of each visible event of the channel's shared calendar.
     */
    private JsonObject channelJson(Channel c, User me) {
        Subscription s = me == null ? null : subscription(me.id, c.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        if (c.logo != null && !c.logo.isEmpty()) o.addProperty("logo", c.logo);
        o.addProperty("summary", c.summary);
        o.addProperty("system", c.system);
        o.addProperty("display", c.display);
        o.addProperty("followed", s != null);
        o.addProperty("filter", s != null && s.filter != null ? s.filter : nz(c.filter));
        o.addProperty("calendarId", s != null ? s.calendarId : c.calendarId);
        o.addProperty("type", c.type);
        o.addProperty("seq", c.seq);
        JsonObject counts = new JsonObject();
        counts.addProperty("followCount", count(subscriptions, x -> x.channelId == c.id));
        List<Event> visible = new ArrayList<Event>();
        for (Event e : events.values()) {
            if (e.calendarId == c.calendarId && !e.deleted && e.visible) visible.add(e);
        }
        counts.addProperty("visibleEventCount", visible.size());
        int liked = 0;
        for (Event e : visible) liked += likers(e.id).size();
        counts.addProperty("likedCount", liked);
        o.add("counts", counts);
        return o;
    }

    private JsonArray channelList(User me, boolean displayedOnly) {
        List<Channel> list = new ArrayList<Channel>(channels.values());
        // List.sort is stable, so channels with the same seq keep the seed order; suggest lists
        // only channels with display set.
        list.sort(Comparator.comparingInt(c -> c.seq));
        JsonArray arr = new JsonArray();
        for (Channel c : list) {
            if (!displayedOnly || c.display) arr.add(channelJson(c, me));
        }
        return arr;
    }

    private JsonObject userCalendarJson(Subscription s) {
        Channel c = channels.get(s.channelId);
        JsonObject o = new JsonObject();
        o.addProperty("name", c.name);
        o.addProperty("calendarId", s.calendarId);
        o.addProperty("channelId", c.id);
        o.addProperty("filter", nz(s.filter));
        o.addProperty("type", c.type);
        o.addProperty("display", c.display);
        o.addProperty("system", c.system);
        return o;
    }

    private JsonArray userCalendars(User me) {
        JsonArray arr = new JsonArray();
        for (Subscription s : subscriptions) {
            if (s.userId == me.id) arr.add(userCalendarJson(s));
        }
        return arr;
    }

    private Channel channel(long id) {
        Channel c = channels.get(id);
        if (c == null) throw new Fail("FAIL", "CALENDAR_NOT_EXIST", "channel");
        return c;
    }

    /**
     * Subscribing again returns the existing subscription; a null filter leaves its filter as it
     * was, any other value replaces it.
     */
    private Subscription subscribe(User me, Channel c, String filter) {
        Subscription s = subscription(me.id, c.id);
        if (s == null) {
            s = new Subscription();
            s.id = id();
            s.userId = me.id;
            s.channelId = c.id;
            s.createTime = now();
            s.calendarId = c.calendarId;
            if ("SchoolTable".equals(c.type)) {
                // a timetable is the user's own: a calendar of the user's, under the channel
                Calendar own = new Calendar();
                own.id = id();
                own.ownerId = me.id;
                own.channelId = c.id;
                own.type = c.type;
                own.name = c.name;
                calendars.put(own.id, own);
                s.calendarId = own.id;
            }
            subscriptions.add(s);
        }
        if (filter != null) s.filter = filter;
        return s;
    }

    private JsonObject followChannel(User me, long channelId, String filter) {
        return userCalendarJson(subscribe(me, channel(channelId), filter));
    }

    private void unfollowChannel(User me, long channelId) {
        Subscription s = subscription(me.id, channelId);
        if (s != null) subscriptions.remove(s);
    }

    /** Signs in to the school timetable service (seed "schoolAccounts") and copies the timetable. */
    private JsonObject followSchoolTable(User me, Req q) {
        // The failures name the step: 1 empty account or password, 2 unknown account, 3 wrong
        // password, 5 no courses. When several seed entries share an account, the last one wins.
        Channel c = channel(lng(q, "channelId"));
        String account = nz(q.p("account")).trim();
        String password = nz(q.p("password"));
        if (account.isEmpty() || password.isEmpty()) throw new Fail("FAIL", "1", "account");
        JsonObject found = null;
        for (JsonElement el : schoolAccounts) {
            if (account.equals(str(el.getAsJsonObject(), "account"))) found = el.getAsJsonObject();
        }
        if (found == null) throw new Fail("FAIL", "2", "account");
        if (!password.equals(str(found, "password"))) throw new Fail("FAIL", "3", "account");
        JsonArray courses = arr(found, "courses");
        if (courses.size() == 0) throw new Fail("FAIL", "5", "account");
        Subscription s = subscribe(me, c, null);
        // Events already in the user's timetable calendar are flagged deleted first, so signing in
        // again replaces the timetable rather than doubling it.
        for (Event e : events.values()) {
            if (e.calendarId == s.calendarId) e.deleted = true;
        }
        LocalDate monday = LocalDate.now(ZONE).with(java.time.DayOfWeek.MONDAY);
        int weeks = found.has("weeks") ? found.get("weeks").getAsInt() : 16;
        for (JsonElement el : courses) {
            JsonObject course = el.getAsJsonObject();
            Event e = new Event();
            e.id = id();
            e.calendarId = s.calendarId;
            e.subject = str(course, "name");
            e.location = str(course, "location");
            int weekday = course.get("weekday").getAsInt();
            // Each course repeats weekly for weeks (16 by default) from this week's Monday:
            // weekday 3 is Wednesday, giving one date per week.
            for (int w = 0; w < weeks; w++) e.recDates.add(monday.plusWeeks(w).plusDays(weekday - 1).format(COMPACT));
            int startSection = course.get("startSection").getAsInt();
            int endSection = course.get("endSection").getAsInt();
            JsonObject summary = new JsonObject();
            summary.addProperty("startSection", startSection);
            summary.addProperty("endSection", endSection);
            summary.addProperty("teacher", str(course, "teacher"));
            e.summary = summary.toString();
            // Section n starts at n + 8 hours and ends at n + 9 hours: sections 1 to 2 run from
            // 09:00 to 11:00. startTime falls on the first date and endTime on the last listed
            // date, so the event spans the whole term.
            e.startTime = monday.plusDays(weekday - 1).atStartOfDay(ZONE).toInstant().toEpochMilli() + (startSection + 8) * 3600000L;
            e.endTime = LocalDate.parse(e.recDates.get(e.recDates.size() - 1), COMPACT).atStartOfDay(ZONE).toInstant().toEpochMilli()
                    + (endSection + 9) * 3600000L;
            e.createTime = now();
            events.put(e.id, e);
        }
        JsonObject info = new JsonObject();
        info.addProperty("account", account);
        info.addProperty("token", hex(8));
        JsonObject ext = new JsonObject();
        for (String k : new String[] {"major", "name", "universityName"}) ext.addProperty(k, str(found, k));
        for (String k : new String[] {"term", "termModel", "year"}) ext.addProperty(k, found.has(k) ? found.get(k).getAsInt() : 0);
        info.add("extinfo", ext);
        me.studentInfo = info;
        return userCalendarJson(s);
    }

    // ---------------------------------------------------------------- direct messages

    private boolean visibleTo(Message m, long userId) {
        // True while the message is in the user's side of the conversation, as sender or
        // recipient, and not deleted on that side.
        return (m.senderId == userId && !m.deletedBySender) || (m.recipientId == userId && !m.deletedByRecipient);
    }

    private static long other(Message m, long userId) {
        return m.senderId == userId ? m.recipientId : m.senderId;
    }

    private JsonObject messageJson(Message m, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("content", m.content);
        o.addProperty("createTime", m.createTime);
        o.addProperty("role", m.senderId == viewer.id ? "SENDER" : "RECEIVER");
        o.add("participant", outline(users.get(other(m, viewer.id))));
        return o;
    }

    private JsonObject sendMessage(User me, long userId, String content) {
        User to = user(userId);
        if (to.id == me.id) throw new Fail("FAIL", "SELF", "user");
        String text = nz(content);
        if (text.trim().isEmpty()) throw new Fail("FAIL", "SMALL_CONTENT", "dm");
        checkWords(text);
        Message m = new Message();
        m.id = id();
        m.senderId = me.id;
        m.recipientId = to.id;
        m.content = text;
        m.createTime = now();
        messages.add(m);
        JsonObject data = new JsonObject();
        data.addProperty("userId", me.id);
        push(to.id, "DIRECTMSG", data);
        return messageJson(m, me);
    }

    /**
     * Messages are grouped by the other user in creation order, so the last of each group is the
     * latest. The cursor skips conversations whose latest message is not strictly older; the rest
     * are sorted newest first, and each meta's id is the other user's id, with latestRole 0 when
     * the viewer sent the latest message.
     */
    private JsonObject conversationMetas(User me, Req q) {
        Map<Long, List<Message>> byOther = new LinkedHashMap<Long, List<Message>>();
        for (Message m : messages) {
            if (visibleTo(m, me.id)) byOther.computeIfAbsent(other(m, me.id), k -> new ArrayList<Message>()).add(m);
        }
        List<JsonObject> metas = new ArrayList<JsonObject>();
        for (Map.Entry<Long, List<Message>> en : byOther.entrySet()) {
            List<Message> list = en.getValue();
            Message last = list.get(list.size() - 1);
            if (q.p("cursor") != null && last.createTime >= Long.parseLong(q.p("cursor"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", en.getKey());
            o.addProperty("latestContent", last.content);
            o.addProperty("latestRole", last.senderId == me.id ? 0 : 1);
            o.addProperty("latestTime", last.createTime);
            o.add("participant", outline(users.get(en.getKey())));
            o.addProperty("totalCnt", list.size());
            o.addProperty("unreadCnt", count(list, m -> m.recipientId == me.id && m.unread));
            metas.add(o);
        }
        metas.sort(Comparator.comparingLong((JsonObject o) -> o.get("latestTime").getAsLong()).reversed());
        return page(metas, intOr(q, "page", 0), intOr(q, "size", 21), o -> o);
    }

    private JsonObject conversation(User me, Req q) {
        long userId = lng(q, "userId");
        List<Message> list = newestFirst(messages, m -> visibleTo(m, me.id) && other(m, me.id) == userId,
                m -> m.createTime, q.p("cursor"));
        return page(list, intOr(q, "page", 0), intOr(q, "size", 21), m -> messageJson(m, me));
    }

    /**
     * Only messages from that user to the viewer are marked; the viewer's own sent messages are
     * untouched.
     */
    private void markConversationRead(User me, long userId) {
        for (Message m : messages) {
            if (m.recipientId == me.id && m.senderId == userId) m.unread = false;
        }
    }

    /**
     * Clears unread on the recipient's side too, so a deleted message no longer counts in
     * unreadCounts.
     */
    private void deleteMessage(User me, long dmId) {
        for (Message m : messages) {
            if (m.id != dmId) continue;
            if (m.senderId == me.id) m.deletedBySender = true;
            if (m.recipientId == me.id) {
                m.deletedByRecipient = true;
                m.unread = false;
            }
        }
    }

    private void deleteConversation(User me, long userId) {
        for (Message m : messages) {
            if (m.senderId == me.id && m.recipientId == userId) m.deletedBySender = true;
            if (m.recipientId == me.id && m.senderId == userId) {
                m.deletedByRecipient = true;
                m.unread = false;
            }
        }
    }

    // ---------------------------------------------------------------- event news

    private void addNews(long ownerId, User participant, Event e, String type, long commentId, long srcCommentId) {
        if (ownerId == 0 || ownerId == participant.id || !users.containsKey(ownerId)) return;
        News n = new News();
        n.id = id();
        n.ownerId = ownerId;
        n.participantId = participant.id;
        n.eventId = e.id;
        n.type = type;
        n.commentId = commentId;
        n.srcCommentId = srcCommentId;
        n.createTime = now();
        news.add(n);
        // the app's EventNewsVOType order; "mine": the news is about the user's own event
        JsonObject data = new JsonObject();
        data.addProperty("eventNewsType", Arrays.asList("INTEREST", "COMMENT_TO_EVENT", "COMMENT_TO_TOP_COMMENT",
                "COMMENT_TO_CHILD_COMMENT", "COMMENT_TO_ACTIVITY").indexOf(type));
        data.addProperty("mine", e.creatorId == ownerId);
        push(ownerId, "EVENTNEWS", data);
    }

    /** A PushMsg {"type":..., "data":{...}} to the user, through the push linker. */
    private void push(long userId, String type, JsonObject data) {
        if (linker == null) return;
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.add("data", data);
        linker.push(String.valueOf(userId), msg.toString());
    }

    /**
     * The comment fields are filled from the comments map even when that comment has since been
     * deleted.
     */
    private JsonObject newsJson(News n) {
        Event e = events.get(n.eventId);
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.add("participant", outline(users.get(n.participantId)));
        JsonObject ev = new JsonObject();
        ev.addProperty("calendarId", e.calendarId);
        ev.addProperty("id", e.id);
        ev.addProperty("subject", e.subject);
        o.add("event", ev);
        o.addProperty("type", n.type);
        o.addProperty("unread", n.unread);
        JsonObject remark = new JsonObject();
        remark.addProperty("creatorId", e.creatorId);
        o.add("remark", remark);
        o.addProperty("createTime", n.createTime);
        if (n.commentId != 0) o.add("comment", commentJson(comments.get(n.commentId)));
        if (n.srcCommentId != 0) o.add("srcComment", commentJson(comments.get(n.srcCommentId)));
        return o;
    }

    private JsonObject newsPage(User me, Req q) {
        // The cursor is the createTime of the last news seen; deleted news are left out.
        List<News> list = newestFirst(news, n -> n.ownerId == me.id && !n.deleted, n -> n.createTime, q.p("cursor"));
        return page(list, intOr(q, "page", 0), intOr(q, "size", 21), this::newsJson);
    }

    /**
     * Without id, all of the user's news are marked read.
     */
    private void markNewsRead(User me, String id) {
        for (News n : news) {
            if (n.ownerId == me.id && (id == null || n.id == Long.parseLong(id))) n.unread = false;
        }
    }

    /**
     * Without id, all of the user's news are deleted; unread is cleared as well so unreadCounts
     * stops counting them.
     */
    private void deleteNews(User me, String id) {
        for (News n : news) {
            if (n.ownerId == me.id && (id == null || n.id == Long.parseLong(id))) {
                n.deleted = true;
                n.unread = false;
            }
        }
    }

    /**
     * totalCnt is the sum of the three counts; deleted messages and deleted news are not counted.
     */
    private JsonObject unreadCounts(User me) {
        int dm = count(messages, m -> m.recipientId == me.id && m.unread && !m.deletedByRecipient);
        int ev = count(news, n -> n.ownerId == me.id && n.unread && !n.deleted);
        int fo = count(follows, f -> f.followeeId == me.id && f.unread);
        JsonObject o = new JsonObject();
        o.addProperty("dmUnreadCnt", dm);
        o.addProperty("eventNewsUnreadCnt", ev);
        o.addProperty("followerUnreadCnt", fo);
        o.addProperty("totalCnt", dm + ev + fo);
        return o;
    }

    // ---------------------------------------------------------------- hints (seed data)

    private JsonArray findCinemas(Req q) {
        long geoId = lngOr(q, "geoId", 0);
        String input = nz(q.p("input")).trim();
        JsonArray arr = new JsonArray();
        for (JsonElement el : cinemas) {
            JsonObject c = el.getAsJsonObject();
            if (c.get("cityId").getAsLong() == geoId && str(c, "name").contains(input)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(c, "name"));
                o.add("grade", c.get("grade"));
                o.addProperty("address", str(c, "address"));
                arr.add(o);
            }
        }
        return arr;
    }

    private JsonArray findMovies(Req q) {
        String input = nz(q.p("input")).trim();
        JsonArray arr = new JsonArray();
        for (JsonElement el : movies) {
            // An empty input matches every movie; the seed entry is returned as it is.
            if (str(el.getAsJsonObject(), "name").contains(input)) arr.add(el);
        }
        return arr;
    }

    /** The answer of the restaurant search: "data" is the text of {"businesses":[...]}. */
    private JsonPrimitive findRestaurants(Req q) {
        JsonObject param;
        try {
            param = new JsonParser().parse(nz(q.p("param"))).getAsJsonObject();
        } catch (RuntimeException ex) {
            throw new Fail("FAIL", "BAD_PARAM", "param");
        }
        // The 市 character is removed on both sides, so a city named with or without it matches; an
        // empty city matches nothing.
        String city = str(param, "city").replace("市", "");
        Set<Long> cityIds = new LinkedHashSet<Long>();
        for (JsonElement el : cities) {
            JsonObject c = el.getAsJsonObject();
            if (!city.isEmpty() && str(c, "name").replace("市", "").equals(city)) cityIds.add(c.get("id").getAsLong());
        }
        String keyword = str(param, "keyword").trim();
        int limit = param.has("limit") ? param.get("limit").getAsInt() : 20;
        JsonArray found = new JsonArray();
        for (JsonElement el : restaurants) {
            JsonObject r = el.getAsJsonObject();
            // The limit defaults to 20 and the loop stops once reached; each match is copied
            // without its cityId.
            if (found.size() >= limit) break;
            if (cityIds.contains(r.get("cityId").getAsLong())
                    && (str(r, "name").contains(keyword) || str(r, "address").contains(keyword))) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> en : r.entrySet()) {
                    if (!en.getKey().equals("cityId")) o.add(en.getKey(), en.getValue());
                }
                found.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("count", found.size());
        o.add("businesses", found);
        return new JsonPrimitive(o.toString());
    }

    // ---------------------------------------------------------------- uploads, album

    private static byte[] file(Req q) {
        // The part named "file" is preferred, otherwise the first part sent; a missing or empty
        // part fails with BAD_PARAM.
        byte[] b = q.files.get("file");
        if (b == null && !q.files.isEmpty()) b = q.files.values().iterator().next();
        if (b == null || b.length == 0) throw new Fail("FAIL", "BAD_PARAM", "file");
        return b;
    }

    /** Keeps the bytes and answers the URL they are served at (same host the upload came to). */
    private String storeImage(Req q, byte[] b) {
        boolean png = b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        String name = id() + (png ? ".png" : ".jpg");
        images.put(name, b);
        return "http://" + q.host + "/img/" + name;
    }

    private JsonObject photoJson(Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", p.createTime);
        o.addProperty("id", p.id);
        o.addProperty("url", p.url);
        o.addProperty("userId", p.userId);
        return o;
    }

    /**
     * The photo's id and the image's file name come from two different id() calls, so they differ.
     */
    private JsonObject uploadPhoto(User me, Req q) {
        Photo p = new Photo();
        p.url = storeImage(q, file(q));
        p.id = id();
        p.userId = me.id;
        p.createTime = now();
        photos.add(p);
        return photoJson(p);
    }

    private JsonArray photosOf(long userId) {
        JsonArray arr = new JsonArray();
        for (Photo p : newestFirst(photos, x -> x.userId == userId, x -> x.createTime, null)) arr.add(photoJson(p));
        return arr;
    }

    private void deletePhoto(User me, long id) {
        for (Photo p : photos) {
            if (p.id == id) {
                if (p.userId != me.id) throw new Fail("FAIL", "NO_PERMISSION", "photo");
                photos.remove(p);
                // The image's key is the URL's last segment; returning right after the remove
                // matters, since continuing the for-each over the changed list would throw
                // ConcurrentModificationException.
                images.remove(p.url.substring(p.url.lastIndexOf('/') + 1));
                return;
            }
        }
        throw new Fail("FAIL", "PHOTO_NOT_EXIST", "photo");
    }

    // ---------------------------------------------------------------- basic

    private JsonObject clientVersion(Req q) {
        // The download name uses the part before the first dash: version "2.1-beta" gives
        // lemon-2.1.apk. id is derived from the version text's hash, so it changes only when
        // clientVersion does.
        String latest = clientVersion.split("-")[0];
        JsonObject o = new JsonObject();
        o.addProperty("clientId", nz(q.p("clientId")));
        o.addProperty("createTime", clientVersionTime);
        o.addProperty("id", Math.abs(clientVersion.hashCode()));
        o.addProperty("info", "http://" + q.host + "/download/lemon-" + latest + ".apk");
        o.addProperty("version", clientVersion);
        return o;
    }

    private void feedback(User me, Req q) {
        String content = nz(q.p("content"));
        if (content.trim().isEmpty()) throw new Fail("FAIL", "SMALL_CONTENT", "feedback");
        // Stored as three lines: the user's e-mail (empty when anonymous), the subject and the
        // content.
        feedback.add((me == null ? "" : me.email) + "\n" + nz(q.p("subject")) + "\n" + content);
    }

    /**
     * Whether a push bind of the account is one that genconf signed: the nonce was given to that user
     * and has not expired, and the signature matches (reg_bind carries no expireTime: the nonce's).
     */
    synchronized boolean pushBindValid(String account, String nonce, String expireTime, String signature) {
        long[] issued = nonce == null ? null : pushNonces.get(nonce);
        // account is the user id as decimal text. The nonce is not used up, so the same
        // configuration can bind again until it expires.
        if (issued == null || !String.valueOf(issued[0]).equals(account) || issued[1] < System.currentTimeMillis()) return false;
        if (expireTime != null && !expireTime.equals(String.valueOf(issued[1]))) return false;
        // The same recipe pushConf signs with: md5 of userId:nonce:expireTime:secret.
        return md5(account + ":" + nonce + ":" + issued[1] + ":" + secret).equals(signature);
    }

    /** Where the app's push client connects (the push linker, PushLinker). */
    private JsonObject pushConf(User me) {
        // Each call makes a new nonce valid for 24 hours and records it for pushBindValid.
        long expire = System.currentTimeMillis() + 24 * 3600000L;
        String nonce = hex(8);
        pushNonces.put(nonce, new long[] {me.id, expire});
        JsonObject o = new JsonObject();
        o.addProperty("appDomain", "lemon");
        o.addProperty("appKey", secret.substring(0, 16));
        o.addProperty("expireTime", expire);
        o.addProperty("linkerHost", linkerHost);
        o.addProperty("linkerPort", linkerPort);
        o.addProperty("nonce", nonce);
        o.addProperty("signature", md5(me.id + ":" + nonce + ":" + expire + ":" + secret));
        o.addProperty("userId", me.id);
        return o;
    }

    // ---------------------------------------------------------------- small helpers

    private void checkWords(String text) {
        // A plain, case-sensitive substring test; the first rejected word found fails the whole
        // request.
        for (String w : rejectedWords) {
            if (text.contains(w)) throw new Fail("FAIL", "KEYWORD_REJECT", "content");
        }
    }

    private long id() {
        return nextId++;
    }

    /** Strictly increasing milliseconds, so createTime cursors never tie. */
    private long now() {
        // Calls in the same millisecond get 1000 then 1001; if the clock steps back, times keep
        // counting up from the last one.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    /**
     * compact is yyyyMMdd; the result is midnight of that day in the system time zone, in epoch
     * milliseconds.
     */
    private static long dayStart(String compact, long def) {
        if (compact == null) return def;
        return LocalDate.parse(compact, COMPACT).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static <T> int count(Iterable<T> items, Predicate<T> p) {
        int n = 0;
        for (T t : items) {
            if (p.test(t)) n++;
        }
        return n;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        // Negative page or size count as 0 and the offset is clamped: 45 items, page 2, size 20
        // give items 40 to 44, and page 3 an empty list. The copy keeps callers from changing the
        // source list through the view.
        int from = Math.min(all.size(), Math.max(0, page) * Math.max(0, size));
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Math.max(0, size))));
    }

    /** A SearchResult: {"pagination":{total,page,size},"result":[...]}. */
    private static <T> JsonObject page(List<T> all, int page, int size, Function<T, JsonElement> f) {
        JsonObject pag = new JsonObject();
        pag.addProperty("total", all.size());
        pag.addProperty("page", page);
        pag.addProperty("size", size);
        JsonArray arr = new JsonArray();
        for (T t : slice(all, page, size)) arr.add(f.apply(t));
        JsonObject o = new JsonObject();
        o.add("pagination", pag);
        o.add("result", arr);
        return o;
    }

    private static long lng(Req q, String name) {
        String v = q.p(name);
        // A missing or non-numeric value fails with BAD_PARAM naming the parameter; surrounding
        // spaces are trimmed first.
        if (v == null) throw new Fail("FAIL", "BAD_PARAM", name);
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException ex) {
            throw new Fail("FAIL", "BAD_PARAM", name);
        }
    }

    private static long lngOr(Req q, String name, long def) {
        return q.p(name) == null ? def : lng(q, name);
    }

    private static int intOr(Req q, String name, int def) {
        // Parsed as a long and then cast, so the same BAD_PARAM rules apply.
        return (int) lngOr(q, name, def);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or JSON null gives "", a primitive its text, an object or array its JSON
        // text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long optLong(JsonObject o, String key, long def) {
        JsonElement e = o.get(key);
        try {
            // A missing, null or non-numeric value gives def rather than failing.
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /**
     * Two hex characters per random byte: hex(16) gives 32 characters.
     */
    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            // Lower-case hex of the UTF-8 bytes' digest, always 32 characters, so it can be
            // compared with equals.
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
