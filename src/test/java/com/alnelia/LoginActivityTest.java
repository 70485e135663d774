/*
 * Exercises LoginActivity and the BaseActivity helpers under Robolectric. It covers good and bad
 * credentials, the empty-field check, the three kinds of answer in the forgot-password dialog, the
 * back key, hiding the soft keyboard and the settings alert. The login cases go through AppSteps,
 * which fills the form, taps the button and runs the looper until the activity finishes or a toast
 * appears.
 */
package com.alnelia;

import static com.alnelia.AppSteps.logIn;
import static com.alnelia.AppSteps.start;
import static com.alnelia.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.Utility;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void userOfTheApiLogsInAndTheDashboardOpens() throws Exception {
        LoginActivity login = logIn("asha", "asha123");

        // A successful login starts the dashboard, finishes itself, shows a centered toast and
        // saves the number and user name that later screens read from preferences.
        assertEquals(DashBoardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals("9000000001", Utility.getPreferences("mobile"));
        assertEquals("asha", Utility.getPreferences("username"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A refused login only shows the toast: the screen stays open and nothing is started.
        LoginActivity login = logIn("asha", "wrong");

        assertEquals("User name and password is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyUserNameGetsTheFieldErrorAndSendsNothing() throws Exception {
        LoginActivity login = start();
        ((EditText) login.findViewById(R.id.login_etd_password)).setText("asha123");
        login.findViewById(R.id.login_btn).performClick();

        assertEquals("Please enter user name", ((EditText) login.findViewById(R.id.login_etd_username)).getError().toString());
        // No dialog has been shown, which means the request step was never reached.
        assertNull(ShadowDialog.getLatestDialog()); // the progress dialog shows before any request
    }

    @Test
    public void forgotPasswordAnswersKnownUnknownAndMalformedEmails() throws Exception {
        LoginActivity login = start();
        login.findViewById(R.id.login_tv_forget).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        EditText email = (EditText) forgot.findViewById(R.id.forget_edt_email);

        email.setText("asha@example");
        forgot.findViewById(R.id.forget_btn_submit).performClick();
        // This malformed address is rejected on the spot with a field error, with no waiting.
        assertEquals("Please enter correct email", email.getError().toString());

        email.setText("nobody@example.com");
        forgot.findViewById(R.id.forget_btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Emil ID is not exist.", ShadowToast.getTextOfLatestToast());

        email.setText("ben@example.com");
        forgot.findViewById(R.id.forget_btn_submit).performClick();
        // The wait compares the exact text, because the previous answer's toast stays the latest
        // until the new one arrives.
        waitFor(() -> "Password send successfully on mail ID".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Password send successfully on mail ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheLoginScreen() {
        LoginActivity login = start();
        login.onBackPressed();

        assertTrue(login.isFinishing());
    }

    @Test
    public void screenHelpersHideTheKeyboardAndTheAlertOpensSettings() {
        LoginActivity login = start();
        InputMethodManager keyboard = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.login_etd_username));
        keyboard.showSoftInput(login.getCurrentFocus(), 0);
        // The keyboard is first shown for the focused field, so the assertion proves that
        // hideKeyboard closed it.
        BaseActivity.hideKeyboard(login);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        login.showAlert(login);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work posted by the button click completes before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The positive button opens the system settings screen and finishes the login activity.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
        assertTrue(login.isFinishing());
    }
}
