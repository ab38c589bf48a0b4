/*
 * Supplies everything the lock screen shows and refreshes its data: shortcut apps stored in Realm,
 * background images from local folders mixed with a weighted-random campaign image and an ad
 * placeholder, a button icon, and a greeting message filtered by hour, weekday and language.
 * init() opens the shared realm field that apps(), saveTalkMessage() and updateCampaign() query,
 * and onDestroy() closes it, so init() must run first. getCampaign(), message() and the two update
 * methods open and close their own instances instead. updateLockerMessage() and updateCampaign()
 * replace the Realm tables and preference values that message() and images() later read, and
 * images() keeps rotation counters in preferences across calls.
 */
package com.ixravex.melvora.activity.model;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.model.locker.LockerCampaign;
import com.ixravex.melvora.model.locker.LockerCampaignContent;
import com.ixravex.melvora.model.locker.LockerImage;
import com.ixravex.melvora.model.locker.LockerMessage;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.model.response.CampaignResponse;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.LockerCampaignService_;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class LockerModel
        extends BaseModel {

    /**
     * Supplies the message language for both message() and updateLockerMessage(), so stored
     * messages are tagged and queried with the same value.
     */
    LanguageUtil languageUtil;

    /**
     * Opened by init() and closed by onDestroy(); a Realm instance is bound to the thread that
     * opened it, so the methods using this field must run on that thread.
     */
    private Realm realm;
    /**
     * Shared by the campaign pick in getCampaign(), the button pick in icon() and the message pick
     * in message().
     */
    private Random random = new Random();

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Wrapped in Optional so onDestroy() does nothing harmful when init() never ran.
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
    }

    /**
     * Runs the sorted query asynchronously; the isLoaded filter skips the empty result emitted
     * before the query finishes, and firstElement() takes the first loaded result and completes.
     * Before emitting, entries whose package is no longer installed are deleted in a transaction,
     * walking a snapshot so the deletions do not shift the live results being iterated.
     */
    public Maybe<RealmResults<LockerApp>> apps() {
        return realm.where(LockerApp.class)
                .sort("order", Sort.ASCENDING)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded)
                .map(lockerApps -> {

                    // Remove apps that are no longer installed
                    realm.executeTransaction(mRealm -> Stream.ofNullable(lockerApps.createSnapshot())
                            .filterNot(lockerApp -> ApplicationUtil.isInstalledApplication(app, lockerApp.getGlobalPackageName()))
                            .forEach(lockerApp -> lockerApp.deleteFromRealm()));
                    // The live results already reflect the deletions, so callers see only
                    // installed apps.
                    return lockerApps;
                })
                .firstElement();
    }

    /**
     * Builds the background list in four steps: enabled local files sorted by name descending, an
     * optional shuffle, insertion of a cached campaign image, then insertion of an ad placeholder.
     * Work runs on the io scheduler and the list arrives on the main thread.
     */
    public Single<List<LockerImage>> images(boolean isIlko) {

        // listFiles() returns null when the folder is missing or unreadable, which yields an empty
        // list instead of an error.
        File[] imageFiles = isIlko ? FileUtil.getIlkoBackgroundPath().listFiles() : FileUtil.getBackgroundPath().listFiles();

        if (imageFiles == null) {
            return Single.just(new ArrayList<>());
        }

        SharedPreferences preference = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();

        // Each file's enabled flag is keyed by its path in the chosen preferences; a missing key
        // counts as enabled.
        return Flowable.fromArray(imageFiles)
                .filter(file -> preference.getBoolean(file.getPath(), true))
                .sorted(((o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName())))
                .map(file -> {
                    LockerImage lockerImage = new LockerImage();
                    lockerImage.setPath(file.getPath());
                    lockerImage.setUri(Uri.fromFile(file).toString());
                    lockerImage.setCampaign(false);
                    return lockerImage;
                })
                .toList()
                .map(images -> {
                    // The shuffle happens before the campaign and ad insertions, so those keep the
                    // positions chosen below.
                    if (prefUtil.getBoolean(isIlko ? "randomIlkoImage" : "randomImage")) {
                        Collections.shuffle(images);
                    }

                    return images;
                })
                .map(images -> {
                    // getCampaign() returns null when there is no campaign or the pick fails, and
                    // the list is then left as it is.
                    Optional.ofNullable(getCampaign())
                            .ifPresent(lockerCampaignContent -> {

                                String link = lockerCampaignContent.getImageUrl();
                                // The cache name is the MD5 of the URL, with "-gif" appended when
                                // the URL ends in .gif; the check lowercases first, so a link
                                // ending in .GIF also gets the suffix.
                                String apiFilename = HashUtil.MD5(link);
                                String externalFilename = link.toLowerCase().endsWith(".gif") ? apiFilename + "-gif" : apiFilename;

                                // The new File is never null, so the exists() filter alone
                                // decides: a cached file becomes a campaign image, while a missing
                                // one starts LockerCampaignService_ to download it and this call
                                // adds no campaign image.
                                Optional.ofNullable(new File(FileUtil.imageCacheDir(app), externalFilename))
                                        .filter(File::exists)
                                        .map(file -> {
                                            LockerImage lockerImage = new LockerImage();
                                            lockerImage.setPath(file.getPath());
                                            lockerImage.setUri(Uri.fromFile(file).toString());
                                            lockerImage.setCampaign(true);
                                            lockerImage.setCcId(lockerCampaignContent.getId());

                                            Intent moveIconIntent = new Intent(Intent.ACTION_VIEW);
                                            final String packageName = lockerCampaignContent.getPackageName();

                                            if (TextUtils.isEmpty(packageName)) {
                                                moveIconIntent.setData(Uri.parse(lockerCampaignContent.getLink()));
                                            } else if (ApplicationUtil.isInstalledApplication(app, packageName)) {
                                                moveIconIntent.setData(Uri.parse(lockerCampaignContent.getLink()));
                                                moveIconIntent.setPackage(packageName);
                                            } else {
                                                moveIconIntent.setData(Uri.parse("market://details?id=" + packageName));
                                            }

                                            lockerImage.setMoveIconIntent(moveIconIntent);

                                            return lockerImage;
                                        })
                                        .executeIfPresent(lockerImage -> {
                                            // While the stored count is below campaignProbability,
                                            // the image goes at index campaignProbability (or at
                                            // the end when the list is shorter) and the count
                                            // rises by one; once the count reaches it, the image
                                            // goes first and the count resets to its default.
                                            // Example: probability 3, count 0, five images:
                                            // inserted at index 3, count becomes 1; a later call
                                            // with count 3 inserts at index 0.
                                            int count = prefUtil.getInt("campaignCountOnLockscreen");
                                            int campaignProbability = prefUtil.getInt("campaignProbability");

                                            if (count < campaignProbability) {
                                                if (images.size() < campaignProbability) {
                                                    images.add(lockerImage);
                                                } else {
                                                    images.add(campaignProbability, lockerImage);
                                                }

                                                prefUtil.setInt("campaignCountOnLockscreen", count + 1);
                                            } else {
                                                images.add(0, lockerImage);
                                                prefUtil.setInt("campaignCountOnLockscreen", prefUtil.getDefaultInt("campaignCountOnLockscreen"));
                                            }
                                        })
                                        .executeIfAbsent(() -> LockerCampaignService_.intent(app)
                                                .downloadImage(lockerCampaignContent)
                                                .start());
                            });

                    return images;
                })
                .map(images -> {
                    // Ads are only added to a non-empty list, and only when the user info exists
                    // and its lockscreenExpired value is zero or less.
                    if (images.size() > 0) {
                        Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getLockscreenExpired)
                                .filterNot(expired -> expired > 0)
                                .ifPresent(expired -> {
                                    // A probability of zero or less turns ads off and leaves the
                                    // counter untouched.
                                    int adProbability = prefUtil.getInt("lockerAdProbability");
                                    if (adProbability > 0) {
                                        // The counter rises by one per call; once it reaches the
                                        // probability an ad placeholder goes first and the counter
                                        // restarts at 1. Example: probability 3 and counter 1:
                                        // calls store 2, then 3, and the third call adds the ad
                                        // and stores 1, so one ad every three calls.
                                        int adCounter = prefUtil.getInt("lockerAdCount");

                                        if (adCounter >= adProbability) {
                                            LockerImage lockerImage = new LockerImage();
                                            lockerImage.setAd(true);
                                            images.add(0, lockerImage);
                                            prefUtil.setInt("lockerAdCount", 1);
                                        } else {
                                            prefUtil.setInt("lockerAdCount", adCounter + 1);
                                        }
                                    }
                                });
                    }

                    return images;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Picks one campaign, then one content inside it, each by weighted random choice on getProb().
     * Rows are copied out of Realm so they stay usable after the local instance closes. Returns
     * null when there are no campaigns or on any exception, which covers a total weight of zero or
     * less (Random.nextInt rejects a bound that is not positive) and a chosen campaign with no
     * contents.
     */
    private LockerCampaignContent getCampaign() {

        try {
            Realm realm = Realm.getDefaultInstance();
            List<LockerCampaign> campaigns = realm.copyFromRealm(realm.where(LockerCampaign.class).findAll());
            realm.close();

            if (campaigns.size() == 0) {
                return null;
            }

            final int campaignCount = campaigns.size();

            // Weighted random pick of a campaign by its probability
            int campaignTotalProb = 0;
            for (LockerCampaign campaign : campaigns) {
                campaignTotalProb += campaign.getProb();
            }
            // Example: weights 2, 5, 3 give a total of 10; a pick of 6 fails 6 < 2 and passes 6 <
            // 7, so index 1 wins, and each index wins with chance weight/total.
            int campaignPick = random.nextInt(campaignTotalProb);

            int campaignPickIndex = 0;
            int campaignProbSum = 0;

            for (int i = 0; i < campaignCount; i++) {
                campaignProbSum += campaigns.get(i).getProb();
                if (campaignPick < campaignProbSum) {
                    campaignPickIndex = i;
                    break;
                }
            }

            List<LockerCampaignContent> campaignContents = campaigns.get(campaignPickIndex).getContents();
            final int contentCount = campaignContents.size();

            // Weighted random pick of a content within the chosen campaign
            int contentTotalProb = 0;
            for (LockerCampaignContent content : campaignContents) {
                contentTotalProb += content.getProb();
            }
            // Same running-sum walk as above, over the contents of the chosen campaign.
            int contentPick = random.nextInt(contentTotalProb);

            int contentPickIndex = 0;
            int contentProbSum = 0;

            for (int i = 0; i < contentCount; i++) {
                contentProbSum += campaignContents.get(i).getProb();
                if (contentPick < contentProbSum) {
                    contentPickIndex = i;
                    break;
                }
            }

            return campaignContents.get(contentPickIndex);
        } catch (Exception e) {
            LogUtil.print(e);
        }

        return null;
    }

    /**
     * Returns "" when the transparent option for this mode is on, when the button folder cannot be
     * listed, or when no button file is enabled; otherwise the URI of a randomly chosen enabled
     * file.
     */
    public Single<String> icon(boolean isIlko) {
        if (isIlko && prefUtil.getBoolean("transparentIlkoButton")) {
            return Single.just("");
        } else if (!isIlko && prefUtil.getBoolean("transparentButton")) {
            return Single.just("");
        }

        File[] buttonFiles = isIlko ? FileUtil.getIlkoButtonPath().listFiles() : FileUtil.getButtonPath().listFiles();

        if (buttonFiles == null) {
            return Single.just("");
        }

        SharedPreferences preference = isIlko ? prefUtil.getImagePreference() : prefUtil.getPreference();

        return Flowable.fromArray(buttonFiles)
                .filter(file -> preference.getBoolean(file.getPath(), true))
                .toList()
                .map(files -> {
                    if (files.size() == 0) {
                        return "";
                    } else {
                        return Uri.fromFile(files.get(random.nextInt(files.size()))).toString();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gathers every message that fits the current hour, weekday and language into one pool, picks
     * one at random and fills in the user name. The result code is 0 for a picked message, 2 for
     * an empty pool with default messages on, and 1 for an empty pool with them off.
     */
    public LockerMessage message() {
        List<String> messages = new ArrayList<>();
        String lang = languageUtil.getMessageLanguage();

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6; HOUR_OF_DAY runs 0
        // to 23. Both index string arrays, which therefore need at least 7 and 24 entries.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        String optionHour = app.getResources().getStringArray(R.array.hour)[hour];
        String optionWeek = app.getResources().getStringArray(R.array.week)[week];

        // A local instance is enough here because only message strings are collected, and those
        // stay valid after the close below.
        Realm realm = Realm.getDefaultInstance();

        if (prefUtil.getBoolean("defaultMessageOn")) {
            final String gender = prefUtil.getString("memberGender");

            // contains() is a substring match, so a stored option field matches when it includes
            // the current hour label, weekday label and member gender.
            RealmResults<BasicMessage> basicMessages = realm.where(BasicMessage.class)
                    .equalTo("language", lang)
                    .contains("optionHour", optionHour)
                    .contains("optionWeek", optionWeek)
                    .contains("idolGender", gender)
                    .findAll();

            for (BasicMessage obj : basicMessages) {
                messages.add(obj.getMessage());
            }

            final String idolId = prefUtil.getString("idolId");

            RealmResults<GroupMessage> groupMessages = realm.where(GroupMessage.class)
                    .equalTo("language", lang)
                    .equalTo("idolId", idolId)
                    .findAll();

            for (GroupMessage obj : groupMessages) {
                messages.add(obj.getMessage());
            }

            final String memberId = prefUtil.getString("memberId");

            RealmResults<MemberMessage> memberMessages = realm.where(MemberMessage.class)
                    .equalTo("language", lang)
                    .contains("memberId", memberId)
                    .contains("optionHour", optionHour)
                    .findAll();

            for (MemberMessage obj : memberMessages) {
                messages.add(obj.getMessage());
            }
        }

        // Custom messages are read whether or not default messages are on, and they are not
        // filtered by language.
        RealmResults<CustomMessage> customMessages = realm.where(CustomMessage.class)
                .contains("optionWeek", optionWeek)
                .contains("optionHour", optionHour)
                .findAll();

        // Custom messages are added twice to double their chance of being picked
        for (CustomMessage obj : customMessages) {
            for (int i = 0; i < 2; i++) {
                messages.add(obj.getMessage());
            }
        }

        realm.close();

        int messageSize = messages.size();
        if (messageSize == 0) {
            if (prefUtil.getBoolean("defaultMessageOn")) {
                return new LockerMessage(app.getString(R.string.lockscreen_message_is_null_update), 2);
            }
            return new LockerMessage(app.getString(R.string.lockscreen_message_is_null_add), 1);
        }

        final String userName = prefUtil.getString("userName");
        String message = messages.get(random.nextInt(messageSize));

        // Fill every %s placeholder with the user name
        if (message.contains("%s")) {
            try {
                // split() drops trailing empty strings, so the argument count depends on where %s
                // sits: "Hi %s" gives ["Hi "], length 1, one argument; "a %s b %s" gives ["a ", "
                // b "] and ends with %s, two arguments; "a %s b" gives ["a ", " b"], one argument.
                // String.format ignores extra arguments.
                final String[] split = message.split("%s");
                final int splitLength = split.length;

                if (splitLength == 1) {
                    message = String.format(message, userName);
                } else {
                    final String[] strings = new String[message.startsWith("%s") || message.endsWith("%s") ? splitLength : splitLength - 1];
                    for (int i = 0; i < strings.length; i++) {
                        strings[i] = userName;
                    }
                    message = String.format(message, (Object[]) strings);
                }
            } catch (Exception e) {
                // Any format failure, such as a stray % elsewhere in the text, falls back to
                // replacing each %s literally.
                message = message.replaceAll("%s", userName);
            }
        }

        return new LockerMessage(message, 0);
    }

    /**
     * Appends the text to the main talk room and returns that room's member id. When no main room
     * exists, updateOrCreateMainRoom() is called but talkRoom is still null, so requireNonNull
     * fails the Single with a NullPointerException.
     */
    public Single<String> saveTalkMessage(String message) {
        return Single.fromCallable(() -> {
            TalkRoom talkRoom = realm.where(TalkRoom.class).equalTo("isMain", true).findFirst();

            Optional.ofNullable(talkRoom)
                    .executeIfAbsent(() -> {
                        TalkRoom.updateOrCreateMainRoom(app);
                    });

            Objects.requireNonNull(talkRoom, "No Main Room");

            // The message is stored with type 1, status 1, delay 0 and the current time; adding it
            // to the room's list inside the transaction links it to the room.
            realm.executeTransaction(mRealm -> {
                TalkMessage talkMessage = realm.createObject(TalkMessage.class);
                talkMessage.setMessage(message);
                talkMessage.setType(1);
                talkMessage.setTimestamp(System.currentTimeMillis());
                talkMessage.setStatus(1);
                talkMessage.setDelay(0);

                talkRoom.getMessages().add(talkMessage);
            });

            return talkRoom.getMemberId();
        });
    }

    /**
     * Replaces all basic, group and member messages with the server's set for the current
     * language, keeping custom messages. An empty response changes nothing and still completes,
     * and messageUpdatedTime is stored only after the transaction ends without error.
     */
    public Completable updateLockerMessage() {
        String lang = languageUtil.getMessageLanguage();

        String params = new RequestParamsBuilder(app)
                .put("lang", lang)
                .build();

        return apiService.getClient()
                .messages(params)
                .compose(ApiService.transformer())
                .flatMapCompletable(messageResponseOptional -> {
                    messageResponseOptional.ifPresent(messageResponse -> {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                        realm.executeTransaction(mRealm -> {
                            mRealm.delete(BasicMessage.class);
                            mRealm.delete(GroupMessage.class);
                            mRealm.delete(MemberMessage.class);

                            // Tagging each message with the requested language before insertion
                            // lets message() find it through its language filter.
                            Stream.ofNullable(messageResponse.getBasicMessages())
                                    .forEach(basicMessage -> basicMessage.setLanguage(lang));
                            Stream.ofNullable(messageResponse.getGroupMessages())
                                    .forEach(groupMessage -> groupMessage.setLanguage(lang));
                            Stream.ofNullable(messageResponse.getMemberMessages())
                                    .forEach(memberMessage -> memberMessage.setLanguage(lang));

                            if (messageResponse.getBasicMessages() != null) mRealm.insertOrUpdate(messageResponse.getBasicMessages());
                            if (messageResponse.getGroupMessages() != null) mRealm.insertOrUpdate(messageResponse.getGroupMessages());
                            if (messageResponse.getMemberMessages() != null) mRealm.insertOrUpdate(messageResponse.getMemberMessages());
                        });

                        } finally {
                            // Closing in finally releases the instance even when the transaction
                            // throws; that exception then fails the Completable.
                            realm.close();
                        }
                        prefUtil.setLong("messageUpdatedTime", System.currentTimeMillis());
                    });

                    return Completable.complete();
                });
    }

    /**
     * Reports the shown campaign content to the server, then replaces the local campaign tables
     * with the response. The campaign id comes from the stored content with that id, or "" when
     * none matches. The response Optional is passed on unchanged after these side effects.
     */
    public Flowable<Optional<CampaignResponse>> updateCampaign(LockerImage lockerImage) {
        String ccId = lockerImage.getCcId();

        String cId = Optional.ofNullable(realm.where(LockerCampaignContent.class)
                .equalTo("id", ccId).findFirst())
                .map(LockerCampaignContent::getCampaignId)
                .orElse("");

        String params = new RequestParamsBuilder(app)
                .put("idol_id", prefUtil.getString("idolId"))
                .put("c_id", cId)
                .put("cc_id", ccId)
                .build();

        return apiService.getClient()
                .campaigns(params)
                .compose(ApiService.transformer())
                .map(campaignResponseOptional -> {
                    campaignResponseOptional.ifPresent(campaignResponse -> {
                        // The probability is stored first; a prob value that is not an integer
                        // makes parseInt throw, which fails the Flowable before the tables are
                        // touched.
                        prefUtil.setInt("campaignProbability", Integer.parseInt(campaignResponse.getConfig().getProb()));
                        prefUtil.setLong("campaignUpdatedTime", System.currentTimeMillis());

                        Realm realm = Realm.getDefaultInstance();
                        try {
                        realm.executeTransaction(mRealm -> {
                            mRealm.delete(LockerCampaign.class);
                            mRealm.delete(LockerCampaignContent.class);

                            Stream.ofNullable(campaignResponse.getCampaign())
                                    .forEach(lockerCampaign -> {
                                        Stream.ofNullable(lockerCampaign.getContents())
                                                .forEach(lockerCampaignContent -> {
                                                    // Each content gets its parent's id so that a later
                                                    // updateCampaign() can map a content id back to its
                                                    // campaign, and a download of its image is started
                                                    // at once.
                                                    lockerCampaignContent.setCampaignId(lockerCampaign.getId());

                                                    LockerCampaignService_.intent(app)
                                                            .downloadImage(lockerCampaignContent)
                                                            .start();
                                                });
                                    });

                            mRealm.insertOrUpdate(campaignResponse.getCampaign());
                        });
                        } finally {
                            realm.close();
                        }
                    });

                    return campaignResponseOptional;
                });
    }
}
