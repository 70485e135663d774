/*
 * Runs one chat thread stored in a Firebase Realtime Database under the path given by the
 * uniqueString intent extra. The send button pushes a ChatMessage with the saved username and the
 * typed text as a new child of that path. A value listener on the same path rebuilds the whole
 * list on every change, showing each message as the sender's name above the text. The listener is
 * removed in onDestroy.
 */
package com.alnelia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;

import utils.ChatMessage;
import utils.Utility;

public class ChatActivity extends AppCompatActivity {


    ArrayList<String> messageList;
    Button button;
    EditText editText;
    ListView listView;
    private String data;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Replaced in onCreate by the db_url string resource before any reference is built.
     */
    String dbURL = "https://YOUR_FIREBASE_PROJECT_ID.firebaseio.com/";
    String uniqueString = "";
    String ownMobile = "", userMobile = "";
    Firebase readRef;
    ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        uniqueString = getIntent().getStringExtra("uniqueString");
        ownMobile = getIntent().getStringExtra("ownMobile");
        userMobile = getIntent().getStringExtra("userMobile");

        Firebase.setAndroidContext(this);
        button = (Button) findViewById(R.id.button);
        editText = (EditText) findViewById(R.id.editText);
        listView = (ListView) findViewById(R.id.container);
        messageList = new ArrayList<String>();
        arrayAdapter = new ArrayAdapter<>(this, R.layout.contact_items_listview,R.id.textView, messageList);
        listView.setAdapter(arrayAdapter);
        // Must run before initializeFireBase, which builds both the write reference and the read
        // reference from dbURL.
        dbURL = getString(R.string.db_url);
        initializeFireBase();

        System.err.println("http://api.example/chill-out/api/chat/MsgChat.php?userNo=" + ownMobile + "&connectNo=" + userMobile);
    }

    private void initializeFireBase() {

        Firebase ref = new Firebase(dbURL);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatMessage chat = new ChatMessage(Utility.getPreferences("username"), editText.getText().toString());

                // push() creates a child with a generated key, so each message is added without
                // overwriting earlier ones, and the keys sort in creation order.
                Firebase newRef = ref.child(uniqueString).push();
                newRef.setValue(chat);

                editText.setText("");

            }
        });

        // Reads the location the button writes to by joining the base address and the thread key,
        // so the path matches only when dbURL ends with a slash.
        readRef = new Firebase(dbURL + uniqueString);

        listener = readRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each change delivers the full thread, so the list is cleared and refilled
                // instead of appended to; for example, a thread with three messages gives three
                // rows.
                arrayAdapter.clear();
                for(DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    ChatMessage chatMessage = postSnapshot.getValue(ChatMessage.class);
                    String name = chatMessage.getName();
                    String message = chatMessage.getMessage();

                    data = "\n" + name + "\n" + message;
                    arrayAdapter.add(data);
                }
                arrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                System.out.println("The read failed: " + firebaseError.getMessage());
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener so database updates no longer reach this destroyed activity's
        // adapter.
        readRef.removeEventListener(listener);
        super.onDestroy();
    }

}
