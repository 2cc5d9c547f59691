/*
 * Tests the 神煞 settings. SetForm's link opens SSListForm, and clicking an item in its GridView
 * opens SSSingleSetForm for that item by "ss_name". Choices go into a stored settings string that
 * SettingsStore reads back through resolveLevel and isShown, and SSListForm reloads currentItems
 * when it is resumed. ItemTable.items on the screen side and SSList.ssList in the engine must list
 * the same names and tiers in the same order. restoreDefaultsClearsEveryOverride seeds one
 * override and checks that restoring defaults clears it.
 */
package com.example.mls.mdspaipan.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import app.hints.AppSettings;
import app.hints.ItemTable;
import app.hints.SettingsStore;

import com.example.mls.mdspaipan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import shared.app.core.base.data.SSList;

@RunWith(RobolectricTestRunner.class)
public class ShenShaSettingsTest {
    Context ctx;

    @Before
    public void loadSettings() {
        ctx = RuntimeEnvironment.getApplication();
        AppSettings.load(ctx);
        // A static flag, so each test resets it to false before any screen is opened.
        SettingsStore.vipEnabled = false;
    }

    ActivityController<SSListForm> openList() {
        Intent open = new Intent(ctx, SetForm.class).putExtra("bfrompp", true);
        SetForm form = Robolectric.buildActivity(SetForm.class, open).setup().get();
        form.findViewById(R.id.set_form_shensha_show_set_tv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        // Returns the controller rather than the activity, so a test can later drive pause and
        // resume.
        return Robolectric.buildActivity(SSListForm.class, next).setup();
    }

    SSSingleSetForm openItem(SSListForm list, String name) {
        // If several items share a name, the last match is clicked.
        int position = -1;
        for (int i = 0; i < list.currentItems.size(); i++) {
            if (list.currentItems.get(i).name.equals(name)) position = i;
        }
        GridView grid = list.findViewById(R.id.ss_set_view_list);
        // The click position is an index into currentItems, so the grid's order must match that
        // list.
        grid.performItemClick(null, position, position);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(name, next.getStringExtra("ss_name"));
        return Robolectric.buildActivity(SSSingleSetForm.class, next).setup().get();
    }

    @Test
    public void ruleVariantAndShowFlagAreSavedAndReadBack() {
        ActivityController<SSListForm> controller = openList();
        SSListForm list = controller.get();
        // With no filter, the list holds every ItemTable item.
        assertEquals(ItemTable.items.length, list.currentItems.size());

        SSSingleSetForm item = openItem(list, "驿马");
        // 驿马 offers a second option but not a third, and the update view appears only after an
        // option is clicked.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ss_set_op2_rb2).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.ss_set_op3_rb3).getVisibility());
        assertEquals(View.GONE, item.updateText.getVisibility());
        item.findViewById(R.id.ss_set_op1_rb1).performClick();
        assertEquals(View.VISIBLE, item.updateText.getVisibility());
        item.updateText.performClick();
        assertTrue(item.isFinishing());
        // The saved option makes resolveLevel return 1 for 驿马. Without overrides it returns 2, as
        // restoreDefaultsClearsEveryOverride shows.
        assertEquals(1, new SettingsStore(ctx).resolveLevel("驿马", false));

        item = openItem(list, "天乙贵人");
        item.findViewById(R.id.ss_set_ppshow_cb).performClick();
        // Going back with the changed show box raises a confirmation, and confirming stores the
        // cleared flag.
        item.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SettingsStore(ctx).isShown("天乙贵人"));

        // Pausing and resuming makes SSListForm rebuild currentItems from the stored settings, and
        // the reopened 驿马 form starts from saved option 1.
        controller.pause().resume();
        assertFalse(list.currentItems.get(0).show);
        SSSingleSetForm again = openItem(list, "驿马");
        assertEquals(1, again.savedOption);
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.ss_set_op1_rb1)).isChecked());
    }

    @Test
    public void listFiltersByTierAndName() {
        SSListForm list = openList().visible().get();
        ((Spinner) list.findViewById(R.id.ss_set_view_type_sp)).setSelection(3);
        // Spinner choice 3 filters the list to tier 3; idling delivers the posted selection.
        shadowOf(Looper.getMainLooper()).idle();
        // Tier-3 items are counted straight from ItemTable so the filtered size can be compared
        // against it.
        int barriers = 0;
        for (int i = 0; i < ItemTable.items.length; i++) {
            if (ItemTable.items[i].tier == 3) barriers++;
        }
        assertEquals(barriers, list.currentItems.size());
        assertTrue(list.currentItems.get(0).name.endsWith("箭"));

        ((EditText) list.findViewById(R.id.ss_set_view_query_input_et)).setText("空亡");
        // The query button applies the typed text, and four items match 空亡 here.
        list.findViewById(R.id.ss_set_view_query_tv).performClick();
        assertEquals(4, list.currentItems.size());
    }

    @Test
    public void namesAndTiersMatchTheEngineTable() {
        // The lists are compared index by index, so any reordering in either one fails the test.
        assertEquals(ItemTable.items.length, SSList.ssList.length);
        for (int i = 0; i < SSList.ssList.length; i++) {
            assertEquals(ItemTable.items[i].name, SSList.ssList[i].name);
            assertEquals(ItemTable.items[i].tier, SSList.ssList[i].category);
        }
    }

    @Test
    public void restoreDefaultsClearsEveryOverride() {
        // Seeds one stored override in the JSON form the store uses, with keys ss_name, ss_op,
        // ss_show and ss_st.
        AppSettings.setShenshaStr(ctx, "[{\"ss_name\":\"驿马\",\"ss_op\":1,\"ss_show\":true,\"ss_st\":1}]");
        SSListForm list = openList().get();
        list.findViewById(R.id.ss_set_view_setdefault_tv).performClick();
        // Restoring defaults asks for confirmation. Confirming empties the stored string, so 驿马
        // resolves to 2 instead of the seeded 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppSettings.getShenshaStr(ctx));
        assertEquals(2, new SettingsStore(ctx).resolveLevel("驿马", false));
    }
}
