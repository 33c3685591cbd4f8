/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * the in-memory state of the server (users, sessions, posts, media, chats, notifications, NFTs, files).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    String baseUrl = "http://127.0.0.1/";
    SocketHub socket;
    long accessTtlMs = 60 * 60 * 1000L;
    private long seq = 1;

    long nextId() { return seq++; }

    static String now() { return Instant.now().toString(); }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String normalizePhone(String phone) {
        return phone == null ? null : phone.replaceAll("[\\s()\\-.]", "");
    }

    String fileUrl(String hash) { return hash == null ? null : baseUrl + "files/" + hash; }

    // ---------------------------------------------------------------- users and sessions

    static final class User {
        long id; String phone; String email; String googleSubject;
        String username; String fullName = ""; String description; String avatarHash;
        boolean verified; String status = "regular"; String gender; String birthday;
        boolean paymentVerified; boolean signUpComplete; boolean royaltiesAllowed = true; boolean deleted; boolean support; int complaints;
        String createdAt = now();
        final Map<String, Boolean> settings = new LinkedHashMap<>();
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Set<Long> notifyOn = new LinkedHashSet<>();
        final Set<String> topics = new LinkedHashSet<>();
        final Set<Long> visitors = new LinkedHashSet<>();
        Long referrer; String referralSource;
        boolean kycDone; String kycCountry; JsonObject bankAccount;
        String verificationUuid;
        int newFollowersSinceStats;
    }

    static final String[] SETTINGS = {"onlyVerifiedFollowers", "onlyVerifiedDirectMessages", "onlyVerifiedComments",
            "showSensitiveContent", "notifyNewContent", "notifyNewStory", "notifyMessages", "notifyFollowed",
            "notifyComments", "notifyMentions", "notifyLikes"};

    static final class Session {
        long userId; String access; String refresh; long accessExpires;
    }

    final Map<Long, User> users = new TreeMap<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> issuedCodes = new HashMap<>();
    final Set<String> bannedPhones = new LinkedHashSet<>();
    final Map<String, Long> pushTokens = new HashMap<>();
    final Map<String, Long> webLogins = new HashMap<>();
    final Set<String> webLoginsPending = new LinkedHashSet<>();

    User newUser() {
        User u = new User();
        u.id = nextId();
        for (String s : SETTINGS) u.settings.put(s, s.startsWith("notify"));
        u.settings.put("showSensitiveContent", false);
        users.put(u.id, u);
        return u;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null || u.deleted) throw BackendServer.err(404, "user_not_found_error");
        return u;
    }

    User byUsername(String name) {
        for (User u : users.values()) if (!u.deleted && u.username != null && u.username.equalsIgnoreCase(name)) return u;
        return null;
    }

    Session newSession(long userId) {
        Session s = new Session();
        s.userId = userId;
        s.access = randomHex(24);
        s.refresh = randomHex(24);
        s.accessExpires = System.currentTimeMillis() + accessTtlMs;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    Session rotate(String refresh) {
        Session old = byRefresh.remove(refresh);
        if (old == null) return null;
        byAccess.remove(old.access);
        User u = users.get(old.userId);
        if (u == null || u.deleted) return null;
        return newSession(old.userId);
    }

    Long userForAccessToken(String token) {
        Session s = byAccess.get(token);
        if (s == null) return null;
        if (System.currentTimeMillis() > s.accessExpires) return null;
        User u = users.get(s.userId);
        return u == null || u.deleted ? null : s.userId;
    }

    void endSessions(long userId) {
        byAccess.values().removeIf(s -> s.userId == userId);
        byRefresh.values().removeIf(s -> s.userId == userId);
    }

    String newWebLogin() {
        String t = randomHex(16);
        webLoginsPending.add(t);
        return t;
    }

    List<Long> followers(long userId) {
        List<Long> out = new ArrayList<>();
        for (User u : users.values()) if (!u.deleted && u.following.contains(userId)) out.add(u.id);
        return out;
    }

    boolean blockedBetween(long a, long b) {
        User ua = users.get(a), ub = users.get(b);
        return (ua != null && ua.blocked.contains(b)) || (ub != null && ub.blocked.contains(a));
    }

    // ---------------------------------------------------------------- posts and media

    static final class Post {
        long id; long userId; String type; String title = ""; String description;
        List<String> tags = new ArrayList<>(); boolean story; boolean onlyVerifiedComments;
        final List<Long> coCreators = new ArrayList<>();
        final Set<Long> coCreatorsAccepted = new LinkedHashSet<>();
        final List<Long> media = new ArrayList<>();
        String createdAt = now(); String updatedAt = createdAt; long lastMediaCreatedAt;
        boolean deleted; int complaints;
    }

    static final class Media {
        long id; long postId; String type = "pic"; String status = "available";
        String fileHash; String thumbHash; String place; String locationName; String cameraType; String orientation;
        String mime; int duration = -1; boolean muted; boolean sensitive; int width; int height;
        String createdAt = now(); long createdMs = System.currentTimeMillis(); String color;
        boolean deleted; int complaints;
        final Set<Long> likes = new LinkedHashSet<>();
        final Set<Long> viewers = new LinkedHashSet<>();
        final Set<Long> watching = new LinkedHashSet<>();
        int viewCount;
    }

    static final class Comment {
        long id; long postId; long mediaId; long parentId; long userId; String text; String giphyId;
        String createdAt = now(); boolean deleted; int complaints;
    }

    final Map<Long, Post> posts = new TreeMap<>();
    final Map<Long, Media> media = new TreeMap<>();
    final Map<Long, Comment> comments = new TreeMap<>();

    Post post(long id) {
        Post p = posts.get(id);
        if (p == null || p.deleted || users.get(p.userId) == null || users.get(p.userId).deleted) throw BackendServer.err(404, "post_not_found");
        return p;
    }

    Media media(long postId, long mediaId) {
        Post p = post(postId);
        Media m = media.get(mediaId);
        if (m == null || m.deleted || m.postId != p.id) throw BackendServer.err(404, "media_not_found");
        return m;
    }

    List<Media> liveMedia(Post p) {
        List<Media> out = new ArrayList<>();
        for (long id : p.media) { Media m = media.get(id); if (m != null && !m.deleted) out.add(m); }
        return out;
    }

    /** Posts that can be shown: not deleted, with at least one media, owner present. */
    boolean visible(Post p) {
        User u = users.get(p.userId);
        return !p.deleted && u != null && !u.deleted && !liveMedia(p).isEmpty();
    }

    int commentCount(long mediaId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.mediaId == mediaId && !c.deleted) n++;
        return n;
    }

    // ---------------------------------------------------------------- chats

    static final class Chat {
        long id; final List<Long> participants = new ArrayList<>();
        final Set<Long> archived = new LinkedHashSet<>();
        final Set<Long> hidden = new LinkedHashSet<>();
        final Map<Long, Long> lastRead = new HashMap<>();
        final List<Long> messages = new ArrayList<>();
        long lastActivity;
    }

    static final class Message {
        long id; long chatId; long userId; String text; boolean deleted; String date = now(); JsonObject attachment;
    }

    final Map<Long, Chat> chats = new TreeMap<>();
    final Map<Long, Message> messages = new TreeMap<>();

    Chat chatFor(long chatId, long userId) {
        Chat c = chats.get(chatId);
        if (c == null || !c.participants.contains(userId)) throw BackendServer.err(404, "chat_not_found");
        return c;
    }

    // ---------------------------------------------------------------- notifications

    static final class Notification {
        long id; long recipient; String created = now(); String key; String title; String body;
        Long senderId; Long userId; Long postId; Long mediaId; String arg; boolean seen;
    }

    final Map<Long, Notification> notifications = new TreeMap<>();

    Notification notify(long recipient, String key, Long senderId, String title, String body) {
        Notification n = new Notification();
        n.id = nextId(); n.recipient = recipient; n.key = key; n.senderId = senderId; n.userId = senderId;
        n.title = title; n.body = body;
        notifications.put(n.id, n);
        return n;
    }

    // ---------------------------------------------------------------- NFTs and payments

    static final class Nft {
        long id; long postId; int units; double royalties; boolean splitRoyalties; int price; Integer priceIncrease;
        String currency = "eur"; boolean withdrawable; String dropType; String startAt; String endAt;
        String createdAt = now(); String tx;
        final Map<Long, Integer> shares = new LinkedHashMap<>();
        final List<Long> tokens = new ArrayList<>();
        final List<JsonObject> timeline = new ArrayList<>();
        int totalSales;
    }

    static final class Token {
        long id; long nftId; int serial; String blockchainId; long ownerId; String createdAt = now();
        Long saleId;
    }

    static final class Sale {
        long id; long tokenId; long sellerId; int price; String currency; boolean open = true;
    }

    static final class Payment {
        long id; long postId; long buyerId; Long saleId; String intentId; int amount; String currency;
        String method; String state = "initiated"; String tx;
    }

    final Map<Long, Nft> nftsByPost = new TreeMap<>();
    final Map<Long, Token> tokens = new TreeMap<>();
    final Map<Long, Sale> sales = new TreeMap<>();
    final Map<Long, Payment> payments = new TreeMap<>();

    // ---------------------------------------------------------------- uploads, GIFs, misc

    static final class Upload {
        String hash; String uploadType; Long additionalId; String filename; long ownerId;
        byte[] bytes; String contentType; String putToken;
    }

    static final class Gif {
        String id; String title; int width; int height;
    }

    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Gif> gifs = new LinkedHashMap<>();
    final Map<String, Integer> hashtagViews = new HashMap<>();
    final List<JsonObject> shares = new ArrayList<>();
}
