/*
 * Stand-in server for the app's backend (not the real one): the endpoints. route() dispatches on
 * "Controller/Action" and answers from the Store with the JSON shapes of the app's model classes,
 * applying the rules named in core/ErrorCode, or with small HTML pages and generated images.
 */
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubserver.StubServer.Req;
import stubserver.Store.Activity;
import stubserver.Store.Comment;
import stubserver.Store.Gift;
import stubserver.Store.Item;
import stubserver.Store.Join;
import stubserver.Store.Member;
import stubserver.Store.MemberGift;
import stubserver.Store.Message;
import stubserver.Store.News;

final class Api {
    static final int TITLE_MAX = 30, CONTENT_MAX = 1000, SIGN_IN_DONE = 41501;
    private static final Map<Integer, String> MSG = new HashMap<Integer, String>();

    static {
        Object[] m = {40001, "无效凭证", 41001, "用户名是必须的", 41002, "密码是必须的", 41003, "用户名或密码不正确",
                41102, "OpenId是必须的", 41201, "用户名是必须的", 41202, "密码是必须的",
                41203, "用户名长度格式不正确，请输入5~20位字符", 41204, "密码长度格式不正确，请输入至少6位字符",
                41206, "手机号码格式不正确", 41207, "邮箱地址格式不正确", 41208, "用户名已存在",
                41301, "用户昵称是必需的", 41302, "手机号码格式不正确", 41303, "此用户昵称已被使用", 41304, "此手机号码已被使用",
                41401, "请选择您需要上传的头像", SIGN_IN_DONE, "您今天已经签到过了",
                42101, "您已点赞过了", 42201, "您已点踩过了", 42404, "新闻不存在",
                44101, "活动标题是必需的", 44102, "活动内容是必需的", 44103, "活动地址是必需的",
                44104, "活动标题长度不能超过" + TITLE_MAX + "个字", 44105, "活动内容长度不能超过" + CONTENT_MAX + "个字",
                44301, "请填写活动取消说明", 44401, "未符合活动开放报名条件", 44404, "活动不存在", 44501, "您已点赞过了",
                45101, "很抱歉您来晚了一步，奖品已被兑换完毕", 45102, "您的积分不足以兑换该奖品，赚足了积分再来",
                45201, "奖品已过期", 45202, "您尚未选择码数", 45203, "您尚未填写姓名", 45204, "您尚未填写地址",
                45205, "您尚未填写手机号码", 45206, "手机号码格式不正确", 45301, "你已经领取过了", 45302, "奖品已过期",
                45303, "您尚未选择充值商", 45304, "您尚未填写姓名", 45305, "您尚未填写手机号码"};
        for (int i = 0; i < m.length; i += 2) MSG.put((Integer) m[i], (String) m[i + 1]);
    }

    private Api() {
    }

    static Object route(Req r) throws IOException {
        Store s = StubServer.store();
        String key = r.seg.length == 0 ? "" : r.seg.length == 1 ? r.seg[0] : r.seg[0] + "/" + r.seg[1];
        switch (key) {
            // ---- news ----
            case "News/GetNewsCates": {
                List<Object> l = new ArrayList<Object>();
                for (Store.Cate c : s.cates) l.add(map("Id", c.id, "Name", c.name, "Status", c.status));
                return ok(l);
            }
            case "News/GetNewses": return newsList(s, r);
            case "News/GetDetails": return newsDetails(s, r);
            case "News/Praise": return newsPraise(s, r, "praise");
            case "News/Tread": return newsPraise(s, r, "tread");
            case "News/Details": {
                News n = s.news(r.id());
                if (n == null) return null;
                StringBuilder b = new StringBuilder(p(n.source + "　" + n.date));
                for (String img : newsImgs(n)) b.append(img(img));
                for (String para : n.content.split("\n")) b.append(p(para));
                return page(n.title, b);
            }
            // ---- comments ----
            case "Comment/GetComments": return comments(s, r);
            case "Comment/Comment": return comment(s, r);
            // ---- activities ----
            case "Activity/GetActivities": {
                List<Activity> l = new ArrayList<Activity>();
                for (Activity a : desc(s.activities)) if (!a.cancelled) l.add(a);
                return activityList(s, r, l);
            }
            case "Activity/GetInputItemDetails": {
                List<Object> items = new ArrayList<Object>();
                for (Item i : s.inputItems) items.add(map("Id", i.id, "Name", i.name));
                return ok(map("Cates", s.activityCates, "JoinInputItems", items));
            }
            case "Activity/Details":
            case "JoinActivity/Details":
            case "JoinActivity/Preview": return activityPage(s, r);
            case "JoinActivity/GetDetails": {
                Activity a = s.activity(r.id());
                if (a == null) return err(44404);
                a.viewCount++;
                return ok(activityDetail(s, a, r.me));
            }
            case "JoinActivity/JoinMembers": {
                Map<String, Object> out = ok(null);
                List<Object> l = new ArrayList<Object>();
                for (Join j : page(r, desc(s.joinsOf(r.id())), out, "HasNext"))
                    l.add(map("NickName", s.member(j.memberId).nickName, "JoinTime", j.time));
                out.put("Data", l);
                return out;
            }
            case "JoinActivity/JoinForm": return joinForm(s, r);
            case "JoinActivity/Join": return join(s, r);
            case "JoinActivity/CancelJoin": {
                Activity a = s.activity(r.id());
                if (r.me == null) return err(40001);
                if (a == null) return err(44404);
                Join j = s.join(a.id, r.me.id);
                if (j == null) return err(44401);
                s.joins.remove(j);
                return ok(null);
            }
            case "JoinActivity/Praise": {
                Activity a = s.activity(r.id());
                if (r.me == null) return err(40001);
                if (a == null) return err(44404);
                if (s.praised("activity", a.id, r.me)) return err(44501);
                praise(s, "activity", a.id, r.me);
                return ok(map("PraiseCount", s.praisesOf("activity", a.id).size()));
            }
            case "JoinActivity/Cancel": {
                Activity a = s.activity(r.id());
                if (r.me == null) return err(40001);
                if (a == null || a.publisherId != r.me.id) return err(44404);
                if (r.s("Remark").isEmpty()) return err(44301);
                a.cancelled = true;
                a.remark = r.s("Remark");
                return ok(null);
            }
            case "JoinActivity/Save": return saveActivity(s, r);
            // ---- my activities ----
            case "MemberActivity/GetPublishActivities":
            case "MemberActivity/GetParticipateActivities": {
                if (r.me == null) return err(40001);
                List<Activity> l = new ArrayList<Activity>();
                boolean mine = r.seg[1].equals("GetPublishActivities");
                for (Activity a : desc(s.activities))
                    if (mine ? a.publisherId == r.me.id : s.join(a.id, r.me.id) != null) l.add(a);
                return activityList(s, r, l);
            }
            case "MemberActivity/GetPublishActivity": {
                Activity a = mine(s, r);
                if (a == null) return err(r.me == null ? 40001 : 44404);
                return ok(map("Status", memberStatus(a), "Title", a.title, "Content", a.content,
                        "PublishTime", a.createTime, "EndTime", a.endTime, "Address", a.address,
                        "ViewCount", a.viewCount, "CommentCount", s.commentsOf(2, a.id).size(),
                        "PraiseCount", s.praisesOf("activity", a.id).size(), "ShareCount", a.shareCount,
                        "ParticipateCount", s.joinsOf(a.id).size()));
            }
            case "MemberActivity/GetJoinMembers": {
                Activity a = mine(s, r);
                if (a == null) return err(r.me == null ? 40001 : 44404);
                Map<String, Object> out = ok(null);
                List<Join> all = desc(s.joinsOf(a.id));
                List<Object> l = new ArrayList<Object>();
                for (Join j : page(r, all, out, "HasNext")) {
                    List<Object> infos = new ArrayList<Object>();
                    for (Integer itemId : a.inputItemIds) {
                        Item item = s.item(s.inputItems, itemId);
                        if (item != null && j.infos.containsKey(String.valueOf(itemId)))
                            infos.add(map("Name", item.name, "Value", j.infos.get(String.valueOf(itemId))));
                    }
                    l.add(map("MemberId", j.memberId, "NickName", s.member(j.memberId).nickName, "JoinTime", j.time, "Infos", infos));
                }
                out.put("Count", all.size());
                out.put("Data", l);
                return out;
            }
            case "MemberActivity/GetPairseMembers": {
                Activity a = mine(s, r);
                if (a == null) return err(r.me == null ? 40001 : 44404);
                Map<String, Object> out = ok(null);
                List<Store.Praise> all = desc(s.praisesOf("activity", a.id));
                List<Object> l = new ArrayList<Object>();
                for (Store.Praise p : page(r, all, out, "HasNext")) l.add(map("NickName", s.member(p.memberId).nickName));
                out.put("Count", all.size());
                out.put("Data", l);
                return out;
            }
            // ---- topics, apps, games ----
            case "GuessTopic/GetTopices":
            case "App/GetApps":
            case "Game/GetGames": {
                List<Item> all = key.startsWith("Guess") ? s.topics : key.startsWith("App") ? s.apps : s.games;
                Map<String, Object> out = ok(null);
                List<Object> l = new ArrayList<Object>();
                for (Item i : page(r, all, out, "HasNext")) {
                    String img = url("Img/" + r.seg[0].toLowerCase() + "/" + i.id + ".png");
                    l.add(key.startsWith("Guess") ? map("Id", i.id, "Title", i.name, "ImgUrl", img)
                            : map("Id", i.id, "Name", i.name, "ImgUrl", img, "CateNames", i.cateNames, "Star", i.star,
                            "Url", url(r.seg[0] + "/Details/" + i.id)));
                }
                out.put("Data", l);
                return out;
            }
            case "GuessTopic/Details":
            case "App/Details":
            case "Game/Details": {
                Item i = s.item(key.startsWith("Guess") ? s.topics : key.startsWith("App") ? s.apps : s.games, r.id());
                if (i == null) return null;
                StringBuilder b = new StringBuilder(img(url("Img/" + r.seg[0].toLowerCase() + "/" + i.id + ".png")));
                if (!i.cateNames.isEmpty()) b.append(p("分类：" + String.join("、", i.cateNames)));
                if (i.star > 0) b.append(p("推荐指数：" + new String(new char[i.star]).replace("\0", "★")));
                b.append(p(i.content));
                if (r.me != null) b.append(p(r.me.nickName + "，你好！"));
                return page(i.name, b);
            }
            // ---- account ----
            case "Account/Login": {
                if (r.s("Name").isEmpty()) return err(41001);
                if (r.s("Pwd").isEmpty()) return err(41002);
                for (Member m : s.members)
                    if (m.name != null && (md5(md5(m.name.toUpperCase())).equalsIgnoreCase(r.s("Name")))
                            && r.s("Pwd").equalsIgnoreCase(m.pwd)) return login(s, m);
                return err(41003);
            }
            case "Account/Register": return register(s, r);
            case "Account/ThirdLogin": {
                if (r.s("OpenId").isEmpty()) return err(41102);
                for (Member m : s.members)
                    if (r.s("OpenId").equals(m.openId) && r.s("authType").equals(m.authType)) return login(s, m);
                Member m = new Member();
                m.id = s.nextId();
                m.name = r.s("name");
                m.nickName = r.s("nickName").isEmpty() ? m.name : r.s("nickName");
                m.openId = r.s("OpenId");
                m.authType = r.s("authType");
                s.members.add(m);
                return login(s, m);
            }
            // ---- member ----
            case "Member/UpdateInfo": {
                if (r.me == null) return err(40001);
                String nick = r.s("NickName"), mobile = r.s("Mobile");
                if (nick.isEmpty()) return err(41301);
                if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return err(41302);
                for (Member m : s.members) {
                    if (m != r.me && nick.equals(m.nickName)) return err(41303);
                    if (m != r.me && !mobile.isEmpty() && mobile.equals(m.mobile)) return err(41304);
                }
                r.me.nickName = nick;
                r.me.mobile = mobile;
                r.me.address = r.s("Address");
                return ok(null);
            }
            case "Member/UploadHeadImg": {
                if (r.me == null) return err(40001);
                if (!r.files.isEmpty()) {
                    String name = "avatar" + r.me.id + "_" + s.nextId();
                    s.uploads.put(name, r.files.values().iterator().next());
                    r.me.headImg = url("Upload/" + name);
                } else if (!r.s("img").isEmpty()) {
                    r.me.headImg = r.s("img");
                } else {
                    return err(41401);
                }
                return ok(null);
            }
            case "Member/SignIn": {
                if (r.me == null) return err(40001);
                String today = Store.now("yyyy-MM-dd");
                int streak = 1;
                for (Store.SignIn si : s.signIns) {
                    if (si.memberId != r.me.id) continue;
                    if (si.date.equals(today)) return err(SIGN_IN_DONE);
                    if (si.date.equals(Store.day(-1))) streak = si.score / 10 + 1;
                }
                Store.SignIn si = new Store.SignIn();
                si.memberId = r.me.id;
                si.date = today;
                si.score = Math.min(streak, 3) * 10;
                s.signIns.add(si);
                r.me.score += si.score;
                return ok(map("MemberScore", r.me.score, "Score", si.score));
            }
            case "Score/GetMemberScore":
                return r.me == null ? err(40001) : ok(map("MemberScore", r.me.score, "Score", 0));
            case "Score/Help": {
                StringBuilder b = new StringBuilder();
                if (r.me != null) b.append(p(r.me.nickName + "，您当前的积分：" + r.me.score));
                b.append(p("每日签到可得积分：连续签到第1天10分，第2天20分，第3天起每天30分。"));
                b.append(p("积分可在积分商城兑换以下礼品："));
                for (Gift g : s.gifts) b.append(p(g.name + "：" + g.score + "积分，剩余" + g.count + "件"));
                return page("积分帮助", b);
            }
            // ---- gifts ----
            case "Gift/GetGifts":
            case "MemberGift/GetGifts": {
                if (r.me == null) return err(40001);
                Map<String, Object> out = ok(null);
                List<Object> l = new ArrayList<Object>();
                if (r.seg[0].equals("Gift")) {
                    for (Gift g : page(r, s.gifts, out, "HasNest")) l.add(giftItem(g, g.id, g.count));
                } else {
                    List<MemberGift> mine = new ArrayList<MemberGift>();
                    for (MemberGift mg : desc(s.memberGifts)) if (mg.memberId == r.me.id) mine.add(mg);
                    for (MemberGift mg : page(r, mine, out, "HasNest")) l.add(giftItem(s.gift(mg.giftId), mg.id, 1));
                }
                out.put("Data", l);
                return out;
            }
            case "Gift/ExchangeGift": {
                if (r.me == null) return err(40001);
                Gift g = s.gift(r.id());
                if (g == null || g.count <= 0) return err(45101);
                if (r.me.score < g.score) return err(45102);
                g.count--;
                r.me.score -= g.score;
                MemberGift mg = new MemberGift();
                mg.id = s.nextId();
                mg.memberId = r.me.id;
                mg.giftId = g.id;
                mg.time = Store.now();
                s.memberGifts.add(mg);
                return ok(map("Score", r.me.score));
            }
            case "MemberGift/Draw": return draw(s, r);
            // ---- feedback, version, messages ----
            case "Feedback/Save": {
                if (r.me == null) return err(40001);
                Map<String, String> f = new LinkedHashMap<String, String>();
                f.put("MemberId", String.valueOf(r.me.id));
                for (String k : new String[]{"Type", "Content", "Mobile", "Remark"}) f.put(k, r.s(k));
                f.put("Time", Store.now());
                s.feedbacks.add(f);
                return ok(null);
            }
            case "ClientVersion/CheckVersionUpdate": {
                Store.Version latest = null;
                for (Store.Version v : s.versions) if (latest == null || newer(v.version, latest.version)) latest = v;
                boolean has = latest != null && newer(latest.version, r.s("V"));
                return ok(map("HasNewVersion", has ? 1 : 0, "Content", has ? latest.content : null,
                        "Url", has ? url("ClientVersion/Details/" + latest.version) : null));
            }
            case "ClientVersion/Details": {
                for (Store.Version v : s.versions)
                    if (r.seg.length > 2 && v.version.equals(r.seg[2])) return page("版本 " + v.version, new StringBuilder(p(v.content)));
                return null;
            }
            case "MessageCenter/GetMessages": {
                if (r.me == null) return err(40001);
                List<Message> mine = new ArrayList<Message>();
                for (Message m : desc(s.messages)) if (s.messageVisible(m, r.me)) mine.add(m);
                Map<String, Object> out = ok(null);
                List<Object> l = new ArrayList<Object>();
                for (Message m : page(r, mine, out, "HasNext"))
                    l.add(map("Id", m.id, "Content", m.content, "Url", url("MessageCenter/Details/" + m.id),
                            "Status", s.messageRead(m, r.me) ? 1 : 0));
                out.put("Data", l);
                return out;
            }
            case "MessageCenter/Delete":
            case "MessageCenter/UpdateAsRead": {
                if (r.me == null) return err(40001);
                for (Message m : s.messages) {
                    if (m.id != r.id() || !s.messageVisible(m, r.me)) continue;
                    (r.seg[1].equals("Delete") ? s.deletedMessages : s.readMessages).add(r.me.id + ":" + m.id);
                    return ok(null);
                }
                return err(-1);
            }
            case "MessageCenter/Details": {
                for (Message m : s.messages)
                    if (m.id == r.id()) return page("消息", new StringBuilder(p(m.content)).append(p(m.time)));
                return null;
            }
            case "Message/GetNewMessage": {
                // Announces the newest message this client has not been told of, once; the others
                // visible now count as announced with it.
                String client = r.me != null ? "m" + r.me.id : "s" + r.s("Serial");
                Message newest = null;
                for (Message m : desc(s.messages)) {
                    if (!s.messageVisible(m, r.me) || s.messageRead(m, r.me) || !s.announced.add(client + ":" + m.id)
                            || m.endTime != null && m.endTime.compareTo(Store.now()) < 0) continue;
                    if (newest == null) newest = m;
                }
                return ok(newest == null ? map("Now", Store.now()) : map("Id", newest.id, "ImgUrl", url("Img/message/" + newest.id + ".png"),
                        "Content", newest.content, "EndTime", newest.endTime, "Url", url("MessageCenter/Details/" + newest.id), "Now", Store.now()));
            }
            default:
                if (r.seg.length > 1 && r.seg[0].equals("Img")) return StubServer.png(r.path);
                if (r.seg.length == 2 && r.seg[0].equals("Upload")) return s.uploads.get(r.seg[1]);
                return null;
        }
    }

    // ---- news ----

    private static Object newsList(Store s, Req r) {
        String title = r.s("Title"), time = r.s("Time");
        int cate = r.i("cateId", 0), size = r.i("PageSize", 20);
        List<News> l = new ArrayList<News>();
        for (News n : s.news) {
            boolean match = !title.isEmpty() ? n.title.contains(title) : cate == 0 || n.cateId == cate;
            // Way 1 pages on to the news older than Time; Way 0 (refresh) answers the newest page.
            if (match && (r.i("Way", 0) != 1 || time.isEmpty() || n.date.compareTo(time) < 0)) l.add(n);
        }
        Collections.sort(l, (a, b) -> b.date.compareTo(a.date));
        List<Object> data = new ArrayList<Object>();
        for (News n : l.subList(0, Math.min(size, l.size()))) data.add(newsItem(n));
        Map<String, Object> out = ok(data);
        out.put("HasNext", l.size() > size);
        return out;
    }

    private static Object newsDetails(Store s, Req r) {
        News n = s.news(r.id());
        if (n == null) return err(42404);
        n.viewCount++;
        List<News> related = new ArrayList<News>();
        for (News o : s.news) if (o.cateId == n.cateId && o.id != n.id) related.add(o);
        Collections.sort(related, (a, b) -> b.date.compareTo(a.date));
        List<Object> rel = new ArrayList<Object>();
        for (News o : related.subList(0, Math.min(5, related.size()))) rel.add(newsItem(o));
        int status = s.praised("praise", n.id, r.me) ? 1 : s.praised("tread", n.id, r.me) ? 2 : 0;
        return ok(map("ViewCount", n.viewCount, "CommentCount", s.commentsOf(0, n.id).size(),
                "PraiseCount", s.praisesOf("praise", n.id).size(), "TreadCount", s.praisesOf("tread", n.id).size(),
                "PairseTreadStatus", status, "RelateNewses", rel));
    }

    private static Object newsPraise(Store s, Req r, String kind) {
        News n = s.news(r.id());
        if (r.me == null) return err(40001);
        if (n == null) return err(42404);
        String other = kind.equals("praise") ? "tread" : "praise";
        if (s.praised(kind, n.id, r.me) || s.praised(other, n.id, r.me)) return err(s.praised("praise", n.id, r.me) ? 42101 : 42201);
        praise(s, kind, n.id, r.me);
        return ok(map("Count", s.praisesOf(kind, n.id).size()));
    }

    private static Map<String, Object> newsItem(News n) {
        return map("Id", n.id, "Model", n.model, "Title", n.title, "Source", n.source, "Date", n.date,
                "Imgs", newsImgs(n), "Url", url("News/Details/" + n.id), "SourceUrl", n.sourceUrl);
    }

    private static List<String> newsImgs(News n) {
        List<String> l = new ArrayList<String>();
        for (int k = 1; k <= (n.model == 3 ? 3 : n.model > 0 ? 1 : 0); k++) l.add(url("Img/news/" + n.id + "_" + k + ".png"));
        return l;
    }

    private static void praise(Store s, String kind, int targetId, Member m) {
        Store.Praise p = new Store.Praise();
        p.kind = kind;
        p.targetId = targetId;
        p.memberId = m.id;
        p.time = Store.now();
        s.praises.add(p);
    }

    // ---- comments ----

    private static Object comments(Store s, Req r) {
        List<Comment> all = desc(s.commentsOf(r.i("Type", 0), r.id()));
        Map<String, Object> out = ok(null);
        List<Object> l = new ArrayList<Object>();
        for (Comment c : page(r, all, out, "HasNext")) {
            Member m = s.member(c.memberId);
            Comment cite = c.citeId > 0 ? s.comment(c.citeId) : null;
            Member cm = cite == null ? null : s.member(cite.memberId);
            l.add(map("Id", c.id, "NickName", m == null ? null : m.nickName, "HeadImgUrl", avatar(m),
                    "Content", c.content, "CommentTime", c.time, "CiteComment", cite == null ? null
                            : map("Id", cite.id, "NickName", cm == null ? null : cm.nickName, "Content", cite.content)));
        }
        out.put("Count", all.size());
        out.put("Data", l);
        return out;
    }

    private static Object comment(Store s, Req r) {
        int type = r.i("Type", 0);
        if (type == 2 ? s.activity(r.id()) == null : s.news(r.id()) == null) return err(type == 2 ? 44404 : 42404);
        Comment c = new Comment();
        c.id = s.nextId();
        c.type = type;
        c.targetId = r.id();
        c.memberId = r.me == null ? 0 : r.me.id;
        c.citeId = s.comment(r.i("CiteCommentId", 0)) == null ? 0 : r.i("CiteCommentId", 0);
        c.content = r.s("Content");
        c.time = Store.now();
        s.comments.add(c);
        return ok(map("Id", c.id));
    }

    // ---- activities ----

    private static Object activityList(Store s, Req r, List<Activity> all) {
        Map<String, Object> out = ok(null);
        List<Object> l = new ArrayList<Object>();
        for (Activity a : page(r, all, out, "HasNext")) {
            Member pub = s.member(a.publisherId);
            l.add(map("Id", a.id, "Title", a.title, "Address", a.address, "EndTime", a.endTime,
                    "ParticipateCount", s.joinsOf(a.id).size(), "Publisher", pub == null ? null : pub.nickName,
                    "Img", a.imgs.isEmpty() ? null : url(a.imgs.get(0)), "Logo", logo(a),
                    "PraiseCount", s.praisesOf("activity", a.id).size(), "IsOfficalPublish", a.official,
                    "Status", memberStatus(a), "AuditStatus", a.auditStatus, "Url", url("JoinActivity/Details/" + a.id)));
        }
        out.put("Data", l);
        return out;
    }

    /** Status as the member lists read it: 1 open for sign-up, 0 ended, 2 cancelled. */
    private static int memberStatus(Activity a) {
        int st = Store.status(a);
        return st == 0 ? 1 : st == 1 ? 0 : 2;
    }

    private static Map<String, Object> activityDetail(Store s, Activity a, Member me) {
        List<String> imgs = new ArrayList<String>();
        for (String i : a.imgs) imgs.add(url(i));
        List<Object> items = new ArrayList<Object>();
        for (Integer id : a.inputItemIds) {
            Item i = s.item(s.inputItems, id);
            if (i != null) items.add(map("Id", i.id, "Name", i.name));
        }
        Member pub = s.member(a.publisherId);
        return map("Id", a.id, "Title", a.title, "Publisher", pub == null ? null : pub.nickName, "PublisherId", a.publisherId,
                "Content", a.content, "Imgs", imgs, "ConsumeType", 0, "CreateTime", a.createTime, "ActivityTime", a.activityTime,
                "MaxJoinCount", a.maxJoinCount, "JoinCount", s.joinsOf(a.id).size(), "StartTime", a.startTime,
                "EndTime", a.endTime, "Tags", a.cates, "Latitude", a.latitude, "Longitude", a.longitude,
                "BusinessLogo", logo(a), "BusinessName", a.businessName, "Address", a.address,
                "IsCreator", me != null && me.id == a.publisherId ? 1 : 0, "Status", Store.status(a),
                "MemberJoinStatus", me != null && s.join(a.id, me.id) != null ? 2 : 0,
                "JoinUrl", items.isEmpty() ? null : url("JoinActivity/JoinForm/" + a.id), "ReMark", a.remark,
                "PraiseCount", s.praisesOf("activity", a.id).size(), "MapUrl", url("Img/map/" + a.id + ".png"),
                "Cates", a.cates, "JoinInputItems", items);
    }

    private static Object activityPage(Store s, Req r) {
        Activity a = s.activity(r.id());
        if (a == null) return null;
        if (r.seg[0].equals("Activity")) a.shareCount++; // Activity/Details is the link the app shares
        StringBuilder b = new StringBuilder();
        for (String i : a.imgs) b.append(img(url(i)));
        Member pub = s.member(a.publisherId);
        b.append(p(new String[]{"报名中", "已结束", "已取消"}[Store.status(a)] + "　报名截止：" + a.endTime));
        b.append(p("地点：" + a.address)).append(p("发起人：" + (a.businessName != null ? a.businessName : pub == null ? "" : pub.nickName)));
        b.append(p("已报名 " + s.joinsOf(a.id).size() + (a.maxJoinCount > 0 ? "/" + a.maxJoinCount : "") + " 人，"
                + s.praisesOf("activity", a.id).size() + " 人赞过"));
        if (a.cancelled) b.append(p("取消说明：" + a.remark));
        b.append(p(a.content));
        for (Comment c : desc(s.commentsOf(2, a.id))) {
            Member m = s.member(c.memberId);
            b.append(p((m == null ? "游客" : m.nickName) + "：" + c.content));
        }
        b.append("<button onclick=\"jsObj.submitComment(2," + a.id + ",0)\">评论</button>");
        if (r.me != null && r.me.id == a.publisherId) { // the publisher's own page hands the activity to the app's editor
            b.append("<script>var activity=" + StubServer.GSON.toJson(activityDetail(s, a, r.me)) + ";</script>");
            b.append("<button onclick=\"jsObj.editActivity(JSON.stringify(activity))\">编辑</button>");
        }
        return page(a.title, b);
    }

    private static Object joinForm(Store s, Req r) {
        Activity a = s.activity(r.id());
        if (a == null) return null;
        StringBuilder b = new StringBuilder("<form id=f>");
        for (Integer id : a.inputItemIds) {
            Item i = s.item(s.inputItems, id);
            if (i != null) b.append("<p>").append(esc(i.name)).append("：<input name=Info").append(i.id).append("></p>");
        }
        b.append("</form><button onclick=\"send()\">提交报名</button><script>function send(){"
                + "var q=location.search+'&Id=" + a.id + "',f=document.getElementById('f').elements;"
                + "for(var k=0;k<f.length;k++)q+='&'+f[k].name+'='+encodeURIComponent(f[k].value);"
                + "var x=new XMLHttpRequest();x.open('GET','" + url("JoinActivity/Join") + "'+q);"
                + "x.onload=function(){var o=JSON.parse(x.responseText);jsObj.joinResult(o.Code,o.Code==0?'报名成功':o.ErrMsg);};"
                + "x.send();}</script>");
        return page(a.title + " 报名", b);
    }

    private static Object join(Store s, Req r) {
        Activity a = s.activity(r.id());
        if (r.me == null) return err(40001);
        if (a == null) return err(44404);
        if (Store.status(a) != 0 || a.publisherId == r.me.id || s.join(a.id, r.me.id) != null
                || a.maxJoinCount > 0 && s.joinsOf(a.id).size() >= a.maxJoinCount) return err(44401);
        Join j = new Join();
        j.activityId = a.id;
        j.memberId = r.me.id;
        j.time = Store.now();
        for (Integer id : a.inputItemIds) {
            if (r.s("Info" + id).isEmpty()) return err(44401);
            j.infos.put(String.valueOf(id), r.s("Info" + id));
        }
        s.joins.add(j);
        return ok(null);
    }

    private static Object saveActivity(Store s, Req r) throws IOException {
        if (r.me == null) return err(40001);
        String title = r.s("Title"), content = r.s("Content"), address = r.s("Address");
        if (title.isEmpty()) return err(44101);
        if (content.isEmpty()) return err(44102);
        if (address.isEmpty()) return err(44103);
        if (title.length() > TITLE_MAX) return err(44104);
        if (content.length() > CONTENT_MAX) return err(44105);
        Activity a;
        if (r.i("Id", 0) > 0) {
            a = s.activity(r.i("Id", 0));
            if (a == null || a.publisherId != r.me.id) return err(44404);
        } else {
            a = new Activity();
            a.id = s.nextId();
            a.publisherId = r.me.id;
            a.createTime = Store.now();
            a.startTime = a.createTime;
            s.activities.add(a);
        }
        a.title = title;
        a.content = content;
        a.address = address;
        a.endTime = r.s("EndTime");
        a.activityTime = a.endTime;
        a.maxJoinCount = r.i("MaxJoinCount", 0);
        a.latitude = dbl(r.s("Latitude"));
        a.longitude = dbl(r.s("Longitude"));
        a.cates = new ArrayList<String>();
        for (String c : r.s("Cates").split(",")) if (!c.trim().isEmpty()) a.cates.add(c.trim());
        a.inputItemIds = new ArrayList<Integer>();
        for (String id : r.s("InfoItemIds").split(",")) if (id.trim().matches("\\d+")) a.inputItemIds.add(Integer.valueOf(id.trim()));
        // A new activity always takes the posted posters; an edit only when ImgEdited is 1.
        if (r.files.containsKey("Img") && (r.i("Id", 0) == 0 || r.i("ImgEdited", 0) == 1)) {
            a.imgs = new ArrayList<String>();
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(r.files.get("Img")));
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                String name = "a" + a.id + "_" + (a.imgs.size() + 1) + "_" + e.getName().replaceAll(".*/", "");
                s.uploads.put(name, out.toByteArray());
                a.imgs.add("Upload/" + name);
            }
        }
        return ok(activityDetail(s, a, r.me));
    }

    private static Activity mine(Store s, Req r) {
        Activity a = s.activity(r.id());
        return r.me != null && a != null && a.publisherId == r.me.id ? a : null;
    }

    private static String logo(Activity a) {
        return a.official == 1 ? url("Img/logo/" + a.id + ".png") : null;
    }

    // ---- account ----

    private static Object register(Store s, Req r) {
        String name = r.s("Name"), pwd = r.s("Pwd"), mobile = r.s("Mobile"), email = r.s("Email");
        if (name.isEmpty()) return err(41201);
        if (pwd.isEmpty()) return err(41202);
        if (name.length() < 5 || name.length() > 20) return err(41203);
        if (pwd.length() < 6) return err(41204);
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return err(41206);
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err(41207);
        for (Member m : s.members) if (name.equalsIgnoreCase(m.name)) return err(41208);
        Member m = new Member();
        m.id = s.nextId();
        m.name = name;
        m.pwd = pwd;
        m.nickName = r.s("NickName").isEmpty() ? name : r.s("NickName");
        m.mobile = mobile;
        m.email = email;
        s.members.add(m);
        return login(s, m);
    }

    private static Object login(Store s, Member m) {
        if (m.cer == null) m.cer = "cer-" + m.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        boolean unread = false;
        for (Message msg : s.messages) unread |= s.messageVisible(msg, m) && !s.messageRead(msg, m);
        return ok(map("MemberId", m.id, "Cer", m.cer, "MemberName", m.name, "NickName", m.nickName, "Mobile", m.mobile,
                "Email", m.email, "Score", m.score, "HeadImg", m.headImg, "HasNewMemssage", unread ? 1 : 0, "Address", m.address));
    }

    // ---- gifts ----

    private static Map<String, Object> giftItem(Gift g, int id, int count) {
        return map("Id", id, "Name", g.name, "ImgUrl", url("Img/gift/" + g.id + ".png"), "Score", g.score, "Count", count);
    }

    /** Claims the member's prize with the receiver the app's form posts; a recharge needs no address. */
    private static Object draw(Store s, Req r) {
        if (r.me == null) return err(40001);
        MemberGift mg = null;
        for (MemberGift x : s.memberGifts) if (x.id == r.id() && x.memberId == r.me.id) mg = x;
        if (mg == null) return err(-1);
        Gift g = s.gift(mg.giftId);
        boolean recharge = g.type == 1;
        if (mg.drawTime != null) return err(45301);
        if (g.expire != null && g.expire.compareTo(Store.now("yyyy-MM-dd")) < 0) return err(recharge ? 45302 : 45201);
        String mobile = r.s("Mobile");
        if (recharge) {
            if (r.s("Name").isEmpty()) return err(45304);
            if (mobile.isEmpty() || !mobile.matches("1\\d{10}")) return err(45305);
        } else {
            if (r.s("Name").isEmpty()) return err(45203);
            if (r.s("Address").isEmpty()) return err(45204);
            if (mobile.isEmpty()) return err(45205);
            if (!mobile.matches("1\\d{10}")) return err(45206);
        }
        mg.drawInfo = new LinkedHashMap<String, String>();
        for (String f : recharge ? new String[]{"Name", "Mobile"} : new String[]{"Name", "Address", "Mobile"}) mg.drawInfo.put(f, r.s(f));
        mg.drawTime = Store.now();
        return ok(null);
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("Code", 0, "ErrMsg", null, "Data", data);
    }

    private static Map<String, Object> err(int code) {
        return map("Code", code, "ErrMsg", code == -1 ? "系统繁忙，此时请开发者稍候再试" : MSG.get(code));
    }

    /** One page by PageIndex (from 1) and PageSize; puts the has-next flag under flagName. */
    private static <T> List<T> page(Req r, List<T> all, Map<String, Object> out, String flagName) {
        int size = Math.max(1, r.i("PageSize", 20)), from = Math.min(all.size(), (Math.max(1, r.i("PageIndex", 1)) - 1) * size);
        int to = Math.min(all.size(), from + size);
        out.put(flagName, to < all.size());
        return all.subList(from, to);
    }

    /** Newest first: the store keeps insertion order. */
    private static <T> List<T> desc(List<T> l) {
        List<T> c = new ArrayList<T>(l);
        Collections.reverse(c);
        return c;
    }

    private static String avatar(Member m) {
        if (m == null || m.headImg == null || m.headImg.isEmpty()) return null;
        return m.headImg.startsWith("http") ? m.headImg : url("Img/avatar/" + m.headImg + ".png");
    }

    static String url(String path) {
        return StubServer.BASE + path;
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when version a is above b, comparing the dotted numbers one by one. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String p(String text) {
        return text == null || text.isEmpty() ? "" : "<p>" + esc(text) + "</p>";
    }

    private static String img(String src) {
        return "<img src=\"" + esc(src) + "\" style=\"width:100%\" onclick=\"jsObj.openimg(this.src)\">";
    }

    private static String page(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }
}
