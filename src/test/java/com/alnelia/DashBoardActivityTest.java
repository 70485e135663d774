/*
 * Checks the dashboard and the tab screen behind it under Robolectric, starting from a real login
 * flow. The first test confirms which activity each dashboard button starts. The second taps the
 * call tab and checks the pager's position, the text of the shown page and how the three tab
 * labels are styled.
 */
package com.alnelia;

import static com.alnelia.AppSteps.follow;
import static com.alnelia.AppSteps.logIn;
import static com.alnelia.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    @Test
    public void dashboardOpensTheTabScreenAndTheNewsFeed() throws Exception {
        DashBoardActivity dashboard = follow(logIn("asha", "asha123"), DashBoardActivity.class);

        dashboard.findViewById(R.id.dash_btn_group).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // news feed start.
        assertEquals(ActivityViewPagerGroup.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.dash_btn_news_feed).performClick();
        assertEquals(NewsFeedActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheCallTabShowsItsPageAndMovesTheHighlight() throws Exception {
        DashBoardActivity dashboard = follow(logIn("asha", "asha123"), DashBoardActivity.class);
        dashboard.findViewById(R.id.dash_btn_group).performClick();
        ActivityViewPagerGroup tabs = follow(dashboard, ActivityViewPagerGroup.class);

        tabs.findViewById(R.id.viewpager_call).performClick();
        // FragmentPagerAdapter tags each page android:switcher, then the pager id, then the
        // position, so position 2 finds the Call page once it has been added.
        String callPage = "android:switcher:" + R.id.viewpager + ":2"; // FragmentPagerAdapter's tag
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag(callPage) != null);

        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Call", ((TextView) tabs.getSupportFragmentManager().findFragmentByTag(callPage).getView()).getText().toString());
        // The selected label turns black while the other two stay white, and the selected one's
        // background is created from for_rounded_two.
        assertEquals(Color.BLACK, ((TextView) tabs.findViewById(R.id.viewpager_call)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) tabs.findViewById(R.id.viewpager_contect)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) tabs.findViewById(R.id.viewpager_chat)).getCurrentTextColor());
        assertEquals(R.drawable.for_rounded_two, shadowOf(tabs.findViewById(R.id.viewpager_call).getBackground()).getCreatedFromResId());
    }
}
