/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * SMS code and Google sign-in, access and refresh tokens, QR web login, Google account connection.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpCookie;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class AuthRoutes extends Routes {

    AuthRoutes(BackendServer b) { super(b); }

    @Override
    void register() {
        b.open("POST", "code/phone", c -> {
            String phone = Store.normalizePhone(c.field("phone"));
            if (phone == null || !phone.matches("\\+?\\d{6,15}")) throw err(400, "invalid_phone");
            if (s.bannedPhones.contains(phone)) throw err(403, "phone_banned");
            String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            s.issuedCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        b.open("POST", "login", c -> {
            String phone = Store.normalizePhone(c.field("phone"));
            String code = c.field("code");
            if (phone == null || code == null) throw err(400, "phone_and_code_required");
            String expected = s.smsCodes.get(phone);
            if (expected == null || !expected.equals(code.trim())) throw err(401, "invalid_code");
            s.smsCodes.remove(phone);
            Store.User u = null;
            for (Store.User x : s.users.values()) if (!x.deleted && phone.equals(x.phone)) u = x;
            if (u == null) { u = s.newUser(); u.phone = phone; }
            return login(c, u);
        });
        b.open("POST", "google", c -> {
            JsonObject claims = googleClaims(c.field("id_token"));
            String sub = claims.get("sub").getAsString();
            String email = claims.has("email") ? claims.get("email").getAsString() : null;
            Store.User u = null;
            for (Store.User x : s.users.values()) {
                if (x.deleted) continue;
                if (sub.equals(x.googleSubject) || (email != null && email.equalsIgnoreCase(x.email))) u = x;
            }
            if (u == null) {
                u = s.newUser();
                u.googleSubject = sub;
                u.email = email;
                if (claims.has("name")) u.fullName = claims.get("name").getAsString();
            }
            return login(c, u);
        });
        b.open("POST", "refresh", c -> {
            String rt = refreshCookie(c);
            Store.Session ns = rt == null ? null : s.rotate(rt);
            if (ns == null) throw err(401, "invalid_refresh_token");
            setCookie(c, ns);
            return Views.o("token", ns.access);
        });
        b.open("POST", "logout", c -> {
            String rt = refreshCookie(c);
            if (rt != null) {
                Store.Session ss = s.byRefresh.remove(rt);
                if (ss != null) s.byAccess.remove(ss.access);
            }
            String auth = c.header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                Store.Session ss = s.byAccess.remove(auth.substring(7).trim());
                if (ss != null) s.byRefresh.remove(ss.refresh);
            }
            c.setHeader("Set-Cookie", "refresh=; Path=/; Max-Age=0; HttpOnly");
            return null;
        });
        b.on("POST", "connect/google", c -> {
            Store.User me = c.me();
            JsonObject claims = googleClaims(c.field("id_token"));
            String email = claims.has("email") ? claims.get("email").getAsString() : null;
            String sub = claims.get("sub").getAsString();
            for (Store.User x : s.users.values()) {
                if (x.deleted || x.id == me.id) continue;
                if ((email != null && email.equalsIgnoreCase(x.email)) || sub.equals(x.googleSubject)) throw err(409, "connect_google_email_taken");
            }
            me.googleSubject = sub;
            if (email != null) me.email = email;
            me.verified = true;
            Store.Notification n = notify(me.id, "NOTIFICATION_NEW_VERIFICATION", null, "Your account is verified", "");
            return null;
        });
        b.on("GET", "verification", c -> {
            Store.User me = c.me();
            if (me.verificationUuid == null) me.verificationUuid = java.util.UUID.randomUUID().toString();
            return Views.o("uuid", me.verificationUuid);
        });
        b.on("POST", "auth/verify/qr", c -> {
            long me = c.requireUser();
            String token = c.field("token");
            if (token == null || token.isEmpty()) throw err(400, "token_required");
            if (!s.webLoginsPending.remove(token)) throw err(404, "qr_token_not_found");
            s.webLogins.put(token, me);
            return null;
        });
        // The web side of the QR login: a page asks for a token to show, then polls until the app approved it.
        b.open("POST", "web/qr", c -> Views.o("token", s.newWebLogin()));
        b.open("GET", "web/qr/{token}", c -> {
            String t = c.path("token");
            Long uid = s.webLogins.get(t);
            if (uid == null) {
                if (!s.webLoginsPending.contains(t)) throw err(404, "qr_token_not_found");
                return Views.o("approved", false);
            }
            s.webLogins.remove(t);
            Store.Session ns = s.newSession(uid);
            return Views.o("approved", true, "token", ns.access, "user", Views.user(s, s.users.get(uid), uid));
        });
    }

    private JsonObject login(BackendServer.Ctx c, Store.User u) {
        Store.Session ns = s.newSession(u.id);
        setCookie(c, ns);
        return Views.o("token", ns.access, "user", Views.user(s, u, u.id));
    }

    private static void setCookie(BackendServer.Ctx c, Store.Session ns) {
        c.setHeader("Set-Cookie", "refresh=" + ns.refresh + "; Path=/; HttpOnly");
    }

    private static String refreshCookie(BackendServer.Ctx c) {
        String header = c.header("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            try {
                for (HttpCookie hc : HttpCookie.parse(part.trim())) if (hc.getName().equals("refresh")) return hc.getValue();
            } catch (IllegalArgumentException ignored) { }
        }
        return null;
    }

    /** Claims of a Google id token: a JWT's payload when it is one, else the token itself is the subject. */
    static JsonObject googleClaims(String idToken) {
        if (idToken == null || idToken.trim().isEmpty()) throw err(400, "id_token_required");
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                JsonObject o = JsonParser.parseString(json).getAsJsonObject();
                if (!o.has("sub") && o.has("email")) o.addProperty("sub", o.get("email").getAsString());
                if (o.has("sub")) return o;
            } catch (Exception ignored) { }
        }
        JsonObject o = new JsonObject();
        o.addProperty("sub", idToken.trim());
        if (idToken.contains("@")) o.addProperty("email", idToken.trim());
        return o;
    }
}
