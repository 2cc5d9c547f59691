/*
 * Opens UserView with a u_id extra against a StandInServer started fresh for each test. It checks
 * the name, sex and city shown for a known account, or the toast and empty name for an id the
 * server does not have. The open helper builds the activity from an intent and polls up to 300
 * times at 50 ms, about 15 seconds, while busy stays true. It idles the main looper on each pass
 * so the reply reaches the views.
 */
package com.example.mls.mdspaipan.Us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.mls.mdspaipan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.StandInServer;

/** A reply author's page, as ReplyListView opens it (extra u_id), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserViewTest {
    StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("mds.api.base_url", server.baseUrl);
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty("mds.api.base_url");
    }

    UserView open(String uid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserView.class).putExtra("u_id", uid);
        UserView view = Robolectric.buildActivity(UserView.class, intent).setup().get();
        // If busy never clears, the loop stops after 300 passes and returns the view, letting the
        // assertions fail instead of the test hanging.
        for (int i = 0; i < 300 && view.busy; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void showsTheAuthorsNameSexAndCity() throws Exception {
        AccountApi.Account a = new AccountApi.Account();
        a.id = "13900000003";
        a.name = "李四";
        // sex 0 is expected to be shown as 女.
        a.sex = 0;
        a.city = "杭州";
        server.account.accounts.put(a.id, a);
        UserView view = open(a.id);
        assertEquals("李四", ((TextView) view.findViewById(R.id.user_view_name_tv)).getText().toString());
        assertEquals("女", ((TextView) view.findViewById(R.id.user_view_sex_tv)).getText().toString());
        assertEquals("杭州", ((TextView) view.findViewById(R.id.user_view_city_tv)).getText().toString());
    }

    @Test
    public void anUnknownUserShowsNothing() throws Exception {
        UserView view = open("13900000009");
        assertTrue(ShadowToast.showedToast("没有这个用户"));
        // The name field stays empty when the lookup fails.
        assertEquals("", ((TextView) view.findViewById(R.id.user_view_name_tv)).getText().toString());
    }
}
