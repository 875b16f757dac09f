/*
 * Shows the sub-categories of one course category as a two-column grid and opens a course list
 * when one is tapped. The category id comes from the "categoryId" argument read in onCreateView,
 * and onViewCreated builds the grid and its adapter. The first resume, every later resume and a
 * retry from the page-state view each post that id to the category service. The reply is parsed on
 * the main thread: the array stored under the category id inside "datas" fills the adapter, while
 * an empty array, a non-"0" code or a failed call switches the page-state view to its no-data or
 * error state.
 */
package com.jaltetra.kby.edu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltetra.kby.beans.edu.EduClassificationBean;
import com.jaltetra.kby.databinding.FragmentEduCourseClassificationBinding;
import com.jaltetra.kby.edu.activity.EduCourseListActivity;
import com.jaltetra.kby.edu.adapter.EduClassificationSecondAdapter;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseFragment;
import com.jaltetra.kby.util.JsonUtil;
import com.valdenix.baselibrary.views.PageStateView;
import com.jaltetra.kby.views.edu.decoration.EduItemCourseSortDecoration;
import com.trello.rxlifecycle4.android.FragmentEvent;

import app.dimen.ActivityNavigator;
import app.dimen.CollectionUtil;
import app.dimen.DensityUtil;
import app.dimen.ToastUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EduClassificationFragment extends BaseFragment implements PageStateView.PageStateClickListener {

    /**
     * Read from the arguments in onCreateView and left null when there are none. It is used both
     * as the request parameter and as the key into the reply's "datas" object.
     */
    private String categoryId;
    private EduClassificationSecondAdapter adapter;
    private FragmentEduCourseClassificationBinding binding;

    /**
     * The constructor is public so the system can recreate the fragment; use newInstance, which
     * keeps the arguments Bundle attached.
     */
    public EduClassificationFragment() {
    }

    /**
     * Factory to use; args should carry the "categoryId" string that onCreateView reads.
     */
    public static EduClassificationFragment newInstance(Bundle args) {
        EduClassificationFragment fragment = new EduClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread after the request made in loadData; the whole body is read into a
     * string and parsed as one JSON object.
     */
    private void onDataResponse(ResponseBody responseBody) throws Throwable {
        String data = new String(responseBody.bytes());
        JSONObject jsonObject = new JSONObject(data);
        String respCode = jsonObject.optString("resp_code");
        String respMsg = jsonObject.optString("resp_msg");
        // A non-"0" code shows the no-data view and a toast. A "0" response whose list is empty
        // shows the no-data view.
        if (TextUtils.equals(respCode,"0")) {
            // The reply keys its list by the requested id, so "datas" is looked up with
            // categoryId, giving a JSON array string that is parsed into beans.
            String datas = jsonObject.optJSONObject("datas").optString(categoryId);
            List<EduClassificationBean> classificationList = JsonUtil.getInstance().parseJsonArray(datas, EduClassificationBean.class);
            if (!CollectionUtil.isListEmpty(classificationList)) {
                binding.pageStateView.stopLoadView();
                adapter.setNewInstance(classificationList);
            } else {
                binding.pageStateView.startNoDataView();
            }
        } else {
            binding.pageStateView.startNoDataView();
            ToastUtil.showShortToastText(context,TextUtils.isEmpty(respMsg)?"二级分类数据请求失败":respMsg);
        }
    }

    /**
     * Network and parsing failures both end here: the error view with its retry is shown, with the
     * exception message or a fixed fallback text.
     */
    private void onDataError(Throwable error) throws Throwable {
        binding.pageStateView.startErrorView();
        String message = error.getMessage();
        ToastUtil.showShortToastText(context, TextUtils.isEmpty(message)?"二级分类数据请求失败":message);
    }

    /**
     * The request is tied to the fragment's DETACH event, so a reply arriving after detach is
     * dropped instead of reaching the binding.
     */
    private void loadData() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("categoryId",categoryId);
        ApiClient2.getInstance().getApiService()
                .listAllCategories(JsonUtil.getInstance().buildRequestBody(map))
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> onDataResponse(responseBody), e-> onDataError(e));
    }

    /**
     * Both resume paths show the loading view and fetch again, so the grid is refreshed each time
     * the fragment returns to the foreground.
     */
    @Override
    public void onFirstResume() {
        binding.pageStateView.startLoadView();
        loadData();
    }

    @Override
    public void onResumed() {
        binding.pageStateView.startLoadView();
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEduCourseClassificationBinding.inflate(inflater,container,false);
        if (getArguments()!=null) {
            categoryId = getArguments().getString("categoryId");
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvCourseSort.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        binding.rvCourseSort.setLayoutManager(new GridLayoutManager(context,2));
        // Spacing values are given in dp and converted to pixels for the grid decoration.
        binding.rvCourseSort.addItemDecoration(new EduItemCourseSortDecoration(DensityUtil.dp2px(context,20f),
                DensityUtil.dp2px(context,15f), DensityUtil.dp2px(context,10f), DensityUtil.dp2px(context,4f)));
        // Starts with no data; onDataResponse supplies the list later through setNewInstance.
        adapter = new EduClassificationSecondAdapter(context,null);
        binding.rvCourseSort.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bean is read from the adapter's own data, which is the list last passed to
                // setNewInstance.
                EduClassificationBean classificationBean = (EduClassificationBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("categoryId",classificationBean.id);
                // Tells the course list which screen opened it.
                bundle.putString("higherLevel","EduCourseSort");
                ActivityNavigator.startActivityWithExtras(activity,EduCourseListActivity.class,bundle);
            }
        });

    }

    /**
     * Retry from the page-state view; it requests again without switching to the loading view
     * first.
     */
    @Override
    public void reload() {
        loadData();
    }
}
