package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's rewards (/reward/...): a question posted with a reward (a sum and a
 * chart), the list of open questions, the replies to a question and the public view of a user
 * (/bzpp/user/QueryUserView). Everything lives in memory and starts empty: a question is listed
 * once posted, a reply once sent. Each replier has one thread (rep_id) on a question; the poster
 * is the question's 命主 and does not answer his own question. Lists are newest first, paged by
 * p_size and p_no (from 0). r_code: 0 done, 1 refused (a sum outside 10-500, an empty chart or
 * reply, one's own question), 3 no such user, 4 no such question or thread; signed requests as
 * AccountApi.signed.
 */
public class RewardApi {
    public static class Reward {
        public int id;
        public String userId;
        public int value;
        public String bz;
        public String bzParam;
        public long time;
    }

    public static class Thread {
        public int id;
        public int rewardId;
        public String userId;
        public final List<Reply> replies = new ArrayList<Reply>();
    }

    public static class Reply {
        public String userId;
        public String content;
        public long time;
        public boolean read;
    }

    public final AccountApi account;
    public final List<Reward> rewards = new ArrayList<Reward>();
    public final List<Thread> threads = new ArrayList<Thread>();

    public RewardApi(StandInServer s) {
        account = s.account;
        s.on("/reward/AddReward", this::addReward);
        s.on("/reward/QueryRewardList", this::rewardList);
        s.on("/reward/AddReply", this::addReply);
        s.on("/reward/QueryReplyGroup", this::replyGroup);
        s.on("/reward/QueryReplyList", this::replyList);
        s.on("/bzpp/user/QueryUserView", this::userView);
    }

    static int number(StandInServer.Request r, String key, int otherwise) {
        try {
            return Integer.parseInt(r.get(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The items of page p_no (p_size a page). */
    static <T> List<T> page(StandInServer.Request r, List<T> all) {
        int size = number(r, "p_size", 10);
        int from = Math.max(0, number(r, "p_no", 0)) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** Signed: r_value (10-500), r_bz (the chart as shown), r_bz_param (the chart's data). */
    synchronized StandInServer.Reply addReward(StandInServer.Request r) throws Exception {
        AccountApi.Account a = account.signed(r.form);
        int value = number(r, "r_value", 0);
        if (value < 10 || value > 500 || r.get("r_bz").trim().length() == 0) throw new StandInServer.Refusal(1);
        Reward reward = new Reward();
        reward.id = rewards.size() + 1;
        reward.userId = a.id;
        reward.value = value;
        reward.bz = r.get("r_bz");
        reward.bzParam = r.get("r_bz_param");
        reward.time = System.currentTimeMillis();
        rewards.add(0, reward);
        return StandInServer.json("r_code", 0, "r_id", reward.id);
    }

    Reward reward(int id) throws StandInServer.Refusal {
        for (Reward reward : rewards) if (reward.id == id) return reward;
        throw new StandInServer.Refusal(4);
    }

    /** r_type all (unsigned), or signed mine (posted) or interaction (replied to). */
    synchronized StandInServer.Reply rewardList(StandInServer.Request r) throws Exception {
        String type = r.get("r_type");
        String me = type.equals("mine") || type.equals("interaction") ? account.signed(r.form).id : null;
        List<Object> list = new ArrayList<Object>();
        for (Reward reward : rewards) {
            int count = 0;
            boolean replied = false;
            for (Thread t : threads) {
                if (t.rewardId != reward.id) continue;
                count += t.replies.size();
                if (t.userId.equals(me)) replied = true;
            }
            if (type.equals("mine") && !reward.userId.equals(me)) continue;
            if (type.equals("interaction") && !replied) continue;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("r_id", reward.id);
            item.put("u_id", reward.userId);
            item.put("r_value", reward.value);
            item.put("r_time", reward.time);
            item.put("r_bz", reward.bz);
            item.put("r_bz_param", reward.bzParam);
            item.put("r_rep_count", count);
            list.add(item);
        }
        return StandInServer.json("r_code", 0, "r_page", page(r, list));
    }

    /** Signed: r_id, rd_content; the reply goes to the sender's thread on the question. */
    synchronized StandInServer.Reply addReply(StandInServer.Request r) throws Exception {
        AccountApi.Account a = account.signed(r.form);
        Reward reward = reward(number(r, "r_id", -1));
        String content = r.get("rd_content").trim();
        if (content.length() == 0 || reward.userId.equals(a.id)) throw new StandInServer.Refusal(1);
        Thread thread = null;
        for (Thread t : threads) if (t.rewardId == reward.id && t.userId.equals(a.id)) thread = t;
        if (thread == null) {
            thread = new Thread();
            thread.id = threads.size() + 1;
            thread.rewardId = reward.id;
            thread.userId = a.id;
            threads.add(0, thread);
        }
        Reply reply = new Reply();
        reply.userId = a.id;
        reply.content = content;
        reply.time = System.currentTimeMillis();
        thread.replies.add(0, reply);
        return StandInServer.json("r_code", 0, "rep_id", thread.id);
    }

    /** r_id: its threads, each with its latest reply. */
    synchronized StandInServer.Reply replyGroup(StandInServer.Request r) throws Exception {
        Reward reward = reward(number(r, "r_id", -1));
        List<Object> list = new ArrayList<Object>();
        for (Thread t : threads) {
            if (t.rewardId != reward.id) continue;
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("rep_id", t.id);
            item.put("u_id", t.userId);
            item.put("rep_content_s", t.replies.get(0).content);
            item.put("rep_time", t.replies.get(0).time);
            item.put("rep_count", t.replies.size());
            list.add(item);
        }
        return StandInServer.json("r_code", 0, "r_page", list);
    }

    /** rep_id: the thread's replies; rd_content_s is the first 200 characters, rd_more 1 when cut. */
    synchronized StandInServer.Reply replyList(StandInServer.Request r) throws Exception {
        Thread thread = null;
        for (Thread t : threads) if (t.id == number(r, "rep_id", -1)) thread = t;
        if (thread == null) throw new StandInServer.Refusal(4);
        List<Object> list = new ArrayList<Object>();
        for (Reply reply : page(r, thread.replies)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("u_id", reply.userId);
            item.put("rd_content_s", reply.content.length() > 200 ? reply.content.substring(0, 200) : reply.content);
            item.put("rd_time", reply.time);
            item.put("rd_more", reply.content.length() > 200 ? 1 : 0);
            item.put("rd_read", reply.read ? 1 : 0);
            reply.read = true;
            list.add(item);
        }
        return StandInServer.json("r_code", 0, "r_page", list);
    }

    /** q_id: the user's public name, sex and city, and the questions posted. */
    synchronized StandInServer.Reply userView(StandInServer.Request r) throws Exception {
        AccountApi.Account a;
        synchronized (account) {
            a = account.accounts.get(r.get("q_id"));
        }
        if (a == null) throw new StandInServer.Refusal(3);
        int count = 0;
        for (Reward reward : rewards) if (reward.userId.equals(a.id)) count++;
        return StandInServer.json("r_code", 0, "u_id", a.id, "u_name", a.name, "u_sex", a.sex, "u_city", a.city,
                "r_count", count);
    }
}
