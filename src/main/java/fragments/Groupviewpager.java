/*
 * Supplies the pages of a three-tab pager. getCount reports one page per TABS entry. getItem
 * builds a new page for a position: a ChatFragment for position 1, and otherwise a TabPage whose
 * arguments carry the tab name it displays.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Groupviewpager extends FragmentPagerAdapter {

    private static final String[] TABS = {"Contacts", "Chat", "Call"};

    public Groupviewpager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 returns before TABS is read, so its Chat entry only counts toward getCount.
        if (position == 1) {
            return new ChatFragment();
        }
        Fragment page = new TabPage();
        Bundle args = new Bundle();
        // Positions 0 and 2 pass Contacts and Call.
        args.putString("tab", TABS[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    /** A plain page that shows its tab's name (contacts, call). */
    public static class TabPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            // Reads the tab argument that getItem set before handing the page out.
            textView.setText(getArguments().getString("tab"));
            return textView;
        }
    }
}
