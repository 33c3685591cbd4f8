/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * the JSON shapes of the server's answers. The User JSON names live only in user() below.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Views {

    private Views() { }

    /** Builds a JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (!v.isJsonNull()) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return BackendServer.GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** True for a list answer with no items: a bare empty array, or an object whose list field is empty. */
    static boolean isEmptyPage(JsonElement e) {
        if (e.isJsonArray()) return e.getAsJsonArray().size() == 0;
        if (!e.isJsonObject()) return false;
        for (String k : new String[]{"users", "posts", "comments", "messages", "notifications", "chats", "results"}) {
            JsonElement v = e.getAsJsonObject().get(k);
            if (v != null && v.isJsonArray()) return v.getAsJsonArray().size() == 0;
        }
        return false;
    }

    // ---------------------------------------------------------------- users

    /** The one User serializer. viewer = the caller (null when unknown); private fields only for the user himself. */
    static JsonObject user(Store s, Store.User u, Long viewer) {
        boolean self = viewer != null && viewer == u.id;
        Store.User v = viewer == null ? null : s.users.get(viewer);
        List<Long> followers = s.followers(u.id);
        int views = 0;
        for (Store.Post p : s.posts.values()) {
            if (p.userId != u.id || p.deleted) continue;
            for (Store.Media m : s.liveMedia(p)) views += m.viewCount;
        }
        int online = 0;
        if (s.socket != null) for (long f : followers) if (s.socket.isOnline(f)) online++;
        JsonObject o = o(
                "id", u.id,
                "username", u.username == null ? "" : u.username,
                "full_name", u.fullName == null ? "" : u.fullName,
                "description", u.description,
                "avatar", s.fileUrl(u.avatarHash),
                "avatar_mid", s.fileUrl(u.avatarHash),
                "avatar_tiny", s.fileUrl(u.avatarHash),
                "verified", u.verified,
                "status", u.status,
                "gender", u.gender,
                "birthday", u.birthday == null ? null : u.birthday + "T00:00:00Z",
                "email", self ? u.email : null,
                "phone", self ? u.phone : null,
                "following", v != null && v.following.contains(u.id),
                "follower", u.following.contains(viewer == null ? -1L : viewer),
                "blocked", v != null && v.blocked.contains(u.id),
                "notify", v != null && v.notifyOn.contains(u.id),
                "payment_verified", u.paymentVerified,
                "sign_up_complete", u.signUpComplete, "royalties_allowed", u.royaltiesAllowed,
                "statistics", o(
                        "users_following_user_count", followers.size(),
                        "users_user_follows_count", u.following.size(),
                        "online_followers", online,
                        "received_view_count", views),
                "referral_link", referralLink(s, u));
        for (String k : Store.SETTINGS) o.addProperty(snake(k), u.settings.getOrDefault(k, false));
        return o;
    }

    /** The JSON name of a user setting: onlyVerifiedFollowers -> only_verified_followers. */
    static String snake(String name) {
        return name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT);
    }

    static String referralLink(Store s, Store.User u) {
        return s.baseUrl + "r/" + u.id;
    }

    static JsonArray users(Store s, Collection<Long> ids, Long viewer) {
        JsonArray a = new JsonArray();
        for (long id : ids) {
            Store.User u = s.users.get(id);
            if (u != null && !u.deleted) a.add(user(s, u, viewer));
        }
        return a;
    }

    static JsonObject userList(Store s, List<Long> page, int total, Long viewer) {
        return o("users", users(s, page, viewer), "total_count", total);
    }

    static JsonObject chatUser(Store s, long id) {
        Store.User u = s.users.get(id);
        if (u == null) return o("id", id, "username", "", "fullname", "");
        return o("id", u.id, "username", u.username == null ? "" : u.username, "fullname", u.fullName == null ? "" : u.fullName,
                "avatar_small", s.fileUrl(u.avatarHash));
    }

    // ---------------------------------------------------------------- posts and media

    static JsonObject media(Store s, Store.Media m, Long viewer) {
        String file = s.fileUrl(m.fileHash);
        String cover = m.thumbHash != null ? s.fileUrl(m.thumbHash) : file;
        boolean moving = "video".equals(m.type) || "gif".equals(m.type);
        return o(
                "id", m.id,
                "type", m.type,
                "orientation", m.orientation,
                "video", moving ? file : null,
                "status", m.status,
                "comments_count", s.commentCount(m.id),
                "views_count", m.viewCount,
                "likes_count", m.likes.size(),
                "viewed", viewer != null && m.viewers.contains(viewer),
                "liked", viewer != null && m.likes.contains(viewer),
                "muted", m.muted,
                "smallCoverWebP", cover,
                "midCoverWebP", cover,
                "fullCover", cover,
                "fullCoverWebP", cover,
                "pic", moving ? cover : file,
                "createdAt", m.createdAt,
                "stream", moving ? file : null,
                "duration", m.duration,
                "color", m.color == null ? "#000000" : m.color,
                "place", m.place,
                "location_name", m.locationName,
                "camera_type", m.cameraType,
                "r_rated", m.sensitive,
                "width", m.width,
                "height", m.height);
    }

    static JsonObject post(Store s, Store.Post p, Long viewer) {
        JsonArray media = new JsonArray();
        for (Store.Media m : s.liveMedia(p)) media.add(media(s, m, viewer));
        Store.User owner = s.users.get(p.userId);
        Store.Nft nft = s.nftsByPost.get(p.id);
        JsonArray owners = new JsonArray();
        if (nft != null) {
            java.util.Set<Long> ids = new java.util.LinkedHashSet<>();
            for (long t : nft.tokens) { Store.Token tk = s.tokens.get(t); if (tk != null) ids.add(tk.ownerId); }
            owners = users(s, ids, viewer);
        }
        return o(
                "id", p.id,
                "createdAt", p.createdAt,
                "updatedAt", p.updatedAt,
                "title", p.title == null ? "" : p.title,
                "user", user(s, owner, viewer),
                "media", media,
                "description", p.description,
                "tags", p.tags,
                "is_story", p.story,
                "only_verified_comments", p.onlyVerifiedComments,
                "last_media_created_at", p.lastMediaCreatedAt,
                "referral_link", s.baseUrl + "p/" + p.id,
                "co_creators", users(s, p.coCreatorsAccepted, viewer),
                "has_nft", nft != null,
                "owners", nft == null ? null : owners,
                "drop", nft == null ? null : drop(nft));
    }

    static JsonObject drop(Store.Nft n) {
        return o("currency", n.currency, "end_at", n.endAt, "id", n.id, "nft_post_summary", n.id, "price", n.price,
                "sender_address", "0x" + Long.toHexString(n.postId * 7919L + 4096), "start_at", n.startAt, "type", n.dropType);
    }

    static JsonObject postList(Store s, List<Store.Post> page, Long viewer) {
        JsonArray a = new JsonArray();
        for (Store.Post p : page) a.add(post(s, p, viewer));
        long last = page.isEmpty() ? 0 : page.get(page.size() - 1).id;
        return o("posts", a, "last", last);
    }

    static JsonObject comment(Store s, Store.Comment c, Long viewer, boolean withReplies) {
        JsonArray replies = new JsonArray();
        int count = 0;
        for (Store.Comment r : s.comments.values()) {
            if (r.parentId != c.id || r.deleted) continue;
            count++;
            if (withReplies && replies.size() < 2) replies.add(comment(s, r, viewer, false));
        }
        return o(
                "id", c.id,
                "parent_id", c.parentId,
                "comment", c.text,
                "createdAt", c.createdAt,
                "user", user(s, s.users.get(c.userId), viewer),
                "replies_count", count,
                "replies", replies,
                "attachment", c.giphyId == null ? null : o("giphyId", c.giphyId));
    }

    // ---------------------------------------------------------------- chats

    static JsonObject message(Store s, Store.Message m) {
        return o(
                "id", m.id,
                "chat", m.chatId,
                "message", m.deleted ? null : m.text,
                "deleted", m.deleted,
                "date", m.date,
                "user", chatUser(s, m.userId),
                "attachment", m.deleted ? null : m.attachment);
    }

    static JsonObject chat(Store s, Store.Chat c, long viewer, int orderIndex) {
        Store.Message last = null;
        for (int i = c.messages.size() - 1; i >= 0 && last == null; i--) last = s.messages.get(c.messages.get(i));
        long read = c.lastRead.getOrDefault(viewer, 0L);
        long unread = 0;
        for (long id : c.messages) {
            Store.Message m = s.messages.get(id);
            if (m != null && !m.deleted && m.userId != viewer && m.id > read) unread++;
        }
        JsonArray parts = new JsonArray();
        for (long uid : c.participants) {
            Long lr = c.lastRead.get(uid);
            parts.add(o("user", chatUser(s, uid), "lastReadMessage", lr == null ? null : String.valueOf(lr)));
        }
        return o("id", c.id, "unread", unread, "lastMessage", last == null ? null : message(s, last),
                "participants", parts, "orderIndex", orderIndex);
    }

    // ---------------------------------------------------------------- notifications

    static JsonObject notification(Store s, Store.Notification n, Long viewer) {
        Store.User sender = n.senderId == null ? null : s.users.get(n.senderId);
        Store.User attUser = n.userId == null ? null : s.users.get(n.userId);
        JsonObject post = null;
        String image = null;
        if (n.postId != null) {
            Store.Media m = n.mediaId == null ? null : s.media.get(n.mediaId);
            String file = m == null ? null : s.fileUrl(m.thumbHash != null ? m.thumbHash : m.fileHash);
            image = file;
            post = o("id", n.postId, "mediaId", n.mediaId == null ? 0 : n.mediaId, "file", file);
        }
        String url = n.postId != null ? "post/" + n.postId + (n.mediaId != null ? "/media/" + n.mediaId : "")
                : n.senderId != null ? "user/" + n.senderId : "";
        return o(
                "id", n.id,
                "created", n.created,
                "title", o("title", n.title, "key", n.key, "url", url, "arg", n.arg),
                "body", o("title", n.body == null ? "" : n.body, "key", n.key, "url", url, "arg", n.arg),
                "sender", sender == null ? null : o("user", user(s, sender, viewer),
                        "image", sender.avatarHash == null ? "" : s.fileUrl(sender.avatarHash), "suburl", "user/" + sender.id),
                "attachment", o("user", attUser == null ? null : user(s, attUser, viewer), "image", image,
                        "suburl", url, "post", post));
    }

    // ---------------------------------------------------------------- hashtags

    static JsonObject hashtag(Store s, String tag, Long viewer) {
        int posts = 0;
        for (Store.Post p : s.posts.values()) if (s.visible(p) && p.tags != null && containsIgnoreCase(p.tags, tag)) posts++;
        Store.User v = viewer == null ? null : s.users.get(viewer);
        return o("hashtag", tag, "posts", posts, "views", s.hashtagViews.getOrDefault(tag.toLowerCase(), 0),
                "subscribed", v != null && v.topics.contains(tag.toLowerCase()));
    }

    static boolean containsIgnoreCase(List<String> tags, String tag) {
        for (String t : tags) if (t != null && strip(t).equalsIgnoreCase(strip(tag))) return true;
        return false;
    }

    static String strip(String tag) { return tag.startsWith("#") ? tag.substring(1) : tag; }
}
