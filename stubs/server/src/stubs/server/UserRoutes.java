/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * users and profiles, follows, blocks, settings, referrals, shares, push tokens, contacts, app config.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class UserRoutes extends Routes {

    UserRoutes(BackendServer b) { super(b); }

    @Override
    void register() {
        b.on("GET", "user/check/{username}", c -> {
            String name = c.path("username");
            if (!name.matches("[A-Za-z0-9_.]{1,30}")) throw err(400, "username_invalid");
            Store.User other = s.byUsername(name);
            if (other != null && other.id != c.requireUser()) throw err(409, "username_unavailable");
            return null;
        });
        b.on("GET", "user/username/{username}", c -> Views.o("user", Views.user(s, byName(c.path("username")), c.userId)));
        b.on("GET", "user/follow-suggestions", c -> {
            Store.User me = c.me();
            List<Long> ids = new ArrayList<>();
            for (long id : ranked()) {
                if (id == me.id || me.following.contains(id) || s.blockedBetween(me.id, id)) continue;
                ids.add(id);
            }
            List<Long> page = skip(ids, 0, c.qInt("count", 20));
            return Views.userList(s, page, ids.size(), me.id);
        });
        b.on("GET", "user", c -> {
            long me = c.requireUser();
            List<Long> ids = new ArrayList<>();
            for (long id : ranked()) if (!s.blockedBetween(me, id)) ids.add(id);
            return Views.userList(s, skip(ids, 0, c.qInt("count", 30)), ids.size(), me);
        });
        b.on("DELETE", "user", c -> {
            Store.User me = c.me();
            me.deleted = true;
            s.endSessions(me.id);
            s.pushTokens.values().removeIf(v -> v == me.id);
            for (Store.User u : s.users.values()) u.following.remove(me.id);
            return null;
        });
        b.on("PATCH", "me", c -> { updateProfile(c.me(), c.json()); return null; });
        b.on("GET", "me/lorrirel-requests", c -> {
            long me = c.requireUser();
            JsonArray out = new JsonArray();
            for (Store.Notification n : newestFirst(new ArrayList<>(s.notifications.values()), x -> x.id)) {
                if (n.recipient != me || !"NOTIFICATION_LORRIREL_REQUEST".equals(n.key) || n.postId == null) continue;
                Store.Post p = s.posts.get(n.postId);
                if (p == null || p.deleted || !p.coCreators.contains(me) || p.coCreatorsAccepted.contains(me)) continue;
                out.add(Views.notification(s, n, me));
            }
            return Views.o("requests", out);
        });
        b.on("POST", "push_token", c -> {
            long me = c.requireUser();
            String token = c.str("token");
            if (token == null || token.isEmpty()) throw err(400, "token_required");
            Long owner = s.pushTokens.get(token);
            if (owner != null && owner == me) throw err(409, "push_token_already_registered");
            s.pushTokens.put(token, me);
            return null;
        });
        b.on("POST", "referral", c -> {
            Store.User me = c.me();
            Long ref = c.lng("referrer");
            if (ref == null) throw err(400, "referrer_required");
            Store.User referrer = s.user(ref);
            if (referrer.id == me.id) throw err(400, "referrer_is_self");
            if (me.referrer != null) throw err(409, "referral_already_set");
            me.referrer = referrer.id;
            me.referralSource = c.str("source");
            follow(me, referrer, true);
            return null;
        });
        b.on("GET", "shares", c -> {
            Store.User me = c.me();
            int referrals = 0, active = 0, subs = 0, activeSubs = 0;
            for (Store.User u : s.users.values()) {
                if (u.referrer == null || u.referrer != me.id) continue;
                referrals++;
                if (!u.deleted && u.signUpComplete) active++;
                if (u.following.contains(me.id)) { subs++; if (!u.deleted) activeSubs++; }
            }
            int forwards = 0;
            for (Store.Message m : s.messages.values()) if (m.userId == me.id && m.attachment != null) forwards++;
            JsonArray shares = new JsonArray();
            shares.add(Views.o("id", me.id, "user", me.id, "referrals", referrals, "active_referrals", active,
                    "subs", subs, "active_subs", activeSubs, "created_at", me.createdAt, "shares", forwards));
            return Views.o("shares", shares);
        });
        b.on("POST", "user/contacts", c -> {
            long me = c.requireUser();
            JsonArray contacts = contactsPart(c);
            List<Long> found = new ArrayList<>();
            for (JsonElement e : contacts) {
                JsonObject ct = e.getAsJsonObject();
                for (Store.User u : s.users.values()) {
                    if (u.deleted || u.id == me || found.contains(u.id)) continue;
                    if (matches(ct.getAsJsonArray("phones"), u.phone, true) || matches(ct.getAsJsonArray("emails"), u.email, false)) found.add(u.id);
                }
            }
            return Views.o("users", Views.users(s, found, me), "reward", found.size());
        });
        b.on("GET", "app_config", c -> Views.o("awsConfig", Views.o("awsKey", "local", "awsRegion", "local",
                "awsSecret", "local", "s3UploadBucket", s.baseUrl + "upload", "awsPinPointApp", "local")));
        b.on("GET", "profile/username/{username}", c -> profile(byName(c.path("username")), c.userId));
        b.on("GET", "profile/#userId", c -> profile(s.user(c.pathLong("userId")), c.userId));

        b.on("GET", "user/#userId", c -> Views.o("user", Views.user(s, visibleUser(c), c.userId)));
        b.on("POST", "user/#userId/follow", c -> { follow(c.me(), target(c), false); return null; });
        b.on("DELETE", "user/#userId/follow", c -> {
            Store.User me = c.me(), t = target(c);
            if (me.following.remove(t.id)) stats(me.id, t.id);
            return null;
        });
        b.on("POST", "user/#userId/block", c -> {
            Store.User me = c.me(), t = target(c);
            me.blocked.add(t.id);
            me.following.remove(t.id);
            t.following.remove(me.id);
            stats(me.id, t.id);
            return null;
        });
        b.on("DELETE", "user/#userId/block", c -> { c.me().blocked.remove(target(c).id); return null; });
        b.on("POST", "user/#userId/notify", c -> { c.me().notifyOn.add(target(c).id); return null; });
        b.on("DELETE", "user/#userId/notify", c -> { c.me().notifyOn.remove(target(c).id); return null; });
        b.on("POST", "user/#userId/complain", c -> { target(c).complaints++; return null; });
        b.list404("GET", "user/#userId/follows", c -> {
            Store.User u = visibleUser(c);
            List<Long> ids = new ArrayList<>();
            for (long id : u.following) if (s.users.containsKey(id) && !s.users.get(id).deleted) ids.add(id);
            return Views.userList(s, skip(ids, c.qInt("skip", 0), c.qInt("count", 10)), ids.size(), c.userId);
        });
        b.list404("GET", "user/#userId/follower", c -> {
            Store.User u = visibleUser(c);
            List<Long> ids = s.followers(u.id);
            return Views.userList(s, skip(ids, c.qInt("skip", 0), c.qInt("count", 10)), ids.size(), c.userId);
        });
        b.on("GET", "user/#userId/rank", c -> {
            Store.User u = visibleUser(c);
            List<Long> ids = ranked();
            int at = Math.max(0, ids.indexOf(u.id));
            return Views.userList(s, skip(ids, Math.max(0, at - 5), 11), ids.size(), c.userId);
        });
        b.list404("GET", "user/#userId/posts", c -> {
            Store.User u = visibleUser(c);
            List<Store.Post> mine = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) if (p.userId == u.id) mine.add(p);
            return Views.postList(s, afterLast(mine, c.qLong("last"), c.qInt("count", 15), p -> p.id), c.userId);
        });
        b.list404("GET", "user/#userId/linked-posts", c -> {
            Store.User u = visibleUser(c);
            List<Store.Post> linked = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) if (p.coCreatorsAccepted.contains(u.id)) linked.add(p);
            return Views.postList(s, afterLast(linked, c.qLong("last"), c.qInt("count", 15), p -> p.id), c.userId);
        });
    }

    private Store.User target(BackendServer.Ctx c) {
        Store.User t = s.user(c.pathLong("userId"));
        if (t.id == c.requireUser()) throw err(400, "cannot_target_self");
        return t;
    }

    private Store.User visibleUser(BackendServer.Ctx c) {
        Store.User u = s.user(c.pathLong("userId"));
        Store.User me = s.users.get(c.requireUser());
        if (u.blocked.contains(me.id)) throw err(404, "user_not_found_error");
        return u;
    }

    private Store.User byName(String name) {
        Store.User u = s.byUsername(name);
        if (u == null) throw err(404, "user_not_found_error");
        return u;
    }

    /** Users by follower count, most followed first. */
    List<Long> ranked() {
        List<Store.User> all = new ArrayList<>();
        for (Store.User u : s.users.values()) if (!u.deleted && u.signUpComplete) all.add(u);
        all.sort(Comparator.comparingInt((Store.User u) -> -s.followers(u.id).size()).thenComparingLong(u -> u.id));
        List<Long> ids = new ArrayList<>();
        for (Store.User u : all) ids.add(u.id);
        return ids;
    }

    void follow(Store.User me, Store.User t, boolean viaReferral) {
        if (t.blocked.contains(me.id) || me.blocked.contains(t.id)) throw err(403, "user_blocked");
        if (t.settings.getOrDefault("onlyVerifiedFollowers", false) && !me.verified) throw err(403, "verified_status_required_to_follow");
        if (!me.following.add(t.id)) return;
        t.newFollowersSinceStats++;
        boolean ref = viaReferral || (me.referrer != null && me.referrer == t.id);
        Store.Notification n = notify(t.id, ref ? "NOTIFICATION_NEW_FOLLOWER_REF" : "NOTIFICATION_NEW_FOLLOWER", me.id,
                name(me.id) + " started following you", "");
        toUser(t.id, Views.o("message", "followed", "userId", t.id, "followedBy", me.id, "newFollowersCount", t.newFollowersSinceStats));
        stats(me.id, t.id);
    }

    private void stats(long... ids) {
        for (long id : ids) {
            Store.User u = s.users.get(id);
            toUser(id, Views.o("message", "followStats", "newFollowingsCount", u.following.size(), "newFollowersCount", s.followers(id).size()));
        }
    }

    private JsonObject profile(Store.User u, Long viewer) {
        if (viewer != null && u.blocked.contains(viewer)) throw err(404, "user_not_found_error");
        List<Store.Post> posts = new ArrayList<>();
        Store.Post story = null;
        for (Store.Post p : visiblePosts(viewer, false)) if (p.userId == u.id && posts.size() < 15) posts.add(p);
        for (Store.Post p : visiblePosts(viewer, true)) if (p.userId == u.id && story == null && PostRoutes.storyAlive(p)) story = p;
        JsonArray pa = new JsonArray();
        for (Store.Post p : posts) pa.add(Views.post(s, p, viewer));
        return Views.o("posts", pa, "stories", story == null ? null : Views.post(s, story, viewer), "user", Views.user(s, u, viewer));
    }

    private void updateProfile(Store.User me, JsonObject body) {
        String username = str(body, "username");
        if (username != null && !username.equals(me.username)) {
            if (!username.matches("[A-Za-z0-9_.]{1,30}")) throw err(400, "username_invalid");
            Store.User other = s.byUsername(username);
            if (other != null && other.id != me.id) throw err(409, "username_unavailable");
            me.username = username;
        }
        String fullName = str(body, "full_name");
        if (fullName != null) me.fullName = fullName;
        if (body.has("description")) me.description = str(body, "description");
        String avatar = str(body, "avatar");
        if (avatar != null) {
            Store.Upload up = s.uploads.get(avatar);
            if (up == null || up.bytes == null) throw err(404, "file_not_found_error");
            me.avatarHash = avatar;
        }
        String birthday = str(body, "birthday") != null ? str(body, "birthday") : str(body, "dob");
        if (birthday != null) {
            if (me.birthday != null && !me.birthday.equals(birthday)) throw err(422, "cannot_modify_user_date_of_birth");
            try { java.time.LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday); }
            catch (Exception e) { throw err(400, "invalid_birthday"); }
            me.birthday = birthday.length() > 10 ? birthday.substring(0, 10) : birthday;
        }
        String gender = str(body, "gender");
        if (gender != null) me.gender = gender;
        String email = str(body, "email");
        if (email != null) me.email = email;
        for (String k : Store.SETTINGS) {
            String key = Views.snake(k);
            if (body.has(key) && !body.get(key).isJsonNull()) me.settings.put(k, body.get(key).getAsBoolean());
        }
        if (body.has("sensitive_media") && !body.get("sensitive_media").isJsonNull())
            me.settings.put("showSensitiveContent", body.get("sensitive_media").getAsBoolean());
        if (me.username != null && !me.username.isEmpty()) me.signUpComplete = true;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean matches(JsonArray values, String own, boolean phone) {
        if (values == null || own == null) return false;
        for (JsonElement v : values) {
            String x = v.getAsString();
            if (phone ? digits(x).endsWith(digits(own).substring(Math.max(0, digits(own).length() - 9))) && digits(x).length() >= 6
                    : x.trim().equalsIgnoreCase(own)) return true;
        }
        return false;
    }

    private static String digits(String s) { return s.replaceAll("\\D", ""); }

    /** The "contacts" part of a multipart body (or a plain JSON body): a JSON array of contacts. */
    private static JsonArray contactsPart(BackendServer.Ctx c) {
        String body = new String(c.bytes(), StandardCharsets.UTF_8);
        String ct = c.header("Content-Type");
        String json = body;
        if (ct != null && ct.contains("boundary=")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            json = null;
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                if (!head.contains("name=\"contacts\"")) continue;
                json = part.substring(sep + 4);
                if (json.endsWith("\r\n")) json = json.substring(0, json.length() - 2);
            }
            if (json == null) throw err(400, "contacts_required");
        }
        try {
            JsonElement e = JsonParser.parseString(json.trim());
            if (e.isJsonObject() && e.getAsJsonObject().has("contacts")) e = e.getAsJsonObject().get("contacts");
            return e.getAsJsonArray();
        } catch (Exception e) {
            throw err(400, "invalid_contacts");
        }
    }
}
