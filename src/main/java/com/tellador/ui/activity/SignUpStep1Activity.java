/*
 * Collects a username, email and password, each with a confirmation, and checks them before
 * handing them to the second sign-up screen. Each text box is paired with a clear icon and a
 * wrapper layout. The box's view tag records that the server has confirmed the value is available.
 * Losing focus on a field starts its check. validateAvailable queries TellaDorApi asynchronously,
 * and handleValidationResult either tags the box "valid" or shakes it and sets its error.
 * validateAndNextPage then reads the empty, error, match and tag states in a fixed order and calls
 * nextPage only when every check passes.
 */
package com.tellador.ui.activity;

import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.tellador.R;
import com.tellador.model.AvailableResult;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Utils;

/**
 * Every view field is looked up in onCreate before setListeners runs, so each listener and
 * validator assumes the fields are non-null.
 */
public class SignUpStep1Activity extends BaseActivity {
  private FrameLayout nextBtn;
  private EditText username;
  private EditText signup_email;
  private EditText signup_confirmemail;
  private EditText signup_confirmpassword;
  private EditText signup_password;
  private LinearLayout usernameBox;
  private LinearLayout signup_emailbox;
  private LinearLayout signup_confirmemailbox;
  private LinearLayout signup_confirmpasswordbox;
  private LinearLayout signup_passwordbox;

  private ImageView usernameClear;
  private ImageView signup_emailclear;
  private ImageView signup_confirmemailclear;
  private ImageView signup_confirmpasswordclear;
  private ImageView signup_passwordclear;
  private ScrollView content;
  /**
   * Email and username are trimmed but the password is passed exactly as typed, the same rules
   * used when comparing the confirmation boxes. finish() takes this screen off the back stack once
   * step 2 starts.
   */
  private void nextPage() {
    final String email = signup_email.getText().toString().trim();
    final String password = signup_password.getText().toString();
    final String name = username.getText().toString().trim();

    Intent i = new Intent(this, SignUpStep2Activity.class);
    i.putExtra("username", name);
    i.putExtra("email", email);
    i.putExtra("password", password);
    startActivity(i);
    finish();
  }

  /**
   * Public and static so the second step reuses it for its own boxes. The clear icon is visible
   * only while the box holds text, and emptying the box also removes its error. Clicking the icon
   * empties the text, which fires afterTextChanged and hides the icon again.
   */
  public static void setBoxBehavior(final EditText box_text, final ImageView box_clear) {
    box_text.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void afterTextChanged(Editable s) {
        // Any edit, even one character, drops a previous "valid" mark, so validateAndNextPage will
        // query availability again for a changed username or email.
        box_text.setTag(null);
        if(box_text.length() > 0) {
          box_clear.setVisibility(View.VISIBLE);
        }
        else {
          box_clear.setVisibility(View.GONE);
          box_text.setError(null);
        }
      }
    });
    box_clear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        box_text.setText("");
        box_text.requestFocus();
      }
    });
  }

  /**
   * Focus-loss checks are attached only to the username, email and the two confirmation boxes. The
   * password box has no focus check and is compared only through its confirmation.
   */
  private void setListeners() {
    setBoxBehavior(username, usernameClear);
    setBoxBehavior(signup_email, signup_emailclear);
    setBoxBehavior(signup_confirmemail, signup_confirmemailclear);
    setBoxBehavior(signup_password, signup_passwordclear);
    setBoxBehavior(signup_confirmpassword, signup_confirmpasswordclear);
    nextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        validateAndNextPage();
      }
    });

    username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          validateUsernameAvailable();
        }
      }
    });

    signup_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          validateEmailAvailable();
        }
      }
    });

    signup_confirmemail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          validateConfirmEmail();
        }
      }
    });

    signup_confirmpassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          validateConfirmPassword();
        }
      }
    });
  }

  private void shake(View v) {
    this.shake(v, null);
  }

  /**
   * Plays the shake animation on v. When it ends, the soft keyboard is shown again for whichever
   * of the five inputs holds focus, since validateAndNextPage hides it first. The callback runs
   * after the animation, so an error set through it appears once the shake is over.
   */
  private void shake(final View v, final Runnable callback) {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation paramAnimation) { }
      @Override
      public void onAnimationRepeat(Animation paramAnimation) { }
      @Override
      public void onAnimationEnd(Animation paramAnimation) {
		View focus = SignUpStep1Activity.this.getCurrentFocus();
        if(focus == username) {
          showKeyboard(username);
        }
        else if(focus == signup_email) {
          showKeyboard(signup_email);
        }
        else if(focus == signup_confirmemail) {
          showKeyboard(signup_confirmemail);
        }
        else if(focus == signup_password) {
          showKeyboard(signup_password);
        }
        else if(focus == signup_confirmpassword) {
          showKeyboard(signup_confirmpassword);
        }
        if(callback != null) {
          callback.run();
        }
      }
    });
    v.startAnimation(anim);
  }

  private void showKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }

  /**
   * Checks stop at the first failure. First each box must be non-empty with no error, then email
   * and password must match their confirmations, then username and email must carry the
   * availability tag. A missing tag only starts a server check and returns, so the user has to
   * press next again after the reply. For example, if every box is filled and matching but the
   * email was edited after its last check, its tag is null and the button only calls
   * validateEmailAvailable.
   */
  private void validateAndNextPage() {
    Utils.hideKeyboard(this);

    if(username.length() == 0 || username.getError() != null) {
      shake(usernameBox);
      username.requestFocus();
      return;
    }
    if(signup_email.length() == 0 || signup_email.getError() != null) {
      shake(signup_emailbox);
      signup_email.requestFocus();
      return;
    }
    if(signup_confirmemail.length() == 0 || signup_confirmemail.getError() != null) {
      shake(signup_confirmemailbox);
      signup_confirmemail.requestFocus();
      return;
    }
    if(signup_password.length() == 0 || signup_password.getError() != null) {
      shake(signup_passwordbox);
      signup_password.requestFocus();
      return;
    }
    if(signup_confirmpassword.length() == 0 || signup_confirmpassword.getError() != null) {
      shake(signup_confirmpasswordbox);
      signup_confirmpassword.requestFocus();
      return;
    }
    // Emails are compared trimmed and passwords exactly, the same as in validateConfirmEmail and
    // validateConfirmPassword, which set the visible error.
    if(!signup_email.getText().toString().trim().equals(signup_confirmemail.getText().toString().trim())) {
      signup_confirmemail.requestFocus();
      validateConfirmEmail();
      return;
    }
    if(!signup_password.getText().toString().equals(signup_confirmpassword.getText().toString())) {
      signup_confirmpassword.requestFocus();
      validateConfirmPassword();
      return;
    }

    // Username is checked before email, so at most one availability request starts per button
    // press.
    if(username.getTag() == null) {
      validateUsernameAvailable();
      return;
    }
    if(signup_email.getTag() == null) {
      validateEmailAvailable();
      return;
    }
    nextPage();
  }

  /**
   * Clears the tag first so the box counts as unchecked until a positive reply arrives. Empty
   * input returns with no request and no error. Input containing a space fails locally without a
   * request. field is the name sent to the server, "name" or "email" from the two wrappers below.
   */
  private void validateAvailable(final String field, final EditText editText) {
    editText.setTag(null);

    final String value = editText.getText().toString().trim();
    if(value.length() == 0) {
      return;
    }

    if(value.contains(" ")){
      handleValidationResult(false, "Value is not valid", editText);
      return;
    }

    // - Ask the server whether the email/username is available
    TellaDorApi.api().checkAvailable(field, value).enqueue(new BaseCallback<AvailableResult>() {
      @Override
      protected void handleResponse(AvailableResult result) {
        // The reply is dropped if the box text changed while the request was pending, so an old
        // answer cannot mark or flag a new value. For example, a check starts for "ann" and the
        // user then types "anna": the reply for "ann" compares unequal and is ignored.
        if(!value.equals(editText.getText().toString().trim())) {
          return;
        }
        handleValidationResult(result.Available, result.Detail, editText);
      }

      @Override
      protected void onError(String error) {
        if(!value.equals(editText.getText().toString().trim())) {
          return;
        }
        // A failed request is treated as unavailable, and the box shows "Invalid " plus the field,
        // such as "Invalid email".
        handleValidationResult(false, "Invalid " + field, editText);
      }
    });
  }

  /**
   * Flags a mismatch only when both boxes are non-empty and differ after trimming. If either is
   * empty or they match, the confirmation's error is cleared. The error text is set after the
   * shake, through the callback.
   */
  private void validateConfirmEmail() {
    String email = signup_email.getText().toString().trim();
    String email2 = signup_confirmemail.getText().toString().trim();
    if(email.length() > 0 && email2.length() > 0 && !email.equals(email2)) {
      shake(signup_confirmemail, new Runnable() {
        @Override
        public void run() {
          signup_confirmemail.setError("Email does not match");
        }
      });
    }
    else{
      signup_confirmemail.setError(null);
    }
  }

  /**
   * Same rule as the email confirmation, but compared without trimming, so a trailing space makes
   * the passwords differ.
   */
  private void validateConfirmPassword() {
    String pw = signup_password.getText().toString();
    String pw2 = signup_confirmpassword.getText().toString();
    if(pw.length() > 0 && pw2.length() > 0 && !pw.equals(pw2)) {
      shake(signup_confirmpassword, new Runnable() {
        @Override
        public void run() {
          signup_confirmpassword.setError("Password does not match");
        }
      });
    }
    else{
      signup_confirmpassword.setError(null);
    }
  }

  private void validateEmailAvailable() {
    this.validateAvailable("email", signup_email);
  }

  private void validateUsernameAvailable() {
    this.validateAvailable("name", username);
  }

  /**
   * On success the error is cleared and the "valid" tag that validateAndNextPage reads is set. On
   * failure the box itself (not its wrapper) shakes, and the message appears when the shake ends.
   * The tag stays null on failure because validateAvailable cleared it before the request.
   */
  protected void handleValidationResult(boolean availableResult, final String message, final EditText editText) {
    if(availableResult) {
      editText.setError(null);
      editText.setTag("valid");
    }
    else {
      shake(editText, new Runnable() {
        @Override
        public void run() {
          editText.setError(message);
        }
      });
    }
  }

  /**
   * Views must be found before setListeners runs, because every listener dereferences these
   * fields.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.signup_step_1);

    content = (ScrollView)this.findViewById(R.id.content);
    nextBtn = (FrameLayout) this.findViewById(R.id.signup_signupbutton);
    username = (EditText) this.findViewById(R.id.signup_username);
    signup_email = (EditText) this.findViewById(R.id.signup_email);
    signup_confirmemail = (EditText) this.findViewById(R.id.signup_confirmemail);
    signup_password = (EditText) this.findViewById(R.id.signup_password);
    signup_confirmpassword = (EditText) this.findViewById(R.id.signup_confirmpassword);
    usernameBox = (LinearLayout) this.findViewById(R.id.signup_usernamebox);
    signup_emailbox = (LinearLayout) this.findViewById(R.id.signup_emailbox);
    signup_confirmemailbox = (LinearLayout) this.findViewById(R.id.signup_confirmemailbox);
    signup_passwordbox = (LinearLayout) this.findViewById(R.id.signup_passwordbox);
    signup_confirmpasswordbox = (LinearLayout) this.findViewById(R.id.signup_confirmpasswordbox);
    usernameClear = (ImageView) this.findViewById(R.id.signup_usernameclear);
    signup_emailclear = (ImageView) this.findViewById(R.id.signup_emailclear);
    signup_confirmemailclear = (ImageView) this.findViewById(R.id.signup_confirmemailclear);
    signup_passwordclear = (ImageView) this.findViewById(R.id.signup_passwordclear);
    signup_confirmpasswordclear = (ImageView) this.findViewById(R.id.signup_confirmpasswordclear);

    // Loads the background drawable asynchronously and sets it on the ScrollView when ready.
    // onLoadCleared does nothing, so the last drawable stays in place.
    Glide
      .with(this)
      .load(R.drawable.background_login)
      .into(new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
          content.setBackground(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) { }
      });

    this.setListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
