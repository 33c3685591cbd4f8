/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * 1:1 chats, messages, attachments, forwarding, read state, archive, delete, unread counts.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes extends Routes {

    ChatRoutes(BackendServer b) { super(b); }

    @Override
    void register() {
        b.on("GET", "chats", c -> {
            long me = c.requireUser();
            List<Store.Chat> l = new ArrayList<>();
            for (Store.Chat ch : s.chats.values()) if (ch.participants.contains(me) && !ch.hidden.contains(me) && !ch.archived.contains(me)) l.add(ch);
            l.sort((x, y) -> Long.compare(y.lastActivity, x.lastActivity));
            JsonArray a = new JsonArray();
            int i = c.qInt("skip", 0);
            for (Store.Chat ch : skip(l, c.qInt("skip", 0), c.qInt("count", 20))) a.add(Views.chat(s, ch, me, i++));
            return Views.o("chats", a);
        });
        b.on("GET", "chats/unread", c -> {
            long me = c.requireUser();
            long messages = 0, chats = 0;
            for (Store.Chat ch : s.chats.values()) {
                if (!ch.participants.contains(me) || ch.hidden.contains(me)) continue;
                long n = Views.chat(s, ch, me, 0).get("unread").getAsLong();
                messages += n;
                if (n > 0) chats++;
            }
            return Views.o("count", messages, "unread", messages, "chats", chats);
        });
        b.on("PATCH", "chats/#chatId", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            if (Boolean.FALSE.equals(c.bool("archived"))) ch.archived.remove(me); else ch.archived.add(me);
            return null;
        });
        b.on("POST", "chats/#chatId/messages", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            String text = c.str("message");
            JsonObject att = null;
            JsonElement ae = c.json().get("attachment");
            if (ae != null && ae.isJsonObject()) att = attachment(ae.getAsJsonObject());
            if ((text == null || text.isEmpty()) && att == null) throw err(400, "empty_message");
            return Views.message(s, send(ch, me, text, att));
        });
        b.on("GET", "chat/#chatId", c -> {
            long me = c.requireUser();
            return Views.o("chat", Views.chat(s, s.chatFor(c.pathLong("chatId"), me), me, 0));
        });
        b.on("DELETE", "chat/#chatId", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            ch.hidden.add(me);
            if (!ch.messages.isEmpty()) ch.lastRead.put(me, ch.messages.get(ch.messages.size() - 1));
            return null;
        });
        b.list404("GET", "chat/#chatId/messages", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            List<Store.Message> l = new ArrayList<>();
            for (long id : ch.messages) l.add(s.messages.get(id));
            JsonArray a = new JsonArray();
            for (Store.Message m : afterLast(newestFirst(l, x -> x.id), c.qLong("last"), c.qInt("count", 20), x -> x.id)) a.add(Views.message(s, m));
            return Views.o("messages", a);
        });
        b.on("DELETE", "chat/#chatId/#messageId", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            Store.Message m = message(ch, c.pathLong("messageId"));
            m.deleted = true;
            JsonObject mj = Views.message(s, m);
            for (long uid : ch.participants)
                toUser(uid, Views.o("message", "chatMessageUpdate", "chat_message", mj, "chat", Views.chat(s, ch, uid, 0)));
            return Views.o("message", mj);
        });
        b.on("POST", "chat/#chatId/#messageId/read", c -> {
            long me = c.requireUser();
            Store.Chat ch = s.chatFor(c.pathLong("chatId"), me);
            Store.Message m = message(ch, c.pathLong("messageId"));
            if (ch.lastRead.getOrDefault(me, 0L) < m.id) ch.lastRead.put(me, m.id);
            for (long uid : ch.participants) if (uid != me) toUser(uid, Views.o("message", "chatRead", "userId", me, "messageId", m.id, "chatId", ch.id));
            return null;
        });
        b.on("POST", "user/#userId/chat", c -> {
            Store.User me = c.me();
            Store.User other = s.user(c.pathLong("userId"));
            Store.Chat ch = chatWith(me, other);
            ch.hidden.remove(me.id);
            return Views.o("chat", Views.chat(s, ch, me.id, 0));
        });
        b.on("POST", "post/#postId/forward", c -> {
            Store.User me = c.me();
            Store.Post p = s.post(c.pathLong("postId"));
            String mediaField = c.field("mediaId");
            Store.Media m = mediaField == null ? s.liveMedia(p).stream().findFirst().orElseThrow(() -> err(404, "media_not_found"))
                    : s.media(p.id, Long.parseLong(mediaField));
            Store.User to = recipient(c);
            JsonObject att = Views.o("post", p.id, "user", p.userId, "media", m.id, "fileType", p.story ? "story" : "post",
                    "fileUrl", s.fileUrl(m.thumbHash != null ? m.thumbHash : m.fileHash),
                    "meta", Views.o("duration", m.duration, "thumbnail", s.fileUrl(m.thumbHash != null ? m.thumbHash : m.fileHash),
                            "fullName", s.users.get(p.userId).fullName, "userName", s.users.get(p.userId).username, "title", p.title));
            return Views.o("message", Views.message(s, send(chatWith(me, to), me.id, null, att)));
        });
        b.on("POST", "user/#userId/forward", c -> {
            Store.User me = c.me();
            Store.User shared = s.user(c.pathLong("userId"));
            Store.User to = recipient(c);
            JsonObject att = Views.o("post", 0, "user", shared.id, "media", 0, "fileType", "user",
                    "fileUrl", s.fileUrl(shared.avatarHash),
                    "meta", Views.o("thumbnail", s.fileUrl(shared.avatarHash), "fullName", shared.fullName, "userName", shared.username));
            return Views.o("message", Views.message(s, send(chatWith(me, to), me.id, null, att)));
        });
    }

    private Store.User recipient(BackendServer.Ctx c) {
        String to = c.field("toUser");
        if (to == null) throw err(400, "toUser_required");
        try { return s.user(Long.parseLong(to)); } catch (NumberFormatException e) { throw err(400, "invalid_toUser"); }
    }

    private Store.Message message(Store.Chat ch, long id) {
        Store.Message m = s.messages.get(id);
        if (m == null || m.chatId != ch.id) throw err(404, "message_not_found");
        return m;
    }

    Store.Chat chatWith(Store.User me, Store.User other) {
        if (other.id == me.id) throw err(400, "cannot_chat_with_self");
        if (s.blockedBetween(me.id, other.id)) throw err(403, "user_blocked");
        for (Store.Chat ch : s.chats.values())
            if (ch.participants.size() == 2 && ch.participants.contains(me.id) && ch.participants.contains(other.id)) return ch;
        if (other.settings.getOrDefault("onlyVerifiedDirectMessages", false) && !me.verified) throw err(403, "verified_status_required_to_message");
        Store.Chat ch = new Store.Chat();
        ch.id = s.nextId();
        ch.participants.add(me.id);
        ch.participants.add(other.id);
        ch.lastActivity = System.currentTimeMillis();
        s.chats.put(ch.id, ch);
        return ch;
    }

    private Store.Message send(Store.Chat ch, long from, String text, JsonObject attachment) {
        for (long uid : ch.participants) if (uid != from && s.blockedBetween(from, uid)) throw err(403, "user_blocked");
        Store.Message m = new Store.Message();
        m.id = s.nextId();
        m.chatId = ch.id;
        m.userId = from;
        m.text = text;
        m.attachment = attachment;
        s.messages.put(m.id, m);
        ch.messages.add(m.id);
        ch.lastRead.put(from, m.id);
        ch.lastActivity = System.currentTimeMillis();
        ch.hidden.clear();
        ch.archived.remove(from);
        JsonObject mj = Views.message(s, m);
        for (long uid : ch.participants)
            toUser(uid, Views.o("message", "chatMessage", "chat_message", mj, "chat", Views.chat(s, ch, uid, 0)));
        return m;
    }

    /** AttachmentBody {type, hash, thumbnail_hash, meta{width,height,duration}} as a ChatAttachment. */
    private JsonObject attachment(JsonObject a) {
        String type = a.has("type") && !a.get("type").isJsonNull() ? a.get("type").getAsString() : null;
        if (type == null || !type.matches("audio|post|story|user|gif|image|video|imageGif")) throw err(400, "invalid_attachment_type");
        String hash = a.has("hash") && !a.get("hash").isJsonNull() ? a.get("hash").getAsString() : null;
        Store.Upload up = hash == null ? null : s.uploads.get(hash);
        if (up == null || up.bytes == null) throw err(404, "file_not_found_error");
        String thumb = a.has("thumbnail_hash") && !a.get("thumbnail_hash").isJsonNull() ? a.get("thumbnail_hash").getAsString() : null;
        JsonObject meta = a.has("meta") && a.get("meta").isJsonObject() ? a.getAsJsonObject("meta") : new JsonObject();
        JsonObject outMeta = Views.o("duration", meta.get("duration"), "width", meta.get("width"), "height", meta.get("height"),
                "thumbnail", thumb == null ? null : s.fileUrl(thumb));
        return Views.o("post", 0, "user", 0, "media", 0, "fileType", type, "fileUrl", s.fileUrl(hash), "meta", outMeta);
    }
}
