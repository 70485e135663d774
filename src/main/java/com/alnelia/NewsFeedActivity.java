/*
 * Screen with an up-enabled toolbar that fetches the current user's call list and shows one line
 * per entry. getNewsFeed queues a Volley GET through AppController, passing the mobile number
 * saved at login as userNo. The progress overlay is shown right after the request is queued and
 * hidden in each callback. On status "1" each element of the data array becomes a TextView
 * appended to newsFeedContainer; any other status shows the server's msg in a toast.
 */
package com.alnelia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppController;
import utils.Utility;

public class NewsFeedActivity extends AppCompatActivity {


    LinearLayout newsFeedContainer;
    /**
     * Progress overlay, visible from onCreate until the response callback or the error callback
     * runs.
     */
    FrameLayout progrssbarContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progrssbarContainer = (FrameLayout) findViewById(R.id.progrssbarContainer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        newsFeedContainer = (LinearLayout) findViewById(R.id.newsFeedContainer);
        getNewsFeed();
        // This can come after the queue call because Volley posts its callbacks to the main
        // thread, so none can run before onCreate returns.
        progrssbarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, and it closes the screen. Every item is reported
        // as consumed by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;


        }

        return true;
    }

    private void getNewsFeed() {

        // userNo is the mobile number that LoginActivity stored through Utility.savePreferences.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://api.example/chill-out/api/user/BothChatList.php?userNo=" + Utility.getPreferences("mobile"),
                (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden first, so the overlay goes away whatever the body contains.
                progrssbarContainer.setVisibility(View.GONE);
                System.err.println("response" + response.toString());
                try {

                    if (response != null) {
                        if (response.getString("status").equals("1")) {

                            JSONArray jsonArray = response.getJSONArray("data");
                            // Rows are appended and never cleared, so each call adds to what is
                            // already shown. An entry with user_no 111, msg_no 222 and video_date
                            // d shows as "111 called 222 on d".
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Built with the application context instead of the activity. Text
                                // size is 15 sp, the text is black, and there are 10 pixels of
                                // padding above and below.
                                TextView textView = new TextView(NewsFeedActivity.this.getApplicationContext());
                                textView.setText(obj.getString("user_no") + " called " + obj.getString("msg_no") + " on " + obj.getString("video_date"));
                                textView.setTextSize(15);
                                textView.setTextColor(Color.parseColor("#000000"));
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(4);
                                textView.setPadding(0,10,0,10);

                                newsFeedContainer.addView(textView);

                            }


                        } else {
                            Toast.makeText(NewsFeedActivity.this.getApplicationContext(), response.getString("msg"),
                                    Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Reached when the listener receives a null body.
                        Toast.makeText(NewsFeedActivity.this.getApplicationContext(), "Something went wrong",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Thrown when status, data, msg or an entry's fields are missing or of the
                    // wrong type. Rows added before the failure stay on screen.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();

                    progrssbarContainer.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(),
                        Toast.LENGTH_SHORT).show();

                progrssbarContainer.setVisibility(View.GONE);

            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
}
