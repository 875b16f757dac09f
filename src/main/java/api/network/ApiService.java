/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface: its proxy turns each method
 * into a request and parses the reply into the named result type, or hands back the raw
 * ResponseBody. Fixed-path methods are grouped by the gateway service segment in their path, such
 * as kbc-edu-course, kbc-ucs or kbc-ucs-tm. @Url methods take their whole target at call time.
 * Because each Observable is cold, every subscription sends its own request, so a retry or a
 * second subscribe repeats the call. Many calls share result types, so one parser or adapter for a
 * type serves every method that returns it.
 */
package api.network;

import com.jaltetra.kby.beans.BaseResult;
import com.jaltetra.kby.beans.FileUploadResult;
import com.jaltetra.kby.beans.ad.AdResult;
import com.jaltetra.kby.beans.calendar.CalendarDownResult;
import com.jaltetra.kby.beans.calendar.CalendarTaskStateResult;
import com.jaltetra.kby.beans.edu.ClassificationFirstResult;
import com.jaltetra.kby.beans.edu.CommentDetailResult;
import com.jaltetra.kby.beans.edu.CommentReplyResult;
import com.jaltetra.kby.beans.edu.CourseCollectResult;
import com.jaltetra.kby.beans.edu.CourseCommentListResult;
import com.jaltetra.kby.beans.edu.CourseDetailResult;
import com.jaltetra.kby.beans.edu.CourseResult;
import com.jaltetra.kby.beans.edu.EduBarStudyInfoResult;
import com.jaltetra.kby.beans.edu.EduBarTopResult;
import com.jaltetra.kby.beans.edu.EduLecturerAllListResult;
import com.jaltetra.kby.beans.edu.IndexCourseResult;
import com.jaltetra.kby.beans.edu.IndexLecturersResult;
import com.jaltetra.kby.beans.edu.LecturerDetailResult;
import com.jaltetra.kby.beans.edu.PlayListResult;
import com.jaltetra.kby.beans.edu.ReplyCommentResult;
import com.jaltetra.kby.beans.edu.ReportCommentResult;
import com.jaltetra.kby.beans.edu.lecturerAddFocusResult;
import com.jaltetra.kby.beans.edu.lecturerCancelFocusResult;
import com.jaltetra.kby.beans.greetcard.GreetAudioUploadResult;
import com.jaltetra.kby.beans.greetcard.GreetListResult;
import com.jaltetra.kby.beans.greetcard.GreetMenuResult;
import com.jaltetra.kby.beans.greetcard.GreetSaveDraftResult;
import com.jaltetra.kby.beans.greetcard.GreetShareInfoResult;
import com.jaltetra.kby.beans.greetcard.GreetTemplateResult;
import com.jaltetra.kby.beans.home.AppVersionResult;
import com.jaltetra.kby.beans.home.BirthdayCardResult;
import com.jaltetra.kby.beans.home.CalendarCenterResult;
import com.jaltetra.kby.beans.home.FeedDiscountResult;
import com.jaltetra.kby.beans.home.HomeIndexResult;
import com.jaltetra.kby.beans.home.IndexFeedResult;
import com.jaltetra.kby.beans.home.IndexFeedTabResult;
import com.jaltetra.kby.beans.home.MessageCountResult;
import com.jaltetra.kby.beans.home.NewsOneScrollResult;
import com.jaltetra.kby.beans.home.NewsPicThreeResult;
import com.jaltetra.kby.beans.home.SearchTitleHotForwardResult;
import com.jaltetra.kby.beans.home.SearchTitleHotResult;
import com.jaltetra.kby.beans.home.VerifyPasswordResult;
import com.jaltetra.kby.beans.home.WalletResult;
import com.jaltetra.kby.beans.order.CenterOrderResult;
import com.jaltetra.kby.beans.order.OrderMenuResult;
import com.jaltetra.kby.beans.oss.DTSaveFileResult;
import com.jaltetra.kby.beans.poster.PosterDetailResult;
import com.jaltetra.kby.beans.poster.PosterListResult;
import com.jaltetra.kby.beans.poster.PosterMenuResult;
import com.jaltetra.kby.beans.poster.PosterServiceResult;
import com.jaltetra.kby.beans.poster.ProductItemResult;
import com.jaltetra.kby.beans.poster.StudioInfoResult;
import com.jaltetra.kby.beans.record.PDFDownloadResult;
import com.jaltetra.kby.beans.record.RecordConfigListResult;
import com.jaltetra.kby.beans.record.RecordOSSScripResult;
import com.jaltetra.kby.beans.record.RecordOcrResult;
import com.jaltetra.kby.beans.record.RecordOrderInfoResult;
import com.jaltetra.kby.beans.record.RecordUploadFindByIdResult;
import com.jaltetra.kby.beans.record.RecordUploadStepInfoResult;
import com.jaltetra.kby.beans.share.ShortUrlResult;
import com.jaltetra.kby.beans.user.UserInfoResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

/**
 * Retrofit-style service interface. Each method returns a lazy Observable stream, so nothing goes out
 * until it is subscribed. Most calls POST a RequestBody body to a path that is resolved against the
 * client's base URL.
 */
public interface ApiService {

    /**
     * Takes a MultipartBody body instead of RequestBody, so callers must build the request body with that type.
     */
    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/file/upload")
    Observable<FileUploadResult> uploadFile(@Body okhttp3.MultipartBody body);

    /**
     * Shares EduLecturerAllListResult with listAllLecturers, so code that reads one reply reads
     * the other.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/edu/user/listfocus")
    Observable<EduLecturerAllListResult> listFocusedLecturers(@Body RequestBody body);

    /**
     * The RequestBody carries its own media type, so the caller decides whether the body goes out
     * as JSON or form data.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/goods/findPageList")
    Observable<CourseResult> findCoursePageList(@Body RequestBody body);

    /**
     * The target comes entirely from the endpoint argument and overrides any base path. The raw
     * ResponseBody body is returned, so the caller parses it and must close it.
     */
    @retrofit2.http.POST
    Observable<ResponseBody> postToEndpoint(@retrofit2.http.Url String endpoint, @Body RequestBody body);

    /**
     * Same result type as listFocusedLecturers, but on an api/noauth path rather than the edu/user
     * one.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/edu/lecturer/allList")
    Observable<EduLecturerAllListResult> listAllLecturers(@Body RequestBody body);

    /**
     * Pairs with addLecturerFocus, but the two return distinct types, lecturerCancelFocusResult
     * and lecturerAddFocusResult, whose lower-case names must be imported as they stand.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/edu/user/cancelfocus")
    Observable<lecturerCancelFocusResult> cancelLecturerFocus(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/user/addfocus")
    Observable<lecturerAddFocusResult> addLecturerFocus(@Body RequestBody body);

    @retrofit2.http.POST
    Observable<IndexCourseResult> getIndexCourseList(@retrofit2.http.Url String endpoint, @Body RequestBody body);

    @retrofit2.http.POST
    Observable<MessageCountResult> postToEndpointForCount(@retrofit2.http.Url String endpoint, @Body RequestBody body);

    /**
     * Same signature and behaviour as postToEndpoint: a raw ResponseBody that the caller reads and
     * closes.
     */
    @retrofit2.http.POST
    Observable<ResponseBody> postToEndpointForResult(@retrofit2.http.Url String endpoint, @Body RequestBody body);

    @retrofit2.http.POST
    Observable<IndexLecturersResult> postToEndpointForLecturers(@retrofit2.http.Url String endpoint, @Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/countViewInfo")
    Observable<EduBarStudyInfoResult> getStudyViewInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/myEdu")
    Observable<EduBarTopResult> getMyEduBar(@Body RequestBody body);

    /**
     * The reply parses as CommentDetailResult, the same type getCommentDetail returns, so code
     * handling a report reply must accept that shape.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/edu/reply/addreport")
    Observable<CommentDetailResult> reportCommentReply(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/reportlabel/getReportLabel")
    Observable<ReportCommentResult> getReportLabels(@Body RequestBody body);

    /**
     * Returns only BaseResult, while clearPlayList and getPlayListInfo return PlayListResult, so
     * the reply to an add carries no play-list fields.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/playList/add")
    Observable<BaseResult> addToPlayList(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/playList/clear")
    Observable<PlayListResult> clearPlayList(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/playList/info")
    Observable<PlayListResult> getPlayListInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/stats/learn/time/add")
    Observable<BaseResult> addLearnTime(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/myFavorite")
    Observable<CourseCollectResult> listMyCourseFavorites(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/removeFavorite")
    Observable<BaseResult> cancelCollectCourse(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/goods/course/video/details")
    Observable<CourseDetailResult> getCourseVideoDetail(@Body RequestBody body);

    /**
     * collectCourse and cancelCollectCourse both return BaseResult; only listMyCourseFavorites
     * returns the favourites themselves.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/addFavorite")
    Observable<BaseResult> collectCourse(@Body RequestBody body);

    /**
     * Returns BaseResult, whereas commitCommentReply parses its reply into ReplyCommentResult.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/edu/comment/commitComment")
    Observable<BaseResult> commitComment(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/comment/replyList")
    Observable<CommentReplyResult> listCommentReplies(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/comment/commitReply")
    Observable<ReplyCommentResult> commitCommentReply(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/edu/comment/allList")
    Observable<CourseCommentListResult> listAllCourseComments(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/comment/detail")
    Observable<CommentDetailResult> getCommentDetail(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/edu/comment/likeIt")
    Observable<BaseResult> likeComment(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/category/listtop")
    Observable<ClassificationFirstResult> listTopCategories(@Body RequestBody body);

    /**
     * Unlike listTopCategories, which parses into ClassificationFirstResult, this returns the raw
     * body and leaves parsing and closing to the caller.
     */
    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/category/listall")
    Observable<ResponseBody> listAllCategories(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/edu/lecturer/detail")
    Observable<LecturerDetailResult> getLecturerDetail(@Body RequestBody body);

    /**
     * Shares IndexFeedResult with listRecommendedProducts and listMyFavorites, so one parser
     * handles all three feeds.
     */
    @retrofit2.http.POST("gateway/kbc-mpls/api/noauth/upl/menu/product/page")
    Observable<IndexFeedResult> listProductPage(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/singlepage/startpopup")
    Observable<AdResult> getStartPopupAd(@Body RequestBody body);

    /**
     * Shares HomeIndexResult with previewDesignPage.
     */
    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/designPage/pageInfo")
    Observable<HomeIndexResult> getHomeIndex(@Body RequestBody body);

    /**
     * The balance read, hide and show calls all return WalletResult, so the caller can refresh its
     * display from any of the three replies.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/wallet/account/app/balance")
    Observable<WalletResult> getWalletBalance(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/wallet/account/app/balance/hidden")
    Observable<WalletResult> hideWalletBalance(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/wallet/account/app/balance/show")
    Observable<WalletResult> showWalletBalance(@Body RequestBody body);

    /**
     * Raw body, which the caller must read and close.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/user/app/user/notify")
    Observable<ResponseBody> notifyAppUser(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/wallet/account/setting/verifyPassword")
    Observable<VerifyPasswordResult> verifyWalletPassword(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/birthday/coupon/popup")
    Observable<BirthdayCardResult> getBirthdayCouponPopup(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/user/getUserInfo")
    Observable<UserInfoResult> getUserInfo(@Body RequestBody body);

    /**
     * Multipart-style upload that uses the MultipartBody body type, like uploadFile.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/card/upload")
    Observable<GreetAudioUploadResult> uploadGreetAudio(@Body okhttp3.MultipartBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/menu/list")
    Observable<GreetMenuResult> listGreetMenus(@Body RequestBody body);

    /**
     * listGreetTemplates, listGreetDrafts and deleteGreetDraft all return GreetListResult, so the
     * reply to a delete can go through the same list code.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/card/template/list")
    Observable<GreetListResult> listGreetTemplates(@Body RequestBody body);

    /**
     * Template details and draft details (getGreetDraftInfo) share GreetTemplateResult.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/card/template/getInfo")
    Observable<GreetTemplateResult> getGreetTemplateInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/draft/list")
    Observable<GreetListResult> listGreetDrafts(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/draft/info")
    Observable<GreetTemplateResult> getGreetDraftInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/save")
    Observable<GreetSaveDraftResult> saveGreetCard(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/share")
    Observable<GreetShareInfoResult> getGreetShareInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/card/draft/delete")
    Observable<GreetListResult> deleteGreetDraft(@Body RequestBody body);

    /**
     * Raw body on an api/noauth path; nothing is parsed here.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/noauth/tenant/init")
    Observable<ResponseBody> initTenant(@Body RequestBody body);

    /**
     * getUserOrderList and listUserRenewals both return OrderMenuResult, and each has a matching
     * sort call that returns BaseResult.
     */
    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/orderconfig/userOrderList")
    Observable<OrderMenuResult> getUserOrderList(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/orderconfig/sortUserOrder")
    Observable<BaseResult> sortUserOrder(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-uoc/api/uoc/order/viewList")
    Observable<CenterOrderResult> listCenterOrders(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/noauth/studio/user/card/getUserCard")
    Observable<StudioInfoResult> getStudioInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/noauth/posterurl/service/url")
    Observable<PosterServiceResult> getPosterServiceUrl(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/renewalconfig/userRenewalList")
    Observable<OrderMenuResult> listUserRenewals(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/renewalconfig/sortUserRenewal")
    Observable<BaseResult> sortUserRenewal(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/doubleRecordInfo")
    Observable<RecordOrderInfoResult> getDoubleRecordInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/config/list")
    Observable<RecordConfigListResult> listDoubleRecordConfigs(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/ocr")
    Observable<RecordOcrResult> doubleRecordOcr(@Body RequestBody body);

    /**
     * Returns RecordOSSScripResult, as getOssStsToken does; its DatasBean is the value
     * OssConfigCallback.ossConfig receives.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/getStsToken")
    Observable<RecordOSSScripResult> getDoubleRecordStsToken(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/save")
    Observable<RecordUploadStepInfoResult> saveDoubleRecordFile(@Body RequestBody body);

    /**
     * uploadDoubleRecordFile and uploadDoubleRecordFileV2 differ only in path (file/upload and
     * file/v2/upload); both send a plain RequestBody rather than multipart and return BaseResult.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/upload")
    Observable<BaseResult> uploadDoubleRecordFile(@Body RequestBody body);

    /**
     * Raw body, which the caller reads and closes.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/mobileInfo")
    Observable<ResponseBody> getDoubleRecordMobileInfo(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/findSignStatus")
    Observable<BaseResult> findSignStatus(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/v2/upload")
    Observable<BaseResult> uploadDoubleRecordFileV2(@Body RequestBody body);

    /**
     * The only method here on the kbc-tsc-ospt service segment.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-ospt/api/noauth/renewal/refreshOrderList")
    Observable<BaseResult> refreshRenewalOrderList(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/tenant/app/version")
    Observable<AppVersionResult> getAppVersion(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/tm/schedule/calendar")
    Observable<CalendarCenterResult> getCalendarCenter(@Body RequestBody body);

    /**
     * uploadIdTable, downloadCalendarData, findCalendarTaskProgress, updateCalendarTaskProgress
     * and submitCalendarData share the syncdata path; this interface imposes no order on them.
     */
    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/uploadIdTable")
    Observable<BaseResult> uploadIdTable(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/downloadData")
    Observable<CalendarDownResult> downloadCalendarData(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/findTaskProgress")
    Observable<CalendarTaskStateResult> findCalendarTaskProgress(@Body RequestBody body);

    /**
     * Unlike its neighbours, this path starts with a slash, so Retrofit resolves it from the host
     * root and drops any path segment in the base URL; with a base URL that is host only, the
     * result is the same.
     */
    @retrofit2.http.POST("/gateway/kbc-ucs-tm/api/tm/schedule/syncdata/updateTaskProgress")
    Observable<BaseResult> updateCalendarTaskProgress(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/submitData")
    Observable<BaseResult> submitCalendarData(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-mpls/api/noauth/upl/menu/homepage")
    Observable<IndexFeedTabResult> getHomepageFeedTabs(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-psst/api/poster/menu/menuList")
    Observable<PosterMenuResult> listPosterMenus(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/designpage/preview")
    Observable<HomeIndexResult> previewDesignPage(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-mpls/api/noauth/upl/menu/product/search/recommend")
    Observable<IndexFeedResult> listRecommendedProducts(@Body RequestBody body);

    /**
     * Shares PosterListResult with listPosterCollections.
     */
    @retrofit2.http.POST("gateway/kbc-psst/api/poster/page")
    Observable<PosterListResult> listPosters(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/findById")
    Observable<RecordUploadFindByIdResult> findRecordUploadById(@Body RequestBody body);

    /**
     * Same result type as getDoubleRecordStsToken, but on the lpt/oss path instead of the
     * doublerecord path.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/oss/getStsToken")
    Observable<RecordOSSScripResult> getOssStsToken(@Body RequestBody body);

    /**
     * The DatasBean list in this result is the payload passed to FileSaveCallback.onFilesSaved and
     * ProgressCallback.onProgress.
     */
    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/oss/saveStsFileList")
    Observable<DTSaveFileResult> saveStsFileList(@Body RequestBody body);

    /**
     * Raw body, which the caller reads and closes.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/canauth/online/app")
    Observable<ResponseBody> reportOnline(@Body RequestBody body);

    /**
     * Launch records (userId, startTime, endTime, imei) kept by LaunchRecordDao.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/canauth/online/record/upload")
    Observable<BaseResult> uploadRecordList(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-mpls/api/myfavorites/page")
    Observable<IndexFeedResult> listMyFavorites(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-mpls/api/noauth/commission/discount/infos")
    Observable<FeedDiscountResult> getFeedDiscountInfos(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-ucs/api/noauth/share/behavior")
    Observable<BaseResult> saveShareRecord(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-psst/api/poster/page/product")
    Observable<ProductItemResult> queryPosterProducts(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-psst/api/poster/detail")
    Observable<PosterDetailResult> getPosterDetail(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-psst/api/poster/collection/list")
    Observable<PosterListResult> listPosterCollections(@Body RequestBody body);

    /**
     * addPosterCollection and deletePosterCollection return only BaseResult; queryCollectStatus
     * reports the state.
     */
    @retrofit2.http.POST("gateway/kbc-psst/api/poster/collection/add")
    Observable<BaseResult> addPosterCollection(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-psst/api/poster/collection/delete")
    Observable<BaseResult> deletePosterCollection(@Body RequestBody body);

    /**
     * Whether the poster (posterId) is in the user's collection; raw body.
     */
    @retrofit2.http.POST("gateway/kbc-psst/api/poster/collection/status")
    Observable<ResponseBody> queryCollectStatus(@Body RequestBody body);

    /**
     * Returns the raw body, unlike saveProductViewRecord, which parses into BaseResult.
     */
    @retrofit2.http.POST("gateway/kbc-psst/api/poster/record/save")
    Observable<ResponseBody> savePosterRecord(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-mpls/api/noauth/product/view/record/save")
    Observable<BaseResult> saveProductViewRecord(@Body RequestBody body);

    /**
     * Fixed-path counterpart of postToEndpointForCount, returning the same MessageCountResult.
     */
    @retrofit2.http.POST("gateway/kbc-ucs/api/message/unread/count")
    Observable<MessageCountResult> getUnreadMessageCount(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-tsc-lpt/api/lpt/insureNotice/productList")
    Observable<PDFDownloadResult> getInsureProductListPdf(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-edu-course/api/noauth/stats/course/viewing")
    Observable<BaseResult> recordCourseViewing(@Body RequestBody body);

    @retrofit2.http.POST("gateway/kbc-bsc/api/noauth/sls/createShortUrl")
    Observable<ShortUrlResult> getShortUrl(@Body RequestBody body);

    /**
     * A GET with the whole URL supplied at call time; no body is sent, and the raw bytes come back
     * for the caller to read and close.
     */
    @GET
    Observable<ResponseBody> fetchFromUrl(@retrofit2.http.Url String url);

    /**
     * Uses GET, like fetchFromUrl. The result is still the raw body, which the caller must
     * read and close.
     */
    @GET
    Observable<ResponseBody> fetchPlainFromUrl(@retrofit2.http.Url String url);

    @GET
    Observable<NewsPicThreeResult> fetchPicThreeNews(@retrofit2.http.Url String url);

    @GET
    Observable<NewsOneScrollResult> getNewsScroll(@retrofit2.http.Url String url);

    @GET
    Observable<SearchTitleHotResult> fetchHotSearchTitles(@retrofit2.http.Url String url);

    @GET
    Observable<SearchTitleHotForwardResult> fetchHotSearchForward(@retrofit2.http.Url String url);

}
