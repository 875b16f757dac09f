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

import ic.a_2;
import ic.b;
import ic.f;

import io.reactivex.rxjava3.core.b0_2;

import okhttp3.a0_2;
import okhttp3.y_2;

/**
 * Retrofit-style service interface. Each method returns a lazy b0_2 stream, so nothing goes out
 * until it is subscribed. Most calls POST a y_2 body to a path that is resolved against the
 * client's base URL.
 */
public interface ApiService {

    /**
     * Takes a t_2 body instead of y_2, so callers must build the request body with that type.
     */
    @ic.o_2("gateway/kbc-ucs-tm/api/file/upload")
    b0_2<FileUploadResult> uploadFile(@a_2 okhttp3.t_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/user/listfocus")
    b0_2<EduLecturerAllListResult> listFocusedLecturers(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/goods/findPageList")
    b0_2<CourseResult> findCoursePageList(@a_2 y_2 body);

    /**
     * The target comes entirely from the endpoint argument and overrides any base path. The raw
     * a0_2 body is returned, so the caller parses it and must close it.
     */
    @ic.o_2
    b0_2<a0_2> postToEndpoint(@ic.y_2 String endpoint, @a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/edu/lecturer/allList")
    b0_2<EduLecturerAllListResult> listAllLecturers(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/user/cancelfocus")
    b0_2<lecturerCancelFocusResult> cancelLecturerFocus(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/user/addfocus")
    b0_2<lecturerAddFocusResult> addLecturerFocus(@a_2 y_2 body);

    /**
     * Same dynamic-endpoint POST as postToEndpoint, but the response is converted to
     * IndexCourseResult. The endpoint must return a matching shape or conversion fails.
     */
    @ic.o_2
    b0_2<IndexCourseResult> postToEndpointForCourses(@ic.y_2 String endpoint, @a_2 y_2 body);

    /**
     * Dynamic endpoint whose response is converted to MessageCountResult.
     */
    @ic.o_2
    b0_2<MessageCountResult> postToEndpointForCount(@ic.y_2 String endpoint, @a_2 y_2 body);

    /**
     * Functionally the same as postToEndpoint: a dynamic URL with a raw body returned.
     */
    @ic.o_2
    b0_2<a0_2> postToEndpointForResult(@ic.y_2 String endpoint, @a_2 y_2 body);

    /**
     * Dynamic endpoint whose response is converted to IndexLecturersResult.
     */
    @ic.o_2
    b0_2<IndexLecturersResult> postToEndpointForLecturers(@ic.y_2 String endpoint, @a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/countViewInfo")
    b0_2<EduBarStudyInfoResult> getStudyViewInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/myEdu")
    b0_2<EduBarTopResult> getMyEduBar(@a_2 y_2 body);

    /**
     * Reporting a reply returns CommentDetailResult rather than a report-specific type.
     */
    @ic.o_2("gateway/kbc-edu-course/edu/reply/addreport")
    b0_2<CommentDetailResult> reportCommentReply(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/reportlabel/getReportLabel")
    b0_2<ReportCommentResult> getReportLabels(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/playList/add")
    b0_2<BaseResult> addToPlayList(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/playList/clear")
    b0_2<PlayListResult> clearPlayList(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/playList/info")
    b0_2<PlayListResult> getPlayListInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/stats/learn/time/add")
    b0_2<BaseResult> addLearnTime(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/myFavorite")
    b0_2<CourseCollectResult> listMyCourseFavorites(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/removeFavorite")
    b0_2<BaseResult> removeFavorite(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/goods/course/video/details")
    b0_2<CourseDetailResult> getCourseVideoDetail(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/addFavorite")
    b0_2<BaseResult> addFavorite(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/comment/commitComment")
    b0_2<BaseResult> commitComment(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/comment/replyList")
    b0_2<CommentReplyResult> listCommentReplies(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/comment/commitReply")
    b0_2<ReplyCommentResult> commitCommentReply(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/edu/comment/allList")
    b0_2<CourseCommentListResult> listAllCourseComments(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/comment/detail")
    b0_2<CommentDetailResult> getCommentDetail(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/edu/comment/likeIt")
    b0_2<BaseResult> likeComment(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/category/listtop")
    b0_2<ClassificationFirstResult> listTopCategories(@a_2 y_2 body);

    /**
     * Returns the raw body rather than a typed result, so the caller does the parsing.
     */
    @ic.o_2("gateway/kbc-edu-course/api/noauth/category/listall")
    b0_2<a0_2> listAllCategories(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/edu/lecturer/detail")
    b0_2<LecturerDetailResult> getLecturerDetail(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/noauth/upl/menu/product/page")
    b0_2<IndexFeedResult> listProductPage(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/singlepage/startpopup")
    b0_2<AdResult> getStartPopupAd(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/designPage/pageInfo")
    b0_2<HomeIndexResult> getDesignPageInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/wallet/account/app/balance")
    b0_2<WalletResult> getWalletBalance(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/wallet/account/app/balance/hidden")
    b0_2<WalletResult> hideWalletBalance(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/wallet/account/app/balance/show")
    b0_2<WalletResult> showWalletBalance(@a_2 y_2 body);

    /**
     * Raw body result, so the caller parses it and must close it.
     */
    @ic.o_2("gateway/kbc-ucs/api/user/app/user/notify")
    b0_2<a0_2> notifyAppUser(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/wallet/account/setting/verifyPassword")
    b0_2<VerifyPasswordResult> verifyWalletPassword(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/birthday/coupon/popup")
    b0_2<BirthdayCardResult> getBirthdayCouponPopup(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/user/getUserInfo")
    b0_2<UserInfoResult> getUserInfo(@a_2 y_2 body);

    /**
     * Multipart-style upload that uses the t_2 body type, like uploadFile.
     */
    @ic.o_2("gateway/kbc-ucs/api/card/upload")
    b0_2<GreetAudioUploadResult> uploadGreetAudio(@a_2 okhttp3.t_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/menu/list")
    b0_2<GreetMenuResult> listGreetMenus(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/template/list")
    b0_2<GreetListResult> listGreetTemplates(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/template/getInfo")
    b0_2<GreetTemplateResult> getGreetTemplateInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/draft/list")
    b0_2<GreetListResult> listGreetDrafts(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/draft/info")
    b0_2<GreetTemplateResult> getGreetDraftInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/save")
    b0_2<GreetSaveDraftResult> saveGreetCard(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/card/share")
    b0_2<GreetShareInfoResult> getGreetShareInfo(@a_2 y_2 body);

    /**
     * Deleting a draft returns GreetListResult, the same type as the list call.
     */
    @ic.o_2("gateway/kbc-ucs/api/card/draft/delete")
    b0_2<GreetListResult> deleteGreetDraft(@a_2 y_2 body);

    /**
     * Raw body result, so the caller handles the parsing.
     */
    @ic.o_2("gateway/kbc-ucs/api/noauth/tenant/init")
    b0_2<a0_2> initTenant(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/orderconfig/userOrderList")
    b0_2<OrderMenuResult> getUserOrderList(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/orderconfig/sortUserOrder")
    b0_2<BaseResult> sortUserOrder(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-uoc/api/uoc/order/viewList")
    b0_2<CenterOrderResult> listCenterOrders(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/noauth/studio/user/card/getUserCard")
    b0_2<StudioInfoResult> getStudioUserCard(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/noauth/posterurl/service/url")
    b0_2<PosterServiceResult> getPosterServiceUrl(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/renewalconfig/userRenewalList")
    b0_2<OrderMenuResult> listUserRenewals(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/renewalconfig/sortUserRenewal")
    b0_2<BaseResult> sortUserRenewal(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/doubleRecordInfo")
    b0_2<RecordOrderInfoResult> getDoubleRecordInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/config/list")
    b0_2<RecordConfigListResult> listDoubleRecordConfigs(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/ocr")
    b0_2<RecordOcrResult> doubleRecordOcr(@a_2 y_2 body);

    /**
     * The document-record STS token and the general OSS token at getOssStsToken both map to
     * RecordOSSScripResult, so one callback type serves both.
     */
    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/getStsToken")
    b0_2<RecordOSSScripResult> getDoubleRecordStsToken(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/save")
    b0_2<RecordUploadStepInfoResult> saveDoubleRecordFile(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/upload")
    b0_2<BaseResult> uploadDoubleRecordFile(@a_2 y_2 body);

    /**
     * Raw body result, so the caller handles the parsing.
     */
    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/mobileInfo")
    b0_2<a0_2> getDoubleRecordMobileInfo(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/findSignStatus")
    b0_2<BaseResult> findSignStatus(@a_2 y_2 body);

    /**
     * The v2 upload path sits alongside the original upload, and both return BaseResult.
     */
    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/v2/upload")
    b0_2<BaseResult> uploadDoubleRecordFileV2(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-ospt/api/noauth/renewal/refreshOrderList")
    b0_2<BaseResult> refreshRenewalOrderList(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/tenant/app/version")
    b0_2<AppVersionResult> getAppVersion(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs-tm/api/tm/schedule/calendar")
    b0_2<CalendarCenterResult> getCalendarCenter(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/uploadIdTable")
    b0_2<BaseResult> uploadIdTable(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/downloadData")
    b0_2<CalendarDownResult> downloadCalendarData(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/findTaskProgress")
    b0_2<CalendarTaskStateResult> findCalendarTaskProgress(@a_2 y_2 body);

    /**
     * This path alone starts with a slash. With Retrofit that resolves against the host root and
     * drops any path segment in the base URL, unlike its neighbours.
     */
    @ic.o_2("/gateway/kbc-ucs-tm/api/tm/schedule/syncdata/updateTaskProgress")
    b0_2<BaseResult> updateCalendarTaskProgress(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs-tm/api/tm/schedule/syncdata/submitData")
    b0_2<BaseResult> submitCalendarData(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/noauth/upl/menu/homepage")
    b0_2<IndexFeedTabResult> getHomepageFeedTabs(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/menu/menuList")
    b0_2<PosterMenuResult> listPosterMenus(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/designpage/preview")
    b0_2<HomeIndexResult> previewDesignPage(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/noauth/upl/menu/product/search/recommend")
    b0_2<IndexFeedResult> listRecommendedProducts(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/page")
    b0_2<PosterListResult> listPosters(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/doublerecord/file/findById")
    b0_2<RecordUploadFindByIdResult> findRecordUploadById(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/oss/getStsToken")
    b0_2<RecordOSSScripResult> getOssStsToken(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/oss/saveStsFileList")
    b0_2<DTSaveFileResult> saveStsFileList(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/canauth/online/app")
    b0_2<BaseResult> checkOnlineApp(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/myfavorites/page")
    b0_2<IndexFeedResult> listMyFavorites(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/noauth/commission/discount/infos")
    b0_2<FeedDiscountResult> getFeedDiscountInfos(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/noauth/share/behavior")
    b0_2<BaseResult> reportShareBehavior(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/page/product")
    b0_2<ProductItemResult> queryPosterProducts(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/detail")
    b0_2<PosterDetailResult> getPosterDetail(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/collection/list")
    b0_2<PosterListResult> listPosterCollections(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/collection/add")
    b0_2<BaseResult> addPosterCollection(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-psst/api/poster/collection/delete")
    b0_2<BaseResult> deletePosterCollection(@a_2 y_2 body);

    /**
     * Raw body result, so the caller handles the parsing.
     */
    @ic.o_2("gateway/kbc-psst/api/poster/record/save")
    b0_2<a0_2> savePosterRecord(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-mpls/api/noauth/product/view/record/save")
    b0_2<BaseResult> saveProductViewRecord(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-ucs/api/message/unread/count")
    b0_2<MessageCountResult> getUnreadMessageCount(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-tsc-lpt/api/lpt/insureNotice/productList")
    b0_2<PDFDownloadResult> getInsureProductListPdf(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-edu-course/api/noauth/stats/course/viewing")
    b0_2<BaseResult> recordCourseViewing(@a_2 y_2 body);

    @ic.o_2("gateway/kbc-bsc/api/noauth/sls/createShortUrl")
    b0_2<ShortUrlResult> createShortUrl(@a_2 y_2 body);

    /**
     * GET of an absolute or relative URL supplied at call time, returning the raw body.
     */
    @f
    b0_2<a0_2> fetchFromUrl(@ic.y_2 String url);

    /**
     * Uses the b annotation instead of f. The result is still the raw body, which the caller must
     * read and close.
     */
    @b
    b0_2<a0_2> fetchPlainFromUrl(@ic.y_2 String url);

    /**
     * GET from a caller-supplied URL, with the response converted to NewsPicThreeResult.
     */
    @f
    b0_2<NewsPicThreeResult> fetchPicThreeNews(@ic.y_2 String url);

    /**
     * GET from a caller-supplied URL, with the response converted to NewsOneScrollResult.
     */
    @f
    b0_2<NewsOneScrollResult> fetchOneScrollNews(@ic.y_2 String url);

    /**
     * GET from a caller-supplied URL, with the response converted to SearchTitleHotResult.
     */
    @f
    b0_2<SearchTitleHotResult> fetchHotSearchTitles(@ic.y_2 String url);

    /**
     * GET from a caller-supplied URL, with the response converted to SearchTitleHotForwardResult.
     */
    @f
    b0_2<SearchTitleHotForwardResult> fetchHotSearchForward(@ic.y_2 String url);

}
