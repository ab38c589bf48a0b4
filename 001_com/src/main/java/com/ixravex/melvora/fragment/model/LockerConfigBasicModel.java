/*
 * Chooses a background image URI, a button icon URI and a message text. The image and icon come
 * from the files in FileUtil's background and button folders, keeping only files enabled in the
 * shared preferences. The message is drawn at random from Realm rows matching the current hour,
 * weekday, message language and chosen idol, with the user name filled into %s placeholders. Each
 * method returns an empty string or a fixed fallback text when nothing qualifies.
 */
package com.ixravex.melvora.fragment.model;

import android.content.SharedPreferences;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.LanguageUtil;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LockerConfigBasicModel extends BaseModel {

    LanguageUtil languageUtil;

    public String getImageUri() {
        SharedPreferences prefs = prefUtil.getPreference();
        // listFiles returns null for a folder it cannot read. The Optional chain turns null, an
        // empty folder or no enabled file into an empty string.
        return Optional.ofNullable(FileUtil.getBackgroundPath().listFiles())
                .filter(files -> files.length > 0)
                .map(files -> Stream.ofNullable(files)
                        .filter(file -> prefs.getBoolean(file.getPath(), true))
                        .toList())
                .filter(files -> files.size() > 0)
                .map(files -> {
                    if (prefUtil.getBoolean("randomImage")) Collections.shuffle(files);
                    return Uri.fromFile(files.get(0)).toString();
                }).orElse("");
    }

    public String getIconUri() {
        if (prefUtil.getBoolean("transparentButton")) return "";

        SharedPreferences prefs = prefUtil.getPreference();
        return Optional.ofNullable(FileUtil.getButtonPath().listFiles())
                .filter(files -> files.length > 0)
                .map(files -> {
                    List<File> selected = Stream.ofNullable(files)
                            .filter(file -> prefs.getBoolean(file.getPath(), true))
                            .toList();
                    int size = selected.size();
                    // nextInt(size) yields 0 to size-1, so with three enabled files each has a
                    // one-in-three chance. Size 0 is checked first because nextInt(0) throws.
                    return size == 0 ? "" : Uri.fromFile(selected.get(new Random().nextInt(size))).toString();
                })
                .orElse("");
    }

    public CharSequence getMessageText() {
        List<String> messageList = new ArrayList<>();

        String language = languageUtil.getMessageLanguage();
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0-based index. For
        // example, 14:30 on a Tuesday gives hour index 14 and week index 2. The arrays need at
        // least 24 and 7 entries.
        int currentWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String optionHour = app.getResources().getStringArray(R.array.hour)[currentHour];
        String optionWeek = app.getResources().getStringArray(R.array.week)[currentWeek];

        // This Realm stays open until every query has copied its strings into messageList, and is
        // closed after that.
        Realm realm = Realm.getDefaultInstance();

        if (prefUtil.getBoolean("defaultMessageOn")) {
            String idolGender = prefUtil.getString("memberGender");
            // contains is a substring match. A row's optionHour or optionWeek can therefore list
            // several slots and still match the current one.
            for (BasicMessage msg : realm.where(BasicMessage.class)
                    .equalTo("language", language)
                    .contains("optionHour", optionHour)
                    .contains("optionWeek", optionWeek)
                    .contains("idolGender", idolGender)
                    .findAll()) {
                messageList.add(msg.getMessage());
            }

            String idolId = prefUtil.getString("idolId");
            for (GroupMessage msg : realm.where(GroupMessage.class)
                    .equalTo("language", language)
                    .equalTo("idolId", idolId)
                    .findAll()) {
                messageList.add(msg.getMessage());
            }

            String memberId = prefUtil.getString("memberId");
            // Member messages filter on hour but not weekday, and group messages filter on
            // neither.
            for (MemberMessage msg : realm.where(MemberMessage.class)
                    .equalTo("language", language)
                    .contains("memberId", memberId)
                    .contains("optionHour", optionHour)
                    .findAll()) {
                messageList.add(msg.getMessage());
            }
        }

        // custom messages are added twice so they are picked more often
        for (CustomMessage msg : realm.where(CustomMessage.class)
                .contains("optionWeek", optionWeek)
                .contains("optionHour", optionHour)
                .findAll()) {
            messageList.add(msg.getMessage());
            messageList.add(msg.getMessage());
        }

        realm.close();

        int listSize = messageList.size();

        // An empty pool returns a fixed fallback text instead of indexing into an empty list.
        if (listSize == 0) return "메시지 없음";
        else {
            String user = prefUtil.getString("userName");
            String message = messageList.get(new Random().nextInt(listSize));
            if (message.contains("%s")) {
                // fill every %s placeholder with the user name
                try {
                    // split drops trailing empty strings. For example, "Hi %s, %s!" gives 3
                    // pieces, and since it neither starts nor ends with %s, that becomes 2
                    // arguments. "Hi %s" gives 1 piece and takes the single-argument path.
                    int length = message.split("%s").length;
                    if (length == 1) {
                        message = String.format(message, user);
                    } else {
                        if (!message.startsWith("%s") && !message.endsWith("%s")) length--;
                        String[] args = new String[length];
                        for (int i = 0; i < length; i++) args[i] = user;
                        message = String.format(message, (Object[]) args);
                    }
                } catch (Exception e) {
                    // Any format error, such as another % sequence in the text, falls back to
                    // plain replacement of every %s.
                    message = message.replaceAll("%s", user);
                }
            }
            return message;
        }
    }

}
