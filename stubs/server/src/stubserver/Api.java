// Stand-in for the app's server (stubs/server): the API endpoints and the state they keep while it runs.
package stubserver;

import static stubserver.Catalog.STATIC;
import static stubserver.Catalog.books;
import static stubserver.Catalog.m;
import static stubserver.Catalog.num;
import static stubserver.Catalog.rows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.Catalog.Book;
import stubserver.Catalog.Ch;

/**
 * Answers api-contract §10 with the envelope {Success, Message{Code,Content}, Token, Total, data}. Errors are
 * failure envelopes: 1001 bad input, 1002 wrong password, 1004 not found, 1005 account taken, 1008 nothing to
 * list (no toast), 2001 not signed in, 2002 stale token, 5001 balance too low. Nothing adds to a balance.
 * app/upgrade answers the bare model.UpgradeInfo of §6.2.
 */
final class Api {

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        long uid, money;
        int vip, integration;
        String account, pwd, nickname, avatar, token;
        final Set<Long> shelf = new LinkedHashSet<>(), bought = new HashSet<>(), autoBuy = new LinkedHashSet<>();
        final Map<Long, Long> marks = new HashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>(), pays = new ArrayList<>();
    }

    static final class Topic {
        long id, bid, cid;
        boolean top;
        Account by;
        String title, text, time;
        final List<Map<String, Object>> replies = new ArrayList<>();
    }

    /**
     * Every account, token, topic, gift, download code and device is held only in these static
     * maps and lists, so a restart keeps just what seed rebuilds from the catalog rows.
     */
    private static final Map<Long, Account> accounts = new LinkedHashMap<>();
    private static final List<Topic> topics = new ArrayList<>();
    private static final List<long[]> gifts = new ArrayList<>(); // book, uid, prop, count
    private static final Map<String, Object[]> downloads = new HashMap<>(); // code -> account, book
    private static final Map<String, Map<String, String>> devices = new HashMap<>();
    private static final Random random = new Random();
    private static int orderSeq;

    static void seed() {
        for (String[] f : rows("user")) {
            Account a = newAccount(f[2], f[3], f[4], null, num(f[1]));
            a.vip = (int) num(f[5]);
            a.integration = (int) num(f[6]);
        }
        for (String[] f : rows("topic")) {
            Topic t = addTopic(accounts.get(num(f[4])), num(f[2]), num(f[3]), f[7], f[8], Catalog.ago(num(f[6])));
            t.top = f[5].equals("1");
        }
        for (String[] f : rows("reply")) {
            topic(f[1]).replies.add(reply(accounts.get(num(f[2])), f[4], Catalog.ago(num(f[3]))));
        }
        for (String[] f : rows("gift")) {
            give(books.get(num(f[1])), accounts.get(num(f[2])), prop(num(f[3])), num(f[4]));
        }
    }

    /** The envelope for an API path (version segment removed, lower case), or null for an unknown path. */
    static synchronized Map<String, Object> call(String path, Map<String, String> p) {
        try {
            return route(path, p);
        } catch (Fail f) {
            return m("Success", false, "Message", m("Code", f.code, "Content", f.getMessage()), "Token", null,
                    "Total", 0, "data", null);
        }
    }

    private static Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "member/register": {
                String account = p.getOrDefault("account", "").trim(), pwd = p.getOrDefault("pwd", "");
                if (account.length() < 6 || pwd.length() < 6) {
                    throw new Fail(1001, "账号和密码至少6位");
                }
                if (!pwd.equals(p.get("pwd_r"))) {
                    throw new Fail(1001, "两次输入的密码不一致");
                }
                if (account.startsWith("OAuth") || byAccount(account) != null) {
                    throw new Fail(1005, "该账号已被注册");
                }
                return signIn(newAccount(account, pwd, account, null, 0));
            }
            case "member/login": {
                Account a = byAccount(p.getOrDefault("account", "").trim());
                if (a == null || a.pwd == null || !a.pwd.equals(p.get("pwd"))) {
                    throw new Fail(1002, "账号或密码错误");
                }
                return signIn(a);
            }
            case "member/oauth":
                return oauth(p, p.get("otype"), p.get("open_id"));
            case "qw/oauth":
                return oauth(p, "4", p.get("union_id"));
            case "member/info":
                return ok(user(login(p)));
            case "member/editpwd": {
                Account a = login(p);
                String pwd = p.getOrDefault("n_pwd", "");
                if (a.pwd == null || !a.pwd.equals(p.get("pwd"))) {
                    throw new Fail(1002, "原密码不正确");
                }
                if (pwd.length() < 6 || !pwd.equals(p.get("n_pwd_r"))) {
                    throw new Fail(1001, "新密码至少6位，且两次输入一致");
                }
                a.pwd = pwd;
                return ok(user(a));
            }
            case "member/activation":
            case "qw/device": {
                String id = p.getOrDefault("device_id", key());
                devices.put(id, new HashMap<>(p));
                return ok(id);
            }
            case "member/addbookcase": {
                Account a = login(p);
                Book b = book(p);
                if (a.shelf.add(b.id)) {
                    b.saves++;
                }
                return ok(null);
            }
            case "member/delbookcase": {
                Account a = login(p);
                Book b = book(p);
                if (a.shelf.remove(b.id)) {
                    b.saves--;
                }
                return ok(null);
            }
            case "member/bookcase": {
                Account a = session(p);
                Set<Long> ids = new LinkedHashSet<>(a == null ? Set.of() : a.shelf);
                for (String id : p.getOrDefault("bid", "").split(",")) {
                    if (books.containsKey(num(id))) {
                        ids.add(num(id));
                    }
                }
                return ok(sbooks(ids.stream().map(books::get).collect(Collectors.toList()), a));
            }
            case "member/addmark": {
                Account a = login(p);
                Ch c = chapter(book(p), p.get("cid"));
                a.marks.put(c.book.id, c.id);
                return ok(null);
            }
            case "member/logautobuy": {
                List<Map<String, Object>> list = login(p).autoBuy.stream()
                        .map(id -> m("bid", id, "booktitle", books.get(id).title)).collect(Collectors.toList());
                if (list.isEmpty()) {
                    throw new Fail(1008, "暂无订阅");
                }
                return ok(list);
            }
            case "member/delautobuy":
                login(p).autoBuy.remove(arg(p, "bid"));
                return ok(null);
            case "member/logorder": {
                String id = p.getOrDefault("id", "");
                String from = id.equals("1") ? monthStart() : id.equals("2") ? Catalog.ago(365) : "";
                return page(since(login(p).orders, from), p, 20, "暂无记录");
            }
            case "qw/logpay":
                return page(since(login(p).pays, "0".equals(p.get("id")) ? monthStart() : ""), p, 20, "暂无记录");
            case "qw/cardtype":
                return ok(rows("card").stream().map(f -> m("Key", num(f[1]), "Value", f[2], "level", num(f[3]),
                        "icon", STATIC + "/icon/card" + f[1] + ".png", "Moneys", f[4], "Limit", m("cardType", num(f[5]),
                                "cardMin", num(f[6]), "cardMax", num(f[7]), "keyType", num(f[8]), "keyMin", num(f[9]),
                                "keyMax", num(f[10])))).collect(Collectors.toList()));
            case "pay/payconfirm":
            case "qw/payconfirm":
                return payConfirm(path, p);
            case "book/index_tui": {
                Account a = session(p);
                List<Book> recent = Catalog.byUpdate();
                return ok(m("free", sbooks(filter(b -> !b.vip()), a), "over", sbooks(filter(b -> b.state == 9), a),
                        "hot", sbooks(first(Catalog.ranked(0), 6), a),
                        "thisWeek", recent.size() < 6 ? List.of() : sbooks(recent.subList(0, 6), a)));
            }
            case "book/index_top": {
                Account a = session(p);
                Map<String, Object> top = new LinkedHashMap<>();
                String[] names = {"hit", "recomm", "mark", "prop", "sale"};
                for (int i = 0; i < names.length; i++) {
                    top.put(names[i], sbooks(first(Catalog.ranked(i), 10), a));
                }
                return ok(top);
            }
            case "book/top":
                return page(sbooks(Catalog.ranked((int) arg(p, "id")), session(p)), p, 20, null);
            case "book/all": {
                long t = arg(p, "t"), c = arg(p, "c"), u = arg(p, "u");
                long l = arg(p, "l"), s = arg(p, "s"), o = arg(p, "o");
                List<Book> list = (o > 0 ? Catalog.ranked((int) o - 1) : Catalog.byUpdate()).stream().filter(b ->
                        (t == 0 || b.cat == t) && (s == 0 || (b.state == 9) == (s == 2))
                                && (c == 0 || b.vip() == (c == 2)) && (l == 0 || (b.length() < 150) == (l == 1))
                                && (u == 0 || b.last().time.compareTo(Catalog.ago(u)) >= 0))
                        .collect(Collectors.toList());
                return page(sbooks(list, session(p)), p, 20, null);
            }
            case "book/search": {
                String k = p.getOrDefault("t", "").trim().toLowerCase();
                return page(sbooks(Catalog.ranked(0).stream().filter(b -> !k.isEmpty()
                        && (b.title.toLowerCase().contains(k) || b.author.toLowerCase().contains(k)))
                        .collect(Collectors.toList()), session(p)), p, 20, "搜索不到相关书籍");
            }
            case "qw/search": {
                String t = p.get("t"), l = p.getOrDefault("l", "");
                return page(sbooks(filter(b -> t != null ? b.cat == num(t) : (b.labels + " " + b.title).contains(l)),
                        session(p)), p, 20, null);
            }
            case "book/search_hot":
                return ok(rows("hot").stream().map(f -> books.get(num(f[1])))
                        .map(b -> m("id", b.id, "booktitle", b.title)).collect(Collectors.toList()));
            case "book/bookcase":
                return ok(sbooks(first(Catalog.ranked(2), 3), session(p)));
            case "book/about":
                return ok(sbooks(related(book(p)), session(p)));
            case "qw/info":
                return info(book(p), session(p));
            case "qw/set":
                return ok(m("category", categories(), "labels", books.values().stream()
                        .flatMap(b -> Arrays.stream(b.labels.split(" "))).distinct()
                        .map(l -> m("id", 0, "title", l)).collect(Collectors.toList())));
            case "qw/listset": {
                Map<String, Object> sets = m("category", categories());
                for (String group : new String[]{"rank", "len", "status", "update", "other"}) {
                    sets.put(group, rows("filter").stream().filter(f -> f[1].equals(group))
                            .map(f -> m("id", num(f[2]), "title", f[3])).collect(Collectors.toList()));
                }
                return ok(sets);
            }
            case "qw/reading.ashx":
                return guides(p);
            case "book/chapter":
                return ok(Catalog.toc(book(p)));
            case "book/content": {
                Account a = session(p);
                Ch c = chapter(book(p), p.get("cid"));
                c.book.hits++;
                List<Map<String, Object>> list = new ArrayList<>(List.of(content(c, a, true)));
                if ("4".equals(p.get("next")) && c.next != null) {
                    list.add(content(c.next, a, false));
                }
                return ok(m("vipMoney", a == null ? 0 : a.money, "chapter", list));
            }
            case "book/buy_chapter": {
                Account a = login(p);
                Book b = book(p);
                List<Ch> list = new ArrayList<>();
                for (String id : p.getOrDefault("cid", "").split(",")) {
                    Ch c = chapter(b, id);
                    if (c.price > 0 && !a.bought.contains(c.id) && !list.contains(c)) {
                        list.add(c);
                    }
                }
                buy(a, list);
                if ("true".equals(p.get("isauto"))) {
                    a.autoBuy.add(b.id);
                } else {
                    a.autoBuy.remove(b.id);
                }
                return ok(null);
            }
            case "book/need_buy_chapter": {
                Account a = login(p);
                return ok(book(p).chapters.stream().filter(c -> c.price > 0 && !a.bought.contains(c.id))
                        .map(Catalog::chapter).collect(Collectors.toList()));
            }
            case "book/download": {
                Account a = session(p);
                Book b = book(p);
                String code = key();
                downloads.put(code, new Object[]{a, b});
                return ok(STATIC + "/down/" + code + "/" + b.id + ".zip");
            }
            case "book/recomm": {
                login(p);
                book(p).votes++;
                return ok(null);
            }
            case "book/prop": {
                Account a = login(p);
                Book b = book(p);
                long count = arg(p, "num");
                String[] prop = prop(arg(p, "iType"));
                if (prop == null || count <= 0) {
                    throw new Fail(1001, "礼物或数量不正确");
                }
                pay(a, count * num(prop[4]));
                give(b, a, prop, count);
                return ok(null);
            }
            case "book/propmore":
                return ok(giftBoard(book(p)));
            case "app/upgrade": {
                String[] f = rows("upgrade").get(0);
                return m("versionCode", num(f[1]), "title", f[2], "content", f[3], "apkUrl", STATIC + f[4],
                        "isForceUpdate", f[5].equals("1"));
            }
            case "book/topic": {
                long bid = arg(p, "bid"), cid = arg(p, "cid");
                return page(topics.stream().filter(t -> t.bid == bid && (cid == 0 || t.cid == cid))
                        .sorted(Comparator.comparing((Topic t) -> !t.top).thenComparing(t -> -t.id))
                        .map(Api::topic).collect(Collectors.toList()),
                        p, arg(p, "pagesize") > 0 ? (int) arg(p, "pagesize") : 10, "暂无评论");
            }
            case "book/reply":
                return page(topic(p.get("tid")).replies, p, 10, null);
            case "book/add_topic": {
                Account a = login(p);
                Book b = book(p);
                if (arg(p, "cid") != 0) {
                    chapter(b, p.get("cid"));
                }
                addTopic(a, b.id, arg(p, "cid"), p.getOrDefault("title", "").trim(), text(p), now());
                return ok(null);
            }
            case "book/add_reply": {
                Account a = login(p);
                Topic t = topic(p.get("tid"));
                t.replies.add(reply(a, text(p), now()));
                return ok(null);
            }
            default:
                return null;
        }
    }

    // --- accounts and sessions ---

    private static Account newAccount(String account, String pwd, String nickname, String avatar, long uid) {
        Account a = new Account();
        a.uid = uid > 0 ? uid : Stream.concat(accounts.keySet().stream(), books.values().stream().map(b -> b.authorId))
                .max(Long::compare).orElse(1000L) + 1; // never an author's id
        a.account = account;
        a.pwd = pwd;
        a.nickname = nickname;
        a.avatar = avatar != null && avatar.startsWith("http") ? avatar : STATIC + "/avatar/" + a.uid + ".png";
        accounts.put(a.uid, a);
        return a;
    }

    private static Account byAccount(String account) {
        return accounts.values().stream().filter(a -> a.account.equals(account)).findFirst().orElse(null);
    }

    /** A third-party identity's account (created on first sign-in); the identity itself is not checked. */
    private static Map<String, Object> oauth(Map<String, String> p, String otype, String id) {
        if (id == null || id.isEmpty()) {
            throw new Fail(1001, "第三方登录信息不完整");
        }
        String account = "OAuth" + otype + "_" + id, nickname = p.get("nickname");
        Account a = byAccount(account);
        return signIn(a != null ? a : newAccount(account, null,
                nickname == null || nickname.isEmpty() ? account : nickname, p.get("avatar"), 0));
    }

    /** A new token for the account; the one it had before goes stale. */
    private static Map<String, Object> signIn(Account a) {
        a.token = key();
        Map<String, Object> reply = ok(user(a));
        reply.put("Token", a.token);
        return reply;
    }

    /** The signed-in account, or null for a guest or a stale token. */
    private static Account session(Map<String, String> p) {
        Account a = accounts.get(arg(p, "uid"));
        return a != null && a.token != null && a.token.equals(p.get("token")) ? a : null;
    }

    private static Account login(Map<String, String> p) {
        Account a = session(p);
        if (a == null) {
            throw arg(p, "uid") > 0 ? new Fail(2002, "登录已失效，请重新登录") : new Fail(2001, "请先登录");
        }
        return a;
    }

    private static Map<String, Object> user(Account a) {
        return m("uid", a.uid, "account", a.account, "nickname", a.nickname, "avatar", a.avatar,
                "vipMoney", a.money, "integration", a.integration, "uservip", a.vip);
    }

    // --- money: only ever taken out ---

    private static void pay(Account a, long cost) {
        if (a.money < cost) {
            throw new Fail(5001, "余额不足，请先充值");
        }
        a.money -= cost;
    }

    private static void buy(Account a, List<Ch> list) {
        pay(a, list.stream().mapToLong(c -> c.price).sum());
        for (Ch c : list) {
            a.bought.add(c.id);
            c.book.sales++;
            a.orders.add(m("booktitle", c.book.title, "chapterTitle", c.title, "chapterMoney", c.price,
                    "addtime", now(), "bid", c.book.id, "cid", c.id));
        }
    }

    /** An unpaid order: recorded in the charge log, never credited. */
    private static Map<String, Object> payConfirm(String path, Map<String, String> p) {
        Account a = login(p);
        String amount = p.getOrDefault("total_amount", "");
        String[] card = rows("card").stream().filter(f -> f[1].equals(p.get("ptype"))).findFirst().orElse(null);
        if (card == null || !Arrays.asList(card[4].split(",")).contains(amount)) {
            throw new Fail(1001, "支付方式或金额不正确");
        }
        String order = now().replaceAll("\\D", "") + a.uid + (++orderSeq);
        String subject = num(amount) * num(card[3]) + "书币";
        a.pays.add(m("orderNumber", order, "pType", card[2], "payAmount", num(amount), "addtime", now(),
                "isSuccess", false));
        // The sign, partner and seller_id fields are empty and prepayid is the local order number,
        // whereas Alipay's mobile.securitypay.pay needs a partner id and an RSA signature, and
        // WeChat Pay a prepay id from its unified order API plus a signature, so neither service
        // would take these orders.
        return ok(path.startsWith("pay/")
                ? m("_input_charset", "utf-8", "body", subject, "notify_url", "", "out_trade_no", order, "partner", "",
                "payment_type", "1", "show_url", "", "it_b_pay", "30m", "seller_id", "",
                "service", "mobile.securitypay.pay", "sign", "", "sign_type", "RSA", "subject", subject,
                "total_fee", amount)
                : m("partnerid", "", "prepayid", order, "noncestr", key(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    // --- books, chapters, the zip ---

    private static Book book(Map<String, String> p) {
        Book b = books.get(arg(p, "bid"));
        if (b == null) {
            throw new Fail(1004, "书籍不存在");
        }
        return b;
    }

    private static Ch chapter(Book b, String id) {
        Ch c = Catalog.chapters.get(num(id == null ? "" : id));
        if (c == null || c.book != b) {
            throw new Fail(1004, "章节不存在");
        }
        return c;
    }

    /** A chapter with its text: VIP text encoded with a fresh key if bought (auto-buy may buy it), else "". */
    private static Map<String, Object> content(Ch c, Account a, boolean autoBuy) {
        Map<String, Object> m = Catalog.chapter(c);
        m.put("booktitle", c.book.title);
        if (c.price == 0) {
            m.put("Contents", c.text);
            return m;
        }
        if (a != null && autoBuy && !a.bought.contains(c.id) && a.autoBuy.contains(c.book.id) && a.money >= c.price) {
            buy(a, List.of(c));
        }
        boolean open = a != null && a.bought.contains(c.id);
        String key = key();
        m.put("vipKey", open ? key : null);
        m.put("Contents", open ? Catalog.encode(c.text, key) : "");
        return m;
    }

    /** The zip of a book/download URL: the vol table of contents and every chapter its account may read. */
    static synchronized byte[] zip(String code) throws IOException {
        Object[] d = downloads.get(code);
        if (d == null) {
            return null;
        }
        Account a = (Account) d[0];
        Book b = (Book) d[1];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("vol.txt"));
            zip.write(ReaderServer.json(ok(Catalog.toc(b))).getBytes(StandardCharsets.UTF_8));
            for (Ch c : b.chapters) {
                if (c.price == 0 || a != null && a.bought.contains(c.id)) {
                    zip.putNextEntry(new ZipEntry(c.id + ".txt"));
                    zip.write(ReaderServer.json(content(c, a, false)).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return out.toByteArray();
    }

    /** The file at the upgrade's apkUrl: an empty zip, not a package of the app (nothing here may sign one). */
    static byte[] apk(String path) throws IOException {
        if (rows("upgrade").stream().noneMatch(f -> f[4].equals(path))) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ZipOutputStream(out).close();
        return out.toByteArray();
    }

    private static Map<String, Object> info(Book b, Account a) {
        List<Map<String, Object>> sums = new ArrayList<>();
        for (String[] prop : rows("prop")) {
            long count = gifts.stream().filter(g -> g[0] == b.id && g[2] == num(prop[1])).mapToLong(g -> g[3]).sum();
            sums.add(m("iCate", num(prop[1]), "iType", num(prop[1]), "score", count, "amount", count,
                    "expenditure", count * num(prop[4])));
        }
        List<Map<String, Object>> board = giftBoard(b);
        Map<String, Object> book = m("id", b.id, "booktitle", b.title, "author", b.author, "authorid", b.authorId,
                "cover", "/cover/" + b.id + ".png", "tclass", Catalog.category(b.cat), "tclassid", b.cat,
                "state", b.state, "isVip", b.vip(), "saveNumber", b.saves, "lastUpdate", b.last().time,
                "addtime", b.added, "booklength", b.length(), "Labels", b.labels,
                "info", m("Introduction", b.intro), "data", m("recomm", b.votes, "extcredits1", b.giftCount));
        return ok(m("book", book, "props", rows("prop").stream()
                        .map(f -> m("id", num(f[1]), "title", f[2], "unit", f[3])).collect(Collectors.toList()),
                "props_Top", first(board, 5), "props_Sum", sums,
                "like", sbooks(related(b), a), "isMark", a != null && a.shelf.contains(b.id)));
    }

    /** A gift paid for (or given before the start): on the board and counted for the book. */
    private static void give(Book b, Account a, String[] prop, long count) {
        gifts.add(new long[]{b.id, a.uid, num(prop[1]), count});
        b.giftCount += count;
        b.giftValue += count * num(prop[4]);
    }

    /** Gifts to a book summed per giver and prop, largest value first. */
    private static List<Map<String, Object>> giftBoard(Book b) {
        Map<String, long[]> sums = new LinkedHashMap<>();
        for (long[] g : gifts) {
            if (g[0] == b.id) {
                sums.computeIfAbsent(g[1] + ":" + g[2], k -> new long[]{g[1], g[2], 0, 0})[2] += g[3];
            }
        }
        sums.values().forEach(s -> s[3] = s[2] * num(prop(s[1])[4]));
        return sums.values().stream().sorted(Comparator.comparingLong(s -> -s[3])).map(s -> {
            Account a = accounts.get(s[0]);
            return m("uid", s[0], "username", a.nickname, "avatar", a.avatar, "iCate", s[1], "iType", s[1],
                    "score", s[2], "amount", s[2], "expenditure", s[3]);
        }).collect(Collectors.toList());
    }

    private static String[] prop(long id) {
        return rows("prop").stream().filter(f -> num(f[1]) == id).findFirst().orElse(null);
    }

    /** Books of the same category first, then the others; at most four. */
    private static List<Book> related(Book b) {
        return first(books.values().stream().filter(x -> x != b)
                .sorted(Comparator.comparing((Book x) -> x.cat != b.cat)).collect(Collectors.toList()), 4);
    }

    private static List<Map<String, Object>> categories() {
        return rows("cat").stream().map(f -> m("id", num(f[1]), "title", f[2])).collect(Collectors.toList());
    }

    /** Guides paged by group: PageSize groups a page, Total = the number of groups. */
    private static Map<String, Object> guides(Map<String, String> p) {
        List<String> groups = rows("guide").stream().map(f -> f[1]).distinct().collect(Collectors.toList());
        int size = arg(p, "pagesize") > 0 ? (int) arg(p, "pagesize") : 10;
        int from = (int) Math.max(arg(p, "pageindex") - 1, 0) * size;
        List<String> shown = groups.subList(Math.min(from, groups.size()), Math.min(from + size, groups.size()));
        List<Map<String, Object>> list = new ArrayList<>();
        int sort = 0;
        for (String[] f : rows("guide")) {
            Book b = books.get(num(f[2]));
            sort++;
            if (shown.contains(f[1])) {
                list.add(m("title", f[3], "info", f[4], "booktitle", b.title,
                        "picUrl", STATIC + "/guide/" + sort + ".png", "bid", b.id, "sort", sort, "groupName", f[1]));
            }
        }
        Map<String, Object> reply = ok(list);
        reply.put("Total", groups.size());
        return reply;
    }

    // --- topics ---

    private static Topic addTopic(Account a, long bid, long cid, String title, String text, String time) {
        Topic t = new Topic();
        t.id = topics.size() + 1;
        t.by = a;
        t.bid = bid;
        t.cid = cid;
        t.title = title;
        t.text = text;
        t.time = time;
        topics.add(t);
        return t;
    }

    private static Topic topic(String id) {
        long n = num(id == null ? "" : id);
        if (n < 1 || n > topics.size()) {
            throw new Fail(1004, "评论不存在");
        }
        return topics.get((int) n - 1);
    }

    private static Map<String, Object> reply(Account a, String text, String time) {
        return m("username", a.nickname, "contents", text, "postTime", time);
    }

    private static Map<String, Object> topic(Topic t) {
        return m("id", t.id, "bid", t.bid, "cid", t.cid, "Avatar", t.by.avatar, "username", t.by.nickname,
                "Vip", String.valueOf(t.by.vip), "isTop", t.top, "isDigset", false,
                "IsAuthor", t.by.uid == books.get(t.bid).authorId, "postTime", t.time, "replyCount", t.replies.size(),
                "Title", t.title, "contents", t.text, "Replay", first(t.replies, 2));
    }

    private static String text(Map<String, String> p) {
        String text = p.getOrDefault("content", "").trim();
        if (text.isEmpty()) {
            throw new Fail(1001, "内容不能为空");
        }
        return text;
    }

    // --- replies and helpers ---

    static Map<String, Object> ok(Object data) {
        return m("Success", true, "Message", null, "Token", null,
                "Total", data instanceof Collection ? ((Collection<?>) data).size() : 0, "data", data);
    }

    /**
     * One page (pageindex from 1) with Total = every matching item; nothing at all fails silently if a message is
     * given.
     */
    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p, int size,
                                            String none) {
        if (all.isEmpty() && none != null) {
            throw new Fail(1008, none);
        }
        int from = (int) Math.max(arg(p, "pageindex") - 1, 0) * size;
        Map<String, Object> reply = ok(new ArrayList<>(
                all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        reply.put("Total", all.size());
        return reply;
    }

    private static List<Map<String, Object>> sbooks(List<Book> list, Account a) {
        return list.stream()
                .map(b -> Catalog.sbook(b, a != null && a.shelf.contains(b.id), a == null ? null : a.marks.get(b.id)))
                .collect(Collectors.toList());
    }

    private static List<Book> filter(Predicate<Book> test) {
        return books.values().stream().filter(test).collect(Collectors.toList());
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** Records at or after a time, newest first. */
    private static List<Map<String, Object>> since(List<Map<String, Object>> records, String from) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (((String) records.get(i).get("addtime")).compareTo(from) >= 0) {
                list.add(records.get(i));
            }
        }
        return list;
    }

    private static String monthStart() {
        return LocalDate.now().withDayOfMonth(1) + " 00:00:00";
    }

    private static String now() {
        return LocalDateTime.now().format(Catalog.TIME);
    }

    private static long arg(Map<String, String> p, String name) {
        return num(p.getOrDefault(name, ""));
    }

    private static String key() {
        return Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    }
}
