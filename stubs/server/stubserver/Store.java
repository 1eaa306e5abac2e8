/*
 * Stand-in server for the app's backend (not the real one): the in-memory store. It is filled from
 * stubs/server/seed.json at start and holds everything the app posts, so tests can read it through
 * StubServer.store().
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class Member {
        public int id, score;
        /** pwd is the MD5 hex of the password, as the app sends it. */
        public String name, pwd, nickName, mobile, email, address, headImg, cer, openId, authType;
    }

    public static class Cate {
        public int id, status;
        public String name;
    }

    public static class News {
        /** model: 0 no image, 1 one small image, 2 one big image, 3 three images. */
        public int id, cateId, model, viewCount;
        public String title, source, date, sourceUrl, content;
    }

    public static class Comment {
        /** type: 0 news, 2 activity (as the app sends it). */
        public int id, type, targetId, memberId, citeId;
        public String content, time;
    }

    public static class Praise {
        /** kind: "praise" or "tread" for news, "activity" for activities. */
        public String kind, time;
        public int targetId, memberId;
    }

    public static class Activity {
        public int id, publisherId, maxJoinCount, viewCount, shareCount, official;
        public String title, content, businessName, address, startTime, endTime, activityTime, createTime, remark;
        public double latitude, longitude;
        public boolean cancelled;
        /** 0 awaiting review, 1 approved: the stand-in reviews nothing, so each activity is approved. */
        public int auditStatus = 1;
        /** imgs: paths below the base URL (Img/... generated, Upload/... posted). */
        public List<String> cates = new ArrayList<String>(), imgs = new ArrayList<String>();
        public List<Integer> inputItemIds = new ArrayList<Integer>();
    }

    public static class Join {
        public int activityId, memberId;
        public String time;
        public Map<String, String> infos = new HashMap<String, String>();
    }

    /** Topics, apps, games and join input items share this shape. */
    public static class Item {
        public int id, star;
        public String name, content;
        public List<String> cateNames = new ArrayList<String>();
    }

    public static class Gift {
        /** type: 0 goods sent by post, 1 phone recharge. expire: yyyy-MM-dd, last day it can be drawn. */
        public int id, score, count, type;
        public String name, expire;
    }

    public static class MemberGift {
        public int id, memberId, giftId;
        public String time, drawTime;
        public Map<String, String> drawInfo;
    }

    public static class Message {
        /** memberId 0: a message for every member. */
        public int id, memberId;
        public String content, time, endTime;
    }

    public static class Version {
        public String version, content;
    }

    public static class SignIn {
        public int memberId, score;
        public String date;
    }

    public List<Member> members = new ArrayList<Member>();
    public List<Cate> cates = new ArrayList<Cate>();
    public List<News> news = new ArrayList<News>();
    public List<Comment> comments = new ArrayList<Comment>();
    public List<Praise> praises = new ArrayList<Praise>();
    public List<Activity> activities = new ArrayList<Activity>();
    public List<Join> joins = new ArrayList<Join>();
    public List<String> activityCates = new ArrayList<String>();
    public List<Item> inputItems = new ArrayList<Item>();
    public List<Item> topics = new ArrayList<Item>();
    public List<Item> apps = new ArrayList<Item>();
    public List<Item> games = new ArrayList<Item>();
    public List<Gift> gifts = new ArrayList<Gift>();
    public List<MemberGift> memberGifts = new ArrayList<MemberGift>();
    public List<Message> messages = new ArrayList<Message>();
    public List<Version> versions = new ArrayList<Version>();
    public List<SignIn> signIns = new ArrayList<SignIn>();
    public List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    /** "memberId:messageId" pairs. */
    public Set<String> readMessages = new HashSet<String>(), deletedMessages = new HashSet<String>();
    /** "client:messageId" pairs already announced by Message/GetNewMessage. */
    public Set<String> announced = new HashSet<String>();
    /** Files the app uploaded (posters, avatars), served at Upload/{name}. */
    public Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    public int lastId = 1000;

    public synchronized int nextId() {
        return ++lastId;
    }

    // ---- look-ups ----

    public Member member(int id) {
        for (Member m : members) if (m.id == id) return m;
        return null;
    }

    public Member memberByCer(String cer) {
        if (cer == null) return null;
        for (Member m : members) if (cer.equals(m.cer)) return m;
        return null;
    }

    public News news(int id) {
        for (News n : news) if (n.id == id) return n;
        return null;
    }

    public Activity activity(int id) {
        for (Activity a : activities) if (a.id == id) return a;
        return null;
    }

    public Gift gift(int id) {
        for (Gift g : gifts) if (g.id == id) return g;
        return null;
    }

    public Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    public Item item(List<Item> list, int id) {
        for (Item i : list) if (i.id == id) return i;
        return null;
    }

    public Join join(int activityId, int memberId) {
        for (Join j : joins) if (j.activityId == activityId && j.memberId == memberId) return j;
        return null;
    }

    public List<Join> joinsOf(int activityId) {
        List<Join> l = new ArrayList<Join>();
        for (Join j : joins) if (j.activityId == activityId) l.add(j);
        return l;
    }

    public List<Praise> praisesOf(String kind, int targetId) {
        List<Praise> l = new ArrayList<Praise>();
        for (Praise p : praises) if (p.kind.equals(kind) && p.targetId == targetId) l.add(p);
        return l;
    }

    public boolean praised(String kind, int targetId, Member m) {
        if (m == null) return false;
        for (Praise p : praisesOf(kind, targetId)) if (p.memberId == m.id) return true;
        return false;
    }

    public List<Comment> commentsOf(int type, int targetId) {
        List<Comment> l = new ArrayList<Comment>();
        for (Comment c : comments) if (c.type == type && c.targetId == targetId) l.add(c);
        return l;
    }

    /** 0 open for sign-up, 1 ended (end time passed), 2 cancelled by the publisher. */
    public static int status(Activity a) {
        if (a.cancelled) return 2;
        Date end = parse(a.endTime);
        return end != null && end.before(new Date()) ? 1 : 0;
    }

    public boolean messageVisible(Message msg, Member m) {
        return (msg.memberId == 0 || m != null && msg.memberId == m.id)
                && !deletedMessages.contains((m == null ? 0 : m.id) + ":" + msg.id);
    }

    public boolean messageRead(Message msg, Member m) {
        return m != null && readMessages.contains(m.id + ":" + msg.id);
    }

    // ---- time ----

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** yyyy-MM-dd of today plus offset days. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    public static String now() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** Reads the date formats the app and the seed use; null when none fits. */
    public static Date parse(String s) {
        if (s == null) return null;
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日HH时mm分", "yyyy年MM月dd日"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f);
                sdf.setLenient(false);
                return sdf.parse(s.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
