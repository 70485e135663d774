/*
 * Shows the dashboard and turns its two buttons into navigation. onCreate inflates the layout and
 * then registers this activity as the click listener of both buttons. onClick then starts the tab
 * screen or the news feed, depending on the id of the button that was clicked.
 */
package com.alnelia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DashBoardActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_group, btn_newsFeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Must run after setContentView, because the lookups search the inflated layout.
        FindViewByID();
    }

    private void FindViewByID() {
        btn_group = (Button) findViewById(R.id.dash_btn_group);
        btn_group.setOnClickListener(this);

        btn_newsFeed = (Button) findViewById(R.id.dash_btn_news_feed);
        btn_newsFeed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and starts nothing.
        switch (v.getId()) {

            case R.id.dash_btn_group:
                startActivity(new Intent(this, ActivityViewPagerGroup.class));
                break;

            case R.id.dash_btn_news_feed:
                startActivity(new Intent(this, NewsFeedActivity.class));
                break;
        }
    }
}
