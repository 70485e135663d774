/*
 * Lets the user open a one-to-one chat by typing the other party's mobile number. onCreateView
 * inflates the page and wires its button to onClick. onClick checks the number, builds a
 * conversation key from it and the saved own number, and starts ChatActivity with the key and both
 * numbers as extras.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnelia.ChatActivity;
import com.alnelia.R;

import utils.Utility;

public class ChatFragment extends Fragment implements View.OnClickListener {

    private EditText edt_mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        edt_mobile = (EditText) view.findViewById(R.id.chat_edt_mobile);
        view.findViewById(R.id.chat_btn_open).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String userMobile = edt_mobile.getText().toString().trim();
        // An empty or all-blank entry shows a field error and starts nothing.
        if (userMobile.equals("")) {
            edt_mobile.requestFocus();
            edt_mobile.setError("Please enter mobile number");
            return;
        }
        // The order comes from string comparison, not numeric value: own 9000000001 with other
        // 9000000002 gives 9000000001_9000000002, and the other side builds the same key.
        String ownMobile = Utility.getPreferences("mobile");
        // both sides of a conversation make the same name: the smaller number first
        String uniqueString = ownMobile.compareTo(userMobile) < 0 ? ownMobile + "_" + userMobile : userMobile + "_" + ownMobile;

        Intent chat = new Intent(getActivity(), ChatActivity.class);
        chat.putExtra("uniqueString", uniqueString);
        chat.putExtra("ownMobile", ownMobile);
        chat.putExtra("userMobile", userMobile);
        startActivity(chat);
    }
}
