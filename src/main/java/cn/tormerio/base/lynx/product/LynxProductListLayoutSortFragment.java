/*
 * Lists the top-level product categories in a grid and opens the second-level screen for the one
 * tapped. onCreateView reads customizeTabId and the server, and the first onResume calls initData,
 * which posts customizeTabId to the category action. httpRequestDidFinish parses the reply into
 * categorys and shows either the grid or an empty view, while a failed request shows the
 * no-network view. fromPage, taken from the arguments, is forwarded to the next screen only when
 * it is Home.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.OnViewClickListener;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
/**
 * 主题：产品分类（一级分类）界面
 * 
 */
public class LynxProductListLayoutSortFragment extends AppsNormalFragment implements View.OnClickListener, OnViewClickListener,
		HttpRequestListener, LoadingDialogListener {
	/**
	 * Comes from AppsUtils.getLynxProductListFragmentInfo in onCreateView, not from the arguments,
	 * and is the only request parameter besides the fixed jsoncallback.
	 */
	private String customizeTabId;
	private String server;
	private FragmentActivity activity;
	/** 表明是否刷新过数据 */
	private boolean hasRefershed = false;
	/** 网络请求操作 */
	private HttpRequest httpRequest;
	/** 缓存操作，默认没有开启缓存功能，然后根据配置文件进行设置 */
	private Boolean openCache;
	private GridView gridView;
	/**
	 * Holds the empty list from onCreate until a reply parses, and is also the list the adapter is
	 * first built from.
	 */
	List<ProductCategoryBean> categorys;
	private AppsEmptyView mAppsEmptyView;
	/**
	 * Created once, on the first reply that has categories, and then reused.
	 */
	private CategoryAdapter adapter;
	/** 加载等待 */
	private AppsLoadingDialog loadingDialog;

	String fromPage;

	public LynxProductListLayoutSortFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public LynxProductListLayoutSortFragment(AppsRootFragment appsRootFragment, int fragmentViewGroup) {
		super(appsRootFragment, fragmentViewGroup);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_product_sort, container, false);
		// Read here rather than in onCreate, but still before onResume, where initData sends it.
		customizeTabId = AppsUtils.getLynxProductListFragmentInfo(activity).getCustomizeTabId();
		server = AppsDataInfo.getInstance(activity).getServer();
		initView(view);
		initListener();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is set before onCreateView, which needs it for the tab info and server lookups.
		activity = getActivity();
		openCache = (Boolean) AppsConfigUtil.readConfig(activity, "cache.data",
				"OpenCache", false, 2);
		loadingDialog = new AppsLoadingDialog(activity, R.style.LoadingDialog, this);
		categorys = new ArrayList<ProductCategoryBean>();
		// getArguments() is called without a null check, so the fragment must be given an
		// arguments Bundle; fromPage may be missing from it.
		fromPage = getArguments().getString("fromPage");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			default :
				break;
		}
	}

	public void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.homepage_produt_sort_grid);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.homepage_produt_sort_emtyView);
	}

	public void initListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item comes from the grid's adapter, so position maps straight to a
				// ProductCategoryBean.
				ProductCategoryBean categoryBean = (ProductCategoryBean) parent.getAdapter().getItem(position);
				// Both branches push LynxProductListLayoutSortSecondFragment with the tapped
				// categoryCode. Only a fromPage equal to Home, in any case, is also passed on,
				// which lets the next screen take its own Home path.
				if (!TextUtils.isEmpty(fromPage) && fromPage.equalsIgnoreCase("Home")) {
					LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
					Bundle bundle = new Bundle();
					bundle.putString("categoryCode", categoryBean.getCategoryCode());
					bundle.putString("fromPage", fromPage);
					fragment.setArguments(bundle);
					navigationFragment.pushNext(fragment, true);
				} else {
					LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
					Bundle bundle = new Bundle();
					bundle.putString("categoryCode", categoryBean.getCategoryCode());
					fragment.setArguments(bundle);
					navigationFragment.pushNext(fragment, true);
				}
			}
		});
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
		// 请求失败时显示无网络，回到该页时重新加载
		hasRefershed = false;
		mAppsEmptyView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		mAppsEmptyView.setNotNetShow();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String tag, String result) {
		Log.i("data--------", result);
		onCancelLoadingDialog();
		// An empty reply returns without touching the grid or the empty view.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		String data = "";
		// Replies of 16 characters or fewer leave data empty, which ends in the empty view; longer
		// ones pass through AppsUtils.subString first.
		if (result.length() > 16) {
			data = AppsUtils.subString(result);
		}
		// As on the condition screen, a reply that will not parse keeps the empty list made in
		// onCreate, so the empty view shows.
		try {
			categorys = JSON.parseArray(data, ProductCategoryBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (categorys != null && categorys.size() > 0) {
			// On later successful replies the existing adapter is reattached rather than rebuilt.
			if(this.adapter==null){
			this.adapter = new CategoryAdapter(categorys, activity);
			}
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		if (categorys != null && categorys.size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		} else {
			mAppsEmptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			mAppsEmptyView.setEmptyShow();
		}
	}

	/**
	 * Shows the loading dialog and posts customizeTabId with the fixed jsoncallback to the
	 * server's category action; both httpRequestDidFinish and httpRequestDidFail dismiss the
	 * dialog. One HttpRequest is created lazily and reused for retries.
	 */
	public void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		map.put("jsoncallback", "apps123callback");
		// 请求URL地址
		String url = new StringBuffer().append(server).append("/Apps123/tabs_getPhotoInfoTabCategory.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, url, map);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(activity.getResources().getString(R.string.product_cata));
		// The request runs on the first resume, and again after one that failed; later resumes
		// reattach the adapter.
		if (!hasRefershed) {
			initData();
			hasRefershed = true;
		} else {
			gridView.setAdapter(adapter);
		}
		super.showNavigationBar(true);
	}

	@Override
	public void didClick(View v, int index) {

	}

}
