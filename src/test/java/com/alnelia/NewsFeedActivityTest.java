/*
 * Opens the news feed from the dashboard after logging in and checks what it lists. A user with
 * calls gets one text line per call in the feed container. A user with none gets an empty
 * container and a toast.
 */
package com.alnelia;

import static com.alnelia.AppSteps.follow;
import static com.alnelia.AppSteps.logIn;
import static com.alnelia.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedActivityTest {

    private NewsFeedActivity openNewsFeed(String username, String password) throws Exception {
        DashBoardActivity dashboard = follow(logIn(username, password), DashBoardActivity.class);
        dashboard.findViewById(R.id.dash_btn_news_feed).performClick();
        NewsFeedActivity feed = follow(dashboard, NewsFeedActivity.class);
        // The feed is read only after the progress container is hidden, which is the sign this
        // test uses that loading has ended.
        waitFor(() -> feed.findViewById(R.id.progrssbarContainer).getVisibility() == View.GONE);
        return feed;
    }

    @Test
    public void userWithCallsSeesALinePerCallAndTheUpArrowFinishes() throws Exception {
        NewsFeedActivity feed = openNewsFeed("asha", "asha123");
        LinearLayout lines = (LinearLayout) feed.findViewById(R.id.newsFeedContainer);

        assertEquals(2, lines.getChildCount());
        // Each line gives caller, callee and time in the form "caller called callee on time".
        assertEquals("9000000001 called 9000000002 on 2026-12-01 10:15", ((TextView) lines.getChildAt(0)).getText().toString());

        // The home item is the action bar's up arrow, and handling it finishes the feed.
        shadowOf(feed).clickMenuItem(android.R.id.home);
        assertTrue(feed.isFinishing());
    }

    @Test
    public void userWithoutCallsGetsTheMessage() throws Exception {
        NewsFeedActivity feed = openNewsFeed("chen", "chen123");

        assertEquals(0, ((LinearLayout) feed.findViewById(R.id.newsFeedContainer)).getChildCount());
        assertEquals("No calls yet", ShadowToast.getTextOfLatestToast());
    }
}
