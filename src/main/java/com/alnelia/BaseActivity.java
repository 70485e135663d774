/*
 * Base activity that locks the screen to portrait and keeps a static reference to the most
 * recently created instance. It offers shared helpers: a centered short toast, a keyboard hider
 * and a no-network dialog. It also holds the request address prefixes that LoginActivity extends
 * with query parameters.
 */
package com.alnelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class BaseActivity extends Activity {

	/**
	 * Points to the latest created BaseActivity. It is set in onCreate and cleared in onDestroy
	 * only while it still points to the instance being destroyed, so a newer activity's reference
	 * is kept.
	 */
	public static Activity activity;

	public BaseActivity baseActivity;

	public FragmentTransaction fragmentTransaction;

	/**
	 * Each prefix ends in a question mark, so callers append key=value query parameters directly.
	 */
	public static final String BASE_URL_SIGNUP = "http://api.example/chill-out/api/user/UserSignUp.php?";
	public static final String BASE_URL_LOGIN = "http://api.example/chill-out/api/user/UserSignIn.php?";
	public static final String BASE_URL_UPDATEPROFILE = "http://api.example/chill-out/api/user/UpdateProfile.php?";

    public static final String BASE_URL_FORGOT_PASS="http://api.example/chill-out/api/user/UserForgotPassword.php?";
	public static final String BASE_URL_FACEBOOK = "http://api.example/chill-out/api/user/UserFacebookSignIn.php?";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Portrait Mode

		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

		activity = this;

		baseActivity = this;


	}

	@Override
	protected void onDestroy() {
		if (activity == this)
			activity = null;
		super.onDestroy();
	}



	/**
	 * Shows object.toString() centered on screen, so object must not be null.
	 */
	public void toastshow(Object object) {

		Toast t = Toast.makeText(this, object.toString(),
		Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}



	/**
	 * getCurrentFocus returns null when no view has focus. The resulting exception is caught and
	 * printed, and the keyboard stays as it is.
	 */
	public static void hideKeyboard(Activity activity) { // This method is used
															// to hide keyboard

		try {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The dialog is built on this activity. Its only button, Yes, dismisses the dialog, opens the
	 * system Settings screen and finishes this activity.
	 */
	public void showAlert(final Activity activity) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("NO Network Access")
				.setMessage("Please Check Internet Connection")
				.setPositiveButton("Yes", new OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
						baseActivity.finish();

					}
				});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}


}
