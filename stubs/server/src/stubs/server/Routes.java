/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * what the route classes share (paging, notifications, socket events).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;

abstract class Routes {

    final BackendServer b;
    final Store s;

    Routes(BackendServer b) { this.b = b; this.s = b.store; }

    abstract void register();

    static BackendServer.ApiError err(int status, String message) { return BackendServer.err(status, message); }

    /** count + skip (or offset + limit) paging. */
    static <T> List<T> skip(List<T> all, int skip, int count) {
        if (skip < 0) skip = 0;
        if (count <= 0) count = 20;
        if (skip >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(skip, Math.min(all.size(), skip + count)));
    }

    /** count + last paging over a list sorted newest first: the items after the one with id == last. */
    static <T> List<T> afterLast(List<T> newestFirst, Long last, int count, ToLongFunction<T> id) {
        if (count <= 0) count = 20;
        List<T> out = new ArrayList<>();
        for (T t : newestFirst) {
            if (last != null && last > 0 && id.applyAsLong(t) >= last) continue;
            out.add(t);
            if (out.size() >= count) break;
        }
        return out;
    }

    static <T> List<T> newestFirst(List<T> items, ToLongFunction<T> id) {
        List<T> l = new ArrayList<>(items);
        l.sort(Comparator.comparingLong(id).reversed());
        return l;
    }

    List<Store.Post> visiblePosts(Long viewer, boolean stories) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!s.visible(p) || p.story != stories) continue;
            if (viewer != null && s.blockedBetween(viewer, p.userId)) continue;
            out.add(p);
        }
        Collections.reverse(out);
        return out;
    }

    long score(Store.Post p) {
        long n = 0;
        for (Store.Media m : s.liveMedia(p)) n += m.likes.size() * 3L + m.viewCount + s.commentCount(m.id) * 2L;
        return n;
    }

    Store.Notification notify(long recipient, String key, Long sender, String title, String body) {
        if (sender != null && sender == recipient) return null;
        Store.User r = s.users.get(recipient);
        if (r == null || r.deleted || (sender != null && r.blocked.contains(sender))) return null;
        return s.notify(recipient, key, sender, title, body);
    }

    String name(long userId) {
        Store.User u = s.users.get(userId);
        return u == null ? "someone" : (u.username != null ? u.username : "user" + userId);
    }

    /** Notifies each @username mentioned in the text. */
    void mentions(String text, long author, String key, Long postId, Long mediaId) {
        if (text == null) return;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@([A-Za-z0-9_.]+)").matcher(text);
        while (m.find()) {
            Store.User u = s.byUsername(m.group(1));
            if (u == null) continue;
            Store.Notification n = notify(u.id, key, author, name(author) + " mentioned you", text);
            if (n != null) { n.postId = postId; n.mediaId = mediaId; }
        }
    }

    void toUser(long userId, JsonObject event) { if (s.socket != null) s.socket.send(userId, event); }

    void toAll(JsonObject event) { if (s.socket != null) s.socket.broadcast(event); }
}
