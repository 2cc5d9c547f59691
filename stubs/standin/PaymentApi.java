package standin;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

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
 * the posted chart (its name and pillars, computed here) with short texts that say they come from
 * the stand-in. Without an order, CalcCsBefore computes one of the user's freeLimit free analyses
 * (the free trial), then answers 18. The samples are a fixed sample chart's results; QueryCsList
 * lists the user's analysis orders, paid or not. r_code: 0 done, 1 not paid or no such order,
 * 5 log in again, 7 disabled, 18 no free analysis left.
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
        public long time = System.currentTimeMillis();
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
        s.on("/cesuan/CalcCsBefore", this::calcBefore);
        s.on("/cesuan/QueryCsTwoYear", r -> twoYear(paidOrder(server.account.signed(r.form).id, r.get("cs_no"))));
        s.on("/cesuan/QueryCsOneLuck", r -> oneLuck(paidOrder(server.account.signed(r.form).id, r.get("a_id"))));
        s.on("/cesuan/QueryCsSpace", r -> space(paidOrder(server.account.signed(r.form).id, r.get("cs_no"))));
        s.on("/cesuan/QueryCsSample", this::sample);
        s.on("/cesuan/QueryCsList", this::csList);
        s.on("/cesuan/DelCs", this::delCs);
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

    /** The posted chart: its name, its pillars (computed here from the solar time) and the time. */
    static String chartText(Order o) {
        Map<String, String> c = o.chart;
        String pillars = "";
        try {
            EightChar e = Solar.fromYmdHms(Integer.parseInt(c.get("yal_both_year")), Integer.parseInt(c.get("yal_both_month")),
                    Integer.parseInt(c.get("yal_both_day")), Integer.parseInt(c.get("yal_both_hour")),
                    Integer.parseInt(c.get("yal_both_munite")), 0).getLunar().getEightChar();
            pillars = e.getYear() + " " + e.getMonth() + " " + e.getDay() + " " + e.getTime() + " ";
        } catch (RuntimeException e) {
            // no valid time posted: the text goes without pillars
        }
        String name = c.get("uname");
        return (name == null || name.isEmpty() ? "" : name + " ") + pillars + c.get("yal_both_year") + "-" + c.get("yal_both_month")
                + "-" + c.get("yal_both_day") + " " + c.get("yal_both_hour") + ":" + c.get("yal_both_munite")
                + ("0".equals(c.get("sex")) ? " 女" : " 男");
    }

    /** Free analyses (no order) each user may compute. */
    public int freeLimit = 10;
    public final Map<String, Integer> freeUses = new LinkedHashMap<String, Integer>();

    /**
     * The personality and past analysis computed from the posted birth data (a changed hour, a
     * chosen pattern): with cs_no, for that paid order only; without, one of the user's free
     * analyses, r_code 18 once they are used up.
     */
    synchronized StandInServer.Reply calcBefore(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        Order o;
        if (r.get("cs_no").length() > 0) {
            Order paid = paidOrder(a.id, r.get("cs_no"));
            o = new Order();
            o.chart.putAll(paid.chart);
        } else {
            int used = freeUses.containsKey(a.id) ? freeUses.get(a.id) : 0;
            if (used >= freeLimit) throw new StandInServer.Refusal(18);
            freeUses.put(a.id, used + 1);
            o = new Order();
            o.chart.put("uname", "");
            o.chart.put("cspattern", "");
        }
        for (String k : new String[] {"yal_both_year", "yal_both_month", "yal_both_day", "yal_both_hour", "sex"}) o.chart.put(k, r.get(k));
        if (!o.chart.containsKey("yal_both_munite")) o.chart.put("yal_both_munite", "0");
        if (r.get("cspattern").length() > 0) o.chart.put("cspattern", r.get("cspattern"));
        return before(o);
    }

    static Map<String, Object> yearPart(String from) {
        Map<String, Object> year = new LinkedHashMap<String, Object>();
        year.put("liuyear_count", 1);
        year.put("ly1_xj", 0);
        year.put("liuyear_note1", "year note " + from);
        year.put("ly1_summary", "year summary " + from);
        year.put("ly1_xi_sy", "career " + from);
        year.put("ly1_xiong_health", "health " + from);
        return year;
    }

    /** E23: this year and the next, for a paid order. */
    static StandInServer.Reply twoYear(Order o) {
        String from = "(stand-in text for " + chartText(o) + ")";
        return StandInServer.json("r_code", 0, "bz_info", chartText(o), "bz_pattern", o.chart.get("cspattern"),
                "first_name", "this year", "second_name", "next year", "first_ly", yearPart(from), "second_ly", yearPart(from));
    }

    /** E24: the next ten-year luck and the lucks after it, for a paid order. */
    static StandInServer.Reply oneLuck(Order o) {
        String from = "(stand-in text for " + chartText(o) + ")";
        Map<String, Object> luck = new LinkedHashMap<String, Object>();
        luck.put("luck_xj", 0);
        luck.put("luck_info", "next luck pillar " + from);
        luck.put("luck_summary", "luck summary " + from);
        luck.put("luck_xi_sy", "career " + from);
        luck.put("luck_xiong_liuqin", "relatives " + from);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("luck_name", "stand-in luck");
        item.put("luck_year", Integer.parseInt(o.chart.get("yal_both_year")) + 10);
        item.put("luck_xj", "平");
        return StandInServer.json("r_code", 0, "bz_info", chartText(o), "bz_pattern", o.chart.get("cspattern"),
                "next_luck", luck, "bz_lucks", list(item));
    }

    /** E25: objects and directions, for a paid order. */
    static StandInServer.Reply space(Order o) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("direction", "stand-in");
        item.put("item", "(stand-in text for " + chartText(o) + ")");
        return StandInServer.json("r_code", 0, "bztime", chartText(o), "yearmonth", list(item), "monthday", list(item),
                "daytime", list(item));
    }

    /** The samples: the results of a fixed sample chart, by cs_type. */
    StandInServer.Reply sample(StandInServer.Request r) {
        Order o = new Order();
        o.chart.put("yal_both_year", "1990");
        o.chart.put("yal_both_month", "6");
        o.chart.put("yal_both_day", "15");
        o.chart.put("yal_both_hour", "10");
        o.chart.put("yal_both_munite", "0");
        o.chart.put("sex", "1");
        o.chart.put("uname", "sample");
        o.chart.put("cspattern", "");
        String type = r.get("cs_type");
        if (type.equals("fxtwoyear")) return twoYear(o);
        if (type.equals("fxoneluck")) return oneLuck(o);
        if (type.equals("fxspace")) return space(o);
        return before(o);
    }

    /** The user's analysis orders, newest first, paid or not. */
    synchronized StandInServer.Reply csList(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        List<Object> l = new ArrayList<Object>();
        for (Order o : orders.values()) {
            if (!o.kind.equals("cs") || !o.user.equals(a.id)) continue;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("cs_no", o.no);
            m.put("cs_type", o.item);
            m.put("cs_paid", o.paid);
            m.put("cs_time", o.time);
            for (Map.Entry<String, String> e : o.chart.entrySet()) m.put(e.getKey(), e.getValue());
            l.add(0, m);
        }
        return StandInServer.json("r_code", 0, "cs_list", l);
    }

    synchronized StandInServer.Reply delCs(StandInServer.Request r) throws Exception {
        AccountApi.Account a = server.account.signed(r.form);
        Order o = orders.get(r.get("cs_no"));
        if (o == null || !o.kind.equals("cs") || !o.user.equals(a.id)) throw new StandInServer.Refusal(1);
        orders.remove(o.no);
        return AccountApi.ok();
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
