/*
 * Implements a chat input bar that switches between text entry with the soft keyboard, a
 * hold-to-record audio area, an emotion picker and a panel of extra actions. Clicks funnel through
 * onClick into private show and hide helpers that flip view visibilities and report a STATE_
 * constant to the optional InputStateListener. A helper that opens a panel reports its own state
 * last, after the STATE_NONE fired by the helpers it reuses, so the listener ends on the right
 * state. Sending text, the extra-panel activity launches, recording cancellation and the ask and
 * gift actions go through the ChatInputListener, which must be set before those paths run.
 * onResult stores the user's admin flag and role and, for chat type 3, picks which buttons are
 * visible.
 */
package com.ixraren.xuetuan.chat;

import com.ixraren.xuetuan.ResourceIds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.activity.AlbumSelectorActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.listener.ResultCallback;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.widget.indicator.ViewPagerIndicatorView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.WhiteboardActivity;

import java.util.ArrayList;

public class ChatInputView extends FrameLayout implements View.OnClickListener, ResultCallback {

   // States reported to the InputStateListener
   public static final int STATE_NONE = 0;
   public static final int STATE_KEYBOARD = 1;
   public static final int STATE_EXTRA = 2;
   public static final int STATE_EMOTION = 3;
   public static final int STATE_AUDIO = 4;

   int       mLastAction;
   public EditText   mEditText;

   private View              mExtraButtons;
   private View              mExtraEmotions;
   private ViewPagerIndicatorView mEmotionSelector;
   private View              mSendRightAreaOne;
   private View              mSendRightAreaTwo;
   ImageView         mSend;
   View              mSendExtra;
   private View              mKeyboard;
   private ImageView         mSendEmotion;
   private View              mSendAudio;
   ImageView         mInputAudioArea;
   private View              mInputEditArea;
   boolean mAllowAt;

   private InputStateListener mInputStateListener;

   /**
    * Package-private so code in the same package can read and set them; markAudioReleased is the
    * only shown writer, and it sets mAudioReleased.
    */
   boolean mAudioHeld;
   boolean mAudioReleased;
   ChatInputListener mChatListener;

   /**
    * Defaults to 1; only type 3 gets special handling, in setType, showTextInput and onResult.
    */
   int     mChatType   = 1;
   /**
    * Written by onResult and read again by showTextInput, so re-showing text input keeps the audio
    * button consistent with the last result.
    */
   boolean mIsAdmin;
   int     mUserRole;

   AlertDialog mProblemDialog;
   /**
    * Built on first use and kept for later clicks.
    */
   private ArrayList<Pair<String, String>> mProblemItems;
   AlertDialog mRemindDialog;
   private ArrayList<Pair<String, String>> mRemindItems;

   private OnTouchListener mTouchListener = new InputTouchListener(this);

   private TextWatcher     mTextWatcher   = new InputTextWatcher(this);

   private TextView.OnEditorActionListener editorActionListener = new InputEditorActionListener(this);
   
   public static interface InputStateListener {
      public void onInputStateChanged(int newState);
   }

   public ChatInputView(Context paramContext, AttributeSet paramAttributeSet) {
      super(paramContext, paramAttributeSet);
      // Field initializers, including the listeners declared near the end of the class, run after
      // the super constructor and before this call, so initViews never attaches a null listener.
      initViews();
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == ResourceIds.Id2.input_edit) {
         // Tapping the text field collapses any open panel but leaves the soft keyboard alone.
         hidePanels(false);
      } else if (id == ResourceIds.Id2.send_extra) {
         // The extra button toggles: it opens the action panel when hidden, otherwise returns to
         // the plain send area.
         if (mExtraButtons.getVisibility() == View.GONE) {
            showExtra();
         } else
            resetToSendArea();
      } else if (id == ResourceIds.Id2.send) {
         // Users who are not logged in are sent to the login screen instead of sending.
         if (!MainApplication.userInfo.isLoggedIn()) {
            getContext()
                  .startActivity(IntentHelper.createLoginIntent(getContext(), true, "直播大厅-评论-登录"));
         } else {
            String content = mEditText.getText().toString();
            // Empty text sends nothing; otherwise the field is cleared first and the text goes to
            // the listener with "0" as the second argument.
            if (!TextUtils.isEmpty(content)) {
               mEditText.setText("");
               mChatListener.onMentionPicked(content, "0");
            }
         }
       } else if (id == ResourceIds.Id2.send_cancel) {
         resetToSendArea();
      } else if (id == ResourceIds.Id2.send_audio) {
         showAudio();
      } else if (id == ResourceIds.Id2.keyboard) {
         showTextInput();
      } else if (id == ResourceIds.Id2.send_emotion) {
         toggleEmotion();
       } else if (id == ResourceIds.Id2.send_extra_image) {
             // Each extra action first hides the keyboard and every panel so the input bar is
             // collapsed when another screen or dialog takes over.
             collapsePanels();
             // The listener receives these request codes (18 here, 10 for the camera, 52 for the
             // whiteboard), so any result handling keyed on them must use the same numbers.
             startForResult(new Intent(getContext(), AlbumSelectorActivity.class),
                   18);
       } else if (id == ResourceIds.Id2.send_extra_camera) {
           collapsePanels();
           startForResult(IntentHelper.createCameraIntent(),
                 10);
       } else if (id == ResourceIds.Id2.send_extra_ask) {
           collapsePanels();
           askQuestion();
       } else if (id == ResourceIds.Id2.send_extra_gift) {
           collapsePanels();
           sendGift();
       } else if (id == ResourceIds.Id2.send_extra_problem) {
           collapsePanels();
           if (mProblemItems == null) {
               mProblemItems = new ArrayList<>();
               // Each string gets a 1-based value; for an array of three strings the pairs are
               // (s0,"1"), (s1,"2"), (s2,"3").
               String problems[] = ResUtils.getStringArray2(ResourceIds.Id.common_issue_custom);
               for (int i = 0; i < problems.length; i++) {
                   mProblemItems.add(new Pair<>(problems[i], (i + 1) + ""));
               }
           }
           // A new dialog is shown on every click from the cached items; the field holds only the
           // most recent one.
           mProblemDialog = DialogUtils.showListDialog(getContext(), "常见问题", mProblemItems,
                 mProblemDialogListener);
       } else if (id == ResourceIds.Id2.send_extra_remind) {
           collapsePanels();
           if (mRemindItems == null) {
               mRemindItems = new ArrayList<>();
               // Three fixed entries; the second string of each pair is the value paired with the
               // displayed label.
               mRemindItems.add(new Pair<>("提醒学生充值", "chongzhi"));
               mRemindItems.add(new Pair<>("提醒学生问问题", "question"));
               mRemindItems.add(new Pair<>("提醒学生发红包", "hongbao"));
           }
           mRemindDialog = DialogUtils.showListDialog(getContext(), "提醒学生", mRemindItems,
                 mRemindDialogListener);
       } else if (id == ResourceIds.Id2.send_extra_whiteboard) {
           collapsePanels();
           startForResult(new Intent(getContext(), WhiteboardActivity.class),
                 52);
       }
   }

   private void startForResult(Intent intent, int requestCode) {
      mChatListener.startActivityForResult2(intent, requestCode);
   }

   private void startActivity3(Intent intent) {
      mChatListener.startActivity2(intent);
   }

   private void initViews() {
      // Inflates the layout into this FrameLayout and routes every clickable child to onClick, so
      // a new button needs both a registration here and a branch in onClick.
      inflate(getContext(), ResourceIds.Layout.chat_input_view, this);

      mEditText = (EditText) findViewById(ResourceIds.Id2.input_edit);
      mEditText.setOnClickListener(this);
      mEditText.setOnEditorActionListener(editorActionListener);
      mEditText.addTextChangedListener(mTextWatcher);

      mInputAudioArea = (ImageView) findViewById(ResourceIds.Id2.input_audio_area);
      mInputAudioArea.setOnTouchListener(mTouchListener);

      mInputEditArea = findViewById(ResourceIds.Id2.input_edit_area);

      mExtraButtons = findViewById(ResourceIds.Id2.extra_buttons);
      mExtraEmotions = findViewById(ResourceIds.Id2.extra_emotions);

      mSendRightAreaOne = findViewById(ResourceIds.Id2.send_right_area_one);
      mSendRightAreaTwo = findViewById(ResourceIds.Id2.send_right_area_two);

      mSendExtra = findViewById(ResourceIds.Id2.send_extra);
      mSendExtra.setOnClickListener(this);

      mSend = (ImageView) findViewById(ResourceIds.Id2.send);
      mSend.setOnClickListener(this);
      // The send button starts hidden; only onResult, for chat type 3 without the admin role,
      // makes it visible.
      mSend.setVisibility(View.GONE);

      findViewById(ResourceIds.Id2.send_cancel).setOnClickListener(this);

      mSendAudio = findViewById(ResourceIds.Id2.send_audio);
      mSendAudio.setOnClickListener(this);

      mKeyboard = findViewById(ResourceIds.Id2.keyboard);
      mKeyboard.setOnClickListener(this);

      mSendEmotion = (ImageView) findViewById(ResourceIds.Id2.send_emotion);
      mSendEmotion.setOnClickListener(this);

      mEmotionSelector = (ViewPagerIndicatorView) findViewById(ResourceIds.Id2.emotion_selector);
      // The page and item listeners are created by field initializers that have already run.
      mEmotionSelector.setupPages(mEmotionPageListener, mEmotionItemListener);

       findViewById(ResourceIds.Id2.send_extra_image).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_camera).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_ask).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_gift).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_problem).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_remind).setOnClickListener(this);
       findViewById(ResourceIds.Id2.send_extra_whiteboard).setOnClickListener(this);

      // The action panel starts collapsed, matching the check in onClick that treats GONE as
      // closed.
      mExtraButtons.setVisibility(View.GONE);

      setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
      mInputEditArea.setBackgroundResource(ResourceIds.Drawable2.input_edit_back);
   }

   public void setType(int paramInt) {
      mChatType = paramInt;
      // Type 3 applies the live-room theme: background, field drawable, emotion icon, text colour
      // and white labels for the seven extra actions.
      if (paramInt == 3) {
         setBackgroundColor(getResources().getColor(ResourceIds.Color2.home_tab_text_select));
         mInputEditArea.setBackgroundResource(ResourceIds.Drawable2.input_edit_back_liveroom);
         mSendEmotion.setImageResource(ResourceIds.Drawable2.icon_chat_emotion_liveroom);
         mEditText.setTextColor(getResources().getColor(ResourceIds.Color2.input_text_liveroom));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_1)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_2)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_3)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_4)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_5)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_6)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
         ((TextView) findViewById(ResourceIds.Id2.extra_text_7)).setTextColor(getResources().getColor(
               ResourceIds.Color2.white));
      }else{
         // Any other type only recolours the action and emotion panels.
         mExtraButtons.setBackgroundColor(getResources().getColor(ResourceIds.Color2.input_extra_buttons));
         mExtraEmotions.setBackgroundColor(getResources().getColor(ResourceIds.Color2.input_extra_buttons));
      }
   }

   public void resetEmotionSelector() {
      // Re-runs the same page setup as initViews with the same two listeners.
      mEmotionSelector.setupPages(mEmotionPageListener, mEmotionItemListener);
   }

   public void hideExtras() {
      mExtraButtons.setVisibility(View.GONE);
      mExtraEmotions.setVisibility(View.GONE);
   }

   public void setChatInputListener(ChatInputListener chatlistener) {
      mChatListener = chatlistener;
   }

   public void setAllawAt(boolean paramBoolean) {
      mAllowAt = paramBoolean;
   }

   public void hideViews(int... ais) {
      // With no ids, hides the extra button and its panel; otherwise hides each listed view.
      if ((ais == null) || (ais.length == 0)) {
         mSendExtra.setVisibility(GONE);
         mExtraButtons.setVisibility(GONE);
      } else {
         for (int i = 0; i < ais.length; i++)
            findViewById(ais[i]).setVisibility(GONE);
      }
   }

   // Deletes the character before the cursor, or a whole @mention or [emotion] token ending there
   public void deleteLastChar() {
      String txt = mEditText.getEditableText().toString();
      int length = txt.length();
      int selectionStart = mEditText.getSelectionStart();
      // Nothing to delete when the field is empty or the cursor is at the start.
      if ((length == 0) || (selectionStart < 1)) {
         return;
      }
      // Only text left of the cursor is examined, so tokens after the cursor are never touched.
      String left = txt.substring(0, selectionStart);
      int leftLength = left.length();
      // If the text before the cursor ends with the blank string resource and contains an "@",
      // everything from the last "@" up to the cursor is removed as one mention.
      if (left.endsWith(ResUtils.getString2(ResourceIds.StringIds.blank))) {
         int atIndex = left.lastIndexOf("@");
         if (atIndex != -1) {
            mEditText.getEditableText().delete(atIndex, leftLength);
            return;
         }
      }
      // Otherwise the text from the last "[" to the cursor is checked as one token; for "ab[x]"
      // with "[x]" a known emotion key, indices 2 to 5 are deleted together.
      int leftindex = left.lastIndexOf("[");
      if (leftindex != -1) {
         if (leftLength > leftindex) {
            String emotion = left.substring(leftindex, leftLength);
            if (EmotionText.emotionIndexes.containsKey(emotion)) {
               mEditText.getEditableText().delete(leftindex, leftLength);
               return;
            }
         }
      }
      // Fallback when neither token matches: remove the single character before the cursor.
      mEditText.getEditableText().delete(selectionStart - 1, selectionStart);
   }

   public boolean collapsePanels() {
      // Returns true when an action panel, the emotion panel or the audio mode was open and has
      // been closed; the keyboard is hidden either way.
      return hidePanels(true);
   }

   private void hideKeyboard() {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
         Context.INPUT_METHOD_SERVICE);
      // Every call reports STATE_NONE, so callers that then open a panel must report their own
      // state afterwards.
      imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_NONE);
   }

   public void showKeyboard() {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
         Context.INPUT_METHOD_SERVICE);
      // Reports STATE_KEYBOARD whether or not the keyboard actually appears, since SHOW_IMPLICIT
      // is only a request.
      imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);

      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_KEYBOARD);
   }

   private void toggleEmotion() {
      // Opening fires STATE_NONE twice, from resetToSendArea and hideKeyboard, before
      // STATE_EMOTION, so the listener's final state is EMOTION.
      if (mExtraEmotions.getVisibility() == View.GONE) {
         mExtraEmotions.setVisibility(View.VISIBLE);
         resetToSendArea();
         hideKeyboard();

         if (mInputStateListener != null)
            mInputStateListener.onInputStateChanged(STATE_EMOTION);
      } else {
         // Closing leaves the keyboard as it was and reports STATE_NONE.
         mExtraEmotions.setVisibility(View.GONE);
         resetToSendArea();

         if (mInputStateListener != null)
            mInputStateListener.onInputStateChanged(STATE_NONE);
      }
   }

   public boolean hidePanels(boolean hideKeyboard) {
      boolean visible;
      if (hideKeyboard) {
         hideKeyboard();
      }

      // A visible keyboard button means audio mode is active, so audio mode counts as an open
      // panel here.
      if (mExtraButtons.getVisibility() == View.VISIBLE
            || mKeyboard.getVisibility() == View.VISIBLE
            || mExtraEmotions.getVisibility() == View.VISIBLE) {
         // resetToSendArea and showTextInput both report STATE_NONE, and showTextInput also
         // cancels any recording through the listener.
         resetToSendArea();
         showTextInput();
         mExtraEmotions.setVisibility(View.GONE);
         visible = true;
      } else {
         visible = false;
      }
      return visible;
   }

   private void showExtra() {
      // hideKeyboard reports STATE_NONE first; STATE_EXTRA is reported right after so it is the
      // last state the listener sees.
      hideKeyboard();

      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_EXTRA);

      mExtraButtons.setVisibility(View.VISIBLE);
      mExtraEmotions.setVisibility(View.GONE);

      // Swaps the right-hand controls to the second area, which resetToSendArea swaps back.
      mSendRightAreaOne.setVisibility(View.GONE);
      mSendRightAreaTwo.setVisibility(View.VISIBLE);
   }

   private void resetToSendArea() {
      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_NONE);

      mExtraButtons.setVisibility(View.GONE);
      // Restores the first right-hand area and closes the action panel; the emotion panel is left
      // as it is.
      mSendRightAreaOne.setVisibility(View.VISIBLE);
      mSendRightAreaTwo.setVisibility(View.GONE);
   }

   private void showAudio() {
      // Both calls report STATE_NONE before STATE_AUDIO is reported.
      hideKeyboard();
      resetToSendArea();

      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_AUDIO);

      mExtraEmotions.setVisibility(View.GONE);
      // Replaces the text field and audio button with the hold-to-talk area and a keyboard button
      // that leads back through showTextInput.
      mSendAudio.setVisibility(View.GONE);
      mInputEditArea.setVisibility(View.GONE);
      mKeyboard.setVisibility(View.VISIBLE);
      mInputAudioArea.setVisibility(View.VISIBLE);
   }

   private void showTextInput() {
      if (mInputStateListener != null)
         mInputStateListener.onInputStateChanged(STATE_NONE);

      // In chat type 3 the audio button appears only for an admin whose role is 3; every other
      // type always shows it.
      if (mChatType == 3) {
         if (mIsAdmin && mUserRole == 3)
            mSendAudio.setVisibility(View.VISIBLE);
         else
            mSendAudio.setVisibility(View.GONE);
      } else
         mSendAudio.setVisibility(View.VISIBLE);
      mInputEditArea.setVisibility(View.VISIBLE);
      mKeyboard.setVisibility(View.GONE);
      mInputAudioArea.setVisibility(View.GONE);

      // Requires the chat listener to be set, as does every path reaching showTextInput, including
      // hidePanels.
      mChatListener.cancelRecording();
   }

   private void askQuestion() {
      // The ask action forwards to onKeyboardToggle and the gift action below forwards to
      // onInputFocus, as those listener methods are named.
      mChatListener.onKeyboardToggle();
   }

   private void sendGift() {
      mChatListener.onInputFocus();
   }

   @Override
   public void onResult(boolean isAdmin, int userRole) {
      mIsAdmin = isAdmin;
      mUserRole = userRole;
      switch (mChatType) {
       case 3: {
         // An admin with role 3 gets the extra panel without the ask, gift, problem and remind
         // actions, plus audio, and no plain send button; everyone else gets only the send button.
         if (isAdmin && userRole == 3) {
            hideViews(ResourceIds.Id2.send_extra_ask, ResourceIds.Id2.send_extra_gift, ResourceIds.Id2.send_extra_problem,
                  ResourceIds.Id2.send_extra_remind);
            mSend.setVisibility(View.GONE);
            mSendExtra.setVisibility(View.VISIBLE);
            mSendAudio.setVisibility(View.VISIBLE);
         } else {
            mSend.setVisibility(View.VISIBLE);
            mSendExtra.setVisibility(View.GONE);
            mSendAudio.setVisibility(View.GONE);
         }
      }
         break;
      }
   }

   /**
    * These initializers sit below the constructor in the file but still run before initViews,
    * which passes the emotion listeners to setupPages.
    */
   private DialogUtils.OnPairSelectedListener mProblemDialogListener = new MentionDialogCallback(
         this);

   private DialogUtils.OnPairSelectedListener mRemindDialogListener = new TopicDialogCallback(
         this);

   private AdapterView.OnItemClickListener    mEmotionPageListener = new EmojiItemClickListener(this);

   private AdapterView.OnItemClickListener    mEmotionItemListener = new AtMemberClickListener(this);

   public void setInputStateLisenter(
         InputStateListener inputStateListener) {
      mInputStateListener = inputStateListener;
   }

   public void markAudioReleased() {
      mAudioReleased = true;
      // Sets the released flag and resets the hold-to-talk area to its normal image.
      mInputAudioArea.setImageResource(ResourceIds.Drawable2.chat_audio_srea_back_normal);
   }

   public CharSequence getText() {
      // Returns a String snapshot, so later edits to the field do not change it.
      return mEditText.getText().toString();
   }

   public void setText(CharSequence text) {
      mEditText.setText(text);
      if (text != null) {
         // Places the cursor after the new text; a null text clears the field and skips this step.
         mEditText.setSelection(text.length());
      }
   }

}
