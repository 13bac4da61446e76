/*
 * Handles four clicks on the personal profile screen, picking one by the action code. Action 0
 * checks the nickname and submits the profile. Action 1 opens the avatar screen with the current
 * avatar state. Action 2 shows a gender picker. Any other action shows a birthday date picker.
 * Each branch reads and writes fields of the activity, which owns the form state.
 */
package com.app.yuni.mine.activity;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.R;
import com.app.yuni.widget.picker.BottomGenderPickerDialog;
import com.app.yuni.widget.picker.BottomWheelPickerDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

import app.mine.binding.PersonalProfileActivityBinding;
import common.helpers.CommonUtils2;
import permission.AudioPermissionHelper;
import kotlin.ranges.RangesKt;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalProfileClickListener implements View.OnClickListener {
    public final int action;
    public final PersonalProfileActivity activity;

    public PersonalProfileClickListener(PersonalProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PersonalProfileActivity activity = this.activity;
                AtomicLong counter = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                // While a submit is already in progress, further taps on the submit button are
                // ignored.
                if (activity.isSubmitting) {
                    return;
                }
                String nicknameText;
                Editable text = ((PersonalProfileActivityBinding) activity.getBinding()).etNicknameValue.getText();
                if (text == null || (nicknameText = text.toString()) == null) {
                    nicknameText = null;
                }
                if (nicknameText == null) {
                    nicknameText = "";
                }
                // The trimmed nickname is stored on the activity before it is checked, so the
                // activity's field is updated even when the check fails.
                activity.nickname = kotlin.text.StringsKt.trim((CharSequence) nicknameText).toString();
                if (activity.nickname.length() == 0) {
                    String emptyMessage = activity.getString(R.string.mine_nickname_empty_toast);
                    ToastUtil.showToast(emptyMessage);
                    return;
                }
                String nickname = activity.nickname;
                // A nickname must be all digits, all ASCII letters or all Han characters;
                // Han characters count twice towards the length limit of 12.
                Integer invalidNicknameResId = R.string.mine_nickname_rule_toast;
                if (!kotlin.text.StringsKt.isBlank(nickname)) {
                    boolean allDigits = true;
                    // Character.isDigit accepts every Unicode decimal digit, not only 0 to 9,
                    // while the letter check below accepts ASCII letters only.
                    for (int i = 0; i < nickname.length(); i++) {
                        if (!Character.isDigit(nickname.charAt(i))) {
                            allDigits = false;
                            break;
                        }
                    }
                    boolean allLetters = true;
                    for (int i = 0; i < nickname.length(); i++) {
                        char c = nickname.charAt(i);
                        if (!(('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z'))) {
                            allLetters = false;
                            break;
                        }
                    }
                    boolean allHan = true;
                    for (int i = 0; i < nickname.length(); i++) {
                        if (Character.UnicodeScript.of(nickname.charAt(i)) != Character.UnicodeScript.HAN) {
                            allHan = false;
                            break;
                        }
                    }
                    // Mixed text such as "ab12" matches none of the three checks, so the rule
                    // message stays selected. Only a uniform nickname gets as far as the length
                    // check.
                    if (allDigits || allLetters || allHan) {
                        int weightedLength = 0;
                        for (int i = 0; i < nickname.length(); i++) {
                            weightedLength += Character.UnicodeScript.of(nickname.charAt(i))
                                    == Character.UnicodeScript.HAN ? 2 : 1;
                        }
                        // Each Han character counts 2 and every other character counts 1. Six Han
                        // characters weigh 12 and pass, seven weigh 14 and fail, and "abc" weighs
                        // 3. A null value here means the nickname is valid.
                        invalidNicknameResId = weightedLength > 12 ? R.string.mine_nickname_length_rule_toast : null;
                    }
                }
                if (invalidNicknameResId != null) {
                    String ruleMessage = activity.getString(invalidNicknameResId.intValue());
                    ToastUtil.showToast(ruleMessage);
                    return;
                }
                // The submitting flag is set and the button disabled before the request, so the
                // form cannot be sent twice.
                activity.isSubmitting = true;
                ((PersonalProfileActivityBinding) activity.getBinding()).btnSubmit.setEnabled(false);
                CharSequence text2 = ((PersonalProfileActivityBinding) activity.getBinding()).tvBirthdayValue.getText();
                String birthdayText = text2 != null ? text2.toString() : null;
                if (birthdayText == null) {
                    birthdayText = "";
                }
                // The placeholder birthday text is sent as an empty string, not as a date.
                String valueOrNull = PersonalProfileActivity.isPlaceholderText(birthdayText) ? null : birthdayText;
                if (valueOrNull == null) {
                    valueOrNull = "";
                }
                CharSequence text3 = ((PersonalProfileActivityBinding) activity.getBinding()).tvGenderValue.getText();
                String genderText = text3 != null ? text3.toString() : null;
                if (genderText == null) {
                    genderText = "";
                }
                // The gender label maps to a number: the male label to 1, the female label to 2,
                // and any other non-placeholder text to 0. A placeholder becomes an empty string,
                // so the value may be a String or an Integer.
                String valueOrNull2 = PersonalProfileActivity.isPlaceholderText(genderText) ? null : genderText;
                // An empty string is sent when no gender has been chosen
                Object numericGender = valueOrNull2 == null ? "" : valueOrNull2.equals(activity.getString(R.string.mine_personal_info_gender_male)) ? 1 : valueOrNull2.equals(activity.getString(R.string.mine_personal_info_gender_female)) ? 2 : 0;
                activity.submitProfile(numericGender, valueOrNull);
                return;
            case 1:
                PersonalProfileActivity activity2 = this.activity;
                AtomicLong counter2 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                ActivityResultLauncher launcher = activity2.avatarPicker;
                Uri avatarUri = activity2.avatarUri;
                String localUri = avatarUri != null ? avatarUri.toString() : null;
                // The current avatar url, local uri and local path are passed on, with nulls sent
                // as empty strings, and cropping is turned on. These are the keys the avatar
                // result handler reads back.
                Pair[] extras = {
                        new Pair<>("mine_extra_avatar_url", activity2.avatarUrl),
                        new Pair<>("mine_extra_avatar_local_uri", localUri == null ? "" : localUri),
                        new Pair<>("mine_extra_avatar_local_path", activity2.avatarLocalPath != null ? activity2.avatarLocalPath : ""),
                        new Pair<>("mine_extra_avatar_enable_crop", Boolean.TRUE)
                };
                ToastUtil.navigateForResult(activity2, "/module_mine/AvatarActivity", launcher, extras);
                return;
            case 2:
                PersonalProfileActivity activity3 = this.activity;
                AtomicLong counter3 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int noRequest = PersonalProfileActivity.NO_REQUEST;
                // The starting index is 1 only when the current text equals the male label; female
                // and unset both start at 0.
                int currentGenderIndex = Intrinsics.areEqual(activity3.genderText, activity3.getString(R.string.mine_personal_info_gender_male)) ? 1 : 0;
                BottomGenderPickerDialog bottomGenderPickerDialog = new BottomGenderPickerDialog(activity3);
                String genderLabel = activity3.getString(R.string.mine_personal_info_gender_label);
                LoginErrorHandler genderCallback = new LoginErrorHandler(activity3, 2);
                bottomGenderPickerDialog.getBinding().tvTitle.setText(genderLabel);
                bottomGenderPickerDialog.onGenderSelected = genderCallback;
                // coerceIn keeps the index inside genderOptions, so a list with a single option
                // gets 0.
                bottomGenderPickerDialog.selectGender(RangesKt.coerceIn(currentGenderIndex, 0, kotlin.collections.CollectionsKt.getLastIndex(bottomGenderPickerDialog.genderOptions)));
                bottomGenderPickerDialog.showDialog();
                return;
            default:
                PersonalProfileActivity activity4 = this.activity;
                AtomicLong counter4 = AudioPermissionHelper.lastClickTime;
                CommonUtils2.setupViewContext(view, "getContext(...)");
                int noRequest2 = PersonalProfileActivity.NO_REQUEST;
                BottomWheelPickerDialog bottomWheelPickerDialog = new BottomWheelPickerDialog(activity4);
                String title = activity4.getString(R.string.mine_personal_info_birthday_label);
                Calendar calendar = activity4.birthday;
                // The Calendar field numbers are 1 for YEAR, 2 for MONTH and 5 for DAY_OF_MONTH.
                // MONTH counts from zero, so March gives 2, and adding 1 makes it 3.
                int year = calendar.get(1);
                int month = calendar.get(2) + 1;
                int day = calendar.get(5);
                DatePickerCallback callback = new DatePickerCallback(activity4);
                BottomWheelPickerDialog.setupDatePicker(bottomWheelPickerDialog, title, year, month, day, callback);
                return;
        }
    }
}
