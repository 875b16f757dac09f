/*
 * Gives typed, non-null references to the child views of one inflated layout, so callers can reach
 * them without doing their own id lookups. The constructor is private, so callers get an instance
 * only through inflate or bind. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each child id under that root and passes the results to the
 * constructor in one fixed order. Every reference is final and set once, so an instance stays tied
 * to the tree it was bound to. If any lookup fails, no instance is made and a NullPointerException
 * names the first id that was not found.
 */
package com.jaltetra.kby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltetra.kby.R;
import com.valdenix.baselibrary.views.PageStateView;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Implements ViewBinding so generic code can call getRoot. Every field here is assigned exactly
 * once by the private constructor, which only bind calls. No method changes a field afterwards, so
 * an instance is effectively immutable once bind returns it.
 */
public final class ActivityScreenRecordBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot. It is the same view bind received, cast to
     * RelativeLayout, so it is the top of the tree itself and not a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, this holds the view bind found for the matching id under the
     * root. It stays non-null for the life of the binding, because bind refuses to build an
     * instance when any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout clRecordTime;

    /**
     * Typed as FrameLayout. bind assigns the lookup result to a FrameLayout local, so a layout
     * that gives this id to an unrelated view class fails there with a ClassCastException rather
     * than with the missing-view NullPointerException.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flQualified;

    /**
     * Declared as a RelativeLayout, although the fields around it with the same prefix are
     * FrameLayouts. The field type, the constructor parameter and the local in bind must all agree
     * with the view class the layout uses for this id, or bind fails at the checked cast.
     */
    @NonNull
    public final RelativeLayout flScanning;

    @NonNull
    public final FrameLayout flSwitchBtn;

    @NonNull
    public final FrameLayout flWebCertification;

    @NonNull
    public final FrameLayout flWebOpenContent;

    @NonNull
    public final FrameLayout flWebSwitchBtn;

    @NonNull
    public final FrameLayout flWebViewContent;

    @NonNull
    public final FrameLayout flWordFirstContent;

    /**
     * First of the ImageView references. The binding only holds these views. Any image, listener
     * or visibility is set by callers directly on these objects, which are the same ones the
     * inflated tree displays.
     */
    @NonNull
    public final ImageView ivAllInScreen;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final ImageView ivAudioSpeed;

    @NonNull
    public final ImageView ivExitRecord;

    @NonNull
    public final ImageView ivFinishHorn;

    /**
     * One of four ImageView fields whose names end in Horn (ivFinishHorn, ivHorn, ivWebOpenHorn,
     * ivWordFirstHorn). Each is bound to its own id, so changing one has no effect on the others.
     */
    @NonNull
    public final ImageView ivHorn;

    @NonNull
    public final ImageView ivIDCard;

    @NonNull
    public final ImageView ivRespeak;

    @NonNull
    public final ImageView ivSpeakHint;

    @NonNull
    public final ImageView ivSpeakResult;

    @NonNull
    public final ImageView ivSwitchCamera;

    @NonNull
    public final ImageView ivWebOpenHorn;

    @NonNull
    public final ImageView ivWordFirst;

    @NonNull
    public final ImageView ivWordFirstBG;

    @NonNull
    public final ImageView ivWordFirstHorn;

    /**
     * The fields from here to llWordFirstTitle mostly share this type. Two of them could be
     * swapped in the constructor call without any compile error, so the argument list in bind must
     * keep the same order as the parameters.
     */
    @NonNull
    public final LinearLayout llFinishTitle;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final LinearLayout llNextLayout;

    @NonNull
    public final LinearLayout llQualified;

    @NonNull
    public final LinearLayout llQualifiedOperation;

    @NonNull
    public final LinearLayout llSpeak;

    @NonNull
    public final LinearLayout llStartCountDown;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llWebNextLayout;

    /**
     * Typed FrameLayout, unlike the LinearLayout fields beside it that share its prefix. Code that
     * expects LinearLayout methods from it would not compile against this field.
     */
    @NonNull
    public final FrameLayout llWebOpenCameraContent;

    @NonNull
    public final LinearLayout llWebOpenTitle;

    /**
     * Also a FrameLayout. Moving this id to another view class in the layout means changing this
     * field, its constructor parameter and its local in bind together, or bind throws at the cast.
     */
    @NonNull
    public final FrameLayout llWordFirstCameraContent;

    @NonNull
    public final LinearLayout llWordFirstTitle;

    /**
     * Two PageStateView references are kept, this one and pdfPageStateView. Each is resolved by
     * its own id, and one view carries only one id, so they are always distinct objects.
     */
    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final PageStateView pdfPageStateView;

    /**
     * A view from the PDF viewer library, found and typed the same way as the platform widgets.
     * The layout must declare that class or a subclass of it for this id.
     */
    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlBefore;

    /**
     * rlBefore, rlBeforeRecord and rlRecordBefore are three separate fields bound to three
     * separate ids. The similar names make it easy to pick the wrong one, and the compiler cannot
     * catch that because all three are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout rlBeforeRecord;

    @NonNull
    public final RelativeLayout rlFinishStep;

    /**
     * Typed ConstraintLayout, as is rlWordFirst, while the other fields with this prefix are
     * RelativeLayouts. The declared class here must match the layout, or the checked cast in bind
     * fails.
     */
    @NonNull
    public final ConstraintLayout rlPDFLayout;

    @NonNull
    public final RelativeLayout rlPrompt;

    @NonNull
    public final RelativeLayout rlRecordBefore;

    @NonNull
    public final RelativeLayout rlRecordLayout;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final RelativeLayout rlSpeakLayout;

    @NonNull
    public final RelativeLayout rlSpeakResultLayout;

    @NonNull
    public final RelativeLayout rlThreeContent;

    @NonNull
    public final RelativeLayout rlWebOpenRight;

    @NonNull
    public final ConstraintLayout rlWordFirst;

    @NonNull
    public final RelativeLayout rlWordFirstRight;

    /**
     * A RecyclerView shows nothing until a caller gives it an adapter and a layout manager. The
     * binding sets neither on this list or on rvSpeakHint.
     */
    @NonNull
    public final RecyclerView rvFinishStepList;

    @NonNull
    public final RecyclerView rvSpeakHint;

    /**
     * The TextView fields that follow form the longest run of one type in the class. Here the
     * positional match between the call in bind and the parameter list matters most: swapping two
     * of them compiles and silently binds each field to the other's view.
     */
    @NonNull
    public final TextView tvAgentIntro;

    @NonNull
    public final TextView tvAudio;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvFinishContent;

    @NonNull
    public final TextView tvFinishRecord;

    @NonNull
    public final TextView tvFinishTitle;

    @NonNull
    public final TextView tvIdentifySuccess;

    @NonNull
    public final TextView tvJumpQualified;

    @NonNull
    public final TextView tvLeftBtn;

    @NonNull
    public final TextView tvLight;

    /**
     * One of five TextView fields whose names end in Location (tvLocation, tvRightLocation,
     * tvTestLocation, tvWebLocation, tvWordFirstLocation). Each has its own id, so text set on one
     * does not appear in the others.
     */
    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvPDFNext;

    @NonNull
    public final TextView tvPDFPrevious;

    @NonNull
    public final TextView tvPDFProgress;

    @NonNull
    public final TextView tvPDFTitle;

    @NonNull
    public final TextView tvPower;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvPromptContent;

    /**
     * tvQualified and tvReQualified are separate views with separate ids, despite their
     * near-identical names.
     */
    @NonNull
    public final TextView tvQualified;

    @NonNull
    public final TextView tvReQualified;

    @NonNull
    public final TextView tvRecordBefore;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final TextView tvRightLocation;

    @NonNull
    public final TextView tvSpeakHint;

    @NonNull
    public final TextView tvSpeakResult;

    @NonNull
    public final TextView tvStartCountDown;

    @NonNull
    public final TextView tvStartHint;

    @NonNull
    public final TextView tvStartRecordVideo;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final TextView tvSwitchBtn;

    @NonNull
    public final TextView tvTestLocation;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvWebError;

    @NonNull
    public final TextView tvWebLocation;

    @NonNull
    public final TextView tvWebNextStep;

    @NonNull
    public final TextView tvWebOpenContent;

    @NonNull
    public final TextView tvWebOpenTitle;

    @NonNull
    public final TextView tvWebSwitchBtn;

    @NonNull
    public final TextView tvWordFirstContent;

    @NonNull
    public final TextView tvWordFirstLocation;

    @NonNull
    public final TextView tvWordFirstStep;

    @NonNull
    public final TextView tvWordFirstTitle;

    /**
     * Typed as plain View, so bind accepts any view class for this id and can never fail with a
     * ClassCastException for it. Only a missing id stops the bind here, and the same holds for
     * viewScanning and viewWebOpenBottomLine.
     */
    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewScanning;

    /**
     * Last in the field list and last in the lookup order in bind. It is reported as missing only
     * when every earlier id was found.
     */
    @NonNull
    public final View viewWebOpenBottomLine;

    /**
     * Private so that instances come only from bind, which null-checks every argument first. The
     * parameters, the assignments and the argument list in bind all follow the same order. Because
     * most neighbouring parameters share a type, that order alone ties each field to the right
     * view.
     */
    private ActivityScreenRecordBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ConstraintLayout clRecordTime,
                                        @NonNull FrameLayout container,
                                        @NonNull FrameLayout flContent,
                                        @NonNull FrameLayout flQualified,
                                        @NonNull RelativeLayout flScanning,
                                        @NonNull FrameLayout flSwitchBtn,
                                        @NonNull FrameLayout flWebCertification,
                                        @NonNull FrameLayout flWebOpenContent,
                                        @NonNull FrameLayout flWebSwitchBtn,
                                        @NonNull FrameLayout flWebViewContent,
                                        @NonNull FrameLayout flWordFirstContent,
                                        @NonNull ImageView ivAllInScreen,
                                        @NonNull ImageView ivArrowDown,
                                        @NonNull ImageView ivArrowUp,
                                        @NonNull ImageView ivAudioSpeed,
                                        @NonNull ImageView ivExitRecord,
                                        @NonNull ImageView ivFinishHorn,
                                        @NonNull ImageView ivHorn,
                                        @NonNull ImageView ivIDCard,
                                        @NonNull ImageView ivRespeak,
                                        @NonNull ImageView ivSpeakHint,
                                        @NonNull ImageView ivSpeakResult,
                                        @NonNull ImageView ivSwitchCamera,
                                        @NonNull ImageView ivWebOpenHorn,
                                        @NonNull ImageView ivWordFirst,
                                        @NonNull ImageView ivWordFirstBG,
                                        @NonNull ImageView ivWordFirstHorn,
                                        @NonNull LinearLayout llFinishTitle,
                                        @NonNull LinearLayout llIndicator,
                                        @NonNull LinearLayout llNextLayout,
                                        @NonNull LinearLayout llQualified,
                                        @NonNull LinearLayout llQualifiedOperation,
                                        @NonNull LinearLayout llSpeak,
                                        @NonNull LinearLayout llStartCountDown,
                                        @NonNull LinearLayout llTitle,
                                        @NonNull LinearLayout llWebNextLayout,
                                        @NonNull FrameLayout llWebOpenCameraContent,
                                        @NonNull LinearLayout llWebOpenTitle,
                                        @NonNull FrameLayout llWordFirstCameraContent,
                                        @NonNull LinearLayout llWordFirstTitle,
                                        @NonNull PageStateView pageStateView,
                                        @NonNull PageStateView pdfPageStateView,
                                        @NonNull PDFView pdfView,
                                        @NonNull ProgressBar progressBar,
                                        @NonNull RelativeLayout rlBefore,
                                        @NonNull RelativeLayout rlBeforeRecord,
                                        @NonNull RelativeLayout rlFinishStep,
                                        @NonNull ConstraintLayout rlPDFLayout,
                                        @NonNull RelativeLayout rlPrompt,
                                        @NonNull RelativeLayout rlRecordBefore,
                                        @NonNull RelativeLayout rlRecordLayout,
                                        @NonNull RelativeLayout rlRight,
                                        @NonNull RelativeLayout rlSpeakLayout,
                                        @NonNull RelativeLayout rlSpeakResultLayout,
                                        @NonNull RelativeLayout rlThreeContent,
                                        @NonNull RelativeLayout rlWebOpenRight,
                                        @NonNull ConstraintLayout rlWordFirst,
                                        @NonNull RelativeLayout rlWordFirstRight,
                                        @NonNull RecyclerView rvFinishStepList,
                                        @NonNull RecyclerView rvSpeakHint,
                                        @NonNull TextView tvAgentIntro,
                                        @NonNull TextView tvAudio,
                                        @NonNull TextView tvContent,
                                        @NonNull TextView tvCurrentTime,
                                        @NonNull TextView tvFinishContent,
                                        @NonNull TextView tvFinishRecord,
                                        @NonNull TextView tvFinishTitle,
                                        @NonNull TextView tvIdentifySuccess,
                                        @NonNull TextView tvJumpQualified,
                                        @NonNull TextView tvLeftBtn,
                                        @NonNull TextView tvLight,
                                        @NonNull TextView tvLocation,
                                        @NonNull TextView tvNextStep,
                                        @NonNull TextView tvPDFNext,
                                        @NonNull TextView tvPDFPrevious,
                                        @NonNull TextView tvPDFProgress,
                                        @NonNull TextView tvPDFTitle,
                                        @NonNull TextView tvPower,
                                        @NonNull TextView tvProgress,
                                        @NonNull TextView tvPrompt,
                                        @NonNull TextView tvPromptContent,
                                        @NonNull TextView tvQualified,
                                        @NonNull TextView tvReQualified,
                                        @NonNull TextView tvRecordBefore,
                                        @NonNull TextView tvRecordTime,
                                        @NonNull TextView tvRightBtn,
                                        @NonNull TextView tvRightLocation,
                                        @NonNull TextView tvSpeakHint,
                                        @NonNull TextView tvSpeakResult,
                                        @NonNull TextView tvStartCountDown,
                                        @NonNull TextView tvStartHint,
                                        @NonNull TextView tvStartRecordVideo,
                                        @NonNull TextView tvStorage,
                                        @NonNull TextView tvSwitchBtn,
                                        @NonNull TextView tvTestLocation,
                                        @NonNull TextView tvTitle,
                                        @NonNull TextView tvVolume,
                                        @NonNull TextView tvWebError,
                                        @NonNull TextView tvWebLocation,
                                        @NonNull TextView tvWebNextStep,
                                        @NonNull TextView tvWebOpenContent,
                                        @NonNull TextView tvWebOpenTitle,
                                        @NonNull TextView tvWebSwitchBtn,
                                        @NonNull TextView tvWordFirstContent,
                                        @NonNull TextView tvWordFirstLocation,
                                        @NonNull TextView tvWordFirstStep,
                                        @NonNull TextView tvWordFirstTitle,
                                        @NonNull View viewBottomLine,
                                        @NonNull View viewScanning,
                                        @NonNull View viewWebOpenBottomLine) {
        // Plain assignments with no checks of their own. The @NonNull annotations only guide
        // tools, so the guarantee that no field is null rests entirely on the checks in bind.
        this.rootView = rootView;
        this.clRecordTime = clRecordTime;
        this.container = container;
        this.flContent = flContent;
        this.flQualified = flQualified;
        this.flScanning = flScanning;
        this.flSwitchBtn = flSwitchBtn;
        this.flWebCertification = flWebCertification;
        this.flWebOpenContent = flWebOpenContent;
        this.flWebSwitchBtn = flWebSwitchBtn;
        this.flWebViewContent = flWebViewContent;
        this.flWordFirstContent = flWordFirstContent;
        this.ivAllInScreen = ivAllInScreen;
        this.ivArrowDown = ivArrowDown;
        this.ivArrowUp = ivArrowUp;
        this.ivAudioSpeed = ivAudioSpeed;
        this.ivExitRecord = ivExitRecord;
        this.ivFinishHorn = ivFinishHorn;
        this.ivHorn = ivHorn;
        this.ivIDCard = ivIDCard;
        this.ivRespeak = ivRespeak;
        this.ivSpeakHint = ivSpeakHint;
        this.ivSpeakResult = ivSpeakResult;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivWebOpenHorn = ivWebOpenHorn;
        this.ivWordFirst = ivWordFirst;
        this.ivWordFirstBG = ivWordFirstBG;
        this.ivWordFirstHorn = ivWordFirstHorn;
        this.llFinishTitle = llFinishTitle;
        this.llIndicator = llIndicator;
        this.llNextLayout = llNextLayout;
        this.llQualified = llQualified;
        this.llQualifiedOperation = llQualifiedOperation;
        this.llSpeak = llSpeak;
        this.llStartCountDown = llStartCountDown;
        this.llTitle = llTitle;
        this.llWebNextLayout = llWebNextLayout;
        this.llWebOpenCameraContent = llWebOpenCameraContent;
        this.llWebOpenTitle = llWebOpenTitle;
        this.llWordFirstCameraContent = llWordFirstCameraContent;
        this.llWordFirstTitle = llWordFirstTitle;
        this.pageStateView = pageStateView;
        this.pdfPageStateView = pdfPageStateView;
        // Stored exactly as found. Neither the constructor nor bind loads a document into it or
        // changes its settings.
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.rlBefore = rlBefore;
        this.rlBeforeRecord = rlBeforeRecord;
        this.rlFinishStep = rlFinishStep;
        this.rlPDFLayout = rlPDFLayout;
        this.rlPrompt = rlPrompt;
        this.rlRecordBefore = rlRecordBefore;
        this.rlRecordLayout = rlRecordLayout;
        this.rlRight = rlRight;
        this.rlSpeakLayout = rlSpeakLayout;
        this.rlSpeakResultLayout = rlSpeakResultLayout;
        this.rlThreeContent = rlThreeContent;
        this.rlWebOpenRight = rlWebOpenRight;
        this.rlWordFirst = rlWordFirst;
        this.rlWordFirstRight = rlWordFirstRight;
        this.rvFinishStepList = rvFinishStepList;
        this.rvSpeakHint = rvSpeakHint;
        this.tvAgentIntro = tvAgentIntro;
        this.tvAudio = tvAudio;
        this.tvContent = tvContent;
        this.tvCurrentTime = tvCurrentTime;
        this.tvFinishContent = tvFinishContent;
        this.tvFinishRecord = tvFinishRecord;
        this.tvFinishTitle = tvFinishTitle;
        this.tvIdentifySuccess = tvIdentifySuccess;
        this.tvJumpQualified = tvJumpQualified;
        this.tvLeftBtn = tvLeftBtn;
        this.tvLight = tvLight;
        this.tvLocation = tvLocation;
        this.tvNextStep = tvNextStep;
        this.tvPDFNext = tvPDFNext;
        this.tvPDFPrevious = tvPDFPrevious;
        this.tvPDFProgress = tvPDFProgress;
        this.tvPDFTitle = tvPDFTitle;
        this.tvPower = tvPower;
        this.tvProgress = tvProgress;
        this.tvPrompt = tvPrompt;
        this.tvPromptContent = tvPromptContent;
        this.tvQualified = tvQualified;
        this.tvReQualified = tvReQualified;
        this.tvRecordBefore = tvRecordBefore;
        this.tvRecordTime = tvRecordTime;
        this.tvRightBtn = tvRightBtn;
        this.tvRightLocation = tvRightLocation;
        this.tvSpeakHint = tvSpeakHint;
        this.tvSpeakResult = tvSpeakResult;
        this.tvStartCountDown = tvStartCountDown;
        this.tvStartHint = tvStartHint;
        this.tvStartRecordVideo = tvStartRecordVideo;
        this.tvStorage = tvStorage;
        this.tvSwitchBtn = tvSwitchBtn;
        this.tvTestLocation = tvTestLocation;
        this.tvTitle = tvTitle;
        this.tvVolume = tvVolume;
        this.tvWebError = tvWebError;
        this.tvWebLocation = tvWebLocation;
        this.tvWebNextStep = tvWebNextStep;
        this.tvWebOpenContent = tvWebOpenContent;
        this.tvWebOpenTitle = tvWebOpenTitle;
        this.tvWebSwitchBtn = tvWebSwitchBtn;
        this.tvWordFirstContent = tvWordFirstContent;
        this.tvWordFirstLocation = tvWordFirstLocation;
        this.tvWordFirstStep = tvWordFirstStep;
        this.tvWordFirstTitle = tvWordFirstTitle;
        this.viewBottomLine = viewBottomLine;
        this.viewScanning = viewScanning;
        this.viewWebOpenBottomLine = viewWebOpenBottomLine;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
     * root typed without a cast. It returns the same object on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the root's own layout_
     * attributes get no LayoutParams from inflation, so this form suits passing the root to a
     * method that adds it to a container itself.
     */
    @NonNull
    public static ActivityScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // attachToParent is false here, so the three-argument form never dereferences the null
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false still lets the inflater build the root's
     * LayoutParams from that parent's type without adding the view. Passing true with a null
     * parent throws a NullPointerException at addView.
     */
    @NonNull
    public static ActivityScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false so that inflate returns the layout's root
        // rather than the parent. LayoutInflater returns the parent when it attaches, and bind
        // must receive the layout root for its cast and lookups to work.
        View root = inflater.inflate(R.layout.activity_screen_record, parent, false);
        // Attaching happens before bind. If bind then throws for a missing view, the inflated tree
        // has already been added to parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup runs on the freshly inflated tree. A layout resource that lacks any
        // required id therefore fails here on each inflate, not later when a field is first used.
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree, such as one inflated elsewhere or already on screen.
     * The view must be the root of this layout. It is cast to RelativeLayout only after all
     * lookups succeed, so a wrong root that still has every id fails with ClassCastException,
     * while a wrong root that lacks one fails with the NullPointerException at the end.
     */
    @NonNull
    public static ActivityScreenRecordBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its id.
        int id;
        // A labelled block: each failed check breaks to the single error path after the block, and
        // the success path returns from inside it. Code after the block therefore runs only on
        // failure.
        missingId: {
            id = R.id.clRecordTime;
            // findChildViewById searches below rootView rather than matching rootView itself. If
            // rootView is not a ViewGroup, every lookup returns null, so this first id is the one
            // reported. The generic result is cast to the local's declared type on assignment.
            ConstraintLayout clRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (clRecordTime == null) {
                break missingId;
            }

            // Lookups run strictly in this order and stop at the first failure. For example, if
            // both clRecordTime and tvTitle are absent, clRecordTime breaks out first with id set
            // to it, so the message names clRecordTime and tvTitle is never searched.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Each step repeats the same three parts: set id, look up, break on null. Adding a
            // view to the binding needs all three, plus a field, a constructor parameter, an
            // assignment and an argument, each in matching position.
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.flQualified;
            FrameLayout flQualified = ViewBindings.findChildViewById(rootView, id);
            if (flQualified == null) {
                break missingId;
            }

            // The local is a RelativeLayout. If the layout uses a FrameLayout for this id, the
            // checked cast on this assignment throws ClassCastException before the null check
            // runs.
            id = R.id.flScanning;
            RelativeLayout flScanning = ViewBindings.findChildViewById(rootView, id);
            if (flScanning == null) {
                break missingId;
            }

            id = R.id.flSwitchBtn;
            FrameLayout flSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (flSwitchBtn == null) {
                break missingId;
            }

            id = R.id.flWebCertification;
            FrameLayout flWebCertification = ViewBindings.findChildViewById(rootView, id);
            if (flWebCertification == null) {
                break missingId;
            }

            id = R.id.flWebOpenContent;
            FrameLayout flWebOpenContent = ViewBindings.findChildViewById(rootView, id);
            if (flWebOpenContent == null) {
                break missingId;
            }

            id = R.id.flWebSwitchBtn;
            FrameLayout flWebSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (flWebSwitchBtn == null) {
                break missingId;
            }

            id = R.id.flWebViewContent;
            FrameLayout flWebViewContent = ViewBindings.findChildViewById(rootView, id);
            if (flWebViewContent == null) {
                break missingId;
            }

            id = R.id.flWordFirstContent;
            FrameLayout flWordFirstContent = ViewBindings.findChildViewById(rootView, id);
            if (flWordFirstContent == null) {
                break missingId;
            }

            // The ImageView lookups start here. Any ImageView subclass under one of these ids
            // passes the checked cast, while an unrelated class fails it.
            id = R.id.ivAllInScreen;
            ImageView ivAllInScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivAllInScreen == null) {
                break missingId;
            }

            id = R.id.ivArrowDown;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.ivArrowUp;
            ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) {
                break missingId;
            }

            id = R.id.ivAudioSpeed;
            ImageView ivAudioSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioSpeed == null) {
                break missingId;
            }

            id = R.id.ivExitRecord;
            ImageView ivExitRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivExitRecord == null) {
                break missingId;
            }

            id = R.id.ivFinishHorn;
            ImageView ivFinishHorn = ViewBindings.findChildViewById(rootView, id);
            if (ivFinishHorn == null) {
                break missingId;
            }

            id = R.id.ivHorn;
            ImageView ivHorn = ViewBindings.findChildViewById(rootView, id);
            if (ivHorn == null) {
                break missingId;
            }

            id = R.id.ivIDCard;
            ImageView ivIDCard = ViewBindings.findChildViewById(rootView, id);
            if (ivIDCard == null) {
                break missingId;
            }

            id = R.id.ivRespeak;
            ImageView ivRespeak = ViewBindings.findChildViewById(rootView, id);
            if (ivRespeak == null) {
                break missingId;
            }

            id = R.id.ivSpeakHint;
            ImageView ivSpeakHint = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakHint == null) {
                break missingId;
            }

            id = R.id.ivSpeakResult;
            ImageView ivSpeakResult = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakResult == null) {
                break missingId;
            }

            id = R.id.ivSwitchCamera;
            ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) {
                break missingId;
            }

            id = R.id.ivWebOpenHorn;
            ImageView ivWebOpenHorn = ViewBindings.findChildViewById(rootView, id);
            if (ivWebOpenHorn == null) {
                break missingId;
            }

            id = R.id.ivWordFirst;
            ImageView ivWordFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivWordFirst == null) {
                break missingId;
            }

            id = R.id.ivWordFirstBG;
            ImageView ivWordFirstBG = ViewBindings.findChildViewById(rootView, id);
            if (ivWordFirstBG == null) {
                break missingId;
            }

            id = R.id.ivWordFirstHorn;
            ImageView ivWordFirstHorn = ViewBindings.findChildViewById(rootView, id);
            if (ivWordFirstHorn == null) {
                break missingId;
            }

            id = R.id.llFinishTitle;
            LinearLayout llFinishTitle = ViewBindings.findChildViewById(rootView, id);
            if (llFinishTitle == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.llNextLayout;
            LinearLayout llNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (llNextLayout == null) {
                break missingId;
            }

            id = R.id.llQualified;
            LinearLayout llQualified = ViewBindings.findChildViewById(rootView, id);
            if (llQualified == null) {
                break missingId;
            }

            id = R.id.llQualifiedOperation;
            LinearLayout llQualifiedOperation = ViewBindings.findChildViewById(rootView, id);
            if (llQualifiedOperation == null) {
                break missingId;
            }

            id = R.id.llSpeak;
            LinearLayout llSpeak = ViewBindings.findChildViewById(rootView, id);
            if (llSpeak == null) {
                break missingId;
            }

            id = R.id.llStartCountDown;
            LinearLayout llStartCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llStartCountDown == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.llWebNextLayout;
            LinearLayout llWebNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (llWebNextLayout == null) {
                break missingId;
            }

            // The layout must use a FrameLayout or a subclass of it for this id, even though the
            // nearby lookups with the same prefix expect LinearLayouts.
            id = R.id.llWebOpenCameraContent;
            FrameLayout llWebOpenCameraContent = ViewBindings.findChildViewById(rootView, id);
            if (llWebOpenCameraContent == null) {
                break missingId;
            }

            id = R.id.llWebOpenTitle;
            LinearLayout llWebOpenTitle = ViewBindings.findChildViewById(rootView, id);
            if (llWebOpenTitle == null) {
                break missingId;
            }

            id = R.id.llWordFirstCameraContent;
            FrameLayout llWordFirstCameraContent = ViewBindings.findChildViewById(rootView, id);
            if (llWordFirstCameraContent == null) {
                break missingId;
            }

            id = R.id.llWordFirstTitle;
            LinearLayout llWordFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (llWordFirstTitle == null) {
                break missingId;
            }

            // Looked up by its own id, separately from pdfPageStateView below. A tree that has
            // only one of the two fails here or at the next step.
            id = R.id.pageStateView;
            PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
            if (pageStateView == null) {
                break missingId;
            }

            id = R.id.pdfPageStateView;
            PageStateView pdfPageStateView = ViewBindings.findChildViewById(rootView, id);
            if (pdfPageStateView == null) {
                break missingId;
            }

            // Only located here. Nothing in bind configures this view, so the binding exposes it
            // in whatever state inflation left it.
            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlBefore;
            RelativeLayout rlBefore = ViewBindings.findChildViewById(rootView, id);
            if (rlBefore == null) {
                break missingId;
            }

            id = R.id.rlBeforeRecord;
            RelativeLayout rlBeforeRecord = ViewBindings.findChildViewById(rootView, id);
            if (rlBeforeRecord == null) {
                break missingId;
            }

            id = R.id.rlFinishStep;
            RelativeLayout rlFinishStep = ViewBindings.findChildViewById(rootView, id);
            if (rlFinishStep == null) {
                break missingId;
            }

            // A ConstraintLayout local, matching the field. If the layout changes this id to a
            // RelativeLayout, the cast fails even though the name suggests that type.
            id = R.id.rlPDFLayout;
            ConstraintLayout rlPDFLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlPDFLayout == null) {
                break missingId;
            }

            id = R.id.rlPrompt;
            RelativeLayout rlPrompt = ViewBindings.findChildViewById(rootView, id);
            if (rlPrompt == null) {
                break missingId;
            }

            id = R.id.rlRecordBefore;
            RelativeLayout rlRecordBefore = ViewBindings.findChildViewById(rootView, id);
            if (rlRecordBefore == null) {
                break missingId;
            }

            id = R.id.rlRecordLayout;
            RelativeLayout rlRecordLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlRecordLayout == null) {
                break missingId;
            }

            id = R.id.rlRight;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.rlSpeakLayout;
            RelativeLayout rlSpeakLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeakLayout == null) {
                break missingId;
            }

            id = R.id.rlSpeakResultLayout;
            RelativeLayout rlSpeakResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeakResultLayout == null) {
                break missingId;
            }

            id = R.id.rlThreeContent;
            RelativeLayout rlThreeContent = ViewBindings.findChildViewById(rootView, id);
            if (rlThreeContent == null) {
                break missingId;
            }

            id = R.id.rlWebOpenRight;
            RelativeLayout rlWebOpenRight = ViewBindings.findChildViewById(rootView, id);
            if (rlWebOpenRight == null) {
                break missingId;
            }

            id = R.id.rlWordFirst;
            ConstraintLayout rlWordFirst = ViewBindings.findChildViewById(rootView, id);
            if (rlWordFirst == null) {
                break missingId;
            }

            id = R.id.rlWordFirstRight;
            RelativeLayout rlWordFirstRight = ViewBindings.findChildViewById(rootView, id);
            if (rlWordFirstRight == null) {
                break missingId;
            }

            // Found but not set up. Callers must give this list its own adapter and layout manager
            // before it displays anything.
            id = R.id.rvFinishStepList;
            RecyclerView rvFinishStepList = ViewBindings.findChildViewById(rootView, id);
            if (rvFinishStepList == null) {
                break missingId;
            }

            id = R.id.rvSpeakHint;
            RecyclerView rvSpeakHint = ViewBindings.findChildViewById(rootView, id);
            if (rvSpeakHint == null) {
                break missingId;
            }

            // The TextView lookups also accept subclasses. A Button or EditText under one of these
            // ids binds without error and is exposed typed as TextView.
            id = R.id.tvAgentIntro;
            TextView tvAgentIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvAgentIntro == null) {
                break missingId;
            }

            id = R.id.tvAudio;
            TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvAudio == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tvFinishContent;
            TextView tvFinishContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishContent == null) {
                break missingId;
            }

            id = R.id.tvFinishRecord;
            TextView tvFinishRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishRecord == null) {
                break missingId;
            }

            id = R.id.tvFinishTitle;
            TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTitle == null) {
                break missingId;
            }

            id = R.id.tvIdentifySuccess;
            TextView tvIdentifySuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentifySuccess == null) {
                break missingId;
            }

            id = R.id.tvJumpQualified;
            TextView tvJumpQualified = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpQualified == null) {
                break missingId;
            }

            id = R.id.tvLeftBtn;
            TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBtn == null) {
                break missingId;
            }

            id = R.id.tvLight;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tvPDFNext;
            TextView tvPDFNext = ViewBindings.findChildViewById(rootView, id);
            if (tvPDFNext == null) {
                break missingId;
            }

            id = R.id.tvPDFPrevious;
            TextView tvPDFPrevious = ViewBindings.findChildViewById(rootView, id);
            if (tvPDFPrevious == null) {
                break missingId;
            }

            id = R.id.tvPDFProgress;
            TextView tvPDFProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPDFProgress == null) {
                break missingId;
            }

            id = R.id.tvPDFTitle;
            TextView tvPDFTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPDFTitle == null) {
                break missingId;
            }

            id = R.id.tvPower;
            TextView tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tvPromptContent;
            TextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptContent == null) {
                break missingId;
            }

            id = R.id.tvQualified;
            TextView tvQualified = ViewBindings.findChildViewById(rootView, id);
            if (tvQualified == null) {
                break missingId;
            }

            id = R.id.tvReQualified;
            TextView tvReQualified = ViewBindings.findChildViewById(rootView, id);
            if (tvReQualified == null) {
                break missingId;
            }

            id = R.id.tvRecordBefore;
            TextView tvRecordBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordBefore == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tvRightBtn;
            TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBtn == null) {
                break missingId;
            }

            id = R.id.tvRightLocation;
            TextView tvRightLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvRightLocation == null) {
                break missingId;
            }

            id = R.id.tvSpeakHint;
            TextView tvSpeakHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakHint == null) {
                break missingId;
            }

            id = R.id.tvSpeakResult;
            TextView tvSpeakResult = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakResult == null) {
                break missingId;
            }

            id = R.id.tvStartCountDown;
            TextView tvStartCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvStartCountDown == null) {
                break missingId;
            }

            id = R.id.tvStartHint;
            TextView tvStartHint = ViewBindings.findChildViewById(rootView, id);
            if (tvStartHint == null) {
                break missingId;
            }

            id = R.id.tvStartRecordVideo;
            TextView tvStartRecordVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvStartRecordVideo == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tvSwitchBtn;
            TextView tvSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchBtn == null) {
                break missingId;
            }

            id = R.id.tvTestLocation;
            TextView tvTestLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvTestLocation == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tvWebError;
            TextView tvWebError = ViewBindings.findChildViewById(rootView, id);
            if (tvWebError == null) {
                break missingId;
            }

            id = R.id.tvWebLocation;
            TextView tvWebLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvWebLocation == null) {
                break missingId;
            }

            id = R.id.tvWebNextStep;
            TextView tvWebNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvWebNextStep == null) {
                break missingId;
            }

            id = R.id.tvWebOpenContent;
            TextView tvWebOpenContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWebOpenContent == null) {
                break missingId;
            }

            id = R.id.tvWebOpenTitle;
            TextView tvWebOpenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWebOpenTitle == null) {
                break missingId;
            }

            id = R.id.tvWebSwitchBtn;
            TextView tvWebSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvWebSwitchBtn == null) {
                break missingId;
            }

            id = R.id.tvWordFirstContent;
            TextView tvWordFirstContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWordFirstContent == null) {
                break missingId;
            }

            id = R.id.tvWordFirstLocation;
            TextView tvWordFirstLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvWordFirstLocation == null) {
                break missingId;
            }

            id = R.id.tvWordFirstStep;
            TextView tvWordFirstStep = ViewBindings.findChildViewById(rootView, id);
            if (tvWordFirstStep == null) {
                break missingId;
            }

            id = R.id.tvWordFirstTitle;
            TextView tvWordFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWordFirstTitle == null) {
                break missingId;
            }

            // A plain View local, so any view class under this id passes. Only its absence can
            // stop the bind at this step.
            id = R.id.viewBottomLine;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.viewScanning;
            View viewScanning = ViewBindings.findChildViewById(rootView, id);
            if (viewScanning == null) {
                break missingId;
            }

            // The final check. Reaching the return below means all of the ids above were found.
            id = R.id.viewWebOpenBottomLine;
            View viewWebOpenBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewWebOpenBottomLine == null) {
                break missingId;
            }

            // Reached only after every lookup above has found its view. The arguments must stay in
            // the constructor's parameter order. The cast of rootView is the last check and throws
            // ClassCastException if the root is not a RelativeLayout.
            return new ActivityScreenRecordBinding((RelativeLayout) rootView, clRecordTime,
                    container, flContent, flQualified, flScanning, flSwitchBtn, flWebCertification,
                    flWebOpenContent, flWebSwitchBtn, flWebViewContent, flWordFirstContent,
                    ivAllInScreen, ivArrowDown, ivArrowUp, ivAudioSpeed, ivExitRecord, ivFinishHorn,
                    ivHorn, ivIDCard, ivRespeak, ivSpeakHint, ivSpeakResult, ivSwitchCamera,
                    ivWebOpenHorn, ivWordFirst, ivWordFirstBG, ivWordFirstHorn, llFinishTitle,
                    llIndicator, llNextLayout, llQualified, llQualifiedOperation, llSpeak,
                    llStartCountDown, llTitle, llWebNextLayout, llWebOpenCameraContent,
                    llWebOpenTitle, llWordFirstCameraContent, llWordFirstTitle, pageStateView,
                    pdfPageStateView, pdfView, progressBar, rlBefore, rlBeforeRecord, rlFinishStep,
                    rlPDFLayout, rlPrompt, rlRecordBefore, rlRecordLayout, rlRight, rlSpeakLayout,
                    rlSpeakResultLayout, rlThreeContent, rlWebOpenRight, rlWordFirst,
                    rlWordFirstRight, rvFinishStepList, rvSpeakHint, tvAgentIntro, tvAudio,
                    tvContent, tvCurrentTime, tvFinishContent, tvFinishRecord, tvFinishTitle,
                    tvIdentifySuccess, tvJumpQualified, tvLeftBtn, tvLight, tvLocation, tvNextStep,
                    tvPDFNext, tvPDFPrevious, tvPDFProgress, tvPDFTitle, tvPower, tvProgress,
                    tvPrompt, tvPromptContent, tvQualified, tvReQualified, tvRecordBefore,
                    tvRecordTime, tvRightBtn, tvRightLocation, tvSpeakHint, tvSpeakResult,
                    tvStartCountDown, tvStartHint, tvStartRecordVideo, tvStorage, tvSwitchBtn,
                    tvTestLocation, tvTitle, tvVolume, tvWebError, tvWebLocation, tvWebNextStep,
                    tvWebOpenContent, tvWebOpenTitle, tvWebSwitchBtn, tvWordFirstContent,
                    tvWordFirstLocation, tvWordFirstStep, tvWordFirstTitle, viewBottomLine,
                    viewScanning, viewWebOpenBottomLine);
        }
        // Only reached through a break, with id holding the failed lookup. getResourceName gives
        // the full package:type/entry form, so a missing tvTitle appears in the message as the
        // package name followed by :id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind need no throws clause. It is
        // thrown before any binding exists, so no partly filled instance ever escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
