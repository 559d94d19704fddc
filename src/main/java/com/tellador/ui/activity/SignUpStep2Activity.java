/*
 * Collects profile details on the second sign-up screen and submits them together with the
 * username, email and password passed in the starting Intent. The name and postal code boxes reuse
 * SignUpStep1Activity.setBoxBehavior for their clear icons. The birthdate box is filled from a
 * date picker whose chosen day is kept in mDay, mMonth and mYear and written as month/day/year.
 * validateAndSignUp checks the inputs in order and shakes the first one that is missing. signup
 * then reads every value, splits the date and calls User.signup, whose callback either shows an
 * error and allows a retry, or shows a success dialog leading to LoginActivity.
 */
package com.tellador.ui.activity;

import kotlin.Unit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.tellador.User;
import com.tellador.R;
import com.tellador.utils.Alerts;
import com.tellador.utils.Utils;

import kotlin.jvm.functions.Function0;

import java.util.Calendar;

public class SignUpStep2Activity extends BaseActivity {
  private FrameLayout nextBtn;
  private RadioButton genderMale;
  private RadioButton genderFemale;
  private EditText signup_birthdate;
  private EditText signup_firstname;
  private EditText signup_lastname;
  private EditText signup_postalcode;
  private CheckBox signup_tos;
  private LinearLayout signup_genderbox;
  private LinearLayout signup_birthdatebox;
  private LinearLayout signup_firstnamebox;
  private LinearLayout signup_lastnamebox;
  private LinearLayout signup_postalcodebox;
  private LinearLayout signup_toscheckbox;
  private ImageView signup_birthdateclear;
  private ImageView signup_firstnameclear;
  private ImageView signup_lastnameclear;
  private ImageView signup_postalcodeclear;
  private ProgressBar signupLoading;
  private Spinner countrySelector;
  /**
   * mMonth is 0-based, as Calendar and DatePicker use it; updateDisplay adds 1 when writing the
   * text.
   */
  private int mDay, mMonth, mYear;
  /**
   * Blocks a second submission while a sign-up request is pending. It is cleared only in the
   * failure callback, so after success the button stays inert.
   */
  private boolean loading = false;
  /**
   * Id passed to showDialog and matched in onCreateDialog.
   */
  static final int DATE_DIALOG_ID = 0;

  /**
   * The birthdate box gets a clear icon too. Clearing it empties the text but leaves mDay, mMonth
   * and mYear unchanged.
   */
  private void setListeners() {
    SignUpStep1Activity.setBoxBehavior(signup_firstname, signup_firstnameclear);
    SignUpStep1Activity.setBoxBehavior(signup_lastname, signup_lastnameclear);
    SignUpStep1Activity.setBoxBehavior(signup_postalcode, signup_postalcodeclear);
    SignUpStep1Activity.setBoxBehavior(signup_birthdate, signup_birthdateclear);

    nextBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        validateAndSignUp();
      }
    });
  }

  private void shake(View v) {
    this.shake(v, null);
  }

  /**
   * Works like the first step's shake, but shows the keyboard again only for first name, last name
   * and postal code.
   */
  private void shake(final View v, final Runnable callback) {
    // Load the animation like this
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation paramAnimation) { }
      @Override
      public void onAnimationRepeat(Animation paramAnimation) { }
      @Override
      public void onAnimationEnd(Animation paramAnimation) {
        View focus = SignUpStep2Activity.this.getCurrentFocus();
        if(focus == signup_firstname) {
          showKeyboard(signup_firstname);
        }
        else if(focus == signup_lastname) {
          showKeyboard(signup_lastname);
        }
        else if(focus == signup_postalcode) {
          showKeyboard(signup_postalcode);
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
   * The loading flag and the visible progress bar mark the request as pending before any value is
   * read.
   */
  private void signup() {
    if(loading){
      return;
    }
    loading = true;
    signupLoading.setVisibility(View.VISIBLE);

    String username = getIntent().getStringExtra("username");
    String email = getIntent().getStringExtra("email");
    String password = getIntent().getStringExtra("password");
    // The country value is taken from country_values at the spinner's selected position, so that
    // array must line up with the spinner's entries index by index.
    String country = this.getResources().getStringArray(R.array.country_values)[countrySelector.getSelectedItemPosition()];
    String birthdate = signup_birthdate.getText().toString();
    String lname = signup_lastname.getText().toString();
    String postalCode = signup_postalcode.getText().toString();
    // Splitting on "/" yields month, day and year in the order updateDisplay writes them. For
    // example, "3/14/2001" gives "3", "14", "2001", passed as the three date arguments.
    String[] birthdateParts = birthdate.split("/");

    // Gender is sent as "M", "F" or null, though validateAndSignUp has already required one button
    // to be checked.
    User.signup(username, email, password, signup_firstname.getText().toString(), lname, country, postalCode, (genderMale.isChecked() ? "M" : genderFemale.isChecked() ? "F" : null), birthdateParts[0], birthdateParts[1], birthdateParts[2], new User.SignupCallback() {
        @Override
        public void failure(String message) {
          // Resets the guard and hides the progress bar so the user can submit again after reading
          // the error.
          loading = false;
          signupLoading.setVisibility(View.GONE);
          Alerts.INSTANCE.showErrorDialog(SignUpStep2Activity.this, "Signup Error", message);
        }

        @Override
        public void success() {
          signupCompleted();
        }

        @Override
        public void always() {
        }
      }
    );
  }
  /**
   * Navigation happens only when the info dialog's action runs, not when signup succeeds. This is
   * a Java implementation of a Kotlin Function0<Unit>, returning null in place of Unit.
   */
  private void signupCompleted() {
    Alerts.INSTANCE.showInfoDialog(SignUpStep2Activity.this, "Signup Success", "Your account was successfully created and you can now log in!", new Function0<Unit>() {
      @Override
      public Unit invoke() {
        Intent i = new Intent(SignUpStep2Activity.this, LoginActivity.class);
        startActivity(i);
        finish();

        return null;
      }
    });
  }

  /**
   * Stores the picked date; monthOfYear arrives 0-based.
   */
  private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      mYear = year;
      mMonth = monthOfYear;
      mDay = dayOfMonth;
      updateDisplay();
    }
  };

  /**
   * For example, mMonth 0, mDay 5 and mYear 2000 give "1/5/2000". Setting the text fires the
   * watcher from setBoxBehavior, so the clear icon appears.
   */
  private void updateDisplay() {
    signup_birthdate.setText(new StringBuilder()
      // Month is 0 based so add 1
      .append(mMonth + 1).append("/")
      .append(mDay).append("/")
      .append(mYear).append(""));
  }

  /**
   * Managed-dialog callback reached through showDialog. The picker opens at the current mYear,
   * mMonth and mDay, which onCreate sets before any click. Any other id returns null.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    switch (id) {
      case DATE_DIALOG_ID:
        return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
    }
    return null;
  }

  /**
   * Stops at the first failure in the order first name, last name, postal code, gender, birthdate,
   * terms. Each text box is checked only for being non-empty. A missing gender shakes the group
   * and focuses the male button.
   */
  private void validateAndSignUp() {
    Utils.hideKeyboard(this);

    if(signup_firstname.length() == 0) {
      shake(signup_firstnamebox);
      signup_firstname.requestFocus();
      return;
    }
    if(signup_lastname.length() == 0) {
      shake(signup_lastnamebox);
      signup_lastname.requestFocus();
      return;
    }
    if(signup_postalcode.length() == 0) {
      shake(signup_postalcodebox);
      signup_postalcode.requestFocus();
      return;
    }
    if(!genderMale.isChecked() && !genderFemale.isChecked()) {
      shake(signup_genderbox);
      genderMale.requestFocus();
      return;
    }
    if(signup_birthdate.length() == 0) {
      shake(signup_birthdatebox);
      signup_birthdate.requestFocus();
      return;
    }
    if(!signup_tos.isChecked()) {
      shake(signup_toscheckbox);
      signup_tos.requestFocus();
      return;
    }
    signup();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.signup_step_2);

    countrySelector = (Spinner) this.findViewById(R.id.country);
    // Preselects the spinner entry at position 228. signup reads whichever position is selected at
    // submit time.
    countrySelector.setSelection(228);

    nextBtn = (FrameLayout) this.findViewById(R.id.signup_signupbutton);
    signup_firstname = (EditText) this.findViewById(R.id.signup_firstname);
    signup_lastname = (EditText) this.findViewById(R.id.signup_lastname);
    signup_postalcode = (EditText) this.findViewById(R.id.signup_postalcode);
    signup_birthdate = (EditText) this.findViewById(R.id.signup_birthdate);
    signup_tos = (CheckBox) this.findViewById(R.id.tos);

    signup_toscheckbox = (LinearLayout) this.findViewById(R.id.signup_toscheckbox);
    signup_firstnamebox = (LinearLayout) this.findViewById(R.id.signup_firstnamebox);
    signup_lastnamebox = (LinearLayout) this.findViewById(R.id.signup_lastnamebox);
    signup_postalcodebox = (LinearLayout) this.findViewById(R.id.signup_postalcodebox);
    signup_birthdatebox = (LinearLayout) this.findViewById(R.id.signup_birthdatebox);
    signup_genderbox = (LinearLayout) this.findViewById(R.id.signup_genderbox);

    genderMale = (RadioButton) this.findViewById(R.id.gender_male);
    genderFemale = (RadioButton) this.findViewById(R.id.gender_female);

    signup_firstnameclear = (ImageView) this.findViewById(R.id.signup_firstnameclear);
    signup_lastnameclear = (ImageView) this.findViewById(R.id.signup_lastnameclear);
    signup_postalcodeclear = (ImageView) this.findViewById(R.id.signup_postalcodeclear);
    signup_birthdateclear = (ImageView) this.findViewById(R.id.signup_birthdateclear);

    // The progress bar is shown and hidden by signup and its failure callback.
    signupLoading = (ProgressBar) this.findViewById(R.id.signup_loading);

    // open the date picker when the birthdate field is clicked
    signup_birthdate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog(DATE_DIALOG_ID);
      }
    });

    // preset the date picker to 21 years before today
    final Calendar c = Calendar.getInstance();
    c.add(Calendar.YEAR, -21);

    // These starting values open the picker on the preset day, until the user picks another date.
    mDay = c.get(Calendar.DAY_OF_MONTH);
    mMonth = c.get(Calendar.MONTH);
    mYear = c.get(Calendar.YEAR);
    this.setListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
