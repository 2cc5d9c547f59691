package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's payments (/member/..., /cesuan/...): membership state and prices,
 * membership and donation orders and the membership confirm, the analysis prices, orders and
 * confirm, and the analysis results. Every order starts unpaid; only markPaid, which only tests
 * call, pays one, and only a paid order's confirm answers r_code 0 and makes a member (an end
 * time on the account). The real analyses are computed by the backend from data this stand-in
 * has not got: a paid order (or a sample) gets the fields the result screens read, filled from
 * the posted chart with short texts that say they come from the stand-in. r_code: 0 done,
 * 1 not paid or no such order, 5 log in again, 7 disabled.
 */
public class PaymentApi {
    public static class Order {
        public String no;
        /** "member", "donate" or "cs". */
        public String kind;
        public String user;
        /** Membership level 1, 3 or 5; the analysis key (fxbefore ...) for kind cs. */
        public String item;
        public boolean wxPay;
        public boolean paid;
        public double amount;
        public Map<String, String> chart = new LinkedHashMap<String, String>();
    }

    public final StandInServer server;
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    public int nextNo = 1000;

    public PaymentApi(StandInServer s) {
        server = s;
        s.on("/member/QueryBzMember", this::memberState);
        s.on("/member/AddToBzMember", this::addMember);
        s.on("/member/ConformBzMemberAdd", this::confirmMember);
        s.on("/member/Donator", this::donate);
        s.on("/cesuan/QueryCsFee", r -> StandInServer.json("r_code", 0, "cs_fy_list", list(
                fee("fxbefore", 8.8), fee("fxtwoyear", 6.8), fee("fxoneluck", 12.8), fee("fxspace", 15.8))));
        s.on("/cesuan/AddToCs", this::addCs);
        s.on("/cesuan/ConfirmCs", r -> { paidOrder(r.get("u_id"), r.get("cs_no")); return AccountApi.ok(); });
        s.on("/cesuan/QueryCsBefore", r -> before(paidOrder(server.account.signed(r.form).id, r.get("cs_no"))));
    }

    /** Marks the order paid, as the payment provider would tell the backend. Tests only. */
    public synchronized void markPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    public synchronized boolean isPaid(String orderNo) {
        Order o = orders.get(orderNo);
        return o != null && o.paid;
    }

    /** The newest order, or null. */
    public synchronized Order lastOrder() {
        Order last = null;
        for (Order o : orders.values()) last = o;
        return last;
    }

    static Map<String, Object> fee(String name, double v) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("fy_name", name);
        m.put("fy_v", v);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<Object>();
        for (Object o : items) l.add(o);
        return l;
    }

    synchronized Order newOrder(String kind, String user, String item, boolean wxPay) {
        Order o = new Order();
        o.no = "SI" + (nextNo++);
        o.kind = kind;
        o.user = user;
        o.item = item;
        o.wxPay = wxPay;
        orders.put(o.no, o);
        return o;
    }

    /** The order's answer: WeChat prepay fields (the stand-in signs nothing) or s_m_no. */
    static StandInServer.Reply orderReply(Order o) {
        if (!o.wxPay) return StandInServer.json("r_code", 0, "s_m_no", o.no);
        return StandInServer.json("r_code", 0, "trade_no", o.no, "appid", "stand-in", "partnerid", "stand-in",
                "prepayid", "prepay-" + o.no, "noncestr", o.no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "stand-in");
    }

    /** The user's paid order, or r_code 1. */
    synchronized Order paidOrder(String user, String no) throws StandInServer.Refusal {
        Order o = orders.get(no);
        if (o == null || !o.user.equals(user) || !o.paid) throw new StandInServer.Refusal(1);
        return o;
    }

    synchronized StandInServer.Reply memberState(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        int state = a.bzEndTime == 0 ? 0 : a.bzEndTime < 0 ? -1 : a.bzEndTime > System.currentTimeMillis() ? 1 : 2;
        return StandInServer.json("r_code", 0, "bz_m_state", state,
                "m_fy_list", list(fee("bz_m_1", 9.9), fee("bz_m_3", 19.9), fee("bz_m_5", 29.9)));
    }

    /** m_lx 1, 3 or 5; 11, 13 or 15 for WeChat. */
    synchronized StandInServer.Reply addMember(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        int level = Integer.parseInt(r.get("m_lx"));
        if (level % 10 != 1 && level % 10 != 3 && level % 10 != 5) throw new StandInServer.Refusal(1);
        return orderReply(newOrder("member", a.id, String.valueOf(level % 10), level > 10));
    }

    /** Level 1 is a year, 3 three years, 5 permanent. */
    synchronized StandInServer.Reply confirmMember(StandInServer.Request r) throws Exception {
        Order o = paidOrder(r.get("u_id"), r.get("m_no"));
        AccountApi.Account a = server.account.accounts.get(o.user);
        if (a == null || !o.kind.equals("member")) throw new StandInServer.Refusal(1);
        long year = 365L * 24 * 3600 * 1000;
        a.bzEndTime = o.item.equals("5") ? -1 : Math.max(a.bzEndTime, System.currentTimeMillis()) + Integer.parseInt(o.item) * year;
        return AccountApi.ok();
    }

    synchronized StandInServer.Reply donate(StandInServer.Request r) throws Exception {
        Order o = newOrder("donate", "", r.get("a_lx"), false);
        o.amount = Double.parseDouble(r.get("d_v"));
        return orderReply(o);
    }

    synchronized StandInServer.Reply addCs(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        String type = r.get("cslx");
        boolean wx = type.endsWith("_wxpay_bz");
        Order o = newOrder("cs", a.id, wx ? type.substring(0, type.length() - "_wxpay_bz".length()) : type, wx);
        for (String k : new String[] {"yal_both_year", "yal_both_month", "yal_both_day", "yal_both_hour",
                "yal_both_munite", "sex", "zws", "cspattern", "uname"}) o.chart.put(k, r.get(k));
        return orderReply(o);
    }

    static String chartText(Order o) {
        Map<String, String> c = o.chart;
        return c.get("yal_both_year") + "-" + c.get("yal_both_month") + "-" + c.get("yal_both_day") + " "
                + c.get("yal_both_hour") + ":" + c.get("yal_both_munite") + (c.get("sex").equals("0") ? " 女" : " 男");
    }

    /** E22: personality and the past, for a paid order. */
    static StandInServer.Reply before(Order o) {
        String from = "(stand-in text for " + chartText(o) + ")";
        Map<String, Object> luck = new LinkedHashMap<String, Object>();
        luck.put("luck_xj", 1);
        luck.put("luck_info", "last luck pillar " + from);
        luck.put("luck_summary", "luck summary " + from);
        luck.put("luck_xi_sy", "career " + from);
        Map<String, Object> year = new LinkedHashMap<String, Object>();
        year.put("name_info", "last year " + from);
        year.put("liuyear_count", 1);
        year.put("ly1_xj", 0);
        year.put("liuyear_note1", "year note " + from);
        year.put("ly1_summary", "year summary " + from);
        year.put("ly1_xi_health", "health " + from);
        return StandInServer.json("r_code", 0, "bz_info", chartText(o), "bz_pattern", o.chart.get("cspattern"),
                "whole_ppatterns", list(), "whole_character", "character " + from, "whole_liuqin", "relatives " + from,
                "whole_health", "health " + from, "whole_marrage", "marriage " + from,
                "hasluck", true, "hasly", true, "last_luck", luck, "last_year", year);
    }
}
