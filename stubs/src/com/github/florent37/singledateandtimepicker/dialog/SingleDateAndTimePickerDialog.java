/* Stand-in replacement of SingleDateAndTimePicker (com.github.florent37.singledateandtimepicker) for this project: the library is not served here; only the members the app calls. */
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.Date;

/** A dialog (or bottom sheet) holding a SingleDateAndTimePicker and an OK button that reports the date. */
public class SingleDateAndTimePickerDialog {
    private final Builder builder;
    private Dialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        Context context = builder.context;
        final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
        picker.setStepMinutes(builder.minutesStep);
        picker.setMustBeOnFuture(builder.mustBeOnFuture);
        if (builder.minDate != null) picker.setMinDate(builder.minDate);
        if (builder.mainColor != null) picker.setSelectedTextColor(builder.mainColor);
        picker.setDefaultDate(builder.defaultDate != null ? builder.defaultDate : new Date());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.CENTER);
        if (builder.mainColor != null) ok.setTextColor(builder.mainColor);
        layout.addView(ok);
        layout.addView(picker);

        dialog = builder.bottomSheet ? new BottomSheetDialog(context) : new Dialog(context);
        dialog.setContentView(layout);
        ok.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onDateSelected(picker.getDate());
            dialog.dismiss();
        });
        dialog.show();
        if (builder.displayListener != null) builder.displayListener.onDisplayed(picker);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private boolean bottomSheet;
        private int minutesStep = 1;
        private boolean mustBeOnFuture;
        private Date minDate;
        private Date defaultDate;
        private Integer mainColor;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        public Builder minutesStep(int minutesStep) {
            this.minutesStep = minutesStep;
            return this;
        }

        public Builder mustBeOnFuture() {
            mustBeOnFuture = true;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }

        public void display() {
            build().display();
        }
    }
}
