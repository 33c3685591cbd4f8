/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * NFTs (mint, view, creators, owned list), resale listings, drop and fixed-price purchases with
 * a payment intent that a billing stand-in confirms, payouts (KYC link and status, bank account).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NftRoutes extends Routes {

    NftRoutes(BackendServer b) { super(b); }

    private final Map<String, Long> kycLinks = new LinkedHashMap<>();

    @Override
    void register() {
        b.on("POST", "posts/#postId/nft", c -> {
            Store.Post p = s.post(c.pathLong("postId"));
            long me = c.requireUser();
            if (p.userId != me) throw err(403, "not_owner");
            if (s.nftsByPost.containsKey(p.id)) throw err(409, "nft_already_exists");
            if (s.liveMedia(p).isEmpty()) throw err(422, "post_has_no_media");
            JsonObject body = c.json();
            int units = intOf(body, "units", 0);
            int price = intOf(body, "price", -1);
            if ((units <= 0 && !(units == -1 && "open_window".equals(c.str("drop_type")))) || price < 0) throw err(400, "invalid_units_or_price");
            String currency = c.str("currency") == null ? "eur" : c.str("currency");
            if (!currency.matches("eur|usd")) throw err(400, "invalid_currency");
            Store.Nft n = new Store.Nft();
            n.id = s.nextId();
            n.postId = p.id;
            n.units = units;
            n.price = price;
            n.royalties = intOf(body, "royalties", 0);
            n.splitRoyalties = Boolean.TRUE.equals(c.bool("split_royalties"));
            n.priceIncrease = body.has("price_increase") && !body.get("price_increase").isJsonNull() ? body.get("price_increase").getAsInt() : null;
            n.currency = currency;
            n.withdrawable = Boolean.TRUE.equals(c.bool("withdrawable"));
            n.dropType = c.str("drop_type");
            n.startAt = c.str("start_at") == null ? Store.now() : c.str("start_at");
            n.endAt = c.str("end_at") == null ? n.startAt : c.str("end_at");
            n.tx = "0x" + Store.randomHex(32);
            n.shares.put(me, 100);
            JsonElement cc = body.get("co_creators");
            if (cc != null && cc.isJsonArray()) {
                int rest = 100;
                for (JsonElement e : cc.getAsJsonArray()) {
                    JsonObject sh = e.getAsJsonObject();
                    long uid = sh.get("user_id").getAsLong();
                    int share = sh.get("share").getAsInt();
                    s.user(uid);
                    if (uid == me) continue;
                    n.shares.put(uid, share);
                    rest -= share;
                }
                if (rest < 0) throw err(400, "shares_exceed_100");
                n.shares.put(me, rest);
            }
            for (int i = 1; i <= units; i++) {
                Store.Token t = new Store.Token();
                t.id = s.nextId();
                t.nftId = n.id;
                t.serial = i;
                t.blockchainId = "0x" + Store.randomHex(20);
                t.ownerId = me;
                s.tokens.put(t.id, t);
                n.tokens.add(t.id);
            }
            n.timeline.add(Views.o("type", "nft_created", "payload", Views.o("id", s.nextId(), "tx", n.tx, "user", Views.user(s, s.users.get(me), null),
                    "units", units, "createdAt", n.createdAt)));
            s.nftsByPost.put(p.id, n);
            List<Store.Media> media = s.liveMedia(p);
            toAll(Views.o("message", "nftCreated", "postId", p.id, "mediaId", media.get(0).id, "hasDrop", n.dropType != null));
            return Views.o("id", n.id, "tx", n.tx);
        });
        b.on("GET", "posts/#postId/nft", c -> {
            Store.Post p = s.post(c.pathLong("postId"));
            Store.Nft n = nft(p.id);
            Long viewer = c.userId;
            JsonArray creators = new JsonArray();
            for (Map.Entry<Long, Integer> e : n.shares.entrySet())
                creators.add(Views.o("share", e.getValue(), "user", Views.user(s, s.users.get(e.getKey()), viewer)));
            JsonArray owners = new JsonArray();
            java.util.Set<Long> ownerIds = new java.util.LinkedHashSet<>();
            for (long tid : n.tokens) {
                Store.Token t = s.tokens.get(tid);
                ownerIds.add(t.ownerId);
                Store.Sale sale = t.saleId == null ? null : s.sales.get(t.saleId);
                owners.add(Views.o("nft", token(t), "sale", sale == null || !sale.open ? null : sale(sale, n), "user", Views.user(s, s.users.get(t.ownerId), viewer)));
            }
            List<Store.Media> media = s.liveMedia(p);
            return Views.o("created_at", n.createdAt, "creators", creators, "drop", Views.drop(n), "id", n.id, "owners", owners,
                    "owners_count", ownerIds.size(), "royalties", n.royalties, "split_royalties", n.splitRoyalties,
                    "timeline", Views.arr(n.timeline), "units", n.units, "withdrawable", n.withdrawable,
                    "total_sales", Views.o("currency", n.currency, "amount", n.totalSales),
                    "original_media", media.isEmpty() || viewer == null || !ownerIds.contains(viewer) ? null : s.fileUrl(media.get(0).fileHash));
        });
        b.on("GET", "posts/#postId/nft_creators", c -> {
            Store.Post p = s.post(c.pathLong("postId"));
            Store.Nft n = s.nftsByPost.get(p.id);
            if (n == null) {
                List<Long> ids = new ArrayList<>();
                ids.add(p.userId);
                ids.addAll(p.coCreatorsAccepted);
                return Views.users(s, ids, c.userId);
            }
            return Views.users(s, n.shares.keySet(), c.userId);
        });
        b.list404("GET", "user/#userId/nft", c -> {
            long uid = s.user(c.pathLong("userId")).id;
            JsonArray out = new JsonArray();
            for (Store.Nft n : s.nftsByPost.values()) {
                Store.Post p = s.posts.get(n.postId);
                if (p == null || !s.visible(p)) continue;
                JsonArray mine = new JsonArray();
                for (long tid : n.tokens) { Store.Token t = s.tokens.get(tid); if (t.ownerId == uid) mine.add(token(t)); }
                if (mine.size() > 0) out.add(Views.o("nft", mine, "post", Views.post(s, p, c.userId)));
            }
            List<JsonElement> all = new ArrayList<>();
            out.forEach(all::add);
            Long offset = c.qLong("offset");
            JsonArray page = new JsonArray();
            for (JsonElement e : skip(all, offset == null ? 0 : offset.intValue(), c.qInt("count", 15))) page.add(e);
            return page;
        });
        b.on("POST", "nft/#nftId/sale", c -> {
            long me = c.requireUser();
            Store.Token t = ownedToken(c, me);
            Integer price = c.json().has("price") ? c.json().get("price").getAsInt() : null;
            String currency = c.str("currency");
            if (price == null || price <= 0 || currency == null || !currency.matches("eur|usd")) throw err(400, "invalid_price");
            Store.Sale old = t.saleId == null ? null : s.sales.get(t.saleId);
            if (old != null && old.open) throw err(409, "already_for_sale");
            Store.Sale sale = new Store.Sale();
            sale.id = s.nextId();
            sale.tokenId = t.id;
            sale.sellerId = me;
            sale.price = price;
            sale.currency = currency;
            s.sales.put(sale.id, sale);
            t.saleId = sale.id;
            return null;
        });
        b.on("DELETE", "nft/#nftId/sale", c -> {
            long me = c.requireUser();
            Store.Token t = ownedToken(c, me);
            Store.Sale sale = t.saleId == null ? null : s.sales.get(t.saleId);
            if (sale == null || !sale.open) throw err(404, "sale_not_found");
            sale.open = false;
            t.saleId = null;
            return null;
        });
        b.on("POST", "posts/#postId/nft/#nftId/purchase", c -> {
            long me = c.requireUser();
            Store.Nft n = nft(s.post(c.pathLong("postId")).id);
            Store.Token listed = s.tokens.get(c.pathLong("nftId"));
            Store.Sale sale = listed == null || listed.saleId == null ? null : s.sales.get(listed.saleId);
            if (sale == null || !sale.open || s.tokens.get(sale.tokenId).nftId != n.id) throw err(404, "sale_not_found");
            if (sale.sellerId == me) throw err(400, "cannot_buy_own_nft");
            return initiate(c, n, me, sale.id, sale.price, sale.currency);
        });
        b.on("POST", "posts/#postId/drop/purchase", c -> {
            long me = c.requireUser();
            Store.Nft n = nft(s.post(c.pathLong("postId")).id);
            Instant now = Instant.now();
            if (n.startAt != null && parse(n.startAt) != null && parse(n.startAt).isAfter(now)) throw err(422, "drop_not_started");
            if (n.endAt != null && parse(n.endAt) != null && parse(n.endAt).isBefore(now)) throw err(422, "drop_ended");
            if (unsold(n) == null) throw err(409, "sold_out");
            return initiate(c, n, me, null, n.price, n.currency);
        });
        BackendServer.Handler completePurchase = c -> {
            Store.Payment pay = payment(c);
            String intent = c.str("payment_intent_id");
            if (intent == null || !intent.equals(pay.intentId)) throw err(402, "payment_not_confirmed");
            if (!"initiated".equals(pay.state)) throw err(409, "payment_" + pay.state);
            Store.Nft n = nft(pay.postId);
            Store.Token t;
            long seller;
            if (pay.saleId != null) {
                Store.Sale sale = s.sales.get(pay.saleId);
                if (!sale.open) throw err(409, "sale_closed");
                sale.open = false;
                t = s.tokens.get(sale.tokenId);
                t.saleId = null;
                seller = sale.sellerId;
            } else {
                t = unsold(n);
                if (t == null) throw err(409, "sold_out");
                seller = t.ownerId;
                if (n.priceIncrease != null) n.price += n.priceIncrease;
            }
            t.ownerId = pay.buyerId;
            pay.state = "paid";
            pay.tx = "0x" + Store.randomHex(32);
            n.totalSales += pay.amount;
            n.timeline.add(Views.o("type", "transaction", "payload", Views.o("id", s.nextId(), "tx", pay.tx,
                    "sender", Views.user(s, s.users.get(seller), null), "recipient", Views.user(s, s.users.get(pay.buyerId), null),
                    "amountPaid", pay.amount, "currency", pay.currency, "units", 1, "createdAt", Store.now())));
            if (unsold(n) == null && pay.saleId == null)
                n.timeline.add(Views.o("type", "sale_ended", "payload", Views.o("id", s.nextId(), "units", n.units, "createdAt", Store.now())));
            Store.Notification note = notify(seller, "NOTIFICATION_NFT_PURCHASE", pay.buyerId, name(pay.buyerId) + " bought your collectible", "");
            if (note != null) { note.postId = n.postId; note.mediaId = firstMedia(n.postId); }
            toAll(Views.o("message", "nftPurchased", "postId", n.postId, "nftId", t.id));
            return Views.o("tx", pay.tx);
        };
        b.on("PUT", "posts/#postId/drop/purchase/#paymentId", completePurchase);
        b.on("PUT", "posts/#postId/nft/purchase/#paymentId", completePurchase);

        // payouts
        b.on("GET", "user/payout_kyc_link", c -> {
            Store.User me = c.me();
            String country = c.q("country");
            if (country == null || country.isEmpty()) throw err(400, "country_required");
            me.kycCountry = country;
            String token = Store.randomHex(16);
            kycLinks.put(token, me.id);
            return Views.o("link", s.baseUrl + "kyc/" + token);
        });
        b.open("GET", "kyc/{token}", c -> {
            Long uid = kycLinks.remove(c.path("token"));
            if (uid == null) throw err(404, "kyc_link_not_found");
            Store.User u = s.users.get(uid);
            u.kycDone = true;
            u.paymentVerified = u.bankAccount != null;
            return new BackendServer.Raw(200, "text/html; charset=utf-8",
                    "<html><body>Identity check done. You can return to the app.</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        b.on("GET", "user/payout_kyc_status", c -> {
            Store.User me = c.me();
            JsonArray countries = new JsonArray();
            countries.add(Views.o("country", "DE", "currencies", java.util.Arrays.asList("eur"), "type", "iban"));
            countries.add(Views.o("country", "FR", "currencies", java.util.Arrays.asList("eur"), "type", "iban"));
            countries.add(Views.o("country", "US", "currencies", java.util.Arrays.asList("usd"), "type", "routing"));
            return Views.o("has_bank_account", me.bankAccount != null, "kyc_allowed", me.signUpComplete, "kyc_done", me.kycDone,
                    "supported_countries", countries);
        });
        b.on("POST", "user/bank_account_info", c -> {
            Store.User me = c.me();
            JsonObject body = c.json();
            String number = c.str("account_number"), holder = c.str("account_holder_name"), country = c.str("country");
            if (number == null || number.trim().length() < 4 || holder == null || holder.trim().isEmpty() || country == null)
                throw err(400, "invalid_bank_account");
            if ("US".equalsIgnoreCase(country) && c.str("routing_number") == null) throw err(400, "routing_number_required");
            JsonObject stored = body.deepCopy();
            stored.addProperty("account_number", "****" + number.substring(number.length() - 4));
            me.bankAccount = stored;
            me.paymentVerified = me.kycDone;
            return null;
        });
    }

    private Long firstMedia(long postId) {
        List<Store.Media> l = s.liveMedia(s.posts.get(postId));
        return l.isEmpty() ? null : l.get(0).id;
    }

    private static Instant parse(String iso) {
        try { return Instant.parse(iso); } catch (Exception e) {
            try { return java.time.OffsetDateTime.parse(iso).toInstant(); } catch (Exception e2) { return null; }
        }
    }

    private static int intOf(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private Store.Nft nft(long postId) {
        Store.Nft n = s.nftsByPost.get(postId);
        if (n == null) throw err(404, "nft_not_found");
        return n;
    }

    private Store.Token ownedToken(BackendServer.Ctx c, long me) {
        Store.Token t = s.tokens.get(c.pathLong("nftId"));
        if (t == null) throw err(404, "nft_not_found");
        if (t.ownerId != me) throw err(403, "not_owner");
        return t;
    }

    /** A token the creator still holds and has not put on resale. */
    private Store.Token unsold(Store.Nft n) {
        Store.Post p = s.posts.get(n.postId);
        for (long tid : n.tokens) {
            Store.Token t = s.tokens.get(tid);
            if (t.ownerId == p.userId && t.saleId == null) return t;
        }
        if (n.units >= 0) return null;
        Store.Token t = new Store.Token();
        t.id = s.nextId();
        t.nftId = n.id;
        t.serial = n.tokens.size() + 1;
        t.blockchainId = "0x" + Store.randomHex(20);
        t.ownerId = p.userId;
        s.tokens.put(t.id, t);
        n.tokens.add(t.id);
        return t;
    }

    private Store.Payment payment(BackendServer.Ctx c) {
        long me = c.requireUser();
        Store.Payment pay = s.payments.get(c.pathLong("paymentId"));
        if (pay == null || pay.buyerId != me || pay.postId != c.pathLong("postId")) throw err(404, "payment_not_found");
        return pay;
    }

    private JsonObject initiate(BackendServer.Ctx c, Store.Nft n, long me, Long saleId, int amount, String currency) {
        String method = c.str("payment_method");
        Store.Payment pay = new Store.Payment();
        pay.id = s.nextId();
        pay.postId = n.postId;
        pay.buyerId = me;
        pay.saleId = saleId;
        pay.amount = amount;
        pay.currency = currency;
        pay.method = method;
        pay.intentId = "pi_" + Store.randomHex(12);
        s.payments.put(pay.id, pay);
        return Views.o("customer", "cus_" + me, "ephemeral_key", "ek_" + Store.randomHex(12), "payment_id", pay.id,
                "payment_intent", pay.intentId + "_secret_" + Store.randomHex(8), "payment_intent_id", pay.intentId);
    }

    /** The app's Nft: blockchain_id, created_at, id, serial. */
    private static JsonObject token(Store.Token t) {
        return Views.o("blockchain_id", t.blockchainId, "created_at", t.createdAt, "id", t.id, "serial", String.valueOf(t.serial));
    }

    private static JsonObject sale(Store.Sale sale, Store.Nft n) {
        return Views.o("currency", sale.currency, "id", sale.id, "nft_id", sale.tokenId, "nft_post_summary", n.id,
                "owner_address", "0x" + Long.toHexString(sale.sellerId * 104729L + 65536), "price", sale.price);
    }
}
