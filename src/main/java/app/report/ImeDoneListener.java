/*
 * Hides the soft keyboard when the user presses Done on the keyboard, for one of six fragments
 * chosen by kind. It consumes only the Done action by returning true. Any other action returns
 * false, so the TextView keeps its default handling. Only actionId decides; the key event argument
 * is not read.
 */
package app.report;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.base.MviFragment;
import app.retry.CalendarHolder;
import app.login.LoginFragment;
import app.action.RegistrationEmailFragment;
import app.registration.SetPasswordFragment;
import changename.ChangeNameFragment;
import app.forgotpassword.ForgotPasswordFragment;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final MviFragment owner;

    public ImeDoneListener(MviFragment mviFragment, int kind) {
        this.kind = kind;
        this.owner = mviFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 0 is CreateReportFragment, 1 ForgotPasswordFragment, 2 ChangeNameFragment, 3
        // LoginFragment, 4 RegistrationEmailFragment and any other kind SetPasswordFragment; owner
        // must be that type or the cast throws.
        switch (this.kind) {
            case 0:
                // Next, Go, Send and other actions fall through to false, leaving the keyboard
                // open.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((CreateReportFragment) this.owner);
                    return true;
                }
                return false;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((ForgotPasswordFragment) this.owner);
                    return true;
                }
                return false;
            case 2:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((ChangeNameFragment) this.owner);
                    return true;
                }
                return false;
            case 3:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((LoginFragment) this.owner);
                    return true;
                }
                return false;
            case 4:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((RegistrationEmailFragment) this.owner);
                    return true;
                }
                return false;
            default:
                // The default branch also catches any kind above 4, all sent to
                // SetPasswordFragment.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    CalendarHolder.hideKeyboard((SetPasswordFragment) this.owner);
                    return true;
                }
                return false;
        }
    }
}
