/*
 * Drives the reverse-lookup screen BzReConInput under Robolectric by typing eight characters on
 * its stem and branch keypads and pressing run. One test checks that the candidate times are
 * listed and that picking one opens BzShowForm with that birth time stored in AdConfig. The other
 * checks that a month pillar the year cannot have gives no results. GAN and ZHI hold the keypad
 * button ids in the same order as the stem and branch strings in `type`, so a character's index
 * picks its button.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import app.ui.handlers.AdConfig;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BzReConInputTest {
    /**
     * Index i is the button for the i-th stem of 甲乙丙丁戊己庚辛壬癸; for example 戊 is index 4.
     */
    public static final int[] GAN = {R.id.bz_recon_input_bj_gan_jia_tv, R.id.bz_recon_input_bj_gan_yi_tv,
            R.id.bz_recon_input_bj_gan_bing_tv, R.id.bz_recon_input_bj_gan_ding_tv, R.id.bz_recon_input_bj_gan_wu_tv,
            R.id.bz_recon_input_bj_gan_ji_tv, R.id.bz_recon_input_bj_gan_geng_tv, R.id.bz_recon_input_bj_gan_xin_tv,
            R.id.bz_recon_input_bj_gan_ren_tv, R.id.bz_recon_input_bj_gan_gui_tv};
    /**
     * Index i is the button for the i-th branch of 子丑寅卯辰巳午未申酉戌亥; for example 午 is index 6.
     */
    public static final int[] ZHI = {R.id.bz_recon_input_bj_zhi_zi_tv, R.id.bz_recon_input_bj_zhi_chou_tv,
            R.id.bz_recon_input_bj_zhi_yin_tv, R.id.bz_recon_input_bj_zhi_mao_tv, R.id.bz_recon_input_bj_zhi_chen_tv,
            R.id.bz_recon_input_bj_zhi_si_tv, R.id.bz_recon_input_bj_zhi_wu_tv, R.id.bz_recon_input_bj_zhi_wei_tv,
            R.id.bz_recon_input_bj_zhi_shen_tv, R.id.bz_recon_input_bj_zhi_you_tv, R.id.bz_recon_input_bj_zhi_xu_tv,
            R.id.bz_recon_input_bj_zhi_hai_tv};

    /** Types the pillars on the keypads, stem then branch, year to hour. */
    public static void type(BzReConInput f, String pillars) {
        // Each character is tried as a stem first and otherwise as a branch, so the string must
        // hold only stem and branch characters.
        for (char ch : pillars.toCharArray()) {
            int g = "甲乙丙丁戊己庚辛壬癸".indexOf(ch);
            f.findViewById(g >= 0 ? GAN[g] : ZHI["子丑寅卯辰巳午未申酉戌亥".indexOf(ch)]).performClick();
        }
    }

    /** 己卯 丙子 戊午 戊午 is 2000-01-01 at noon (午 hour 11-13); the picked time opens its chart. */
    @Test
    public void eightCharactersListTheirTimesAndOneOpensItsChart() {
        // formMode is static, so it keeps its value across tests in the same JVM unless it is set
        // before the activity is built.
        BzReConInput.formMode = 0;
        BzReConInput f = Robolectric.buildActivity(BzReConInput.class).setup().get();
        type(f, "己卯丙子戊午戊午");
        f.findViewById(R.id.bz_recon_input_run_btn).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int pick = -1;
        // There is no break, so the last entry starting with 20001 is picked; pick stays -1 if
        // none matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith("20001")) pick = i;
        }
        assertTrue(pick >= 0);
        shadowOf(list).performItemClick(pick);
        // Idling the main looper runs the work the item click posted before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BzShowForm.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2000, AdConfig.birthYear);
        assertEquals(1, AdConfig.birthMonth);
        assertEquals(1, AdConfig.birthDay);
        assertEquals(11, AdConfig.birthHour);
    }

    /** A month pillar that 五虎遁 does not give for the year (甲 years start at 丙寅) finds nothing. */
    @Test
    public void monthPillarNotOfTheYearIsRefused() {
        BzReConInput f = Robolectric.buildActivity(BzReConInput.class).setup().get();
        type(f, "甲子甲寅甲子甲子");
        f.findViewById(R.id.bz_recon_input_run_btn).performClick();
        // An empty results list means the search itself matched nothing; no dialog is inspected.
        assertEquals(0, f.results.size());
    }
}
