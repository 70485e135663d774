/*
 * Drives the chat path end to end under Robolectric. Each user logs in, follows the dashboard to
 * the tab screen, opens the chat page, enters the other user's number and lands in ChatActivity.
 * The test then checks three things: both users get the same conversation key, sent messages
 * appear as list rows on both screens, and a user who joins later sees the earlier history.
 */
package com.alnelia;

import static com.alnelia.AppSteps.follow;
import static com.alnelia.AppSteps.logIn;
import static com.alnelia.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Logs in, opens the chat page of the tab screen and the conversation with the given number. */
    private ChatActivity openChat(String username, String password, String userMobile) throws Exception {
        DashBoardActivity dashboard = follow(logIn(username, password), DashBoardActivity.class);
        dashboard.findViewById(R.id.dash_btn_group).performClick();
        ActivityViewPagerGroup tabs = follow(dashboard, ActivityViewPagerGroup.class);
        tabs.findViewById(R.id.viewpager_chat).performClick();
        // The chat page's views appear only after the main looper has run, so the lookup waits for
        // them.
        waitFor(() -> tabs.findViewById(R.id.chat_edt_mobile) != null);
        EditText mobile = (EditText) tabs.findViewById(R.id.chat_edt_mobile);

        // A first tap with the field still empty must produce the field error before the number is
        // typed.
        tabs.findViewById(R.id.chat_btn_open).performClick();
        assertEquals("Please enter mobile number", mobile.getError().toString());

        mobile.setText(userMobile);
        tabs.findViewById(R.id.chat_btn_open).performClick();
        return follow(tabs, ChatActivity.class);
    }

    private static int lines(ChatActivity chat) {
        return ((ListView) chat.findViewById(R.id.container)).getCount();
    }

    private static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.editText)).setText(message);
        chat.findViewById(R.id.button).performClick();
    }

    @Test
    public void twoUsersReachTheSameConversationAndSeeEachOthersMessages() throws Exception {
        ChatActivity asha = openChat("asha", "asha123", "9000000002");
        // The first user's saved number, 9000000001, compares smaller as a string, so it leads the
        // key.
        assertEquals("9000000001_9000000002", asha.getIntent().getStringExtra("uniqueString"));

        // the stand-in's first answer for the conversation, empty: listeners are told in order
        AtomicBoolean answered = new AtomicBoolean();
        // Waits for one full read of the conversation path, so the zero-row check happens after
        // data could have arrived.
        new Firebase(asha.getString(R.string.db_url) + "9000000001_9000000002").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { answered.set(true); }
            public void onCancelled(FirebaseError error) { }
        });
        waitFor(answered::get);
        assertTrue(answered.get());
        assertEquals(0, lines(asha));

        send(asha, "hello ben");
        waitFor(() -> lines(asha) == 1);
        // Each row's text is a newline, the sender name, a newline and the message.
        assertEquals("\nasha\nhello ben", ((ListView) asha.findViewById(R.id.container)).getItemAtPosition(0));

        send(asha, "are you there");
        waitFor(() -> lines(asha) == 2);

        // a conversation with history opens with all of it
        ChatActivity ben = openChat("ben", "ben123", "9000000001");
        // The second user opens the same key built from the other side and must see both earlier
        // messages without sending anything.
        waitFor(() -> lines(ben) == 2);
        assertEquals(2, lines(ben));
        assertEquals("\nasha\nhello ben", ((ListView) ben.findViewById(R.id.container)).getItemAtPosition(0));

        send(ben, "hi asha");
        // The second user's message must reach the first user's open screen as the third row, as
        // well as the sender's own list.
        waitFor(() -> lines(asha) == 3);
        assertEquals(3, lines(ben));
        assertEquals("\nben\nhi asha", ((ListView) asha.findViewById(R.id.container)).getItemAtPosition(2));
    }
}
