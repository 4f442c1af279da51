/*
 * One TextWatcher class whose kind picks the field it serves. Kind 0 names a report on
 * CreateReportFragment. Kind 1 refreshes a TextInputLayout after each edit. Kinds 2–4 send the
 * forgot-password email, the registration email and the OTP code. Kind 5, and any other kind
 * except 6, sends the new password. Kind 6 passes the text to a supplied function. Every text
 * branch sends the field's whole current text as a String, not just the changed range.
 */
package app.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.reflect.KProperty;

import app.action.RegistrationEmailFragment;
import app.action.events.RegistrationEmailChanged;
import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.ForgotPasswordViewModel;
import app.otp.OtpFragment;
import app.otp.OtpViewModel;
import otpstate.OtpCodeChangedEvent;
import app.registration.SetPasswordFragment;
import app.registration.SetPasswordViewModel;
import app.password.UpdatePassword;
import app.report.events.SetReportName;
import forgotpassword.EmailTextChanged;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * 0–5 come from the first constructor and 6 only from the function constructor.
     */
    public final int kind;
    /**
     * Its type must match the kind (a fragment, or a TextInputLayout for kind 1), or the cast
     * throws; it is null for kind 6.
     */
    public final Object target;
    /** The create-report form's watchers (kind 6): given the whole text after each change. */
    public final kotlin.jvm.functions.Function1<CharSequence, ?> onChanged;

    /**
     * onChanged stays null here, so this constructor must not be given kind 6, which would make
     * onTextChanged call invoke on null.
     */
    public FieldTextWatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
        this.onChanged = null;
    }

    public FieldTextWatcher(kotlin.jvm.functions.Function1<CharSequence, ?> onChanged) {
        this.kind = 6;
        this.target = null;
        this.onChanged = onChanged;
    }

    private final void onEditedFirst(Editable editable) {
    }

    private final void onEditedSecond(Editable editable) {
    }

    private final void onEditedThird(Editable editable) {
    }

    private final void onEditedFourth(Editable editable) {
    }

    private final void onEditedFifth(Editable editable) {
    }

    private final void onTypedFirst(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedSecond(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedThird(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedFourth(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedFifth(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedSixth(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTypedSeventh(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only kind 1 acts after an edit; kind 6 reaches the default branch and does nothing.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // The layout's own steps after an edit, through its public API: the label state
                // (drawableStateChanged), then the counter only while it is enabled, and the
                // placeholder only while one is set.
                textInputLayout.refreshDrawableState();
                if (textInputLayout.isCounterEnabled()) {
                    textInputLayout.setCounterMaxLength(textInputLayout.getCounterMaxLength());
                }
                if (textInputLayout.getPlaceholderText() != null) {
                    textInputLayout.setPlaceholderText(textInputLayout.getPlaceholderText());
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Nothing happens before a change, for any kind.
        int currentKind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentKind = this.kind;
        Object owner = this.target;
        // Kind 6 is handled before the switch because the default branch would otherwise cast a
        // null target to SetPasswordFragment.
        if (currentKind == 6) {
            onChanged.invoke(charSequence);
            return;
        }
        switch (currentKind) {
            case 0:
                CreateReportFragment.Companion companion = CreateReportFragment.Companion;
                ((CreateReportFragment) owner).getViewModel().dispatch(new SetReportName(String.valueOf(charSequence)));
                return;
            case 1:
                return;
            case 2:
                KProperty[] forgotPasswordProperties = ForgotPasswordFragment.propertyRefs;
                ((ForgotPasswordViewModel) ((ForgotPasswordFragment) owner).viewModelLazy.getValue()).dispatch(new EmailTextChanged(String.valueOf(charSequence)));
                return;
            case 3:
                KProperty[] registrationProperties = RegistrationEmailFragment.PROPERTIES;
                ((RegistrationEmailFragment) owner).getViewModel().dispatch(new RegistrationEmailChanged(String.valueOf(charSequence)));
                return;
            case 4:
                KProperty[] otpProperties = OtpFragment.delegatedProps;
                ((OtpViewModel) ((OtpFragment) owner).viewModelLazy.getValue()).onEvent(new OtpCodeChangedEvent(String.valueOf(charSequence)));
                return;
            default:
                // Covers kind 5 and every unlisted kind other than 6.
                KProperty[] passwordProperties = SetPasswordFragment.propertyRefs;
                ((SetPasswordViewModel) ((SetPasswordFragment) owner).viewModelLazy.getValue()).onEvent(new UpdatePassword(String.valueOf(charSequence)));
                return;
        }
    }
}
