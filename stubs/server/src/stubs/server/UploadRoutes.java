/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * upload/initiate answers a presigned URL on this server; the PUT there stores the bytes, and
 * GET files/{hash} serves them back (also the GIF catalog's images).
 */
package stubs.server;

import java.util.Base64;

final class UploadRoutes extends Routes {

    UploadRoutes(BackendServer b) { super(b); }

    /** A 1x1 GIF, the image of each catalog GIF. */
    private static final byte[] PIXEL_GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    @Override
    void register() {
        b.on("POST", "upload/initiate", c -> {
            long me = c.requireUser();
            String type = c.str("uploadType");
            if (type == null || !type.matches("media|user_avatar|chat_attachment")) throw err(400, "invalid_upload_type");
            Long additional = c.lng("additionalId");
            if ("chat_attachment".equals(type) && additional != null) s.chatFor(additional, me);
            Store.Upload up = new Store.Upload();
            up.hash = Store.randomHex(16);
            up.uploadType = type;
            up.additionalId = additional;
            up.filename = c.str("filename");
            up.ownerId = me;
            up.putToken = Store.randomHex(16);
            s.uploads.put(up.hash, up);
            return Views.o("hash", up.hash, "presignedUrl", s.baseUrl + "upload/" + up.hash + "?signature=" + up.putToken);
        });
        b.open("PUT", "upload/{hash}", c -> {
            Store.Upload up = s.uploads.get(c.path("hash"));
            if (up == null) throw err(404, "upload_not_found");
            if (!up.putToken.equals(c.q("signature"))) throw err(403, "signature_mismatch");
            up.bytes = c.bytes();
            String ct = c.header("Content-Type");
            up.contentType = ct != null ? ct : guess(up.filename);
            return null;
        });
        b.open("GET", "files/{hash}", c -> {
            String hash = c.path("hash");
            if (hash.startsWith("gif-") && s.gifs.containsKey(hash.substring(4))) return new BackendServer.Raw(200, "image/gif", PIXEL_GIF);
            Store.Upload up = s.uploads.get(hash);
            if (up == null || up.bytes == null) throw err(404, "file_not_found_error");
            return new BackendServer.Raw(200, up.contentType == null ? "application/octet-stream" : up.contentType, up.bytes);
        });
    }

    private static String guess(String name) {
        if (name == null) return "application/octet-stream";
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m4a") || n.endsWith(".aac")) return "audio/mp4";
        return "application/octet-stream";
    }
}
