/*
 * Builds and shows a styled dialog whose title, message or custom body, optional single-choice
 * list and up to two buttons are configured through the nested Builder. Builder setters only store
 * values; create() inflates one layout into a new PhoneDialog, hides the parts left unset and
 * wires the click handlers to that dialog. The body is chosen by priority: a text message first,
 * then a custom view, then the single-choice list. The dialog's mShownDialog flag, set through
 * setDialogShow, is read by the positive button handler to decide whether to dismiss after a
 * click.
 */
package com.obteren.android.phone.share.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obteren.android.phone.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Custom styled dialog, built through {@link Builder} in the manner of an alert dialog.
 */
public class PhoneDialog extends Dialog {

    /**
     * Has the same value as DialogInterface.BUTTON_POSITIVE and is passed as the which argument to
     * the positive listener; getButton also accepts it.
     */
    public static final int BUTTON_POSITIVE = -1;

    /**
     * Has the same value as DialogInterface.BUTTON_NEGATIVE and is passed as the which argument to
     * the negative listener.
     */
    public static final int BUTTON_NEGATIVE = -2;

    /**
     * Read only after the positive listener has run, so that listener may call setDialogShow(true)
     * on the passed dialog to keep it open.
     */
    boolean mShownDialog;

    /**
     * 当本变量为true时，单击确定按钮不会马上关闭小窗口，交由外部消失（关闭）
     */
    public void setDialogShow(boolean show) {
        mShownDialog = show;
    }

    public PhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public PhoneDialog(Context context) {
        super(context);
    }

    /**
     * Looks the button up in the inflated layout, so it finds something only after create() has
     * added the layout; any value other than the two constants gives null.
     */
    public Button getButton(int whichButton) {
        if (BUTTON_POSITIVE == whichButton) {
            return (Button) findViewById(R.id.positiveButton);
        } else if (BUTTON_NEGATIVE == whichButton) {
            return (Button) findViewById(R.id.negativeButton);
        } else {
            return null;
        }
    }

    public static class Builder {

        /**
         * Shared by setView and setContentView; it is used only when neither message form is set.
         */
        private View contentView;

        private String message;

        private Spanned spMessage;

        private String title;

        private String positiveButtonText;

        private String negativeButtonText;

        private boolean mIsSingleChoice;

        private View mQualityRootView;

        ListView mQualityListView;

        private String[] mQualityItems;

        /**
         * Applied in create() to the message view whichever message form, plain or Spanned, is
         * shown.
         */
        private int mSpMessageGravity = Gravity.CENTER;
        
        /**
         * Passed to setItemChecked and setSelection in create() to pre-check and scroll to that
         * row.
         */
        private int mSingleCheckedIndex;

        DialogInterface.OnClickListener mSingleChoiceClickListener;

        DialogInterface.OnClickListener mPositiveButtonClickListener;

        DialogInterface.OnClickListener mNegativeButtonClickListener;

        /**
         * 默认按钮的处理
         */
        private android.content.DialogInterface.OnClickListener defaultBtnClickListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog, so a button left without its own listener still
                // closes it.
                dialog.cancel();
            }
        };

        private Context context;

        private LayoutInflater mInflater;

        boolean mIsTwoLineSingleChoice;

        private List<Map<String,String>> twoLineData;

        /**
         * Both buttons start with the cancelling default, so a button whose text is set closes the
         * dialog even if no listener is ever given.
         */
        public Builder(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(this.context);
            mPositiveButtonClickListener = defaultBtnClickListener;
            mNegativeButtonClickListener = defaultBtnClickListener;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Stored separately from the plain message; when both are set, create() shows the plain
         * message.
         */
        public Builder setMessage(Spanned text) {
            this.spMessage = text;
            return this;
        }

        /**
         * Not chainable, unlike the other setters, because it returns void.
         */
        public void setMessageGravity(int gravity) {
            this.mSpMessageGravity = gravity;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
            // A null listener is replaced with the cancelling default, so the button always has a
            // handler.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            if (null == listener) {
                listener = defaultBtnClickListener;
            }
            this.mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            if (null == listener) {
                listener = defaultBtnClickListener;
            }
            this.mPositiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            // As for the positive button, a null listener falls back to the cancelling default,
            // so the button still closes the dialog.
            this.mNegativeButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.mNegativeButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }

        /**
         * 设置列表的列表,放在单选按钮
         */
        public Builder setSingleChoiceItems(String[] items, int checkedItem, android.content.DialogInterface.OnClickListener listener) {
            // The mode flag is set even for null or empty items, but then no list view is built
            // and create() adds no list.
            mIsSingleChoice = true;
            if (null != items && items.length > 0) {
                createSingleChoiceListView(items, checkedItem, listener);
            }

            return this;
        }

        /**
         * Also switches create() to the two-line adapter whose rows carry their own checkboxes.
         */
        public Builder setSingleChoiceItems(Pair<String,String>[] items, int checkedItem, android.content.DialogInterface.OnClickListener listener) {
            mIsSingleChoice = true;
            mIsTwoLineSingleChoice = true;
            if (null != items && items.length > 0) {
                createSingleChoiceListView(items, checkedItem, listener);
            }

            return this;
        }

        /**
         * Each pair becomes a row map whose keys match the from array in create(); for example the
         * pair ("A","B") gives first_line=A and second_line=B.
         */
        private void createSingleChoiceListView(Pair<String,String>[] items, int checkedItem, android.content.DialogInterface.OnClickListener listener) {
            mSingleChoiceClickListener = listener;
            mQualityRootView = mInflater.inflate(R.layout.dialog_quality_list, null);
            mQualityListView = (ListView) mQualityRootView.findViewById(R.id.quality_listview);
            mSingleCheckedIndex = checkedItem;
            if (items.length > 0) {
                twoLineData = new LinkedList<Map<String, String>>();
                for (Pair<String, String> p : items) {
                    Map<String, String> item = new HashMap<String, String>();
                    item.put("first_line", p.first +"");
                    item.put("second_line", p.second + "");
                    twoLineData.add(item);
                }
            }
        }

        /**
         * The array is kept as is and handed straight to an ArrayAdapter in create().
         */
        private void createSingleChoiceListView(String[] items, int checkedItem, android.content.DialogInterface.OnClickListener listener) {
            mSingleChoiceClickListener = listener;
            mQualityRootView = mInflater.inflate(R.layout.dialog_quality_list, null);
            mQualityListView = (ListView) mQualityRootView.findViewById(R.id.quality_listview);
            this.mQualityItems = items;
            mSingleCheckedIndex = checkedItem;
        }

        /**
         * Create the Dialog and then return it We should call it after setting
         * all the parameters
         */
        public PhoneDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Built with the Setting_Dialog theme; every call to create() makes a new dialog.
            final PhoneDialog dialog = new PhoneDialog(context, R.style.Setting_Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal, null);
            // The layout is added, not set, as content, with full width and wrapped height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Set the Dialog title
            if (null != title) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            } else {
                // 如果title 为空，则隐藏title 的布局
                layout.findViewById(R.id.title_line).setVisibility(View.GONE);
                // Without a title both the title row and the separator below it are hidden.
                layout.findViewById(R.id.title_seperator).setVisibility(View.GONE);
            }
            // set the positive button and its text
            if (null != positiveButtonText) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                // set the positive button listener if it is not null
                if (null != mPositiveButtonClickListener) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener runs first and the flag is checked afterwards, so a
                            // change the listener makes to the flag takes effect on this same
                            // click.
                            mPositiveButtonClickListener.onClick(dialog, BUTTON_POSITIVE);
                            if (!dialog.mShownDialog) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            } else {
                // if there is no positive button is set, then hide it
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            // set the negative button and its text
            if (null != negativeButtonText) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                // The constructor and both setters always supply a listener, so through the
                // Builder API this check passes.
                if (null != mNegativeButtonClickListener) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the positive button, this one always dismisses after its
                            // listener, whatever the dialog's flag is.
                            mNegativeButtonClickListener.onClick(dialog, BUTTON_NEGATIVE);
                            // auto dismiss it
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // if there is no negative button is set, then hide it
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // With neither button text set, the whole button bar is hidden, not just the two
            // buttons.
            if (null == positiveButtonText && null == negativeButtonText) {
                layout.findViewById(R.id.dialog_button_area).setVisibility(View.GONE);
            }

            // Set the alert list
            if (null != mQualityListView) {
                ListAdapter adapter;
                // Two-line mode fills each row's title and subtitle from the row maps; otherwise
                // one text per row comes from the string array.
                if (mIsTwoLineSingleChoice) {
                    adapter = new SimpleAdapter(context, twoLineData, R.layout.dialog_single_two_line, new String[] { "first_line", "second_line" },
                            new int[] { R.id.quality_title, R.id.quality_sub_title }) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Rows are recycled while scrolling, so the checkbox is reset from the
                            // list's checked position on every bind rather than kept per view.
                            View v = super.getView(position, convertView, parent);
                            // Rows are drawn after setItemChecked below, so the checked position
                            // is already known. The checkbox is set to match it on every bind.
                            if (v != null) {
                                ((CheckBox) ((ViewGroup) v).findViewById(R.id.quality_checkbox)).setChecked(mQualityListView.getCheckedItemPosition() == position);
                            }
                            return v;
                        }
                    };
                } else {
                    // Each string is written into the quality_title text view of the single-line
                    // row layout.
                    adapter = new ArrayAdapter<String>(context, R.layout.dialog_single, R.id.quality_title, mQualityItems);
                }

                mQualityListView.setAdapter(adapter);
                mQualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The listener gets the row position as which, and nothing in this handler
                        // dismisses the dialog.
                        if (null != mSingleChoiceClickListener) {
                            mSingleChoiceClickListener.onClick(dialog, position);
                        }
                        if (mIsTwoLineSingleChoice) {
                            // Only rows on screen are children, so this clears the visible
                            // checkboxes and leaves rows bound later to getView.
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                View tempV = parent.getChildAt(i);
                                ((CheckBox)((ViewGroup)tempV).findViewById(R.id.quality_checkbox)).setChecked(false);
                            }
                            ((CheckBox) ((ViewGroup) v).findViewById(R.id.quality_checkbox)).toggle();
                        }
                    }
                });
                // Single choice mode must be set before setItemChecked, which marks the starting
                // row.
                mQualityListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mQualityListView.setItemChecked(mSingleCheckedIndex, true);
                mQualityListView.setSelection(mSingleCheckedIndex);
            }

            // set the content message
            if (null != message || null != spMessage) {
                ((TextView) layout.findViewById(R.id.message)).setText(null == message ? spMessage : message);
                ((TextView) layout.findViewById(R.id.message)).setGravity(mSpMessageGravity);
            } else {
                // A custom view replaces whatever the content container holds, and only when no
                // message is set.
                if (null != contentView) {
                    // if layout is not null, set the content view into layout
                    ((ViewGroup) layout.findViewById(R.id.content)).removeAllViews();
                    ((ViewGroup) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (mIsSingleChoice && null != mQualityRootView) {
                    // A list body hides the button bar and its separator, so a row click is the
                    // only built-in way to choose; the dialog stays open unless the listener
                    // closes it.
                    layout.findViewById(R.id.dialog_button_area).setVisibility(View.GONE);
                    layout.findViewById(R.id.line_seperator).setVisibility(View.GONE);
                    ((ViewGroup) layout.findViewById(R.id.content)).removeAllViews();
                    ((ViewGroup) layout.findViewById(R.id.content)).addView(mQualityRootView);
                }

            }

            return dialog;
        }

    }
}
