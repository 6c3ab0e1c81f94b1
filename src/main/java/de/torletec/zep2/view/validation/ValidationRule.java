/*
 * Base for validation steps that may finish later, for example after a dialog. execute stores the
 * context and object, checks precondition, and then either runs validate or reports success at
 * once. A subclass ends validate by calling finished, or by showing a yes/no or ok dialog; onClick
 * turns the button press into success or failure. Results go to the optional success and failure
 * listeners. A rule is itself a ValidationListener whose validated runs execute on success, so
 * setting one rule as another's success listener runs it next only when the earlier rule passes.
 */
package de.torletec.zep2.view.validation;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import de.torletec.zep2.util.ZepI18N;
import de.torletec.zep2.view.util.MessageBox;

public abstract class ValidationRule<T> implements DialogInterface.OnClickListener, ValidationListener<T> {

    public Context mContext;
    String mErrorMessage;
    T mObject;
    ValidationListener<T> mOnSuccessListener;
    ValidationListener<T> mOnFailedListener;

    public void setErrorMessage(String message) {

    }

    /**
     * The object and context are stored before validating because dialogs and onClick read them
     * after execute has returned.
     */
    public void execute(Context context, T object) {
        mObject = object;
        mContext = context;

        if (precondition(object)) {
            validate(object);
        }
        else {
            // precondition failed -> do not validate, just mark as ok
            finished(object, true);
        }
    }


    public Context getContext() {
        return mContext;
    }

    public boolean hasErrorMessage() {
        return !TextUtils.isEmpty(mErrorMessage);
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(int resId, Object ... args) {
        setErrorMessage(ZepI18N.getString(resId, args));
    }

    protected abstract boolean precondition(T object);

    protected abstract void validate(T object);

    /**
     * Subclasses call this when they decide without a dialog. When no listener is set for the
     * outcome, onSuccess and onFailed do nothing, so the result is dropped.
     */
    protected void finished(T object, boolean success) {
        if (success) {
            onSuccess(this, object);
        }
        else {
            onFailed(this, object);
        }
    }

    public void onSuccess(ValidationRule<T> validation, T object) {
        if (mOnSuccessListener != null) {
            mOnSuccessListener.validated(validation, object, true);
        }
    }

    public void onFailed(ValidationRule<T> validation, T object) {
        if (mOnFailedListener != null) {
            mOnFailedListener.validated(validation, object, false);
        }
    }

    /**
     * The rule itself is the click listener, so the answer comes back through onClick with the
     * object saved by the latest execute.
     */
    protected void yesNoDialog(String title, String message) {
        MessageBox.yesNo(mContext, title, message, this);
    }

    protected void okDialog(String title, String message) {
        MessageBox.ok(mContext, title, message, this);
    }

    /**
     * Each button maps to one outcome: positive passes, while negative and neutral fail. Any other
     * value of which reports nothing to either listener.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // no -> validation failed
            onFailed(this, mObject);
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // yes -> validation ok
            onSuccess(this, mObject);
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            // ok -> validation failed
            onFailed(this, mObject);
        }
    }

    public void setOnSuccessListener(ValidationListener<T> listener) {
        mOnSuccessListener = listener;
    }

    public void setOnFailedListener(ValidationListener<T> listener) {
        mOnFailedListener = listener;
    }

    /**
     * This lets a rule act as another rule's success listener. A passed result runs this rule on
     * the same object, using the previous rule's context. A failed result does nothing here, so a
     * chain stops at the first rule that fails.
     */
    @Override
    public void validated(ValidationRule<T> tValidationRule, T object, boolean success) {
        if (success) {
            execute(tValidationRule.getContext(), object);
        }
    }


}
