/*
 * Builds a rate-this-app dialog from a Bundle of arguments that the nested Builder fills and build
 * attaches. onCreateDialog reads each argument with a fallback, styles the inflated layout, wires
 * the rate, share and close views and returns a titleless Dialog. Every button exit goes through
 * report, which hands an action and the current stars to the listener kept in the arguments and
 * then dismisses; a cancel is reported from onCancel instead. The two paths that reach the store
 * or send feedback also call RateMeDialogTimer.setOptOut, so the timer stops offering the dialog.
 */
package com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.R;
import com.TelnoVex.Beautiful.MakeUp.Designs.makeover.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for a star rating. Four stars or more open the app's store page; fewer ask for feedback by
 * email when an address is set. Every way out reports its action to the listener and closes.
 */
public class RateMeDialog extends DialogFragment {

    /**
     * Bundle keys written by Builder and read by the dialog; both sides use these constants, so a
     * key changes in one place.
     */
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String HEADER_COLOR = "headerColor";
    private static final String BODY_COLOR = "bodyColor";
    private static final String TEXT_COLOR = "textColor";
    private static final String PRESSED_COLOR = "pressedColor";
    private static final String EMAIL = "email";
    private static final String ICON = "icon";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_OK = "showOk";
    private static final String LISTENER = "listener";

    /**
     * Set in onCreateDialog and read by rate, report and onCancel, so those only work once the
     * dialog has been created.
     */
    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The header colour also becomes the rate button's background and, when no pressed colour
        // is set, its pressed colour too.
        final int headerColor = args.getInt(HEADER_COLOR, Color.DKGRAY);
        // Inflated with no parent, so layout params on the layout's root are ignored.
        View view = getActivity().getLayoutInflater().inflate(R.layout.rateme_dialog, null);

        view.findViewById(R.id.rateme_header).setBackgroundColor(headerColor);
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(BODY_COLOR, Color.WHITE));
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString(APP_NAME));
        ((TextView) view.findViewById(R.id.rateme_message)).setTextColor(args.getInt(TEXT_COLOR, Color.BLACK));
        // Zero means no icon, since getInt gives 0 for a missing key; the icon view then stays as
        // the layout leaves it.
        if (args.getInt(ICON) != 0) {
            ImageView icon = view.findViewById(R.id.rateme_icon);
            icon.setImageResource(args.getInt(ICON));
            icon.setVisibility(View.VISIBLE);
        }

        ratingBar = view.findViewById(R.id.rateme_rating);
        final View rate = view.findViewById(R.id.rateme_rate);
        // The pressed state must be added first: a StateListDrawable takes the first matching
        // state, and the empty set matches everything, so reversing the two would never show the
        // pressed colour.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt(PRESSED_COLOR, headerColor)));
        background.addState(new int[]{}, new ColorDrawable(headerColor));
        rate.setBackground(background);
        // Without SHOW_OK the button stays as the layout leaves it until the first rating change
        // below reveals it.
        if (args.getBoolean(SHOW_OK)) {
            rate.setVisibility(View.VISIBLE);
        }
        // Any change, including one made in code, shows the rate button; nothing hides it again.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rate decides from the stars at click time, not from the value at the last
                // change.
                rate();
            }
        });

        View share = view.findViewById(R.id.rateme_share);
        // A missing SHOW_SHARE reads as false, so share is removed from the layout by default.
        share.setVisibility(args.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a store web page address for the package name as plain text, through a
                // chooser.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + args.getString(PACKAGE_NAME));
                startActivity(Intent.createChooser(send, getString(R.string.rateme_share)));
                // Reported as soon as the chooser starts, whether or not anything is sent, and the
                // dialog closes.
                report(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        // A plain Dialog, so the inflated view is the whole content with no title or buttons
        // added.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A touch outside cancels, which reaches onCancel rather than report.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Splits on the bar's value: 4.0 and 4.5 both go to the store, 3.5 goes to feedback. Below
     * four with no EMAIL argument the dialog just reports a refusal; with an address it stays open
     * and raises an AlertDialog whose buttons report and close it.
     */
    private void rate() {
        final String email = getArguments().getString(EMAIL);
        if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getArguments().getString(PACKAGE_NAME))));
            // Opting out also clears the launch count, and RateMeDialogTimer offers no dialog
            // while the flag holds.
            RateMeDialogTimer.setOptOut(getActivity(), true);
            report(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (email == null) {
            report(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
        } else {
            // The rate dialog stays open behind this one until a button is pressed; leaving the
            // AlertDialog with back presses neither button, so nothing is reported.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.rateme_feedback)
                    .setPositiveButton(R.string.rateme_send, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The subject is the app name and the address is the one given to
                            // enableFeedbackByEmail.
                            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                                    .putExtra(Intent.EXTRA_SUBJECT, getArguments().getString(APP_NAME)));
                            RateMeDialogTimer.setOptOut(getActivity(), true);
                            report(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        }
                    })
                    .setNegativeButton(R.string.rateme_no_thanks, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            report(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                        }
                    })
                    .show();
        }
    }

    /** Back or a touch outside the dialog. */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel already closes the dialog, so unlike report this only notifies the listener.
        super.onCancel(dialog);
        listener().onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    private void report(RatingAction action) {
        // The listener hears the action before dismiss, while ratingBar still holds the chosen
        // stars.
        listener().onRating(action, ratingBar.getRating());
        dismiss();
    }

    private OnRatingListener listener() {
        // Read from the arguments on every call rather than kept in a field.
        return getArguments().getParcelable(LISTENER);
    }

    /**
     * Fills one Bundle that build hands to the dialog; every setter returns this for chaining, and
     * any option left unset falls back to the default that onCreateDialog reads.
     */
    public static class Builder {

        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        /**
         * Without this call a rating below four skips the feedback question and reports a refusal.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        /**
         * A drawable resource id; 0 counts as no icon.
         */
        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHOW_SHARE, show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(SHOW_OK, show);
            return this;
        }

        /**
         * The listener travels inside a Bundle, which is why OnRatingListener extends Parcelable.
         */
        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
