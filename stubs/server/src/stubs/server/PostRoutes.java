/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * posts, media, stories, comments and replies, likes, views, co-creators, spotlight, stickers.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PostRoutes extends Routes {

    PostRoutes(BackendServer b) { super(b); }

    static boolean storyAlive(Store.Post p) {
        return Instant.parse(p.createdAt).plusSeconds(24 * 3600).isAfter(Instant.now());
    }

    @Override
    void register() {
        b.on("GET", "post", c -> Views.postList(s, afterLast(visiblePosts(c.userId, false), c.qLong("last"), c.qInt("count", 10), p -> p.lastMediaCreatedAt), c.userId));
        b.on("GET", "post/hashtag/{tag}", c -> {
            String tag = c.path("tag");
            List<Store.Post> l = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) if (p.tags != null && Views.containsIgnoreCase(p.tags, tag)) l.add(p);
            return Views.postList(s, afterLast(l, c.qLong("last"), c.qInt("count", 10), p -> p.id), c.userId);
        });
        b.on("PUT", "post/permanent/#postId", c -> {
            Store.Post p = own(c);
            JsonObject body = c.json();
            if (body.has("title") && !body.get("title").isJsonNull()) p.title = body.get("title").getAsString();
            if (body.has("description")) p.description = c.str("description");
            if (body.has("co_creators") && body.get("co_creators").isJsonArray()) setCoCreators(p, body.getAsJsonArray("co_creators"));
            p.updatedAt = Store.now();
            mentions(p.description, p.userId, "NOTIFICATION_MENTIONED_POST", p.id, firstMedia(p));
            return postWithUsers(p, c.userId);
        });
        b.on("GET", "post/#postId", c -> postWithUsers(readable(c), c.userId));
        b.on("DELETE", "post/#postId", c -> {
            Store.Post p = own(c);
            p.deleted = true;
            toAll(Views.o("message", "postDeleted", "postId", p.id));
            return null;
        });
        b.on("GET", "post/#postId/current_views", c -> {
            Store.Post p = readable(c);
            Set<Long> ids = new LinkedHashSet<>();
            for (Store.Media m : s.liveMedia(p)) ids.addAll(m.watching);
            List<Long> l = new ArrayList<>(ids);
            return Views.userList(s, skip(l, 0, c.qInt("count", 20)), l.size(), c.userId);
        });
        b.on("GET", "post/#postId/media/#mediaId", c -> { media(c); return postWithUsers(readable(c), c.userId); });
        b.on("DELETE", "post/#postId/media/#mediaId", c -> {
            Store.Media m = media(c);
            Store.Post p = s.post(m.postId);
            if (p.userId != c.requireUser()) throw err(403, "not_owner");
            m.deleted = true;
            toAll(Views.o("message", "mediaDeleted", "postId", p.id, "mediaId", m.id));
            return null;
        });
        b.on("POST", "post/#postId/media/#mediaId/complain", c -> { media(c).complaints++; return null; });
        b.on("POST", "post/#postId/media/#mediaId/like", c -> like(c, true));
        b.on("DELETE", "post/#postId/media/#mediaId/like", c -> like(c, false));
        b.list404("GET", "post/#postId/media/#mediaId/likers", c -> {
            List<Long> ids = new ArrayList<>(media(c).likes);
            java.util.Collections.reverse(ids);
            return Views.userList(s, skip(ids, c.qInt("skip", 0), c.qInt("count", 20)), ids.size(), c.userId);
        });
        b.list404("GET", "post/#postId/media/#mediaId/viewers", c -> {
            List<Long> ids = new ArrayList<>(media(c).viewers);
            java.util.Collections.reverse(ids);
            return Views.userList(s, skip(ids, c.qInt("skip", 0), c.qInt("count", 20)), ids.size(), c.userId);
        });
        b.on("POST", "post/#postId/media/#mediaId/watched", c -> {
            Store.Media m = media(c);
            Store.Post p = s.post(m.postId);
            long me = c.requireUser();
            if (m.viewers.add(me)) {
                m.viewCount = m.viewers.size();
                if (p.tags != null) for (String t : p.tags) s.hashtagViews.merge(Views.strip(t).toLowerCase(), 1, Integer::sum);
                toAll(Views.o("message", "postViewed", "postId", p.id, "userId", me, "mediaId", m.id, "views_count", m.viewCount));
            }
            return Views.o("newCount", m.viewCount, "balance", "0", "post", Views.post(s, p, me));
        });
        b.list404("GET", "post/#postId/media/#mediaId/users", c -> {
            Store.Media m = media(c);
            Store.Post p = s.post(m.postId);
            long me = c.requireUser();
            Set<Long> ids = new LinkedHashSet<>();
            ids.add(p.userId);
            ids.addAll(p.coCreatorsAccepted);
            for (Store.Comment cm : s.comments.values()) if (cm.mediaId == m.id && !cm.deleted) ids.add(cm.userId);
            ids.addAll(s.users.get(me).following);
            ids.addAll(s.followers(me));
            ids.remove(me);
            String term = c.q("searchTerm");
            List<Long> l = new ArrayList<>();
            for (long id : ids) {
                Store.User u = s.users.get(id);
                if (u == null || u.deleted || s.blockedBetween(me, id)) continue;
                if (term != null && !term.isEmpty() && !(contains(u.username, term) || contains(u.fullName, term))) continue;
                l.add(id);
            }
            JsonArray out = new JsonArray();
            for (long id : skip(l, c.qInt("skip", 0), c.qInt("count", 20))) {
                out.add(Views.user(s, s.users.get(id), me));
            }
            return out;
        });

        // comments
        b.list404("GET", "post/#postId/media/#mediaId/comment", c -> {
            Store.Media m = media(c);
            List<Store.Comment> top = new ArrayList<>();
            for (Store.Comment cm : s.comments.values()) if (cm.mediaId == m.id && cm.parentId == 0 && !cm.deleted && !hidden(c, cm)) top.add(cm);
            int total = s.commentCount(m.id);
            JsonArray a = new JsonArray();
            for (Store.Comment cm : afterLast(newestFirst(top, x -> x.id), c.qLong("last"), c.qInt("count", 15), x -> x.id)) a.add(Views.comment(s, cm, c.userId, true));
            return Views.o("comments", a, "total", total);
        });
        b.list404("GET", "post/#postId/media/#mediaId/comment/#commentId/replies", c -> {
            Store.Media m = media(c);
            Store.Comment parent = comment(m, c.pathLong("commentId"));
            Long last = c.qLong("last");
            int count = c.qInt("count", 10);
            JsonArray a = new JsonArray();
            for (Store.Comment r : s.comments.values()) {
                if (r.parentId != parent.id || r.deleted || hidden(c, r) || (last != null && last > 0 && r.id <= last)) continue;
                if (a.size() >= count) break;
                a.add(Views.comment(s, r, c.userId, false));
            }
            return Views.o("comments", a);
        });
        b.on("POST", "post/#postId/media/#mediaId/comment", c -> addComment(c, media(c), 0));
        b.on("POST", "post/#postId/media/#mediaId/comment/#commentId", c -> {
            Store.Media m = media(c);
            Store.Comment parent = comment(m, c.pathLong("commentId"));
            return addComment(c, m, parent.parentId != 0 ? parent.parentId : parent.id);
        });
        b.on("DELETE", "post/#postId/media/#mediaId/comment/#commentId", c -> {
            Store.Media m = media(c);
            Store.Comment cm = comment(m, c.pathLong("commentId"));
            long me = c.requireUser();
            if (cm.userId != me && s.post(m.postId).userId != me) throw err(403, "not_owner");
            cm.deleted = true;
            for (Store.Comment r : s.comments.values()) if (r.parentId == cm.id) r.deleted = true;
            toAll(Views.o("message", "commentDeleted", "postId", m.postId, "mediaId", m.id, "comments_count", s.commentCount(m.id),
                    "commentId", cm.id, "parentId", cm.parentId == 0 ? null : cm.parentId));
            return null;
        });
        b.on("POST", "post/#postId/media/#mediaId/comment/#commentId/complain", c -> { comment(media(c), c.pathLong("commentId")).complaints++; return null; });

        // creation
        b.on("POST", "posts", c -> {
            long me = c.requireUser();
            Store.Post p = new Store.Post();
            p.id = s.nextId();
            p.userId = me;
            p.type = c.str("type");
            p.title = c.str("title") == null ? "" : c.str("title");
            p.description = c.str("description");
            p.onlyVerifiedComments = Boolean.TRUE.equals(c.bool("onlyVerifiedComments"));
            JsonElement tags = c.json().get("tags");
            if (tags != null && tags.isJsonArray()) for (JsonElement t : tags.getAsJsonArray()) p.tags.add(Views.strip(t.getAsString()));
            s.posts.put(p.id, p);
            JsonElement cc = c.json().get("co_creators");
            if (cc != null && cc.isJsonArray()) setCoCreators(p, cc.getAsJsonArray());
            return Views.o("id", p.id);
        });
        b.on("POST", "posts/#postId/media", c -> {
            Store.Post p = own(c);
            return Views.o("id", addMedia(c, p).id);
        });
        b.on("POST", "story/media", c -> {
            long me = c.requireUser();
            Store.Post story = null;
            for (Store.Post p : s.posts.values()) if (p.userId == me && p.story && !p.deleted && storyAlive(p)) story = p;
            if (story == null) {
                story = new Store.Post();
                story.id = s.nextId();
                story.userId = me;
                story.story = true;
                story.title = "";
                s.posts.put(story.id, story);
            }
            return Views.o("id", addMedia(c, story).id);
        });
        b.on("PUT", "posts/#postId/lorrirel", c -> {
            Store.Post p = s.post(c.pathLong("postId"));
            long me = c.requireUser();
            if (!p.coCreators.contains(me)) throw err(404, "lorrirel_request_not_found");
            p.coCreatorsAccepted.add(me);
            Store.Notification n = notify(p.userId, "NOTIFICATION_LORRIREL_CONFIRMED", me, name(me) + " accepted your co-creator request", p.title);
            if (n != null) { n.postId = p.id; n.mediaId = firstMedia(p); }
            return null;
        });
        b.on("DELETE", "posts/#postId/lorrirel", c -> {
            Store.Post p = s.post(c.pathLong("postId"));
            long me = c.requireUser();
            if (!p.coCreators.remove(me)) throw err(404, "lorrirel_request_not_found");
            p.coCreatorsAccepted.remove(me);
            Store.Notification n = notify(p.userId, "NOTIFICATION_LORRIREL_REJECTED", me, name(me) + " declined your co-creator request", p.title);
            if (n != null) { n.postId = p.id; n.mediaId = firstMedia(p); }
            return null;
        });

        // search and spotlight
        b.list404("GET", "posts", c -> {
            String q = c.q("search") == null ? "" : c.q("search").trim();
            String type = c.q("media_type");
            List<Store.Post> l = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) {
                if (type != null && !type.isEmpty() && !type.equals("all") && !hasType(p, type)) continue;
                Store.User u = s.users.get(p.userId);
                if (q.isEmpty() || contains(p.title, q) || contains(p.description, q) || contains(u.username, q)
                        || (p.tags != null && p.tags.stream().anyMatch(t -> contains(t, Views.strip(q))))) l.add(p);
            }
            return Views.postList(s, skip(l, c.qInt("offset", 0), c.qInt("limit", 20)), c.userId);
        });
        b.on("GET", "featured-posts", c -> {
            List<Store.Post> l = visiblePosts(c.userId, false);
            l.sort((x, y) -> Long.compare(score(y), score(x)));
            return Views.postList(s, skip(l, 0, c.qInt("size", 10)), c.userId);
        });
        b.on("GET", "featured-nft", c -> {
            List<Store.Post> l = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) if (s.nftsByPost.containsKey(p.id)) l.add(p);
            l.sort((x, y) -> Long.compare(score(y), score(x)));
            return Views.postList(s, skip(l, 0, c.qInt("size", 10)), c.userId);
        });

        // stickers: the server's own catalog, built from the GIF catalog
        b.on("GET", "ascii_stickers", c -> {
            String[] faces = {"(^_^)", "(>_<)", "\\(^o^)/", "(-_-)", "(o_O)", "(T_T)", "(*_*)", "<(^.^)>"};
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < faces.length; i++) l.add(Views.o("id", i + 1, "text", faces[i]));
            return Views.o("stickers", Views.arr(skip(l, c.qInt("skip", 0), c.qInt("count", 20))));
        });
        b.on("GET", "stickers", c -> Views.o("stickers", Views.arr(skip(gifCovers(), c.qInt("skip", 0), c.qInt("count", 20)))));
        b.on("GET", "snippets", c -> Views.o("stickers", Views.arr(skip(gifCovers(), c.qInt("skip", 0), c.qInt("count", 20)))));
    }

    private List<JsonObject> gifCovers() {
        List<JsonObject> l = new ArrayList<>();
        int i = 1;
        for (Store.Gif g : s.gifs.values()) l.add(Views.o("id", i++, "midCover", s.fileUrl("gif-" + g.id)));
        return l;
    }

    private boolean hidden(BackendServer.Ctx c, Store.Comment cm) {
        return c.userId != null && s.blockedBetween(c.userId, cm.userId);
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    private boolean hasType(Store.Post p, String type) {
        for (Store.Media m : s.liveMedia(p)) if (m.type.equalsIgnoreCase(type) || (type.startsWith("image") && m.type.equals("pic"))) return true;
        return false;
    }

    Long firstMedia(Store.Post p) {
        List<Store.Media> l = s.liveMedia(p);
        return l.isEmpty() ? null : l.get(0).id;
    }

    private Store.Post readable(BackendServer.Ctx c) {
        Store.Post p = s.post(c.pathLong("postId"));
        if (s.blockedBetween(c.requireUser(), p.userId)) throw err(404, "post_not_found");
        return p;
    }

    private Store.Post own(BackendServer.Ctx c) {
        Store.Post p = s.post(c.pathLong("postId"));
        if (p.userId != c.requireUser()) throw err(403, "not_owner");
        return p;
    }

    private Store.Media media(BackendServer.Ctx c) {
        Store.Post p = readable(c);
        return s.media(p.id, c.pathLong("mediaId"));
    }

    private Store.Comment comment(Store.Media m, long id) {
        Store.Comment cm = s.comments.get(id);
        if (cm == null || cm.deleted || cm.mediaId != m.id) throw err(404, "comment_not_found");
        return cm;
    }

    private JsonObject postWithUsers(Store.Post p, Long viewer) {
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(p.userId);
        ids.addAll(p.coCreatorsAccepted);
        return Views.o("post", Views.post(s, p, viewer), "users", Views.users(s, ids, viewer));
    }

    private void setCoCreators(Store.Post p, JsonArray ids) {
        List<Long> wanted = new ArrayList<>();
        for (JsonElement e : ids) wanted.add(e.getAsLong());
        for (long id : wanted) {
            Store.User u = s.user(id);
            if (u.id == p.userId || p.coCreators.contains(u.id)) continue;
            p.coCreators.add(u.id);
            Store.Notification n = notify(u.id, "NOTIFICATION_LORRIREL_REQUEST", p.userId, name(p.userId) + " wants you as a co-creator", p.title);
            if (n != null) { n.postId = p.id; n.mediaId = firstMedia(p); n.arg = String.valueOf(p.id); }
        }
        for (Long id : new ArrayList<>(p.coCreators)) {
            if (wanted.contains(id)) continue;
            p.coCreators.remove(id);
            if (p.coCreatorsAccepted.remove(id)) {
                Store.Notification n = notify(id, "NOTIFICATION_LORRIREL_REMOVED", p.userId, name(p.userId) + " removed you as a co-creator", p.title);
                if (n != null) n.postId = p.id;
            }
        }
    }

    private Store.Media addMedia(BackendServer.Ctx c, Store.Post p) {
        JsonObject body = c.json();
        String fileHash = c.str("file_hash");
        Store.Upload up = fileHash == null ? null : s.uploads.get(fileHash);
        if (up == null || up.bytes == null) throw err(404, "file_not_found_error");
        String thumb = c.str("thumbnail_hash");
        if (thumb != null && (s.uploads.get(thumb) == null || s.uploads.get(thumb).bytes == null)) throw err(404, "file_not_found_error");
        String type = c.str("type");
        if (type == null || !type.matches("gif|pic|audio|video")) throw err(400, "invalid_media_type");
        Store.Media m = new Store.Media();
        m.id = s.nextId();
        m.postId = p.id;
        m.type = type;
        m.fileHash = fileHash;
        m.thumbHash = thumb;
        m.place = c.str("place");
        m.sensitive = Boolean.TRUE.equals(c.bool("is_sensitive"));
        m.muted = Boolean.TRUE.equals(c.bool("muted"));
        if (body.has("duration") && !body.get("duration").isJsonNull()) m.duration = body.get("duration").getAsInt();
        JsonElement meta = body.get("file_meta");
        if (meta != null && meta.isJsonObject()) {
            JsonObject fm = meta.getAsJsonObject();
            m.mime = str(fm, "mime");
            m.width = fm.has("width") && !fm.get("width").isJsonNull() ? fm.get("width").getAsInt() : 0;
            m.height = fm.has("height") && !fm.get("height").isJsonNull() ? fm.get("height").getAsInt() : 0;
            String cam = str(fm, "camera_type");
            m.cameraType = cam != null && cam.matches("front|back") ? cam : null;
            String or = str(fm, "orientation");
            m.orientation = or != null && or.matches("portrait|landscapeLeft|landscapeRight|upsideDown") ? or : null;
        }
        m.color = String.format("#%06x", Math.abs(fileHash.hashCode()) & 0xffffff);
        s.media.put(m.id, m);
        boolean first = s.liveMedia(p).isEmpty();
        p.media.add(m.id);
        p.lastMediaCreatedAt = m.createdMs;
        p.updatedAt = Store.now();
        JsonObject pj = Views.post(s, p, null);
        if (first) {
            toAll(Views.o("message", "postCreated", "post", pj));
            mentions(p.description, p.userId, "NOTIFICATION_MENTIONED_POST", p.id, m.id);
        }
        toAll(Views.o("message", "mediaCreated", "post", pj, "mediaId", m.id));
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject like(BackendServer.Ctx c, boolean on) {
        Store.Media m = media(c);
        Store.Post p = s.post(m.postId);
        long me = c.requireUser();
        boolean changed = on ? m.likes.add(me) : m.likes.remove(me);
        if (changed) {
            if (on) {
                Store.Notification n = notify(p.userId, p.story ? "NOTIFICATION_LIKE_STORY" : "NOTIFICATION_LIKE_POST", me, name(me) + " liked your " + (p.story ? "story" : "post"), p.title);
                if (n != null) { n.postId = p.id; n.mediaId = m.id; }
            }
            toAll(Views.o("message", "postLiked", "postId", p.id, "userId", me, "mediaId", m.id, "likes_count", m.likes.size()));
        }
        return Views.o("newCount", m.likes.size());
    }

    private JsonObject addComment(BackendServer.Ctx c, Store.Media m, long parentId) {
        Store.Post p = s.post(m.postId);
        Store.User me = c.me();
        Store.User owner = s.users.get(p.userId);
        if ((p.onlyVerifiedComments || owner.settings.getOrDefault("onlyVerifiedComments", false)) && !me.verified && me.id != owner.id)
            throw err(403, "verified_status_required_to_comment");
        String text = c.str("comment");
        JsonElement att = c.json().get("attachment");
        String giphy = att != null && att.isJsonObject() ? str(att.getAsJsonObject(), "giphyId") : null;
        if ((text == null || text.trim().isEmpty()) && giphy == null) throw err(400, "empty_comment");
        Store.Comment cm = new Store.Comment();
        cm.id = s.nextId();
        cm.postId = p.id;
        cm.mediaId = m.id;
        cm.parentId = parentId;
        cm.userId = me.id;
        cm.text = text;
        cm.giphyId = giphy;
        s.comments.put(cm.id, cm);
        Store.Notification n = notify(p.userId, p.story ? "NOTIFICATION_NEW_COMMENT_STORY" : "NOTIFICATION_NEW_COMMENT_POST", me.id,
                name(me.id) + " commented", text == null ? "" : text);
        if (n != null) { n.postId = p.id; n.mediaId = m.id; }
        if (parentId != 0) {
            Store.Comment parent = s.comments.get(parentId);
            if (parent.userId != p.userId) {
                Store.Notification r = notify(parent.userId, "NOTIFICATION_REPLY_COMMENT", me.id, name(me.id) + " replied to your comment", text == null ? "" : text);
                if (r != null) { r.postId = p.id; r.mediaId = m.id; }
            }
        }
        mentions(text, me.id, "NOTIFICATION_MENTIONED_COMMENT", p.id, m.id);
        JsonObject cj = Views.comment(s, cm, me.id, false);
        toAll(Views.o("message", "commentAdded", "postId", p.id, "mediaId", m.id, "comments_count", s.commentCount(m.id), "comment", cj));
        return cj;
    }
}
