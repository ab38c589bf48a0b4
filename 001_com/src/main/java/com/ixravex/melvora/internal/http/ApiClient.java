/*
 * Declares the Retrofit endpoints of the main app server, grouped under /v1 into common account
 * and configuration calls, talk, roleplay chat, lock-screen, face-talk video and billing.
 * ApiService builds the implementation against a host and port read from preferences, so each
 * fixed path resolves against that base. Most calls post a single form field named data and return
 * a Flowable of ApiResponse, whose payload ApiService.transformer() can unwrap; that transformer
 * also turns any status other than 200 into an error. Uploads send the same data value as a
 * multipart part plus file parts, and three methods take a full URL instead of a path.
 */
package com.ixravex.melvora.internal.http;

import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.model.MainItem;
import com.ixravex.melvora.model.Notice;
import com.ixravex.melvora.model.ShopItem;
import com.ixravex.melvora.model.TaskKiller;
import com.ixravex.melvora.model.charge.ChargeFreeItem;
import com.ixravex.melvora.model.charge.ChargeHistory;
import com.ixravex.melvora.model.charge.ChargeItem;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.model.chat.ChatSlotResponse;
import com.ixravex.melvora.model.chat.CheckStart;
import com.ixravex.melvora.model.chat.SlotBuy;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;
import com.ixravex.melvora.model.locker.LockerPictureDownload;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.response.CampaignResponse;
import com.ixravex.melvora.model.response.ChargeBannerResponse;
import com.ixravex.melvora.model.response.IdolResponse;
import com.ixravex.melvora.model.response.InsufficientPointResponse;
import com.ixravex.melvora.model.response.ListResponse;
import com.ixravex.melvora.model.response.MessageResponse;
import com.ixravex.melvora.model.response.TalkGroupRankingResponse;
import com.ixravex.melvora.model.response.TalkMemberRankingResponse;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkTeach;
import com.ixravex.melvora.model.talk.UserRanking;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Every fixed path starts with a slash, so Retrofit resolves it against the scheme, host and port
 * of the base URL and drops any path the base URL itself carries.
 */
public interface ApiClient {

    /**
     * Version prefix that begins each fixed path below; the group constants that follow match the
     * second path segment, e.g. BILLING in /v1/billing/purchase.
     */
    String VERSION = "/v1";
    String COMMON = "/common";
    String TALK = "/talk";
    /**
     * The chat group is served under /roleplay, covering rooms, member profiles, slots and
     * messages.
     */
    String CHAT = "/roleplay";
    /**
     * The locker group is served under /lockscreen, covering campaigns, messages, pictures and the
     * task-killer list.
     */
    String LOCKER = "/lockscreen";
    String FACETALK = "/facetalk";
    String BILLING = "/billing";

    /**
     * Fetches an absolute URL as a raw body with no ApiResponse wrapper, replacing the base URL
     * entirely; ApiService.transformer(File) can stream the result into a file.
     */
    @GET
    Flowable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("/v1/facetalk/download")
    Flowable<ApiResponse<Object>> callbackFaceTalkDownload(@Field("data") String data);

    /**
     * Returns the items wrapped in ListResponse, not a bare List as chargeItems() does, so callers
     * read the entries through that wrapper.
     */
    @FormUrlEncoded
    @POST("/v1/billing/offerwall_custom")
    Flowable<ApiResponse<ListResponse<ChargeFreeItem>>> chargeFreeItems(@Field("data") String data);

    /**
     * No-argument POST that sends no form fields; the payload arrives as a string-to-string map.
     */
    @POST("/v1/billing/wvfilter")
    Flowable<ApiResponse<HashMap<String, String>>> wvFilters();

    @POST("/v1/billing/chobo")
    Flowable<ApiResponse<InsufficientPointResponse>> chobo();

    /**
     * The payload is typed as Object, so Gson builds a generic structure of maps, lists and
     * primitives rather than a model class; the other Object-typed calls below behave the same
     * way.
     */
    @FormUrlEncoded
    @POST("/v1/billing/purchase")
    Flowable<ApiResponse<Object>> purchase(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/billing/purchaseAuth")
    Flowable<ApiResponse<Object>> purchaseAuth(@Field("data") String data);

    @POST("/v1/billing/goods")
    Flowable<ApiResponse<List<ShopItem>>> shopItems();

    @FormUrlEncoded
    @POST("/v1/billing/chargelist")
    Flowable<ApiResponse<ListResponse<ChargeHistory>>> chargeHistories(@Field("data") String data);

    /**
     * Takes the same single data field as purchase and purchaseAuth; what goes into it is
     * assembled by the caller.
     */
    @FormUrlEncoded
    @POST("/v1/billing/chargecallback_google_v2")
    Flowable<ApiResponse<Object>> verifyPurchase(@Field("data") String data);

    @POST("/v1/billing/chargeitemlist")
    Flowable<ApiResponse<List<ChargeItem>>> chargeItems();

    @POST("/v1/billing/store")
    Flowable<ApiResponse<ChargeBannerResponse>> chargeBanners();

    /**
     * Balance call with an untyped payload; through ApiService.transformer() it also refreshes the
     * stored user info whenever the response carries a user.
     */
    @POST("/v1/billing/balance")
    Flowable<ApiResponse<Object>> point();

    @POST("/v1/facetalk/upload")
    @Multipart
    Flowable<ApiResponse<Object>> uploadFaceTalkVideo(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("/v1/facetalk/videos")
    Flowable<ApiResponse<ListResponse<FaceTalkDownload>>> faceTalks(@Field("data") String data);

    @POST("/v1/lockscreen/taskkiller")
    Flowable<ApiResponse<List<TaskKiller>>> taskKillers();

    /**
     * Slot options come back keyed by string; buyChatSlot() takes no parameters at all.
     */
    @POST("/v1/roleplay/addSlots")
    Flowable<ApiResponse<HashMap<String, SlotBuy>>> chatSlotList();

    @FormUrlEncoded
    @POST("/v1/lockscreen/campaignrender")
    Flowable<ApiResponse<Object>> renderCampaign(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/lockscreen/mentrequest")
    Flowable<ApiResponse<Object>> sendCustomMessages(@Field("data") String data);

    @POST("/v1/roleplay/addSlotByPoint")
    Flowable<ApiResponse<Object>> buyChatSlot();

    @FormUrlEncoded
    @POST("/v1/talk/teach")
    Flowable<ApiResponse<Object>> teach(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/lockscreen/campaigns")
    Flowable<ApiResponse<CampaignResponse>> campaigns(@Field("data") String data);

    /**
     * Lock-screen messages come back as one MessageResponse object, while the talk calls below
     * return plain lists of TalkMessage.
     */
    @FormUrlEncoded
    @POST("/v1/lockscreen/ment")
    Flowable<ApiResponse<MessageResponse>> messages(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/lockscreen/pictures")
    Flowable<ApiResponse<List<LockerPictureDownload>>> pictures(@Field("data") String data);

    @Multipart
    @POST("/v1/roleplay/chat")
    Flowable<ApiResponse<Object>> sendChat(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("/v1/talk/talk")
    Flowable<ApiResponse<List<TalkMessage>>> sendTalk(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/talk/turnin")
    Flowable<ApiResponse<Object>> reportTalk(@Field("data") String data);

    /**
     * Taught entries come back wrapped in ListResponse; deleteTeachList() takes its selection
     * through the same single data field.
     */
    @FormUrlEncoded
    @POST("/v1/talk/teachs")
    Flowable<ApiResponse<ListResponse<TalkTeach>>> teachList(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/talk/deleteteach")
    Flowable<ApiResponse<Object>> deleteTeachList(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/talk/userranking")
    Flowable<ApiResponse<UserRanking>> userRanking(@Field("data") String data);

    /**
     * Group and member rankings use separate response types, while userRanking returns a
     * UserRanking model directly.
     */
    @FormUrlEncoded
    @POST("/v1/talk/idolranking")
    Flowable<ApiResponse<TalkGroupRankingResponse>> groupRanking(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/talk/memberranking")
    Flowable<ApiResponse<TalkMemberRankingResponse>> memberRanking(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/talk/instruction")
    Flowable<ApiResponse<List<TalkMessage>>> instructions(@Field("data") String data);

    /**
     * Declared as ArrayList rather than List, so the converter builds that concrete type from the
     * generic signature.
     */
    @POST("/v1/talk/orders")
    Flowable<ApiResponse<ArrayList<String>>> orders();

    @FormUrlEncoded
    @POST("/v1/talk/recommand")
    Flowable<ApiResponse<HashMap<String, String>>> recommendMessage(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/enterRoom")
    Flowable<ApiResponse<ChatRoom>> enterChatRoom(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/leaveRoom")
    Flowable<ApiResponse<Object>> leaveChatRoom(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/kick")
    Flowable<ApiResponse<Object>> kickChatMember(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/noti")
    Flowable<ApiResponse<Object>> notiChatRoom(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/isInvitePush")
    Flowable<ApiResponse<Object>> onOffChatPush(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/roleplay/inviteRandom")
    Flowable<ApiResponse<Object>> inviteRandomToChatRoom(@Field("data") String data);

    /**
     * Profile create and edit return an untyped payload, whereas the room calls that follow return
     * the resulting ChatRoom.
     */
    @Multipart
    @POST("/v1/roleplay/addProfile")
    Flowable<ApiResponse<Object>> createChatMember(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @Multipart
    @POST("/v1/roleplay/editProfile")
    Flowable<ApiResponse<Object>> editChatMember(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @Multipart
    @POST("/v1/roleplay/addRoom")
    Flowable<ApiResponse<ChatRoom>> createChatRoom(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    @Multipart
    @POST("/v1/roleplay/editRoom")
    Flowable<ApiResponse<ChatRoom>> editChatRoom(@Part("data") RequestBody data, @Part MultipartBody.Part file);

    /**
     * Both the slot list and the start check are bodiless POSTs whose results are model objects.
     */
    @POST("/v1/roleplay/slots")
    Flowable<ApiResponse<ChatSlotResponse>> chatMembers();

    @POST("/v1/roleplay/isStart")
    Flowable<ApiResponse<CheckStart>> checkChatStart();

    @FormUrlEncoded
    @POST("/v1/common/login")
    Flowable<ApiResponse<Object>> login(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/facebook")
    Flowable<ApiResponse<Object>> facebook(@Field("data") String data);

    /**
     * The only call with two file parts; either part may be null and is then left out of the
     * request.
     */
    @Multipart
    @POST("/v1/common/editprofile")
    Flowable<ApiResponse<Object>> editProfile(@Part("data") RequestBody data,
                                              @Part MultipartBody.Part file, @Part MultipartBody.Part extraFile);

    @FormUrlEncoded
    @POST("/v1/common/setIdol")
    Flowable<ApiResponse<Object>> setIdol(@Field("data") String data);

    @POST("/v1/common/resetIcon")
    Flowable<ApiResponse<Object>> resetIcon();

    @POST("/v1/common/resetBackground")
    Flowable<ApiResponse<Object>> resetBackground();

    @POST("/v1/common/logout")
    Flowable<ApiResponse<Object>> logout();

    @FormUrlEncoded
    @POST("/v1/common/regid")
    Flowable<ApiResponse<Object>> registerGcm(@Field("data") String data);

    /**
     * Server configuration arrives as a flat string-to-string map, while the banner, icon and
     * popup lists that follow are typed models.
     */
    @POST("/v1/common/config")
    Flowable<ApiResponse<HashMap<String, String>>> config();

    @POST("/v1/common/configbanners")
    Flowable<ApiResponse<List<MainBanner>>> mainBanners();

    @POST("/v1/common/configicons")
    Flowable<ApiResponse<List<MainItem>>> mainItems();

    @POST("/v1/common/configpopups")
    Flowable<ApiResponse<List<MainEvent>>> mainEvents();

    /**
     * Returns a Retrofit Call instead of a Flowable, so nothing is sent until the caller executes
     * or enqueues it, and neither the scheduler switch nor the status check of
     * ApiService.transformer() applies.
     */
    @GET
    Call<String> getAppTerms(@Url String url);

    /**
     * Posts six boolean consent flags as form fields, each written as the text true or false, to a
     * full URL given by the caller, as getAppTerms does.
     */
    @FormUrlEncoded
    @POST
    Call<String> setAppTerms(@Url String url,
                             @Field("TOS") boolean tos,
                             @Field("PRIVACY") boolean privacy,
                             @Field("LOCATION") boolean location,
                             @Field("MARKETING") boolean marketing,
                             @Field("NIGHT") boolean night,
                             @Field("OFFERWALL") boolean offerwall);

    @FormUrlEncoded
    @POST("/v1/common/callbackpush")
    Flowable<ApiResponse<Object>> callbackPush(@Field("data") String data);

    /**
     * Notices come back wrapped in ListResponse, like the other list calls that take a data field.
     */
    @FormUrlEncoded
    @POST("/v1/common/notices")
    Flowable<ApiResponse<ListResponse<Notice>>> notices(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/clickpush")
    Flowable<ApiResponse<Object>> clickPush(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/signup")
    Flowable<ApiResponse<Object>> signup(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/forgot")
    Flowable<ApiResponse<Object>> forgot(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/dailycheck")
    Flowable<ApiResponse<Object>> dailyCheck(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/share")
    Flowable<ApiResponse<HashMap<String, String>>> inviteUrl(@Field("data") String data);

    /**
     * One group returns a bare list of members, while idolGroups returns the groups wrapped in
     * ListResponse.
     */
    @FormUrlEncoded
    @POST("/v1/common/group")
    Flowable<ApiResponse<List<IdolMember>>> idolGroup(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/groups")
    Flowable<ApiResponse<ListResponse<IdolResponse>>> idolGroups(@Field("data") String data);

    /**
     * The social sign-in calls (facebook, twitter, weibo, qq, google) all share the login shape:
     * one data field and an untyped payload.
     */
    @FormUrlEncoded
    @POST("/v1/common/twitter")
    Flowable<ApiResponse<Object>> twitter(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/weibo")
    Flowable<ApiResponse<Object>> weibo(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/qq")
    Flowable<ApiResponse<Object>> qq(@Field("data") String data);

    @FormUrlEncoded
    @POST("/v1/common/googleByIdToken")
    Flowable<ApiResponse<Object>> google(@Field("data") String data);
}
