package app.membership;

/**
 * The names of the three membership prices in the server's m_fy_list (levels 1, 3 and 5).
 */
public class FeeKeys {
    /**
     * Order matters: item1Key to item3Key stand for levels 1, 3 and 5.
     */
    public static String item1Key = "bz_m_1";
    public static String item2Key = "bz_m_3";
    public static String item3Key = "bz_m_5";
}
