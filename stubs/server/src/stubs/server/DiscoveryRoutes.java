/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * search over users, posts and topics, hashtag subscriptions, explore lists, notifications,
 * support users, and a Giphy-like GIF and sticker search over the server's own GIF catalog.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class DiscoveryRoutes extends Routes {

    DiscoveryRoutes(BackendServer b) { super(b); }

    private static final String[][] GIFS = {
            {"cat", "cat waving hello"}, {"dog", "happy dog dance"}, {"party", "party confetti celebrate"},
            {"thumbsup", "thumbs up yes ok"}, {"wow", "wow surprised omg"}, {"laugh", "laugh lol funny"},
            {"love", "love heart"}, {"sad", "sad cry tears"}, {"clap", "clap applause bravo"}, {"fire", "fire hot lit"}};

    @Override
    void register() {
        for (int i = 0; i < GIFS.length; i++) {
            Store.Gif g = new Store.Gif();
            g.id = GIFS[i][0];
            g.title = GIFS[i][1];
            g.width = 200;
            g.height = 200;
            s.gifs.put(g.id, g);
        }

        b.list404("GET", "user/search/{query}", c -> {
            long me = c.requireUser();
            String q = c.path("query").toLowerCase();
            List<Long> l = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (u.deleted || !u.signUpComplete || s.blockedBetween(me, u.id)) continue;
                if (has(u.username, q) || has(u.fullName, q)) l.add(u.id);
            }
            l.sort(Comparator.comparingInt((Long id) -> startsWith(s.users.get(id).username, q) ? 0 : 1)
                    .thenComparingInt(id -> -s.followers(id).size()));
            return Views.userList(s, skip(l, c.qInt("skip", 0), c.qInt("count", 20)), l.size(), me);
        });
        b.on("GET", "search/{query}", c -> {
            long me = c.requireUser();
            String q = c.path("query").toLowerCase();
            List<JsonObject> items = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (u.deleted || !u.signUpComplete || s.blockedBetween(me, u.id)) continue;
                if (has(u.username, q) || has(u.fullName, q)) items.add(Views.o("type", "user", "user", Views.user(s, u, me)));
            }
            for (String t : tags()) if (t.contains(Views.strip(q))) {
                JsonObject h = Views.hashtag(s, t, me);
                items.add(Views.o("type", "hashtag", "hashtag", t, "posts", h.get("posts")));
            }
            return Views.o("results", Views.arr(skip(items, c.qInt("skip", 0), c.qInt("count", 20))));
        });
        b.on("GET", "hashtags/search/{query}", c -> {
            String q = Views.strip(c.path("query").toLowerCase());
            List<JsonObject> l = new ArrayList<>();
            for (String t : tags()) if (t.contains(q)) l.add(Views.hashtag(s, t, c.userId));
            return Views.o("hashtags", Views.arr(skip(l, c.qInt("skip", 0), c.qInt("count", 20))));
        });
        b.on("GET", "hashtags/featured", c -> {
            Store.User me = c.me();
            boolean filtered = "true".equals(c.q("filtered"));
            String term = c.q("term") == null ? "" : Views.strip(c.q("term").toLowerCase());
            List<JsonObject> l = new ArrayList<>();
            for (String t : filtered ? new ArrayList<>(me.topics) : tags()) if (t.contains(term)) l.add(Views.hashtag(s, t, me.id));
            return Views.arr(l);
        });
        b.on("GET", "hashtags", c -> {
            Store.User me = c.me();
            Integer postsCount = c.q("postsCount") == null ? null : c.qInt("postsCount", 5);
            if (postsCount == null) {
                List<JsonObject> l = new ArrayList<>();
                for (String t : me.topics) l.add(Views.hashtag(s, t, me.id));
                return Views.arr(l);
            }
            Set<String> topics = new LinkedHashSet<>(me.topics);
            topics.addAll(tags());
            JsonArray out = new JsonArray();
            for (String t : topics) {
                List<Store.Post> related = new ArrayList<>();
                for (Store.Post p : visiblePosts(me.id, false)) if (Views.containsIgnoreCase(p.tags, t)) related.add(p);
                if (related.isEmpty()) continue;
                related = skip(related, 0, postsCount);
                JsonArray pa = new JsonArray();
                for (Store.Post p : related) pa.add(Views.post(s, p, me.id));
                out.add(Views.o("hashtag", t, "views", s.hashtagViews.getOrDefault(t, 0), "relatedPosts", pa));
            }
            return out;
        });
        b.on("POST", "hashtags/{hashtag}", c -> {
            Store.User me = c.me();
            String t = Views.strip(c.path("hashtag")).toLowerCase();
            if (t.isEmpty()) throw err(400, "invalid_hashtag");
            me.topics.add(t);
            return Views.hashtag(s, t, me.id);
        });
        b.on("DELETE", "hashtags/{hashtag}", c -> {
            Store.User me = c.me();
            if (!me.topics.remove(Views.strip(c.path("hashtag")).toLowerCase())) throw err(404, "not_subscribed");
            return null;
        });
        b.on("GET", "featured-hashtag", c -> {
            JsonArray out = new JsonArray();
            for (String t : tags()) {
                Store.Post best = null;
                for (Store.Post p : visiblePosts(c.userId, false))
                    if (Views.containsIgnoreCase(p.tags, t) && (best == null || score(p) > score(best))) best = p;
                if (best == null) continue;
                Store.Media m = s.liveMedia(best).get(0);
                out.add(Views.o("hashtag", t, "image", s.fileUrl(m.thumbHash != null ? m.thumbHash : m.fileHash),
                        "user", s.users.get(best.userId).username, "image_width", m.width, "image_height", m.height));
                if (out.size() >= 10) break;
            }
            return Views.o("data", out);
        });
        b.on("GET", "explore/new", c -> Views.postList(s, afterLast(visiblePosts(c.userId, false), c.qLong("last"), c.qInt("count", 20), p -> p.id), c.userId));
        b.on("GET", "posts/nft", c -> {
            List<Store.Post> l = new ArrayList<>();
            for (Store.Post p : visiblePosts(c.userId, false)) if (s.nftsByPost.containsKey(p.id)) l.add(p);
            return Views.postList(s, afterLast(l, c.qLong("last"), c.qInt("limit", 20), p -> p.id), c.userId);
        });
        b.on("GET", "notifications", c -> {
            long me = c.requireUser();
            List<Store.Notification> mine = new ArrayList<>();
            int unseen = 0;
            for (Store.Notification n : s.notifications.values()) {
                if (n.recipient != me) continue;
                if (n.senderId != null && s.blockedBetween(me, n.senderId)) continue;
                mine.add(n);
                if (!n.seen) unseen++;
            }
            mine = newestFirst(mine, n -> n.id);
            Long latest = c.qLong("latest");
            int count = c.qInt("count", 20);
            List<Store.Notification> page = new ArrayList<>();
            if (latest != null) {
                for (Store.Notification n : mine) if (n.id > latest && page.size() < count) page.add(n);
            } else page = afterLast(mine, c.qLong("last"), count, n -> n.id);
            JsonArray a = new JsonArray();
            for (Store.Notification n : page) { a.add(Views.notification(s, n, me)); n.seen = true; }
            return Views.o("notifications", a, "totalUnseen", unseen);
        });
        b.on("GET", "support/users", c -> {
            List<Long> ids = new ArrayList<>();
            for (Store.User u : s.users.values()) if (!u.deleted && u.support) ids.add(u.id);
            return Views.o("data", Views.users(s, ids, c.userId));
        });

        // Giphy-like API (no key), over the server's GIF catalog
        b.open("GET", "gifs/trending", c -> gifList(null, c.qInt("limit", 20)));
        // Sticker routes here serve the same GIF catalog as the gif routes, while Giphy keeps
        // stickers as separate content from GIFs.
        b.open("GET", "stickers/trending", c -> gifList(null, c.qInt("limit", 20)));
        b.open("GET", "gifs/search", c -> gifList(c.q("q"), c.qInt("limit", 20)));
        b.open("GET", "stickers/search", c -> gifList(c.q("q"), c.qInt("limit", 20)));
        b.open("GET", "gifs/{gifId}", c -> {
            Store.Gif g = s.gifs.get(c.path("gifId"));
            if (g == null) throw err(404, "gif_not_found");
            return Views.o("data", gif(g));
        });
    }

    /**
     * Unlike Giphy, whose search and trending answers also carry pagination and meta objects and
     * honour an offset parameter, this stub returns only a data array, takes no offset and always
     * starts from the first match, ordered by how many undeleted comments use each GIF.
     */
    private JsonObject gifList(String q, int limit) {
        List<Store.Gif> l = new ArrayList<>();
        for (Store.Gif g : s.gifs.values()) {
            if (q != null && !q.trim().isEmpty() && !(g.title.contains(q.trim().toLowerCase()) || g.id.contains(q.trim().toLowerCase()))) continue;
            l.add(g);
        }
        l.sort(Comparator.comparingLong((Store.Gif g) -> -uses(g.id)));
        JsonArray a = new JsonArray();
        for (Store.Gif g : skip(l, 0, limit)) a.add(gif(g));
        return Views.o("data", a);
    }

    private long uses(String gifId) {
        long n = 0;
        for (Store.Comment c : s.comments.values()) if (gifId.equals(c.giphyId) && !c.deleted) n++;
        return n;
    }

    /**
     * Every rendition, the still ones included, points at the same file URL, whereas Giphy's still
     * renditions are static frames and its image objects hold more sizes and fields than these
     * four.
     */
    private JsonObject gif(Store.Gif g) {
        String url = s.fileUrl("gif-" + g.id);
        JsonObject moving = Views.o("url", url, "width", g.width, "height", g.height, "webp", url);
        JsonObject still = Views.o("url", url, "width", g.width, "height", g.height);
        return Views.o("id", g.id, "title", g.title, "images", Views.o("fixed_width", moving, "fixed_height", moving,
                "fixed_height_still", still, "fixed_width_still", still));
    }

    /** All hashtags: from posts and subscriptions, most viewed first. */
    private List<String> tags() {
        Set<String> all = new LinkedHashSet<>();
        for (Store.Post p : s.posts.values()) if (s.visible(p) && p.tags != null) for (String t : p.tags) all.add(Views.strip(t).toLowerCase());
        for (Store.User u : s.users.values()) if (!u.deleted) all.addAll(u.topics);
        List<String> l = new ArrayList<>(all);
        l.sort(Comparator.comparingInt((String t) -> -s.hashtagViews.getOrDefault(t, 0)).thenComparing(t -> t));
        return l;
    }

    private static boolean has(String hay, String q) { return hay != null && hay.toLowerCase().contains(q); }

    private static boolean startsWith(String hay, String q) { return hay != null && hay.toLowerCase().startsWith(q); }
}
