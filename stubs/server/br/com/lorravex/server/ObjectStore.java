// Stand-in for the app's backend server: the photo storage the app's S3 client uploads to
// (path-style /<bucket>/<key>), kept in memory.
package br.com.lorravex.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObjectStore {
    private static final String XMLNS = "http://s3.amazonaws.com/doc/2006-03-01/";

    private static final class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;

        StoredObject(byte[] data, String contentType, String etag) {
            this.data = data;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private static final class Upload {
        final String path;
        final String contentType;
        final Map<Integer, byte[]> parts = new TreeMap<>();

        Upload(String path, String contentType) {
            this.path = path;
            this.contentType = contentType;
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    /** Handles one request on a non-api path; path is the decoded "/<bucket>/<key>". */
    void handle(HttpExchange ex, String path, Map<String, String> query, byte[] body) throws IOException {
        String method = ex.getRequestMethod();
        int slash = path.indexOf('/', 1);
        if (slash < 0 || slash == path.length() - 1) {
            throw new Fail(404, "Objeto não encontrado: " + path);
        }
        if (isAwsChunked(ex)) {
            body = decodeAwsChunked(body);
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null) {
            contentType = "application/octet-stream";
        }

        if ("POST".equals(method) && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new Upload(path, contentType));
            xml(ex, "<InitiateMultipartUploadResult xmlns=\"" + XMLNS + "\">" + location(path)
                    + "<UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (query.containsKey("uploadId")) {
            Upload up = uploads.get(query.get("uploadId"));
            if (up == null || !up.path.equals(path)) {
                throw new Fail(404, "NoSuchUpload");
            }
            if ("PUT".equals(method) && query.containsKey("partNumber")) {
                int n;
                try {
                    // Any int is taken as a part number, unlike S3, which accepts only 1 to 10000.
                    n = Integer.parseInt(query.get("partNumber"));
                } catch (NumberFormatException e) {
                    throw new Fail(400, "partNumber inválido");
                }
                up.parts.put(n, body);
                ex.getResponseHeaders().set("ETag", "\"" + hex(md5(body)) + "\"");
                ex.sendResponseHeaders(200, -1);
            } else if ("POST".equals(method)) {
                complete(ex, query.get("uploadId"), up, new String(body, StandardCharsets.UTF_8));
            } else if ("DELETE".equals(method)) {
                uploads.remove(query.get("uploadId"));
                ex.sendResponseHeaders(204, -1);
            } else {
                throw new Fail(405, "Método não suportado");
            }
        } else if ("PUT".equals(method)) {
            String etag = hex(md5(body));
            objects.put(path, new StoredObject(body, contentType, etag));
            ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            ex.sendResponseHeaders(200, -1);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject o = objects.get(path);
            if (o == null) {
                throw new Fail(404, "Objeto não encontrado: " + path);
            }
            ex.getResponseHeaders().set("Content-Type", o.contentType);
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(o.data.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, o.data.length == 0 ? -1 : o.data.length);
                OutputStream out = ex.getResponseBody();
                out.write(o.data);
                out.close();
            }
        } else if ("DELETE".equals(method)) {
            objects.remove(path);
            ex.sendResponseHeaders(204, -1);
        } else {
            throw new Fail(405, "Método não suportado");
        }
    }

    /** Joins the listed parts (all parts when none are listed) in part-number order. */
    private void complete(HttpExchange ex, String id, Upload up, String request) throws IOException {
        TreeMap<Integer, byte[]> chosen = new TreeMap<>();
        // ETags listed beside the part numbers are not compared with the stored parts here, unlike
        // S3, which answers InvalidPart on a mismatch.
        Matcher m = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>").matcher(request);
        while (m.find()) {
            int n = Integer.parseInt(m.group(1));
            if (!up.parts.containsKey(n)) {
                throw new Fail(400, "InvalidPart " + n);
            }
            chosen.put(n, up.parts.get(n));
        }
        // With no PartNumber listed, every uploaded part is joined, unlike S3, which rejects a
        // completion that lists no parts.
        if (chosen.isEmpty()) {
            chosen.putAll(up.parts);
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        ByteArrayOutputStream digests = new ByteArrayOutputStream();
        for (byte[] part : chosen.values()) {
            all.write(part);
            digests.write(md5(part));
        }
        String etag = hex(md5(digests.toByteArray())) + "-" + chosen.size();
        objects.put(up.path, new StoredObject(all.toByteArray(), up.contentType, etag));
        uploads.remove(id);
        xml(ex, "<CompleteMultipartUploadResult xmlns=\"" + XMLNS + "\">" + location(up.path)
                + "<ETag>&quot;" + etag + "&quot;</ETag></CompleteMultipartUploadResult>");
    }

    private static String location(String path) {
        int slash = path.indexOf('/', 1);
        return "<Bucket>" + esc(path.substring(1, slash)) + "</Bucket><Key>" + esc(path.substring(slash + 1)) + "</Key>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void xml(HttpExchange ex, String xml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The AWS SDK signs uploads in "aws-chunked" streaming form; the object is the payload. */
    private static boolean isAwsChunked(HttpExchange ex) {
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        return (sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"));
    }

    /** Decodes "<hex size>;chunk-signature=...\r\n<data>\r\n" chunks up to the empty one. */
    static byte[] decodeAwsChunked(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int eol = pos;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) {
                eol++;
            }
            if (eol + 1 >= in.length) {
                throw new Fail(400, "corpo aws-chunked inválido");
            }
            String header = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size;
            try {
                // The chunk-signature is skipped, not checked, unlike S3, which rejects a chunk
                // whose signature does not match.
                size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            } catch (NumberFormatException e) {
                throw new Fail(400, "corpo aws-chunked inválido");
            }
            pos = eol + 2;
            if (size == 0) {
                break;
            }
            if (pos + size > in.length) {
                throw new Fail(400, "corpo aws-chunked inválido");
            }
            out.write(in, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
