// Stands in for the app's own backend server: the endpoints of net/api/APIService and their rules.
package backend;

import backend.Store.Comment;
import backend.Store.Msg;
import backend.Store.News;
import backend.Store.Post;
import backend.Store.Team;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Store.map;

/** Answers one API call: returns the envelope's data, or throws {@link Fail} for a non-"0" code. */
final class Api {
    /** A failed call: code "1" (message shown by the app) or "-101" (token unknown or no longer valid). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request: query/form fields, the token header, and uploaded files (multipart). */
    static final class Req {
        final Map<String, String> q = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String token;

        String s(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int dflt) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    interface Pusher {
        void push(String accountid, String cmd, Map<String, Object> data);

        void broadcast(String cmd, Map<String, Object> data);
    }

    /** What {@link #call} answers for a path it does not serve. */
    static final Object UNKNOWN = new Object();
    final Store store;
    Pusher pusher;

    Api(Store store) {
        this.store = store;
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    private User me(Req r) {
        User u = store.userByToken(r.token);
        if (u == null) throw new Fail("-101", "登录已失效，请重新登录");
        return u;
    }

    private User user(String accountid) {
        User u = store.users.get(accountid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Post post(String id) {
        Post p = store.posts.get(id);
        if (p == null || p.deleted) throw fail("帖子不存在或已删除");
        return p;
    }

    synchronized Object call(String path, Req r) {
        switch (path) {
            case "client/GetMc": return getMc(r);
            case "client/regByMobile": return regByMobile(r);
            case "client/login": return login(r);
            case "client/QQLogin": return qqLogin(r);
            case "client/testCookie": return testCookie(r);
            case "client/UpdateUserPassword": return updatePassword(r);
            case "client/UserModify": return userModify(r);
            case "file/upload": return upload(r);
            case "post/create": return createPost(r);
            case "post/Delete": return deletePost(r);
            case "comment/create": return createComment(r);
            case "client/PostFollow": return postFollow(r);
            case "client/collectdata": return collectData(r);
            case "client/getcollects": return getCollects(r);
            case "client/GameFollow": return gameFollow(r);
            case "client/getmessages": return getMessages(r);
            case "client/getdetailcahce": return detailCache(r);
            case "client/getshareurl": return shareUrl(r);
            case "client/home": return home(r);
            case "client/NewsList": return newsList(r.i("game_id", 0), r.i("pagesize", 10), r.i("pagenum", 1), r.i("reads", 0) == 1);
            case "client/HomePostList": return homePostList(r);
            case "client/UserProfile": return userProfile(r);
            case "yunxin/friendfocus": return friendFocus(r);
            case "yunxin/friendlist": return friendList(r);
            case "yunxin/teamcreate": return teamCreate(r);
            case "yunxin/TeamAddList": return teamAddList(r);
            case "yunxin/teamadd": return teamAdd(r);
            case "yunxin/myteamlist": return myTeamList(r);
            case "admin/notice": return publishNotice(r.s("title"), r.s("content"));
            default: return UNKNOWN;
        }
    }

    // ---- account ----

    private Object getMc(Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        String code = Store.smsCode();
        store.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private Object regByMobile(Req r) {
        String phone = r.s("mobile"), code = r.s("code");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) throw fail("验证码错误");
        store.smsCodes.remove(phone);
        User u = store.userByPhone(phone);
        if (u == null) {
            u = store.newUser("用户" + phone.substring(7));
            u.phone = phone;
        }
        store.signIn(u);
        return store.account(u);
    }

    private Object login(Req r) {
        User u = store.userByPhone(r.s("name"));
        if (u == null) throw fail("该手机号尚未注册");
        if (u.password == null) throw fail("尚未设置密码，请使用验证码登录");
        if (!u.password.equals(r.q.get("pwd"))) throw fail("密码错误");
        store.signIn(u);
        return store.account(u);
    }

    private Object qqLogin(Req r) {
        String openid = r.s("openid");
        if (openid.isEmpty()) throw fail("QQ授权失败");
        User u = store.userByOpenid(openid);
        if (u == null) {
            u = store.newUser(r.s("nickname").isEmpty() ? "QQ用户" : r.s("nickname"));
            u.openid = openid;
            u.gender = r.s("gender");
            String avatar = r.s("avatar");   // the app URL-encodes it once more than needed
            if (avatar.contains("%")) avatar = URLDecoder.decode(avatar, StandardCharsets.UTF_8);
            if (!avatar.isEmpty()) u.avatar = avatar;
        }
        store.signIn(u);
        return store.account(u);
    }

    private Object testCookie(Req r) {
        User u = store.userByToken(r.token);
        if (u == null) throw fail("登录已过期");
        Map<String, Object> a = store.account(u);
        a.put("token", r.token);
        return a;
    }

    private Object updatePassword(Req r) {
        User u = me(r);
        String pwd = r.q.getOrDefault("pwd", "");
        if (pwd.length() < 8 || pwd.length() > 16) throw fail("密码长度为8-16位");
        u.password = pwd;
        return "密码设置成功";
    }

    private Object userModify(Req r) {
        User u = me(r);
        if (r.q.containsKey("nickname")) {
            if (r.s("nickname").isEmpty()) throw fail("昵称不能为空");
            if (r.s("nickname").length() > 16) throw fail("昵称最多16个字");
            u.nickname = r.s("nickname");
        }
        if (r.q.containsKey("avatar")) u.avatar = r.s("avatar");
        if (r.q.containsKey("introduction")) u.introduction = r.s("introduction");
        if (r.q.containsKey("gender")) u.gender = r.s("gender");
        return "修改成功";
    }

    private Object upload(Req r) {
        me(r);
        List<String> keys = new ArrayList<>();
        try {
            for (String k : Store.GSON.fromJson(r.s("type"), JsonObject.class).keySet()) if (r.files.containsKey(k)) keys.add(k);
        } catch (RuntimeException e) {
            // no usable "type" part: take every file part in order
        }
        if (keys.isEmpty()) keys.addAll(r.files.keySet());
        if (keys.isEmpty()) throw fail("请选择要上传的文件");
        boolean full = "1".equals(r.s("withfullurl"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : keys) {
            String name = r.fileNames.getOrDefault(k, "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
            String stored = store.newId() + ext;
            try {
                Files.write(store.fileDir.resolve(stored), r.files.get(k));
            } catch (java.io.IOException e) {
                throw fail("文件保存失败");
            }
            String path = "files/" + stored;
            out.add(map("path", full ? store.url(path) : path));
        }
        return map("files", out);
    }

    // ---- posts and comments ----

    private Object createPost(Req r) {
        User u = me(r);
        int game = r.i("gameid", 0);
        if (!Store.isGame(game)) throw fail("请选择游戏");
        List<String> att = Store.csv(r.q.get("attachment"));
        if (r.s("content").isEmpty() && att.isEmpty()) throw fail("内容不能为空");
        if (att.size() > 9) throw fail("最多上传9张图片");
        Post p = new Post();
        p.id = store.newId();
        p.authorId = u.accountid;
        p.gameId = game;
        p.boardid = r.s("boardid").isEmpty() ? "7" : r.s("boardid");
        p.content = r.s("content");
        p.attachment = att;
        p.atIds = knownUsers(Store.csv(r.q.get("atjson")));
        p.time = System.currentTimeMillis();
        store.posts.put(p.id, p);
        for (String to : new LinkedHashSet<>(p.atIds)) {
            if (to.equals(u.accountid)) continue;
            Map<String, Object> item = store.target("1", p.id);
            item.putAll(map("comment", "", "comment_at_json", List.of()));
            message(to, 1, u, item, "atmemsg", u.nickname + " 在帖子中@了你：" + store.readable(p.content, p.atIds), "");
        }
        Map<String, Object> sender = map("atype", "1", "nickname", u.nickname, "avatar", store.url(u.avatar),
                "accountid", u.accountid, "level", "1", "v", "0");
        return map("title", "", "createdtime", Store.format(p.time), "updatedtime", Store.format(p.time),
                "shareurl", store.baseUrl + "share?type=1&obj_id=" + p.id, "id", p.id, "boardid", p.boardid,
                "gameid", String.valueOf(game), "body", map("content", p.content, "attachment", store.urls(att)), "sender", sender);
    }

    private List<String> knownUsers(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) if (store.users.containsKey(id) && !out.contains(id)) out.add(id);
        return out;
    }

    private Object deletePost(Req r) {
        User u = me(r);
        Post p = post(r.s("postid"));
        if (!p.authorId.equals(u.accountid)) throw fail("只能删除自己的帖子");
        p.deleted = true;
        store.collects.removeIf(c -> "1".equals(c[1]) && p.id.equals(c[2]));
        return "删除成功";
    }

    private Object createComment(Req r) {
        User u = me(r);
        String type = r.s("type"), parent = r.s("parentid"), text = r.s("comment");
        if (text.isEmpty()) throw fail("评论内容不能为空");
        Post p = null;
        if ("1".equals(type)) p = post(parent);
        else if ("2".equals(type)) {
            if (!store.news.containsKey(parent)) throw fail("资讯不存在");
        } else if (!"3".equals(type) || parent.isEmpty()) throw fail("评论对象不存在");   // matches come from the data feed: any id
        Comment c = new Comment();
        c.id = store.newId();
        c.type = type;
        c.parentId = parent;
        c.authorId = u.accountid;
        c.text = text;
        c.atIds = knownUsers(Store.csv(r.q.get("atjson")));
        c.time = System.currentTimeMillis();
        store.comments.add(c);
        String said = store.readable(text, c.atIds);
        if (p != null && !p.authorId.equals(u.accountid)) {
            Map<String, Object> item = store.target(type, parent);
            item.putAll(map("comment", text, "comment_at_json", store.atJson(c.atIds)));
            message(p.authorId, 2, u, item, "commentmsg", u.nickname + " 评论了你的帖子：" + said, c.id);
        }
        for (String to : c.atIds) {
            if (to.equals(u.accountid) || p != null && to.equals(p.authorId)) continue;   // the owner has the comment message
            Map<String, Object> item = store.target(type, parent);
            item.putAll(map("comment", text, "comment_at_json", store.atJson(c.atIds)));
            message(to, 1, u, item, "atmemsg", u.nickname + " 在评论中@了你：" + said, c.id);
        }
        return c.id;
    }

    /** Stores a message for client/getmessages and pushes it to the user's open WebSocket. */
    private void message(String to, int kind, User from, Map<String, Object> item, String cmd, String text, String commentId) {
        long now = System.currentTimeMillis();
        item.putAll(map("avatar", store.url(from.avatar), "nickname", from.nickname, "createdtime", Store.format(now),
                "update_time", Store.format(now)));
        item.putIfAbsent("act", "");
        Msg m = new Msg();
        m.to = to;
        m.kind = kind;
        m.item = item;
        store.messages.add(m);
        if (pusher != null) {
            Map<String, Object> data = new LinkedHashMap<>(item);
            data.putAll(map("content", text, "sent_id", from.accountid, "dest_id", to,
                    "post_id", "post".equals(item.get("type")) ? item.get("id") : "", "comment_id", commentId));
            pusher.push(to, cmd, data);
        }
    }

    private Object postFollow(Req r) {
        User u = me(r);
        if (r.i("type", 1) != 1) throw fail("不支持的点赞类型");
        Post p = post(r.s("postid"));
        if (p.likes.remove(u.accountid)) return false;
        p.likes.add(u.accountid);
        if (!p.authorId.equals(u.accountid)) {
            Map<String, Object> item = store.target("1", p.id);
            item.putAll(map("act", "countlikes", "comment", "", "comment_at_json", List.of()));
            message(p.authorId, 3, u, item, "collectmsg", u.nickname + " 赞了你的帖子", "");
        }
        return true;
    }

    private Object collectData(Req r) {
        User u = me(r);
        String type = r.s("type"), id = r.s("obj_id");
        if (!"1".equals(type) && !"2".equals(type)) throw fail("收藏类型错误");
        boolean has = store.collects.stream().anyMatch(c -> c[0].equals(u.accountid) && c[1].equals(type) && c[2].equals(id));
        if (r.i("actiontype", 0) == 2) {
            if (!has) throw fail("尚未收藏");
            store.collects.removeIf(c -> c[0].equals(u.accountid) && c[1].equals(type) && c[2].equals(id));
            return "已取消收藏";
        }
        if (r.i("actiontype", 0) != 1) throw fail("操作类型错误");
        if (has) throw fail("已经收藏过了");
        Post p = "1".equals(type) ? post(id) : null;
        if ("2".equals(type) && !store.news.containsKey(id)) throw fail("资讯不存在");
        store.collects.add(new String[]{u.accountid, type, id});
        if (p != null && !p.authorId.equals(u.accountid)) {
            Map<String, Object> item = store.target("1", p.id);
            item.putAll(map("act", "collect", "comment", "", "comment_at_json", List.of()));
            message(p.authorId, 3, u, item, "collectmsg", u.nickname + " 收藏了你的帖子", "");
        }
        return "收藏成功";
    }

    private Object getCollects(Req r) {
        User u = me(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = store.collects.size() - 1; i >= 0; i--) {
            String[] c = store.collects.get(i);
            if (!c[0].equals(u.accountid)) continue;
            if ("1".equals(c[1])) {
                Post p = store.posts.get(c[2]);
                if (p == null || p.deleted) continue;
                Map<String, Object> v = store.postView(p, u);
                v.putAll(map("type", "1", "obj_id", p.id, "author", v.get("nickname"), "purl", ""));
                all.add(v);
            } else {
                News n = store.news.get(c[2]);
                all.add(map("type", "2", "obj_id", n.id, "title", n.title, "content", "", "avatar", store.url(store.editor.avatar),
                        "nickname", n.author, "author", n.author, "purl", store.url(n.purl.get(0)), "attachment", List.of(), "at_json", List.of()));
            }
        }
        int size = r.i("pagesize", 10);
        return map("list", Store.page(all, (r.i("pagenum", 1) - 1) * size, size));
    }

    private Object gameFollow(Req r) {
        User u = me(r);
        int game = r.i("gameid", 0);
        if (!Store.isGame(game)) throw fail("游戏不存在");
        if (u.games.remove(game)) return false;
        u.games.add(game);
        return true;
    }

    private Object getMessages(Req r) {
        User u = me(r);
        int type = r.i("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        if (type == 4) {
            for (int i = store.notices.size() - 1; i >= 0; i--) out.add(store.notices.get(i));
            return out;
        }
        if (type < 1 || type > 3) throw fail("消息类型错误");
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Msg m = store.messages.get(i);
            if (m.to.equals(u.accountid) && m.kind == type) out.add(m.item);
        }
        return out;
    }

    private Object detailCache(Req r) {
        String id = r.s("id");
        User viewer = store.userByToken(r.token);
        if ("1".equals(r.s("type"))) {
            Post p = post(id);
            String likes = String.valueOf(p.likes.size()), comments = String.valueOf(store.commentCount("1", id));
            return map("assists", likes, "reads", "0", "countlikes", likes, "discuss", comments, "shares", String.valueOf(p.shares),
                    "post_follow", viewer != null && p.likes.contains(viewer.accountid), "countcomments", comments,
                    "recent_browse", store.recentBrowse("1", id));
        }
        News n = store.news.get(id);
        if (n == null) throw fail("资讯不存在");
        String comments = String.valueOf(store.commentCount("2", id));
        return map("assists", String.valueOf(n.assists), "reads", String.valueOf(n.reads), "countlikes", String.valueOf(n.assists),
                "discuss", comments, "shares", String.valueOf(n.shares), "post_follow", false, "countcomments", comments,
                "recent_browse", store.recentBrowse("2", id));
    }

    private Object shareUrl(Req r) {
        int type = r.i("type", 0);
        String id = r.s("obj_id");
        String title = r.s("title"), content = r.s("content"), img = r.s("imgurl");
        if (type == 1) {
            Post p = post(id);
            p.shares++;
            if (title.isEmpty()) title = store.users.get(p.authorId).nickname + "的帖子";
            if (content.isEmpty()) content = p.content;
            if (img.isEmpty() && !p.attachment.isEmpty()) img = store.url(p.attachment.get(0));
        } else if (type == 2) {
            News n = store.news.get(id);
            if (n == null) throw fail("资讯不存在");
            n.shares++;
            if (title.isEmpty()) title = n.title;
            if (img.isEmpty()) img = store.url(n.purl.get(0));
        } else if (type == 3) {
            JsonObject m = store.matches.get(id);
            if (title.isEmpty() && m != null) title = m.get("team_a").getAsString() + " vs " + m.get("team_b").getAsString();
        } else throw fail("分享类型错误");
        if (title.isEmpty()) title = "电竞社区";
        String url = store.baseUrl + "share?type=" + type + "&obj_id=" + id + "&channel=" + r.s("channel")
                + (type == 3 ? "&gid=" + r.s("gid") : "");
        return map("url", url, "title", title, "content", content, "imgurl", img);
    }

    /** The page a share link opens (GET share?type=&obj_id=). */
    synchronized String sharePage(Req r) {
        String title = "电竞社区", body = "";
        if ("1".equals(r.s("type")) && store.posts.containsKey(r.s("obj_id"))) body = store.posts.get(r.s("obj_id")).content;
        if ("2".equals(r.s("type")) && store.news.containsKey(r.s("obj_id"))) title = store.news.get(r.s("obj_id")).title;
        String esc = (title + "\u0000" + body).replace("&", "&amp;").replace("<", "&lt;");
        String[] t = esc.split("\u0000", -1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t[0] + "</title></head><body><h1>" + t[0]
                + "</h1><p>" + t[1] + "</p></body></html>";
    }

    // ---- home and community ----

    private Object home(Req r) {
        int game = r.i("gameid", 0);
        if (!Store.isGame(game)) throw fail("游戏不存在");
        List<Object> lunbo = new ArrayList<>(), matches = new ArrayList<>(), top = new ArrayList<>();
        for (JsonObject o : store.lunbo) {
            if (o.get("game_id").getAsInt() != game) continue;
            JsonObject c = o.deepCopy();
            c.addProperty("img_url", store.url(o.get("img_url").getAsString()));
            lunbo.add(c);
        }
        for (JsonObject m : store.matches.values()) if (m.get("gid").getAsInt() == game) matches.add(store.matchView(m));
        int no = 1;
        for (Post p : store.posts.values()) {
            if (p.deleted || p.gameId != game || !"1".equals(p.isTop)) continue;
            User a = store.users.get(p.authorId);
            top.add(map("id", p.id, "no", String.valueOf(no++), "post_id", p.id, "content", p.content, "author", a.nickname,
                    "author_img", store.url(a.avatar), "reads", String.valueOf(p.likes.size()),
                    "discuss", String.valueOf(store.commentCount("1", p.id)), "assists", String.valueOf(p.likes.size()),
                    "shares", String.valueOf(p.shares), "posts_img", store.urls(p.attachment)));
        }
        return map("lunbo", lunbo, "top_match", matches, "top_post", top, "news_list", newsList(game, 10, 1, false));
    }

    private Object newsList(int game, int size, int pagenum, boolean byReads) {
        if (!Store.isGame(game)) throw fail("游戏不存在");
        if (size <= 0) size = 10;
        if (pagenum <= 0) pagenum = 1;
        List<News> all = new ArrayList<>();
        for (News n : store.news.values()) if (n.gameId == game) all.add(n);
        all.sort(byReads ? Comparator.comparingInt((News n) -> -n.reads) : Comparator.comparingLong((News n) -> -n.time));
        List<Map<String, Object>> list = new ArrayList<>();
        for (News n : Store.page(all, (pagenum - 1) * size, size)) list.add(store.newsView(n));
        return map("pagesize", size, "pagenum", pagenum, "list", list);
    }

    private Object homePostList(Req r) {
        int game = r.i("game_id", 0), type = r.i("type", 1);
        if (!Store.isGame(game)) throw fail("游戏不存在");
        User viewer = store.userByToken(r.token);
        String key = game + "|" + Store.day(System.currentTimeMillis());
        Set<String> seen = store.visitors.computeIfAbsent(key, k -> new LinkedHashSet<>());
        if (viewer != null) {
            seen.remove(viewer.accountid);
            seen.add(viewer.accountid);
        }
        List<Post> all = new ArrayList<>();
        for (Post p : store.posts.values()) if (!p.deleted && p.gameId == game && (type != 3 || p.activity)) all.add(p);
        Comparator<Post> latest = Comparator.comparingLong((Post p) -> -p.time);
        if (type == 1) {
            all.sort(Comparator.comparing((Post p) -> !"1".equals(p.isTop))
                    .thenComparingInt(p -> -(p.likes.size() + store.commentCount("1", p.id))).thenComparing(latest));
        } else all.sort(latest);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : Store.page(all, r.i("offset", 0), 10)) list.add(store.postView(p, viewer));
        List<String> avatars = new ArrayList<>();
        List<String> ids = new ArrayList<>(seen);
        for (int i = ids.size() - 1; i >= 0 && avatars.size() < 5; i--) avatars.add(store.url(store.users.get(ids.get(i)).avatar));
        return map("list", list, "news", map("count", seen.size(), "user_avatar", avatars),
                "game_follow", viewer != null && viewer.games.contains(game));
    }

    private Object userProfile(Req r) {
        User u = user(r.s("accountid"));
        User viewer = store.userByToken(r.token);
        List<Post> mine = new ArrayList<>();
        for (Post p : store.posts.values()) if (!p.deleted && p.authorId.equals(u.accountid)) mine.add(p);
        mine.sort(Comparator.comparingLong((Post p) -> -p.time));
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Post p : Store.page(mine, r.i("offset", 0), 10)) posts.add(store.postView(p, viewer));
        return map("accountid", u.accountid, "accid", u.accid, "name", u.nickname, "nickname", u.nickname,
                "avatar", store.url(u.avatar), "gender", u.gender, "introduction", u.introduction,
                "relation", map("relation_status", Store.relation(viewer, u)),
                "fans", store.fansOf(u).size(), "focus", u.follows.size(), "posts", posts);
    }

    // ---- relations and groups ----

    private Object friendFocus(Req r) {
        User u = me(r);
        User t = user(r.s("facountid"));
        if (t == u) throw fail("不能关注自己");
        int type = r.i("type", 0);
        if (type == 1) u.follows.putIfAbsent(t.accountid, System.currentTimeMillis());
        else if (type == 2) u.follows.remove(t.accountid);
        else throw fail("操作类型错误");
        return map("relation_status", Store.relation(u, t));
    }

    private Map<String, Object> person(User u, User viewer, Team team) {
        return map("accountid", u.accountid, "accid", u.accid, "avatar", store.url(u.avatar), "nickname", u.nickname,
                "relation", Store.relation(viewer, u), "in_team", team != null && team.members.contains(u.accid) ? 1 : 0);
    }

    private Object friendList(Req r) {
        User owner = user(r.s("acountid"));
        User viewer = store.userByToken(r.token);
        if (viewer == null) viewer = owner;
        int type = r.i("type", 0);
        List<User> fans = store.fansOf(owner), focus = store.focusOf(owner);
        if (type == 0) return map("fans", map("total", fans.size()), "focus", map("total", focus.size()));
        if (type != 1 && type != 2) throw fail("列表类型错误");
        List<User> src = type == 1 ? focus : fans;
        int size = r.i("pagesize", 10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User f : Store.page(src, (r.i("pagenum", 1) - 1) * size, size)) list.add(person(f, viewer, null));
        return map(type == 1 ? "focus" : "fans", map("total", src.size(), "list", list));
    }

    private List<String> accids(String json) {
        List<String> out = new ArrayList<>();
        try {
            String raw = json.contains("%") ? URLDecoder.decode(json, StandardCharsets.UTF_8) : json;
            for (JsonElement e : Store.GSON.fromJson(raw, JsonArray.class)) {
                String a = e.getAsString();
                if (store.userByAccid(a) == null) throw fail("成员不存在：" + a);
                if (!out.contains(a)) out.add(a);
            }
        } catch (com.google.gson.JsonParseException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
            throw fail("成员格式错误");
        }
        if (out.isEmpty()) throw fail("请选择群成员");
        return out;
    }

    private Object teamCreate(Req r) {
        User u = me(r);
        List<String> members = accids(r.s("members"));
        Team t = new Team();
        t.tid = store.newTeamId();
        t.tname = r.s("tname").isEmpty() ? "群聊" : r.s("tname");
        t.owner = u.accid;
        t.members.add(u.accid);
        for (String a : members) if (!t.members.contains(a)) t.members.add(a);
        store.teams.put(t.tid, t);
        return map("tid", t.tid);
    }

    private Team team(String tid) {
        Team t = store.teams.get(tid);
        if (t == null) throw fail("群不存在");
        return t;
    }

    private Object teamAddList(Req r) {
        User u = me(r);
        Team t = team(r.s("tid"));
        List<User> fans = store.fansOf(u);
        int size = r.i("pagesize", 10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User f : Store.page(fans, (r.i("pagenum", 1) - 1) * size, size)) list.add(person(f, u, t));
        return map("total", fans.size(), "list", list);
    }

    private Object teamAdd(Req r) {
        User u = me(r);
        Team t = team(r.s("tid"));
        if (!t.members.contains(u.accid)) throw fail("你不在该群中");
        for (String a : accids(r.q.getOrDefault("members", ""))) if (!t.members.contains(a)) t.members.add(a);
        return map();
    }

    private Object myTeamList(Req r) {
        User u = me(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Team t : store.teams.values()) if (t.members.contains(u.accid)) list.add(map("team_id", t.tid, "tname", t.tname));
        return map("total", list.size(), "list", list);
    }

    // ---- system notices ----

    synchronized Map<String, Object> publishNotice(String title, String content) {
        if (content == null || content.trim().isEmpty()) throw fail("公告内容不能为空");
        String now = Store.format(System.currentTimeMillis());
        Map<String, Object> n = map("id", store.newId(), "type", "notice", "title", title == null || title.isEmpty() ? "系统通知" : title,
                "content", content, "createdtime", now, "update_time", now);
        store.notices.add(n);
        if (pusher != null) pusher.broadcast("systemmsg", new LinkedHashMap<>(n));
        return n;
    }
}
