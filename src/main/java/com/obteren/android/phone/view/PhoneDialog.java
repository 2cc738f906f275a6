/*
 * A custom Dialog assembled by its nested Builder: the setters store a title, a plain or Spanned
 * message, a custom content view, button texts with listeners and single-choice list items, and
 * create() inflates the dialog_normal layout, fills or hides each part and wires the clicks.
 * Button listeners default to one that cancels the dialog. After a button's listener runs the
 * dialog is dismissed, unless it is the positive button and setDialogShow(true) was called on the
 * created dialog. The content area takes the message first, else the custom view, else the
 * single-choice list.
 */
package com.obteren.android.phone.view;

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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obteren.android.phone.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhoneDialog extends Dialog
{
    /**
     * Same values as DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; they are passed as the
     * `which` argument to the button listeners and accepted by getButton.
     */
    public static final int BUTTON_POSITIVE = -1;
    public static final int BUTTON_NEGATIVE = -2;
    
    /**
     * Read by the positive button's click handler built in create(); with the default false, every
     * positive click dismisses the dialog after its listener has run.
     */
    boolean mShownDialog = false;
    
    // when set, the positive button no longer dismisses the dialog by itself
    public void setDialogShow(boolean isShow)
    {
        // The handler reads this flag on each click, so calling it after create() still changes
        // how the next positive click behaves.
        this.mShownDialog = isShow;
    }
    
    public PhoneDialog(Context context, int theme)
    {
        super(context, theme);
    }
    
    public PhoneDialog(Context context)
    {
        super(context);
    }
    
    /**
     * Looks the buttons up in this dialog's own view tree, so it only finds them once create() has
     * added the dialog_normal layout; any value other than the two constants returns null.
     */
    public Button getButton(int whichButton)
    {
        if (BUTTON_POSITIVE == whichButton)
        {
            return (Button) this.findViewById(R.id.positiveButton);
        }
        
        else if (BUTTON_NEGATIVE == whichButton)
        {
            return (Button) this.findViewById(R.id.negativeButton);
        }
        
        return null;
    }
    
    /**
     * Collects settings through chained setters, except setMessageGravity, which returns void;
     * nothing is built until create() is called.
     */
    public static class Builder
    {
        private Context context;
        
        private String message;
        
        /**
         * Shown only when no String message is set, because create() prefers message over
         * spMessage.
         */
        private Spanned spMessage;
        
        private String title;
        
        /**
         * Applied to the message TextView whether the text came from a String or a Spanned; it
         * stays centered unless setMessageGravity is called.
         */
        private int mSpMessageGravity = Gravity.CENTER;
        
        private String positiveButtonText;
        
        private String negativeButtonText;
        
        /** 单选的List状态切换监听 */
        OnClickListener mSingleChoiceClickListener;
        
        /**
         * Row texts for the one-line list, handed to the ArrayAdapter in create().
         */
        private String[] mQualityItems;
        
        /**
         * Index that create() marks as checked and scrolls to.
         */
        private int mSingleCheckedIndex;
        
        /**
         * One map per row, with keys "first_line" and "second_line" that the SimpleAdapter binds
         * to the title and subtitle views.
         */
        private List<Map<String, String>> twoLineData;
        
        /**
         * Non-null only after setSingleChoiceItems was called with a non-empty array, and create()
         * uses that as the test for building the list.
         */
        ListView mQualityListView;
        
        /**
         * Root of the dialog_quality_list layout; it is put into the content area only when
         * neither a message nor a custom view is set.
         */
        private View mQualityRootView;
        
        private LayoutInflater mInflater;
        
        private View contentView;
        
        /**
         * 默认按钮被点击时的监听
         */
        private OnClickListener defaultBtnClickListener = new OnClickListener()
        {
            // Dialog.cancel() also dismisses the dialog, so a button left without its own listener
            // simply closes it.
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        };
        
        /**
         * Both buttons start with the cancelling listener, so a button given text but no listener
         * still closes the dialog; mInflater is later used to inflate the list layout.
         */
        public Builder(Context context)
        {
            this.context = context;
            mInflater = LayoutInflater.from(this.context);
            mPositiveButtonClickListener = defaultBtnClickListener;
            mNegativeButtonClickListener = defaultBtnClickListener;
        }
        
        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }
        
        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message)
        {
            this.message = (String) context.getText(message);
            return this;
        }
        
        public Builder setMessage(Spanned text)
        {
            spMessage = text;
            return this;
        }
        
        /**
         * Not chainable, so it has to be called as a separate statement.
         */
        public void setMessageGravity(int pGravity)
        {
            mSpMessageGravity = pGravity;
        }
        
        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title)
        {
            this.title = (String) context.getText(title);
            return this;
        }
        
        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }
        
        /**
         * Set a custom content view for the Dialog. If a message is set, the contentView is not added to the Dialog...
         */
        public Builder setView(View v)
        {
            // Writes the same field as setContentView, so whichever of the two runs last wins.
            this.contentView = v;
            return this;
        }
        
        /**
         * Set a custom content view for the Dialog. If a message is set, the contentView is not added to the Dialog...
         */
        public Builder setContentView(View v)
        {
            this.contentView = v;
            return this;
        }
        
        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener)
        {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            // A null listener is swapped for the cancelling default, so the click handler in
            // create() always has a listener to call.
            this.mPositiveButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }
        
        OnClickListener mPositiveButtonClickListener;
        
        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener)
        {
            this.positiveButtonText = positiveButtonText;
            // Same null fallback as the resource-id overload.
            this.mPositiveButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }
        
        OnClickListener mNegativeButtonClickListener;
        
        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener)
        {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            // As for the positive button, a null listener falls back to the cancel-only listener,
            // so the negative button always gets a click handler.
            this.mNegativeButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }
        
        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            // Same null fallback as the resource-id overload.
            this.mNegativeButtonClickListener = listener == null ? defaultBtnClickListener : listener;
            return this;
        }
        
        /**
         * Set even when the items are null or empty, but create() also needs mQualityRootView
         * before it shows a list, so an empty call shows nothing.
         */
        private boolean mIsSingleChoice;
        
        public Builder setSingleChoiceItems(String[] items, int checkedItem, DialogInterface.OnClickListener listener)
        {
            mIsSingleChoice = true;
            if (items != null && items.length > 0)
            {
                createSingleChoiceListView(items, checkedItem, listener);
            }
            return this;
        }
        
        /**
         * Picks the SimpleAdapter with two-line rows in create(); only the Pair overload sets it.
         */
        boolean mIsTwoLineSingleChoice;
        
        public Builder setSingleChoiceItems(Pair<String, String>[] items,
                                            int checkedItem,
                                            DialogInterface.OnClickListener listener)
        {
            mIsSingleChoice = true;
            // Set together with mIsSingleChoice so create() builds the two-line adapter from
            // twoLineData.
            mIsTwoLineSingleChoice = true;
            if (items != null && items.length > 0)
            {
                createSingleChoiceListView(items, checkedItem, listener);
            }
            return this;
        }
        
        private void createSingleChoiceListView(Pair<String, String>[] items,
                                                int checkedItem,
                                                DialogInterface.OnClickListener listener)
        {
            // May be null; the item click handler checks before calling it.
            mSingleChoiceClickListener = listener;
            mQualityRootView = mInflater.inflate(R.layout.dialog_quality_list, null);
            mQualityListView = (ListView) mQualityRootView.findViewById(R.id.quality_listview);
            mSingleCheckedIndex = checkedItem;
            
            if (items.length > 0)
            {
                twoLineData = new LinkedList<Map<String, String>>();
                for (Pair<String, String> p : items)
                {
                    Map<String, String> item = new HashMap<String, String>();
                    // String.valueOf turns a null half into "null"; for example, Pair("720p",
                    // "HD") becomes {first_line=720p, second_line=HD}.
                    item.put("first_line", String.valueOf(p.first));
                    item.put("second_line", String.valueOf(p.second));
                    twoLineData.add(item);
                }
            }
        }
        
        private void createSingleChoiceListView(String[] items,
                                                int checkedItem,
                                                DialogInterface.OnClickListener listener)
        {
            // Same view setup as the two-line variant, but it keeps the array itself in place of
            // building maps.
            mSingleChoiceClickListener = listener;
            mQualityRootView = mInflater.inflate(R.layout.dialog_quality_list, null);
            mQualityListView = (ListView) mQualityRootView.findViewById(R.id.quality_listview);
            
            mQualityItems = items;
            mSingleCheckedIndex = checkedItem;
        }
        
        /**
         * Create the custom dialog
         */
        public PhoneDialog create()
        {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each create() call builds a new dialog and a new layout inflated from the builder's
            // stored settings.
            final PhoneDialog dialog = new PhoneDialog(context, R.style.Setting_Dialog);
            // 赋值dialog的布局文件中的控件
            View layout = inflater.inflate(R.layout.dialog_normal, null);
            
            // Makes the layout fill the dialog's width while its height follows the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT));
            
            // set the title
            if (title != null)
            {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            else
            {
                // With no title, both the title row and its separator are hidden, so no empty
                // header is left behind.
                layout.findViewById(R.id.title_line).setVisibility(View.GONE);
                layout.findViewById(R.id.title_seperator).setVisibility(View.GONE);
            }
            
            // set the confirm button
            if (positiveButtonText != null)
            {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
                if (mPositiveButtonClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(
                            new View.OnClickListener()
                            {
                                public void onClick(View v)
                                {
                                    // The listener runs before the dismissal, so it still gets a
                                    // live dialog; with the default listener the dialog is
                                    // cancelled first and then dismissed.
                                    mPositiveButtonClickListener.onClick(dialog, BUTTON_POSITIVE);
                                    if(!dialog.mShownDialog) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            }
            else
            {
                // Hiding the positive button alone leaves the negative button and the button area
                // visible.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null)
            {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
                if (mNegativeButtonClickListener != null)
                {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(
                            new View.OnClickListener()
                            {
                                public void onClick(View v)
                                {
                                    // Unlike the positive button, the negative button always
                                    // dismisses after its listener, whatever setDialogShow was
                                    // given.
                                    mNegativeButtonClickListener.onClick(dialog, BUTTON_NEGATIVE);
                                    dialog.dismiss();
                                }
                            });
                }
            }
            else
            {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // Hides the whole button row once both buttons are hidden, so no empty strip remains.
            if (positiveButtonText == null && negativeButtonText == null)
            {
                layout.findViewById(R.id.dialog_button_area).setVisibility(View.GONE);
            }
            
            // The list view is built only when non-empty items were given, so the adapter and list
            // are only set up in that case.
            if (mQualityListView != null)
            {
                ListAdapter adapter;
                // Two-line rows come from the Pair overload's maps, and one-line rows from the
                // plain String array.
                if (mIsTwoLineSingleChoice)
                {
                    // Each key in the String array fills the view id at the same index in the int
                    // array, for example "first_line" fills quality_title.
                    adapter = new SimpleAdapter(context,
                                                twoLineData,
                                                R.layout.dialog_single_two_line,
                                                new String[] { "first_line", "second_line" },
                                                new int[] { R.id.quality_title, R.id.quality_sub_title })
                    {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent)
                        {
                            View v = super.getView(position, convertView, parent);
                            if (v != null)
                            {
                                mQualityListView.getCheckedItemPosition();
                            }
                            return v;
                            
                        }
                    };
                }
                else
                {
                    // Each string from mQualityItems goes into the quality_title TextView of a
                    // dialog_single row.
                    adapter =
                            new ArrayAdapter<String>(context,
                                                     R.layout.dialog_single,
                                                     R.id.quality_title,
                                                     mQualityItems);
                }
                // The adapter and item listener are set up even when a message or custom view
                // later wins the content area, in which case the list is built but never shown.
                mQualityListView.setAdapter(adapter);
                mQualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                    {
                        // The row position is passed as `which`, so the listener gets 0 to n-1,
                        // which cannot be confused with the negative button constants.
                        if (mSingleChoiceClickListener != null)
                        {
                            mSingleChoiceClickListener.onClick(dialog, position);
                        }
                        if (mIsTwoLineSingleChoice)
                        {
                            int count = parent.getChildCount();
                            for (int i = 0; i < count; i++)
                            {
                                parent.getChildAt(i);
                            }
                        }
                    }
                });
                // Single-choice mode has to be set before setItemChecked, because ListView ignores
                // checked state while the choice mode is none.
                mQualityListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                mQualityListView.setItemChecked(mSingleCheckedIndex, true);
                // Scrolls so that the checked row is visible; for example, checkedItem 2 checks
                // the third row and brings it into view.
                mQualityListView.setSelection(mSingleCheckedIndex);
            }
            
            // set the content message
            if (message != null || spMessage != null)
            {
                ((TextView) layout.findViewById(R.id.message)).setText(message == null ? spMessage : message);
                ((TextView) layout.findViewById(R.id.message)).setGravity(mSpMessageGravity);
            }
            else if (contentView != null)
            {
                ((ViewGroup) layout.findViewById(R.id.content)).removeAllViews();
                
                ((ViewGroup) layout.findViewById(R.id.content)).addView(contentView,
                                                                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                                                   ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            else if (mIsSingleChoice && mQualityRootView != null)
            {
                // In list mode the buttons and their separator are hidden even if button texts
                // were set, so the choice reaches the caller only through the item listener.
                layout.findViewById(R.id.dialog_button_area).setVisibility(View.GONE);
                layout.findViewById(R.id.line_seperator).setVisibility(View.GONE);
                
                ((ViewGroup) layout.findViewById(R.id.content)).removeAllViews();
                ((ViewGroup) layout.findViewById(R.id.content)).addView(mQualityRootView);
            }
            
            // The dialog comes back without being shown; the caller still has to call show().
            return dialog;
        }
    }
}
