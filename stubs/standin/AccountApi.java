package standin;

import app.security.SCON;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stands in for the backend's accounts (/bzpp/user/...): image and SMS codes, register, log in,
 * reset and change the password, the profile and its edits, the contact phone, account deletion.
 * Accounts live in memory, keyed by the phone number, which is the member id u_id; the password
 * is held as the app's SCON hash. A signed request carries u_id, the counter u_dc_l and u_dc_s =
 * SCON(hash + counter); signed() checks it and that the counter went up. No SMS is sent: the code
 * is printed, and lastSms(number) gives it to a test; an image code is a small PNG whose digits
 * are kept here. r_code: 0 done, 1 wrong code or password, 2 number already registered, 3 no such
 * user, 5 log in again, 7 disabled, 15 no contact phone to send to.
 */
public class AccountApi {
    public static class Account {
        public String id;
        public String pwdHash;
        public long counter = 1;
        public String name = "nil";
        public int sex = 1;
        public int age = 0;
        public String city = "nil";
        public String commMobile = "";
        public long regTime = System.currentTimeMillis();
        public int keyCount = 0;
        public int jf = 0;
        public int state = 0;
        /** Membership end times: 0 none, negative permanent; only the payment stand-in sets them. */
        public long bzEndTime = 0;
        public long lyEndTime = 0;
        public boolean disabled = false;
    }

    public static class Sms {
        public final String to;
        public final String code;

        public Sms(String to, String code) {
            this.to = to;
            this.code = code;
        }
    }

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    /** Image codes by phone number. */
    public final Map<String, String> imageCodes = new HashMap<String, String>();
    /** SMS codes by purpose and account: "reg:139...", "upd:...", "comm:...", "zx:...". */
    public final Map<String, Sms> smsCodes = new HashMap<String, Sms>();
    public final Random random = new Random();

    public AccountApi(StandInServer s) {
        s.on("/bzpp/user/ImgVcode", this::imageCode);
        s.on("/bzpp/user/SendSmsVcode", this::sendSms);
        s.on("/bzpp/user/CheckSmsVcode", this::checkSms);
        s.on("/bzpp/user/RegUser", this::register);
        s.on("/bzpp/user/Login", this::login);
        s.on("/bzpp/user/ResetUserPwd", this::resetPwd);
        s.on("/bzpp/user/AlertUserPwd", this::alertPwd);
        s.on("/bzpp/user/SendCommVcode", this::sendCommSms);
        s.on("/bzpp/user/AlertCommMobile", this::alertCommMobile);
        s.on("/bzpp/user/QueryUserInfo", this::userInfo);
        s.on("/bzpp/user/AlertUserName", r -> { signed(r.form).name = r.get("u_name_new"); return ok(); });
        s.on("/bzpp/user/AlertUserSex", r -> { signed(r.form).sex = Integer.parseInt(r.get("u_sex_new")); return ok(); });
        s.on("/bzpp/user/AlertUserAge", r -> { signed(r.form).age = Integer.parseInt(r.get("u_age_new")); return ok(); });
        s.on("/bzpp/user/AlertUserCity", r -> { signed(r.form).city = r.get("u_city_new"); return ok(); });
        s.on("/bzpp/user/ZhuXiao", this::zhuXiao);
    }

    /** The account of a correctly signed request with a higher counter than the last one. */
    public synchronized Account signed(Map<String, String> form) throws StandInServer.Refusal {
        Account a = accounts.get(form.get("u_id"));
        if (a == null) throw new StandInServer.Refusal(3);
        if (a.disabled) throw new StandInServer.Refusal(7);
        long counter;
        String sign;
        try {
            counter = Long.parseLong(form.get("u_dc_l"));
            sign = SCON.encode(a.pwdHash + counter);
        } catch (Exception e) {
            throw new StandInServer.Refusal(5);
        }
        if (counter <= a.counter || !sign.equals(form.get("u_dc_s"))) throw new StandInServer.Refusal(5);
        a.counter = counter;
        return a;
    }

    /** The last SMS code sent to the number, or null. */
    public synchronized String lastSms(String to) {
        String code = null;
        for (Sms sms : smsCodes.values()) if (sms.to.equals(to)) code = sms.code;
        return code;
    }

    public synchronized String imageCodeOf(String number) {
        return imageCodes.get(number);
    }

    static StandInServer.Reply ok() {
        return StandInServer.json("r_code", 0);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    void sendTo(String key, String to) {
        Sms sms = new Sms(to, digits(6));
        smsCodes.put(key, sms);
        System.out.println("[stand-in] SMS code for " + to + ": " + sms.code);
    }

    /** Uses up the SMS code when it is right. */
    boolean takeSms(String key, String code, boolean use) {
        Sms sms = smsCodes.get(key);
        if (sms == null || !sms.code.equals(code)) return false;
        if (use) smsCodes.remove(key);
        return true;
    }

    synchronized StandInServer.Reply imageCode(StandInServer.Request r) throws Exception {
        String code = digits(4);
        imageCodes.put(r.get("u_pnumber"), code);
        return new StandInServer.Reply("image/png", png(code));
    }

    /** The digits drawn as seven-segment figures, black on white. */
    static byte[] png(String code) throws Exception {
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rects = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        BufferedImage image = new BufferedImage(16 * code.length() + 4, 26, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0xffffff);
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) == 0) continue;
                int[] rc = rects[s];
                for (int x = 0; x < rc[2]; x++) for (int y = 0; y < rc[3]; y++) image.setRGB(4 + 16 * i + rc[0] + x, 2 + rc[1] + y, 0);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bos);
        return bos.toByteArray();
    }

    /** u_pnumber, img_vcode, sms_type reg|upd, r_type 1 (to the number) or 2 (to the contact phone). */
    synchronized StandInServer.Reply sendSms(StandInServer.Request r) throws Exception {
        String number = r.get("u_pnumber");
        String image = imageCodes.remove(number);
        if (image == null || !image.equals(r.get("img_vcode"))) throw new StandInServer.Refusal(1);
        Account a = accounts.get(number);
        String type = r.get("sms_type");
        if (type.equals("reg")) {
            if (a != null) throw new StandInServer.Refusal(2);
            sendTo("reg:" + number, number);
        } else {
            if (a == null) throw new StandInServer.Refusal(3);
            String to = number;
            if (r.get("r_type").equals("2")) {
                if (a.commMobile.length() == 0) throw new StandInServer.Refusal(15);
                to = a.commMobile;
            }
            sendTo("upd:" + number, to);
        }
        return ok();
    }

    synchronized StandInServer.Reply checkSms(StandInServer.Request r) throws Exception {
        String number = r.get("u_pnumber");
        if (r.get("sms_type").equals("reg") && accounts.containsKey(number)) throw new StandInServer.Refusal(2);
        if (!takeSms(r.get("sms_type") + ":" + number, r.get("sms_vcode"), false)) throw new StandInServer.Refusal(1);
        return ok();
    }

    /** u_pnumber, sms_vcode, u_pwd (hash); answers the login fields. */
    synchronized StandInServer.Reply register(StandInServer.Request r) throws Exception {
        String number = r.get("u_pnumber");
        if (accounts.containsKey(number)) throw new StandInServer.Refusal(2);
        if (!takeSms("reg:" + number, r.get("sms_vcode"), true)) throw new StandInServer.Refusal(1);
        Account a = new Account();
        a.id = number;
        a.pwdHash = r.get("u_pwd");
        accounts.put(number, a);
        return loggedIn(a);
    }

    StandInServer.Reply loggedIn(Account a) {
        return StandInServer.json("r_code", 0, "u_id", a.id, "u_dc_l", a.counter, "u_dc_str", digits(9));
    }

    synchronized StandInServer.Reply login(StandInServer.Request r) throws Exception {
        Account a = accounts.get(r.get("u_pnumber"));
        if (a == null) throw new StandInServer.Refusal(3);
        if (a.disabled) throw new StandInServer.Refusal(7);
        if (!a.pwdHash.equals(r.get("u_pwd"))) throw new StandInServer.Refusal(1);
        return loggedIn(a);
    }

    synchronized StandInServer.Reply resetPwd(StandInServer.Request r) throws Exception {
        String number = r.get("u_pnumber");
        Account a = accounts.get(number);
        if (a == null) throw new StandInServer.Refusal(3);
        if (!takeSms("upd:" + number, r.get("sms_vcode"), true)) throw new StandInServer.Refusal(1);
        a.pwdHash = r.get("u_pwd_new");
        return ok();
    }

    synchronized StandInServer.Reply alertPwd(StandInServer.Request r) throws Exception {
        Account a = signed(r.form);
        if (!a.pwdHash.equals(r.get("u_pwd_old"))) throw new StandInServer.Refusal(1);
        a.pwdHash = r.get("u_pwd_new");
        return ok();
    }

    synchronized StandInServer.Reply sendCommSms(StandInServer.Request r) throws Exception {
        Account a = signed(r.form);
        sendTo("comm:" + a.id, r.get("comm_mobile_new"));
        return ok();
    }

    synchronized StandInServer.Reply alertCommMobile(StandInServer.Request r) throws Exception {
        Account a = signed(r.form);
        String number = r.get("comm_mobile_new");
        Sms sms = smsCodes.get("comm:" + a.id);
        if (sms == null || !sms.to.equals(number) || !takeSms("comm:" + a.id, r.get("sms_vcode"), true)) throw new StandInServer.Refusal(1);
        a.commMobile = number;
        return ok();
    }

    synchronized StandInServer.Reply userInfo(StandInServer.Request r) throws Exception {
        Account a = signed(r.form);
        return StandInServer.json("r_code", 0, "u_pnumber", a.id, "u_name", a.name, "u_sex", a.sex, "u_age", a.age,
                "u_city", a.city, "u_key_count", a.keyCount, "u_jf", a.jf, "u_reg_time", a.regTime, "u_state", a.state,
                "comm_mobile", a.commMobile, "bz_m_endtime", a.bzEndTime, "ly_m_endtime", a.lyEndTime,
                "c_time", System.currentTimeMillis());
    }

    /** action simvc: the image code right, the SMS code goes to the number; action zx: the SMS code right, the account goes. */
    synchronized StandInServer.Reply zhuXiao(StandInServer.Request r) throws Exception {
        Account a = signed(r.form);
        if (r.get("action").equals("simvc")) {
            String image = imageCodes.remove(a.id);
            if (image == null || !image.equals(r.get("vcode"))) throw new StandInServer.Refusal(1);
            sendTo("zx:" + a.id, a.id);
        } else if (r.get("action").equals("zx")) {
            if (!takeSms("zx:" + a.id, r.get("vcode"), true)) throw new StandInServer.Refusal(1);
            accounts.remove(a.id);
        } else {
            throw new StandInServer.Refusal(1);
        }
        return ok();
    }
}
