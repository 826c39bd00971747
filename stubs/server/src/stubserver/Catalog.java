// Stand-in for the app's server (stubs/server): the catalogue read from stubs/server/data.tsv.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Books, volumes and chapters of the data file, the other records as rows, and their JSON views. */
final class Catalog {

    static final String STATIC = "http://static.reader-app.example";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Book {
        long id, authorId, hits, votes, saves, sales, giftCount, giftValue;
        int cat, state;
        String title, author, labels, intro, added;
        final List<Ch> chapters = new ArrayList<>();
        final List<Vol> vols = new ArrayList<>();

        Ch last() {
            return chapters.get(chapters.size() - 1);
        }

        boolean vip() {
            return chapters.stream().anyMatch(c -> c.price > 0);
        }

        int length() {
            return chapters.stream().mapToInt(c -> c.text.length()).sum();
        }
    }

    static final class Vol {
        long id;
        String title;
        Book book;
        final List<Ch> chapters = new ArrayList<>();
    }

    static final class Ch {
        long id;
        int price;
        String title, text, time;
        Book book;
        Vol vol;
        Ch prev, next;
    }

    static final Map<Long, Book> books = new LinkedHashMap<>();
    static final Map<Long, Ch> chapters = new HashMap<>();
    private static final Map<String, List<String[]>> rows = new HashMap<>();

    static void load(Path file) throws IOException {
        Map<Long, Vol> vols = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.replace("\\n", "\n").split("\t", -1);
            rows.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
            if (f[0].equals("book")) {
                Book b = new Book();
                b.id = num(f[1]);
                b.title = f[2];
                b.author = f[3];
                b.authorId = num(f[4]);
                b.cat = (int) num(f[5]);
                b.labels = f[6];
                b.state = (int) num(f[7]);
                b.added = ago(num(f[8]));
                b.hits = num(f[9]);
                b.votes = num(f[10]);
                b.saves = num(f[11]);
                b.intro = f[12];
                books.put(b.id, b);
            } else if (f[0].equals("vol")) {
                Vol v = new Vol();
                v.id = num(f[1]);
                v.book = books.get(num(f[2]));
                v.title = f[3];
                v.book.vols.add(v);
                vols.put(v.id, v);
            } else if (f[0].equals("ch")) {
                Ch c = new Ch();
                c.id = num(f[1]);
                c.vol = vols.get(num(f[2]));
                c.book = c.vol.book;
                c.price = (int) num(f[3]);
                c.time = ago(num(f[4]));
                c.title = f[5];
                c.text = f[6];
                List<Ch> all = c.book.chapters;
                if (!all.isEmpty()) {
                    c.prev = all.get(all.size() - 1);
                    c.prev.next = c;
                }
                all.add(c);
                c.vol.chapters.add(c);
                chapters.put(c.id, c);
            }
        }
    }

    static List<String[]> rows(String kind) {
        return rows.getOrDefault(kind, List.of());
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String ago(long days) {
        return LocalDateTime.now().minusDays(days).format(TIME);
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String category(int id) {
        return rows("cat").stream().filter(f -> num(f[1]) == id).map(f -> f[2]).findFirst().orElse("");
    }

    /** Counter of rank 0 clicks, 1 votes, 2 shelves, 3 gifts, 4 sales (book/top, index_top, book/all's o - 1). */
    static List<Book> ranked(int rank) {
        return books.values().stream().sorted(Comparator.comparingLong((Book b) ->
                -new long[]{b.hits, b.votes, b.saves, b.giftValue, b.sales}[Math.min(Math.max(rank, 0), 4)]))
                .collect(Collectors.toList());
    }

    static List<Book> byUpdate() {
        return books.values().stream().sorted(Comparator.comparing((Book b) -> b.last().time).reversed())
                .collect(Collectors.toList());
    }

    /** db.SBook; isMark and cid (the marked chapter) are the asking account's. */
    static Map<String, Object> sbook(Book b, boolean onShelf, Long mark) {
        Ch last = b.last();
        return m("id", b.id, "booktitle", b.title, "author", b.author, "authorid", b.authorId,
                "cover", "/cover/" + b.id + ".png", "tclass", category(b.cat), "tclassid", b.cat,
                "state", b.state == 9 ? "完结" : "连载", "booklength", b.length(), "Introduction", b.intro,
                "readLable", b.labels, "isVip", b.vip(), "lastUpdate", last.time, "lastUpdateId", last.id,
                "lastUpdateTitle", last.title,
                "lastUpdateTime", LocalDateTime.parse(last.time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                "isMark", onShelf, "cid", mark);
    }

    /** model.BookChapter as the table of contents gives it, without text. */
    static Map<String, Object> chapter(Ch c) {
        return m("id", c.id, "bid", c.book.id, "vid", c.vol.id, "volumeTitle", c.vol.title, "Title", c.title,
                "lastUpdate", c.time, "isVip", c.price > 0, "chapterMoney", c.price, "chargeLength", c.text.length(),
                "NextID", c.next == null ? 0 : c.next.id, "PrevID", c.prev == null ? 0 : c.prev.id);
    }

    /** List of model.BookVolume (book/chapter and the zip's vol entry). */
    static List<Map<String, Object>> toc(Book b) {
        return b.vols.stream().map(v -> m("volumeTitle", v.title,
                "chapters", v.chapters.stream().map(Catalog::chapter).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }

    /** VIP text as the client's TextCodec.decodeXorBase64(vipKey, text) reads it: \\uXXXX escapes, Base64, XOR with the key. */
    static String encode(String text, String key) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            escaped.append(String.format("\\u%04x", (int) c));
        }
        byte[] b = Base64.getEncoder().encode(escaped.toString().getBytes(StandardCharsets.UTF_8));
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= k[i % k.length];
        }
        return new String(b, StandardCharsets.ISO_8859_1);
    }
}
