/*
 * Login screen that validates the username and password and sends them to the sign-in endpoint
 * with Volley. On a status of 1 it saves the returned profile fields through
 * Utility.savePreferences and opens DashBoardActivity. A forgot-password link opens a dialog whose
 * email is checked and then sent to the password-reset endpoint; that dialog closes only on a
 * status of 1. Both requests show the shared SpotsDialog before they are queued through
 * AppController and hide it again in their response and error callbacks.
 */
package com.alnelia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import dmax.dialog.SpotsDialog;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppController;
import utils.Utility;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText edt_username, edt_password;

    private Button btn_signin;

    private TextView tv_signup, tv_forgetPass;

    /**
     * Progress indicator shared by both requests. The local Dialog in onClick's forgot-password
     * case shadows this name but is a separate dialog.
     */
    private AlertDialog dialog;

    /**
     * Set each time the forgot-password dialog opens, so validateForget and forgotPass_api read
     * the email field of the most recent dialog.
     */
    EditText edt_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        FindViewByID();
    }

    private void FindViewByID() {
        btn_signin = (Button) findViewById(R.id.login_btn);
        btn_signin.setOnClickListener(this);

        edt_username = (EditText) findViewById(R.id.login_etd_username);
        edt_password = (EditText) findViewById(R.id.login_etd_password);

        dialog = new SpotsDialog(this);

        tv_forgetPass = (TextView) findViewById(R.id.login_tv_forget);
        tv_forgetPass.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_btn:
                // loginUser runs only after validate has accepted both fields.
                if (validate())
                    loginUser();
                break;

            case R.id.login_tv_forget:
                // A new dialog is inflated on every tap. The submit listener keeps a reference to
                // it so a successful reset can dismiss it.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.forgotpass);

                edt_email = (EditText) dialog.findViewById(R.id.forget_edt_email);

                Button dialogButton_submit = (Button) dialog.findViewById(R.id.forget_btn_submit);
                dialogButton_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (validateForget()) {
                            forgotPass_api(dialog);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    private boolean validateForget() {
        boolean isValid = false;
        String Email_id = edt_email.getText().toString().trim();
        if (edt_email.getText().toString().trim().equals("")) {
            edt_email.requestFocus();
            edt_email.setError("Please enter mail id");

        } else if (isValid = Patterns.EMAIL_ADDRESS.matcher(Email_id).matches()) {

        } else {

            edt_email.setError("Please enter correct email");

        }
        return isValid;
    }


    private void forgotPass_api(final Dialog forgotDialog) {

        showDialog();
        // Uri.encode escapes characters such as @ and spaces, so the address travels as a single
        // query value. The replaceAll then removes any literal <br> sequence from the assembled
        // address.
        String main_url = BaseActivity.BASE_URL_FORGOT_PASS + "email=" + Uri.encode(edt_email.getText().toString());
        main_url = main_url.replaceAll("<br>", "");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, main_url,
                (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null body goes straight to hideDialog. The status field arrives as a string
                // and is parsed to an int. A status of 1 means the mail was sent and closes the
                // reset dialog; any other value keeps the dialog open for another try.
                if (response != null) {

                    try {
                        String res = response.getString("status");
                        String msge = response.getString("msg");
                        int result = Integer.parseInt(res);
                        if (result == 1) {
                            toastshow("Password send successfully on mail ID");
                            forgotDialog.dismiss();
                        } else {
                            toastshow("Emil ID is not exist.");
                        }

                    } catch (JSONException e) {
                        // Reached when status or msg is missing. The error text is shown and the
                        // reset dialog stays open.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                hideDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(),
                        Toast.LENGTH_SHORT).show();

                hideDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }


    /**
     * Sends the username and password, each encoded with Uri.encode, as query parameters of a GET
     * request. On status 1, all eight keys read from data must be present. Every read happens
     * before any save, so a missing key throws a JSONException and nothing is stored.
     */
    private void loginUser() {


        showDialog();
        String main_url = BaseActivity.BASE_URL_LOGIN + "username=" + Uri.encode(edt_username.getText().toString()) + "&password="
                + Uri.encode(edt_password.getText().toString());
        main_url = main_url.replaceAll("<br>", "");
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, main_url,
                (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                if (response != null) {

                    try {

                        String res = response.getString("status");
                        String msge = response.getString("msg");
                        int result = Integer.parseInt(res);
                        if (result == 1) {

                            JSONObject joj = response.getJSONObject("data");
                            String pid = joj.getString("id");
                            String username = joj.getString("username");
                            String mobile = joj.getString("mobile");
                            String email = joj.getString("email");
                            String password = joj.getString("password");
                            String birthday = joj.getString("birthday");
                            String emailNotify = joj.getString("emailnotify");
                            String phoneNotify = joj.getString("mobilenotify");

                            Utility.savePreferences("username", username);
                            Utility.savePreferences("mobile", mobile);
                            Utility.savePreferences("email", email);
                            Utility.savePreferences("password", password);
                            Utility.savePreferences("birthday", birthday);
                            Utility.savePreferences("emailNotify", emailNotify);
                            Utility.savePreferences("phoneNotify", phoneNotify);

                            toastshow(msge);
                            Intent dashboard = new Intent(LoginActivity.this , DashBoardActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                            // DashBoardActivity in the task, and finish() takes the login screen
                            // off the back stack.
                            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(dashboard);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            finish();

                        } else {
                            toastshow("User name and password is incorrect");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                hideDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(),
                        Toast.LENGTH_SHORT).show();

                hideDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }


    /**
     * Guarded so a second request while one is pending does not show the dialog again; hideDialog
     * likewise skips a dialog that is already closed.
     */
    private void showDialog() {
        if (!dialog.isShowing())
            dialog.show();
    }

    private void hideDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The username is checked first, so at most one field is flagged per call. The username is
     * trimmed before the empty test but the password is not, so a password made only of spaces
     * passes.
     */
    public boolean validate() {
        boolean isValid = false;

        if (edt_username.getText().toString().trim().equals("")) {
            edt_username.requestFocus();
            edt_username.setError("Please enter user name");
        } else if (edt_password.getText().toString().equals("")) {
            edt_password.requestFocus();
            edt_password.setError("Please enter password");
        } else {
            isValid = true;
        }
        return isValid;
    }
    /**
     * overridePendingTransition must follow finish() so that the back-in and back-out animations
     * replace the default exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

}
