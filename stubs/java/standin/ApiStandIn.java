// Stand-in for the app's server (net/ApiService) on 127.0.0.1: decodes the DES form field, checks the sign, answers each api from stubs/resources/standin and keeps what calls change in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quavizo.xiaomashouyou.net.utils.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiStandIn {
    private static final Charset U = StandardCharsets.UTF_8;
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=");
    private static final byte[] FILE = new byte[32 * 1024];
    private static final Pattern TIME = Pattern.compile("d(-?\\d+)(?: (\\d\\d):(\\d\\d))?");
    private static final String[] USER_KEYS = {"username", "token", "auth", "tgid", "is_special", "gold", "intergral", "total_pay", "alipay_account", "alipay_name"};
    private static final String NEED_LOGIN = ",get_user_info,modify_pwd,user_trailer_add,user_trailer_cancel,user_card,get_plat_account,user_clients_del,"
            + "get_user_clients,user_clients_add,user_clients_update,apply_recycle_username,recycle_account_info,get_bt_jiangli_list,recycle_info_reflush,"
            + "apply_bt_jiangli,user_recycle_account_list,get_bt_history_account,del_history_account,user_alipay_add,get_bt_chongzhijine,pay_order,orderinfo,"
            + "order_record_v2,gold_record,intergral_record,check_order,invite_data,plat_account_reg,get_history_account,getcard,recycle_username,user_recycle_record,";
    // values the app URL-encodes, by api ("*": every value but api, ct, tgid and is_special)
    private static final Map<String, String> ENCODED = new HashMap<>();

    static {
        for (String s : ("login:password register:password,repassword gamelist:* gamelistnew:* get_clients_list:* game_trailer:* is_first_pay:plat_username "
                + "apply_recycle_username:plat_username user_alipay_add:alipay_account,alipay_name apply_bt_jiangli:youxiqufu,jueseming,jueseid,chongzhiriqi,beizhu").split(" ")) {
            ENCODED.put(s.split(":")[0], "," + s.split(":")[1] + ",");
        }
        for (int i = 0; i < FILE.length; i++) FILE[i] = (byte) i;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> games = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 100;
    private Map<String, String> req;

    private ApiStandIn() throws IOException {
        data = times(read("data.json")).getAsJsonObject();
        Map<String, String> genres = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("genres")) genres.put(s(e.getAsJsonObject(), "genre_id"), s(e.getAsJsonObject(), "genre_name"));
        for (JsonElement e : times(read("games.json")).getAsJsonObject().getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            String cid = s(g, "cid");
            merge(g, data.getAsJsonObject("plats").getAsJsonObject(s(g, "plat_id")));
            g.addProperty("genre_name", genres.get(s(g, "genre_id")));
            g.addProperty("gameid", String.valueOf(100 + Integer.parseInt(cid)));
            g.addProperty("gameicon", "{base}img/g" + cid + ".png");
            for (int i = 1; i <= 3; i++) g.addProperty("gameshoot" + i, "{base}img/g" + cid + "_" + i + ".png");
            g.addProperty("download_url", "{base}dl/g" + cid + ".apk");
            g.addProperty("downurl", "{base}dl/g" + cid + ".apk");
            g.addProperty("packageName", "com.example.game" + cid);
            g.addProperty("packagename", "com.example.game" + cid);
            g.addProperty("a_size", s(g, "fsize"));
            // a game without a discount (recycle, BT) is at 10折: the lists show every game's discount
            for (String k : new String[]{"a_min_discount", "f_pay_discount"}) if (!g.has(k)) g.addProperty(k, "10");
            games.add(g);
        }
        for (JsonElement e : data.getAsJsonArray("trailers")) e.getAsJsonObject().addProperty("gameicon", "{base}img/t" + s(e.getAsJsonObject(), "gameid") + ".png");
        for (JsonElement e : data.getAsJsonArray("users")) users.put(s(e.getAsJsonObject(), "username"), e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/index.php/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a stand-in with fresh data on a free port of 127.0.0.1. */
    public static ApiStandIn start() throws IOException {
        return new ApiStandIn();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server stand-in at " + start().baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // test hooks
    /** While set, game downloads send their first kilobyte and then wait. */
    public volatile boolean holdDownloads;
    /** The next call of this api answers a failed state. */
    public volatile String failNext;

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The stored user (fields of UserInfoBean, password, and arrays games, cards, orders, hist, recycle...), live. */
    public synchronized JsonObject user(String username) {
        return users.get(username);
    }

    public synchronized JsonObject addUser(String username, String password) {
        return addUser(username, password, "0");
    }

    /** Makes the user's token stale (calls get "no_login"), and the auth too when auth is true (login_by_auth fails). */
    public synchronized void expire(String username, boolean auth) {
        users.get(username).addProperty("token", "");
        if (auth) users.get(username).addProperty("auth", "");
    }

    /** Marks an order paid; a gold order adds its amount to the user's gold. */
    public synchronized void setPaid(String orderid) {
        for (JsonObject u : users.values()) {
            for (JsonObject o : where(arr(u, "orders"), "orderid", orderid)) {
                o.addProperty("status", "10");
                o.addProperty("status_type", "已支付");
                u.addProperty("total_pay", money(num(u, "total_pay") + num(o, "amount")));
                if ("2".equals(s(o, "type"))) gold(u, s(o, "amount"), "充值", "金币充值");
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.endsWith("/Pao") || path.endsWith("/Axiyu")) {
                String json;
                synchronized (this) {
                    json = gson.toJson(api(new String(readAll(ex.getRequestBody()), U)));
                }
                send(ex, 200, "application/json; charset=utf-8", json.replace("{base}", baseUrl()).getBytes(U));
            } else if (path.contains("/Extra/zhuantiinfo/")) {
                send(ex, 200, "application/json; charset=utf-8", ("{\"status\":\"ok\",\"url\":\"" + baseUrl() + "promo\"}").getBytes(U));
            } else if (path.contains("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.contains("/dl/")) {
                String range = ex.getRequestHeaders().getFirst("Range");
                int from = range != null && range.matches("bytes=\\d+-.*") ? Math.min(FILE.length, Integer.parseInt(range.substring(6, range.indexOf('-')))) : 0;
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (FILE.length - 1) + "/" + FILE.length);
                int n = FILE.length - from, first = Math.min(1024, n);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(from > 0 ? 206 : 200, n == 0 ? -1 : n);
                ex.getResponseBody().write(FILE, from, first);
                ex.getResponseBody().flush();
                while (holdDownloads && !pool.isShutdown()) try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
                ex.getResponseBody().write(FILE, from + first, n - first);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private JsonObject api(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        try {
            String enc = "";
            for (String kv : body.split("&")) if (kv.startsWith("data=")) enc = URLDecoder.decode(kv.substring(5), "UTF-8");
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(AppConfig.key.getBytes(U), 8), "DES"));
            for (String kv : new String(c.doFinal(Base64.getDecoder().decode(enc)), U).split("&(?=\\w+=)")) {
                p.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        } catch (Exception e) {
            return env("err", "数据错误", null);
        }
        String sign = p.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        if (!md5(sb + AppConfig.signKey).equals(sign)) return env("err", "签名错误", null);
        String api = p.get("api"), enc = ENCODED.get(api);
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (enc != null && (enc.contains("," + e.getKey() + ",") || enc.equals(",*,") && !",api,ct,tgid,is_special,".contains("," + e.getKey() + ","))) {
                    e.setValue(URLDecoder.decode(e.getValue(), "UTF-8"));
                }
            }
            return handle(api, p);
        } catch (UnsupportedEncodingException | RuntimeException e) {
            e.printStackTrace();
            return env("err", "参数错误", null);
        }
    }

    private JsonObject handle(String api, Map<String, String> p) {
        JsonObject u = me(req = p);
        if (u == null && NEED_LOGIN.contains("," + api + ",")) return env("err", "请先登录", new JsonPrimitive("no_login"));
        if (api.equals(failNext)) {
            failNext = null;
            return env("err", "请求失败", null);
        }
        String name = p.get("username"), cid = p.get("cid"), pn = p.get("plat_username");
        switch (api) {
            case "getAppVersion":
                return ok(data.get("version"));
            case "ad_list":
                return ok(data.get("ad_list"));
            case "get_tgid_pingbi_info": {
                JsonObject h = copy(data.getAsJsonObject("hide"));
                h.addProperty("tgid", p.get("tgid"));
                return ok(h);
            }
            case "get_banner_info":
                return ok(data.get("banner"));
            case "get_shanping_info":
                return ok(pair(data.get("splash")));
            case "get_activities_info":
                return ok(pair(data.get("activity")));
            case "get_game_client_tuijian": {
                JsonObject t = copy(game(s(data.getAsJsonObject("tuijian"), "cid")));
                merge(t, data.getAsJsonObject("tuijian"));
                return ok(t);
            }
            case "login": {
                JsonObject x = users.get(name);
                if (x == null) return err("用户不存在");
                if (empty(p.get("password")) || !s(x, "password").equals(p.get("password"))) return err("密码错误");
                return login(x, true);
            }
            case "login_by_code": {
                if (!useCode(name, p.get("code"))) return err("验证码错误");
                return login(users.containsKey(name) ? users.get(name) : addUser(name, "", p.get("tgid")), true);
            }
            case "login_by_auth": {
                JsonObject x = users.get(name);
                if (x == null || s(x, "auth").isEmpty() || !s(x, "auth").equals(p.get("auth"))) return err("登录已失效，请重新登录");
                return login(x, false);
            }
            case "register": {
                if (empty(name) || empty(p.get("password"))) return err("账号和密码不能为空");
                if (users.containsKey(name)) return err("该账号已被注册");
                if (!p.get("password").equals(p.get("repassword"))) return err("两次输入的密码不一致");
                return login(addUser(name, p.get("password"), p.get("tgid")), true);
            }
            case "get_code":
                if (name == null || !name.matches("1\\d{10}")) return err("请输入正确的手机号码");
                return code(name);
            case "get_code_by_name":
                if (!users.containsKey(name)) return err("用户不存在");
                return code(name);
            case "get_pwd": {
                if (!users.containsKey(name)) return err("用户不存在");
                if (!useCode(name, p.get("code"))) return err("验证码错误");
                if (empty(p.get("newpwd"))) return err("密码不能为空");
                users.get(name).addProperty("password", p.get("newpwd"));
                return ok(null);
            }
            case "get_user_info":
                return ok(view(u));
            case "modify_pwd":
                if (!s(u, "password").equals(p.get("oldpwd"))) return err("原密码错误");
                if (empty(p.get("newpwd")) || !p.get("newpwd").equals(p.get("renewpwd"))) return err("两次输入的密码不一致");
                u.addProperty("password", p.get("newpwd"));
                return ok(null);
            case "gamelist":
            case "gamelistnew":
                return page(find(p), p);
            case "get_clients_list": {
                List<JsonObject> l = find(p);
                for (int i = 0; u != null && i < l.size(); i++) {
                    l.set(i, copy(l.get(i)));
                    l.get(i).addProperty("selected", has(arr(u, "games"), s(l.get(i), "cid")) ? "1" : "0");
                }
                return page(l, p);
            }
            case "gameinfo":
                for (JsonObject g : games) if (s(g, "gameid").equals(p.get("gameid"))) return ok(g);
                return err("游戏不存在");
            case "serverlist":
            case "serverlist_v2": {
                LocalDate day = LocalDate.now().plusDays("tomorrow".equals(p.get("dt")) ? 1 : 0);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : games) {
                    for (JsonObject sv : "1".equals(s(g, "type")) ? where(arr(g, "serverlist")) : new ArrayList<JsonObject>()) {
                        if (Instant.ofEpochSecond(Long.parseLong(s(sv, "begintime"))).atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) {
                            JsonObject x = copy(g);
                            merge(x, sv);
                            l.add(x);
                        }
                    }
                }
                l.sort(byTime("begintime"));
                return list(l);
            }
            case "lastest_online": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : games) {
                    long age = sec() - Long.parseLong(s(g, "online_time"));
                    if (age >= 0 && age < 7 * 86400) l.add(g);
                }
                l.sort(byTime("online_time").reversed());
                return groups(l);
            }
            case "game_trailer": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : where(data.getAsJsonArray("trailers"))) {
                    l.add(t = copy(t));
                    t.addProperty("appointment", u != null && has(arr(u, "trailers"), s(t, "gameid")) ? 1 : 0);
                }
                l.sort(byTime("online_time"));
                return groups(l);
            }
            case "user_trailer_add":
            case "user_trailer_cancel": {
                String id = p.get("gameid");
                boolean add = api.endsWith("add");
                if (where(data.getAsJsonArray("trailers"), "gameid", id).isEmpty()) return err("游戏不存在");
                if (has(arr(u, "trailers"), id) == add) return err(add ? "您已预约过该游戏" : "您还没有预约该游戏");
                if (add) arr(u, "trailers").add(id);
                else remove(arr(u, "trailers"), id);
                return ok(null);
            }
            case "genre_list":
                return ok(data.get("genres"));
            case "kefu_info":
                return ok(data.get("kefu"));
            case "get_bt_history_msg":
                return ok(data.get("messages"));
            case "getplus":
                return ok(null);
            case "user_card":
                return list(rev(where(arr(u, "cards"))));
            case "getcard": {
                String id = p.get("cardid");
                for (JsonObject g : games) {
                    for (JsonObject c : where(arr(g, "cardlist"), "id", id)) {
                        if (!where(arr(u, "cards"), "cardid", id).isEmpty()) return err("您已经领取过该礼包");
                        int got = Integer.parseInt(s(c, "cardcountget"));
                        if (got >= Integer.parseInt(s(c, "cardcountall"))) return err("礼包已被领完");
                        c.addProperty("cardcountget", String.valueOf(got + 1));
                        JsonObject card = obj("cardid", id, "card", "XM" + id + next(), "cardname", s(g, "gamename") + " " + s(c, "plat_cardname"),
                                "gameicon", s(g, "gameicon"), "logtime", now());
                        arr(u, "cards").add(card);
                        return ok(card);
                    }
                }
                return err("礼包不存在");
            }
            case "get_user_clients": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : arr(u, "games")) l.add(game(e.getAsString()));
                return list(l);
            }
            case "user_clients_add":
            case "user_clients_update": {
                if (game(cid) == null) return err("游戏不存在");
                if (api.endsWith("add") && has(arr(u, "games"), cid)) return err("该游戏已在我的游戏中");
                remove(arr(u, "games"), cid);
                JsonArray a = new JsonArray();
                a.add(cid);
                a.addAll(arr(u, "games"));
                u.add("games", a);
                return ok(null);
            }
            case "user_clients_del":
                return remove(arr(u, "games"), cid) ? ok(null) : err("该游戏不在我的游戏中");
            case "get_clients_info": {
                if (game(cid) == null) return err("游戏不存在");
                JsonObject g = copy(game(cid));
                if (u != null) g.add("recycle_account_list", gson.toJsonTree(where(arr(u, "recycle"), "cid", cid)));
                return ok(g);
            }
            case "get_plat_account":
                return list(where(arr(u, "plat"), "cid", cid));
            case "plat_account_reg": {
                String n = p.get("platusername");
                if (empty(n) || empty(p.get("platpassword"))) return err("账号和密码不能为空");
                for (JsonObject x : users.values()) if (!where(arr(x, "plat"), "cid", cid, "platusername", n).isEmpty()) return err("该账号已被注册");
                arr(u, "plat").add(obj("cid", cid, "plat_id", s(game(cid), "plat_id"), "platusername", n, "regtime", now(), "status", "1", "uid", next()));
                return ok(null);
            }
            case "get_history_account":
                return list(where(arr(u, "hist"), "plat_id", p.get("plat_id")));
            case "del_history_account": {
                List<JsonObject> l = where(arr(u, "hist"), "plat_id", p.get("plat_id"), "plat_username", pn);
                if (l.isEmpty()) return err("账号不存在");
                arr(u, "hist").remove(l.get(0));
                return ok(null);
            }
            case "is_first_pay": {
                boolean paid = false;
                for (JsonObject x : users.values()) paid |= !where(arr(x, "orders"), "type", "1", "cid", cid, "plat_username", pn, "status", "10").isEmpty();
                return ok(obj("is_first_pay", paid ? "0" : "1"));
            }
            case "check_order":
                return where(arr(u, "hist"), "plat_id", cid, "plat_username", pn).isEmpty() ? env("warn", "该账号是新账号，请确认账号无误", null) : ok(null);
            case "pay_order": {
                double amount = Double.parseDouble(p.get("amount"));
                boolean forGame = "1".equals(p.get("type"));
                JsonObject g = forGame ? game(cid) : null;
                if (amount <= 0) return err("充值金额错误");
                if (forGame && (g == null || empty(pn))) return err("请填写游戏账号");
                String no = "SO" + now() + next(), pt = p.get("paytype");
                arr(u, "orders").add(obj("orderid", no, "type", p.get("type"), "cid", cid, "plat_username", pn, "paytype", pt,
                        "paytype_name", "1".equals(pt) ? "支付宝" : "3".equals(pt) ? "微信" : "金币", "amount", money(amount), "total", money(amount),
                        "status", "0", "status_type", "未支付", "create_time", now(), "logtime", now(), "remark", forGame ? s(g, "gamename") + "(" + pn + ")充值" : "金币充值"));
                if (forGame && where(arr(u, "hist"), "plat_id", s(g, "plat_id"), "plat_username", pn).isEmpty()) {
                    arr(u, "hist").add(obj("id", next(), "plat_id", s(g, "plat_id"), "plat_username", pn));
                }
                return ok(obj("out_trade_no", no, "pay_str", "out_trade_no=" + no + "&total_amount=" + money(amount), "wx_url", "{base}wx/" + no));
            }
            case "orderinfo": {
                List<JsonObject> l = where(arr(u, "orders"), "orderid", p.get("orderid"));
                return l.isEmpty() ? err("订单不存在") : ok(l.get(0));
            }
            case "order_record_v2":
                return page(rev(where(arr(u, "orders"))), p);
            case "gold_record":
                return page(rev(where(arr(u, "gold_log"))), p);
            case "intergral_record":
                return page(rev(where(arr(u, "points_log"))), p);
            case "invite_data": {
                double sum = 0;
                for (JsonObject i : where(arr(u, "invites"))) sum += num(i, "invite_total");
                JsonObject d = new JsonObject(), share = copy(data.getAsJsonObject("share"));
                share.addProperty("url", s(share, "url") + "?u=" + name);
                d.addProperty("count", String.valueOf(arr(u, "invites").size()));
                d.addProperty("sum", sum);
                d.add("list", arr(u, "invites"));
                d.add("invite_info", share);
                return ok(d);
            }
            case "user_alipay_add":
                if (empty(p.get("alipay_account")) || empty(p.get("alipay_name"))) return err("请填写支付宝账号和姓名");
                if (!useCode(name, p.get("code"))) return err("验证码错误");
                u.addProperty("alipay_account", p.get("alipay_account"));
                u.addProperty("alipay_name", p.get("alipay_name"));
                return ok(null);
            case "user_recycle_account_list":
                return list(where(arr(u, "recycle"), "cid", cid));
            case "apply_recycle_username": {
                if (game(cid) == null) return err("游戏不存在");
                if (empty(pn)) return err("请输入游戏账号");
                if (!where(arr(u, "recycle"), "cid", cid, "plat_username", pn).isEmpty()) return err("该账号已提交过申请");
                JsonObject r = obj("rid", next(), "cid", cid, "plat_username", pn, "status", "1", "apply_time", now(), "pay_total", "0",
                        "has_recycled_total", "0", "recycle_amount", "0.00", "is_flush", "0", "flush_time", "0");
                r.addProperty("is_recycle", 0);
                arr(u, "recycle").add(r);
                return ok(null);
            }
            case "user_recycle_record": {
                Map<String, JsonObject> m = new LinkedHashMap<>();
                for (JsonObject r : where(arr(u, "recycle"), "status", "10")) {
                    JsonObject g = m.computeIfAbsent(s(r, "cid"), k -> copy(game(k)));
                    arr(g, "items").add(obj("rid", s(r, "rid"), "plat_username", s(r, "plat_username")));
                }
                return list(new ArrayList<>(m.values()));
            }
            case "recycle_account_info": {
                JsonObject r = recycle(u, p.get("rid")), info, d = new JsonObject();
                if (r == null) return err("账号不存在");
                info = copy(r);
                info.remove("list");
                for (String k : new String[]{"gamename", "gameicon", "plat_name", "plat_color", "recycle_discount"}) info.add(k, game(s(r, "cid")).get(k));
                d.add("info", info);
                d.add("list", arr(r, "list"));
                return ok(d);
            }
            case "recycle_info_reflush": {
                JsonObject r = recycle(u, p.get("rid"));
                if (r == null) return err("账号不存在");
                if (sec() - Long.parseLong(s(r, "flush_time")) < 7 * 86400) return err("每七天可更新一次");
                r.addProperty("flush_time", now());
                r.addProperty("is_flush", "1");
                return ok(null);
            }
            case "recycle_username": {
                JsonObject r = recycle(u, p.get("rid"));
                boolean toGold = "2".equals(p.get("recycle_type"));
                if (r == null) return err("账号不存在");
                if (r.get("is_recycle").getAsInt() == 1) return err("这个游戏账号已经回收过了");
                if (!toGold && s(u, "alipay_account").isEmpty()) return err("请先绑定支付宝");
                String amount = s(r, "recycle_amount");
                r.addProperty("is_recycle", 1);
                r.addProperty("has_recycled_total", amount);
                arr(r, "list").add(obj("recycle_time", now(), "recycle_discount", s(game(s(r, "cid")), "recycle_discount"), "recycle_amount", amount,
                        "recycle_type", toGold ? "2" : "1", "recycle_status", toGold ? "10" : "1", "pay_total", s(r, "pay_total")));
                if (toGold) gold(u, amount, "回收", "账号回收：" + s(r, "plat_username"));
                return ok(null);
            }
            case "get_bt_history_account": {
                Map<String, JsonObject> m = new LinkedHashMap<>();
                for (JsonObject b : where(arr(u, "bt"), "cid", cid)) m.put(s(b, "plat_username"), withGame(b));
                return list(new ArrayList<>(m.values()));
            }
            case "get_bt_chongzhijine":
                return list(where(arr(u, "btpays"), "cid", cid, "plat_username", pn));
            case "apply_bt_jiangli": {
                for (String k : new String[]{"plat_username", "youxiqufu", "jueseming", "chongzhiriqi", "chongzhijine", "apply_jine"}) {
                    if (empty(p.get(k))) return err("请填写完整的申请信息");
                }
                if (!where(arr(u, "bt"), "cid", cid, "plat_username", pn, "chongzhiriqi", p.get("chongzhiriqi")).isEmpty()) return err("该日期的充值已申请过返利");
                JsonObject b = obj("id", next(), "cid", cid);
                for (String k : new String[]{"plat_username", "youxiqufu", "jueseming", "jueseid", "chongzhiriqi", "chongzhijine", "apply_jine", "beizhu"}) {
                    b.addProperty(k, p.get(k) == null ? "" : p.get(k));
                }
                arr(u, "bt").add(b);
                return ok(new JsonPrimitive(s(b, "id")));
            }
            case "get_bt_jiangli_list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject b : rev(where(arr(u, "bt"), "id", p.get("id")))) l.add(withGame(b));
                return list(l);
            }
            default:
                return err("接口不存在");
        }
    }

    private JsonObject me(Map<String, String> p) {
        JsonObject u = users.get(p.get("username"));
        return u != null && !s(u, "token").isEmpty() && s(u, "token").equals(p.get("token")) ? u : null;
    }

    private JsonObject addUser(String username, String password, String tgid) {
        JsonObject u = obj("username", username, "password", password, "tgid", tgid == null ? "" : tgid, "is_special", "0", "gold", "0.00",
                "intergral", "0", "total_pay", "0.00", "alipay_account", "", "alipay_name", "");
        users.put(username, u);
        return u;
    }

    private JsonObject login(JsonObject u, boolean newAuth) {
        u.addProperty("token", Long.toHexString(random.nextLong()));
        if (newAuth) u.addProperty("auth", Long.toHexString(random.nextLong()));
        if (req.get("client_id") != null) u.addProperty("client_id", req.get("client_id"));
        return ok(view(u));
    }

    private static JsonObject view(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : USER_KEYS) v.add(k, u.get(k));
        return v;
    }

    private JsonObject code(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private boolean useCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private void gold(JsonObject u, String amount, String type, String remark) {
        String balance = money(num(u, "gold") + Double.parseDouble(amount));
        u.addProperty("gold", balance);
        arr(u, "gold_log").add(obj("logtime", now(), "amount", amount, "balance", balance, "type_name", type, "remark", remark));
    }

    /** The stored game (test hook: live, as the game APIs answer it), or null. */
    public synchronized JsonObject game(String cid) {
        for (JsonObject g : games) if (s(g, "cid").equals(cid)) return g;
        return null;
    }

    private JsonObject withGame(JsonObject b) {
        JsonObject x = copy(b);
        x.addProperty("gamename", s(game(s(b, "cid")), "gamename"));
        x.addProperty("gameicon", s(game(s(b, "cid")), "gameicon"));
        return x;
    }

    private static JsonObject recycle(JsonObject u, String rid) {
        List<JsonObject> l = where(arr(u, "recycle"), "rid", rid == null ? "" : rid, "status", "10");
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> find(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        String word = p.get("word"), name = p.get("gamename");
        for (JsonObject g : games) {
            if (is(p, "type", g) && is(p, "gameid", g) && is(p, "client_type", g) && is(p, "genre_id", g) && is(p, "is_hot", g) && (empty(word) || word.equalsIgnoreCase(s(g, "word")))
                    && (empty(name) || s(g, "gamename").toLowerCase().contains(name.toLowerCase()))) {
                l.add(g = copy(g));
                // list rows show bt_benefit as plain text; the detail (get_clients_info) renders its HTML
                if (g.has("bt_benefit")) g.addProperty("bt_benefit", s(g, "bt_benefit").replaceAll("<[^>]*>", " "));
            }
        }
        if ("1".equals(p.get("lastest"))) l.sort(byTime("online_time").reversed());
        if (!empty(p.get("dis_sort"))) {
            Comparator<JsonObject> c = Comparator.comparingDouble(g -> s(g, "f_pay_discount").isEmpty() ? 10 : num(g, "f_pay_discount"));
            l.sort("1".equals(p.get("dis_sort")) ? c.reversed() : c);
        }
        return l;
    }

    private static boolean is(Map<String, String> p, String key, JsonObject g) {
        return empty(p.get(key)) || p.get(key).equals(s(g, key));
    }

    /** Page "page" (from 1) of "limit" items, 12 by default; an empty page answers null data, which the screens read as the end. */
    private JsonObject page(List<JsonObject> l, Map<String, String> p) {
        int n = empty(p.get("limit")) ? 12 : Integer.parseInt(p.get("limit")), from = (empty(p.get("page")) ? 0 : Math.max(0, Integer.parseInt(p.get("page")) - 1)) * n;
        return list(l.subList(Math.min(from, l.size()), Math.min(from + n, l.size())));
    }

    /** TrailerGame groups: {dc: day label, list: items of that day}, in the given order. */
    private JsonObject groups(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (JsonObject g : l) {
            String dc = f.format(new Date(Long.parseLong(s(g, "online_time")) * 1000));
            if (out.isEmpty() || !s(out.get(out.size() - 1), "dc").equals(dc)) out.add(obj("dc", dc));
            arr(out.get(out.size() - 1), "list").add(g);
        }
        return list(out);
    }

    private JsonObject list(List<JsonObject> l) {
        return ok(l.isEmpty() ? null : gson.toJsonTree(l));
    }

    private static JsonObject ok(JsonElement data) {
        return env("ok", "ok", data);
    }

    private static JsonObject err(String msg) {
        return env("err", msg, null);
    }

    private static JsonObject env(String state, String msg, JsonElement data) {
        JsonObject o = obj("state", state, "msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject pair(JsonElement ad) {
        JsonObject o = new JsonObject();
        o.add("ceshi", ad);
        o.add("zhengshi", ad);
        return o;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static void merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The objects of a whose key/value pairs all match (a null value matches anything). */
    private static List<JsonObject> where(JsonArray a, String... kv) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) match &= kv[i + 1] == null || kv[i + 1].equals(s(e.getAsJsonObject(), kv[i]));
            if (match) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static List<JsonObject> rev(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static boolean remove(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) return a.remove(i) != null;
        return false;
    }

    private static Comparator<JsonObject> byTime(String key) {
        return Comparator.comparingLong(o -> Long.parseLong(s(o, key)));
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(s(o, key));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Wall-clock seconds, read through java.time so that Robolectric's paused clock (System.currentTimeMillis) does not apply. */
    private static long sec() {
        return Instant.now().getEpochSecond();
    }

    private static String now() {
        return String.valueOf(sec());
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(U))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static JsonElement read(String name) throws IOException {
        try (Reader r = new InputStreamReader(ApiStandIn.class.getResourceAsStream("/standin/" + name), U)) {
            return new JsonParser().parse(r);
        }
    }

    /** Replaces "dN HH:mm" by the epoch seconds of that time N days from today, and "dN" by that date (yyyy-MM-dd). */
    private static JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(times(x.getValue()));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, times(e.getAsJsonArray().get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
                return new JsonPrimitive(m.group(2) == null ? d.toString()
                        : String.valueOf(d.atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).atZone(ZoneId.systemDefault()).toEpochSecond()));
            }
        }
        return e;
    }
}
