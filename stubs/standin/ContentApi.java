/*
 * Each route registered in the constructor maps to a handler or lambda over shared lists of
 * LinkedHashMap rows. The add helper gives each row the next id from one counter shared by every
 * list, comments included, and inserts it at the front, so lists come back newest first. The find
 * helper matches an id as text after trimming it and refuses with 3 when nothing matches. List
 * replies copy the rows and drop the bulky fields (a_content, zan_list, u_content), while detail
 * replies merge r_code into a copy of the row. Likes and comments keep zan_count and pl_count in
 * step with zan_list and the comments list, and a user whose state is 2 is refused a comment with
 * 4. Each answer is kept, then the reply counts how often each option was chosen over every kept
 * answer to the same quiz, counting only entries that are digits below the number of options.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's user content: articles with their likes and comments
 * (/bzpp/artic/...), the posting state of a user (a user's public view is RewardApi's), practice quizzes and the
 * answers given (/bzpp/practice/...), shared samples (/bzpp/sample/...), notices, the FAQ, the
 * psychology list and feedback. Everything lives in memory and every list starts empty: what the
 * app posts is listed and read back; notices, FAQ entries and psychology items, which the
 * operator posts, a test adds with addNote/addFaq/addXl. Signed requests are checked with
 * AccountApi.signed. r_code: 0 done, 3 no such item, 4 not yours, 5 log in again, 12 already
 * liked (the like limit).
 */
public class ContentApi {
    public final StandInServer server;
    public final List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> practices = new ArrayList<Map<String, Object>>();
    /** Answers given: p_id, u_id, answers ("0,2,1"), right. */
    public final List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> samples = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> notes = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> faqs = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> xls = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    public int nextId = 1;

    public ContentApi(StandInServer s) {
        server = s;
        s.on("/bzpp/artic/QueryArticList", this::articList);
        s.on("/bzpp/artic/QueryArticDetail", this::articDetail);
        s.on("/bzpp/artic/AddArtic", this::addArtic);
        s.on("/bzpp/artic/AlertArtic", this::deleteArtic);
        s.on("/bzpp/artic/AddArticZan", this::zan);
        s.on("/bzpp/artic/QueryArticZanList", r -> StandInServer.json("r_code", 0, "zan_list", article(r.get("a_id")).get("zan_list")));
        s.on("/bzpp/artic/AddArticComment", this::comment);
        s.on("/bzpp/artic/QueryArticCommentList", this::commentList);
        s.on("/bzpp/artic/DelArticComment", this::deleteComment);
        s.on("/bzpp/user/QueryUserState", r -> StandInServer.json("r_code", 0, "u_state", user(r.body.trim()).state));
        s.on("/bzpp/practice/QueryPracticeList", r -> list("p_list", practices));
        s.on("/bzpp/practice/AddPractice", this::addPractice);
        s.on("/bzpp/practice/QueryPracticeDetail", r -> reply(find(practices, "p_id", r.get("p_id"))));
        s.on("/bzpp/practice/AddPracticeAnswer", this::answer);
        s.on("/bzpp/sample/QuerySampleList", this::sampleList);
        s.on("/bzpp/sample/AddSample", this::addSample);
        s.on("/bzpp/sample/QuerySampleDetail", r -> { server.account.signed(r.form); return reply(find(samples, "s_index", r.get("s_index"))); });
        s.on("/bzpp/note/QueryNoteList", r -> list("n_list", notes));
        s.on("/bzpp/note/QueryNoteDetail", r -> reply(find(notes, "n_id", r.get("n_id"))));
        s.on("/bzpp/faq/QueryFaqList", r -> list("q_list", faqs));
        s.on("/bzpp/xl/QueryXlList", r -> list("x_list", xls));
        s.on("/bzpp/user/AddFeedback", this::addFeedback);
    }

    public synchronized Map<String, Object> addNote(String title, String content) {
        return add(notes, "n_id", "n_title", title, "n_content", content, "n_time", System.currentTimeMillis());
    }

    public synchronized Map<String, Object> addFaq(String group, String question, String answer) {
        return add(faqs, "q_id", "q_group", group, "q_title", question, "q_answer", answer);
    }

    public synchronized Map<String, Object> addXl(String title, String info, String url) {
        return add(xls, "x_id", "x_title", title, "x_info", info, "x_url", url);
    }

    Map<String, Object> add(List<Map<String, Object>> list, String idKey, Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(idKey, nextId++);
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        list.add(0, m);
        return m;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String id) throws StandInServer.Refusal {
        for (Map<String, Object> m : list) if (String.valueOf(m.get(key)).equals(id.trim())) return m;
        throw new StandInServer.Refusal(3);
    }

    static StandInServer.Reply list(String key, List<?> items) {
        return StandInServer.json("r_code", 0, key, items);
    }

    /** {"r_code":0, ...the item's fields}. */
    static StandInServer.Reply reply(Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("r_code", 0);
        m.putAll(item);
        return new StandInServer.Reply("application/json; charset=utf-8", StandInServer.toJson(m).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    AccountApi.Account user(String id) throws StandInServer.Refusal {
        AccountApi.Account a = server.account.accounts.get(id);
        if (a == null) throw new StandInServer.Refusal(3);
        return a;
    }

    Map<String, Object> article(String id) throws StandInServer.Refusal {
        return find(articles, "a_id", id);
    }

    /** a_type (0 all), mine=1 (signed: my articles), key (a word of the title); the rows without content. */
    synchronized StandInServer.Reply articList(StandInServer.Request r) throws Exception {
        String me = r.get("mine").equals("1") ? server.account.signed(r.form).id : null;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : articles) {
            if (me != null && !me.equals(a.get("u_id"))) continue;
            if (!r.get("a_type").isEmpty() && !r.get("a_type").equals("0") && !r.get("a_type").equals(String.valueOf(a.get("a_type")))) continue;
            if (!r.get("key").isEmpty() && !String.valueOf(a.get("a_title")).contains(r.get("key"))) continue;
            Map<String, Object> row = new LinkedHashMap<String, Object>(a);
            row.remove("a_content");
            row.remove("zan_list");
            rows.add(row);
        }
        return list("a_list", rows);
    }

    /** The body is the bare article id (ArticShow and ArticShowNoEdit send it unsigned). */
    synchronized StandInServer.Reply articDetail(StandInServer.Request r) throws Exception {
        Map<String, Object> a = new LinkedHashMap<String, Object>(article(r.body.contains("=") ? r.get("a_id") : r.body));
        a.remove("zan_list");
        return reply(a);
    }

    synchronized StandInServer.Reply addArtic(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> a = add(articles, "a_id", "a_title", r.get("a_title"), "a_type", Integer.parseInt(r.get("a_type")),
                "a_content", r.get("a_content"), "a_time", System.currentTimeMillis(), "bz_str", r.get("bz_str"),
                "bz_param", r.get("bz_param"), "u_id", u.id, "u_name", u.name, "u_info", u.city,
                "pl_count", 0, "zan_count", 0);
        a.put("zan_list", new ArrayList<Object>());
        return StandInServer.json("r_code", 0, "a_id", a.get("a_id"));
    }

    /** The owner's action on an article (ArticShow's more menu): it is taken down. */
    synchronized StandInServer.Reply deleteArtic(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> a = article(r.get("a_id"));
        if (!u.id.equals(a.get("u_id"))) throw new StandInServer.Refusal(4);
        articles.remove(a);
        return AccountApi.ok();
    }

    @SuppressWarnings("unchecked")
    synchronized StandInServer.Reply zan(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> a = article(r.get("a_id"));
        List<Map<String, Object>> zans = (List<Map<String, Object>>) a.get("zan_list");
        for (Map<String, Object> z : zans) if (u.id.equals(z.get("u_id"))) throw new StandInServer.Refusal(12);
        Map<String, Object> z = new LinkedHashMap<String, Object>();
        z.put("u_id", u.id);
        z.put("u_name", u.name);
        z.put("zan_time", System.currentTimeMillis());
        zans.add(z);
        a.put("zan_count", zans.size());
        return AccountApi.ok();
    }

    synchronized StandInServer.Reply comment(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> a = article(r.get("a_id"));
        if (u.state == 2) throw new StandInServer.Refusal(4);
        comments.add(0, add(new ArrayList<Map<String, Object>>(), "pl_id", "a_id", a.get("a_id"), "a_title", a.get("a_title"),
                "u_id", u.id, "u_name", u.name, "pl_content", r.get("pl_content"), "pl_time", System.currentTimeMillis()));
        a.put("pl_count", (Integer) a.get("pl_count") + 1);
        return AccountApi.ok();
    }

    /** a_id: the comments of an article; mine=1 (signed): my comments. */
    synchronized StandInServer.Reply commentList(StandInServer.Request r) throws Exception {
        String me = r.get("mine").equals("1") ? server.account.signed(r.form).id : null;
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : comments) {
            if (me != null ? me.equals(c.get("u_id")) : String.valueOf(c.get("a_id")).equals(r.get("a_id"))) rows.add(c);
        }
        return list("pl_list", rows);
    }

    synchronized StandInServer.Reply deleteComment(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> c = find(comments, "pl_id", r.get("pl_id"));
        if (!u.id.equals(c.get("u_id"))) throw new StandInServer.Refusal(4);
        comments.remove(c);
        for (Map<String, Object> a : articles) if (a.get("a_id").equals(c.get("a_id"))) a.put("pl_count", (Integer) a.get("pl_count") - 1);
        return AccountApi.ok();
    }

    /** p_title, p_type, p_level, p_desc, p_questions: a JSON array of {q, options[], answer}. */
    synchronized StandInServer.Reply addPractice(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        new org.json.JSONArray(r.get("p_questions"));
        Map<String, Object> p = add(practices, "p_id", "p_title", r.get("p_title"), "p_type", Integer.parseInt(r.get("p_type")),
                "p_level", Integer.parseInt(r.get("p_level")), "p_desc", r.get("p_desc"), "u_name", u.name,
                "p_time", System.currentTimeMillis(), "p_questions", r.get("p_questions"), "p_answer_count", 0);
        return StandInServer.json("r_code", 0, "p_id", p.get("p_id"));
    }

    /** p_id, answers "0,2,1" (-1 unanswered): kept; the reply marks each and counts all answers given. */
    synchronized StandInServer.Reply answer(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        Map<String, Object> p = find(practices, "p_id", r.get("p_id"));
        org.json.JSONArray qs = new org.json.JSONArray((String) p.get("p_questions"));
        String[] given = r.get("answers").split(",");
        List<Object> right = new ArrayList<Object>();
        int score = 0;
        for (int i = 0; i < qs.length(); i++) {
            int a = qs.getJSONObject(i).getInt("answer");
            right.add(a);
            if (i < given.length && given[i].trim().equals(String.valueOf(a))) score++;
        }
        Map<String, Object> kept = new LinkedHashMap<String, Object>();
        kept.put("p_id", p.get("p_id"));
        kept.put("u_id", u.id);
        kept.put("answers", r.get("answers"));
        kept.put("right", score);
        answers.add(kept);
        p.put("p_answer_count", (Integer) p.get("p_answer_count") + 1);
        // per question: how many chose each option, over all answers kept
        List<Object> stats = new ArrayList<Object>();
        for (int i = 0; i < qs.length(); i++) {
            int[] counts = new int[qs.getJSONObject(i).getJSONArray("options").length()];
            for (Map<String, Object> k : answers) {
                if (!k.get("p_id").equals(p.get("p_id"))) continue;
                String[] g = ((String) k.get("answers")).split(",");
                if (i < g.length && g[i].trim().matches("\\d+") && Integer.parseInt(g[i].trim()) < counts.length) counts[Integer.parseInt(g[i].trim())]++;
            }
            List<Object> c = new ArrayList<Object>();
            for (int n : counts) c.add(n);
            stats.add(c);
        }
        return StandInServer.json("r_code", 0, "right_count", score, "q_count", qs.length(), "right_answers", right,
                "answer_stats", stats, "p_answer_count", p.get("p_answer_count"));
    }

    synchronized StandInServer.Reply sampleList(StandInServer.Request r) throws Exception {
        server.account.signed(r.form);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : samples) {
            Map<String, Object> row = new LinkedHashMap<String, Object>(s);
            row.remove("u_content");
            rows.add(row);
        }
        return list("s_list", rows);
    }

    /** A chart shared as a sample (BzShareNote): the birth data and the notes, u_content being their JSON. */
    synchronized StandInServer.Reply addSample(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        new org.json.JSONObject(r.get("u_content"));
        Map<String, Object> s = add(samples, "s_index", "u_id", u.id, "u_name", r.get("u_name"), "u_sex", Integer.parseInt(r.get("u_sex")));
        for (String k : new String[]{"u_yal_both_year", "u_yal_both_month", "u_yal_both_day", "u_yal_both_hour", "u_yal_both_minute",
                "u_yangli", "u_real_time", "u_month_run", "u_zaowan_time", "u_summer_time"}) {
            s.put(k, Integer.parseInt(r.get(k)));
        }
        s.put("u_nl_bothday", r.get("u_nl_bothday"));
        s.put("u_real_city", r.get("u_real_city"));
        s.put("u_s_time", System.currentTimeMillis());
        s.put("u_content", r.get("u_content"));
        return StandInServer.json("r_code", 0, "s_index", s.get("s_index"));
    }

    synchronized StandInServer.Reply addFeedback(StandInServer.Request r) throws Exception {
        AccountApi.Account u = server.account.signed(r.form);
        if (r.get("fk_content").isEmpty()) throw new StandInServer.Refusal(1);
        add(feedback, "fk_id", "u_id", u.id, "fk_content", r.get("fk_content"), "fk_contact", r.get("fk_contact"),
                "fk_time", System.currentTimeMillis());
        return AccountApi.ok();
    }
}
