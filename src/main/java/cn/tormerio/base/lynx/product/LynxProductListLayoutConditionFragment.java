/*
 * Shows the attribute filters for one product category and passes the chosen values on. onCreate
 * reads projectId, customizeTabId, code and fromPage from the arguments. The first onResume builds
 * the ConditionAdapter and calls initData, which posts them to the server. httpRequestDidFinish
 * then parses the reply into productConditionBeans, adds an all-values choice to each and feeds
 * the adapter. The confirm button pairs each attribute key with the first value picked in its
 * group, then either pushes a product list screen or broadcasts the list under action productList
 * and pops back.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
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
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题：产品列表筛选条件界面
 * 
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayoutConditionFragment extends AppsRootFragment implements View.OnClickListener, OnViewClickListener,
		HttpRequestListener, LoadingDialogListener {
	/**
	 * Read from the arguments in onCreate and sent unchanged, both in the request and in whatever
	 * the confirm button passes on.
	 */
	private String customizeTabId, projectId, categoryCode;
	private String server;
	private Boolean openCache;
	private FragmentActivity activity;
	private HttpRequest httpRequest;

	/** 加载等待 */
	private AppsLoadingDialog loadingDialog;
	/**
	 * Starts as an empty list in onCreate and is replaced by the parsed reply; onClick reads the
	 * adapter's selections by the same index as this list.
	 */
	private List<ProductConditionBean> productConditionBeans;
	private ConditionAdapter adapter;
	private String fromPage;
	private AppsEmptyView mAppsEmptyView;
	/** 表明是否刷新过数据 */
	private boolean hasRefershed = false;
	private ExpandableListView listView;
	private Button btnSure;
	private Button btnCance;

	public LynxProductListLayoutConditionFragment() {
		super();
	}

	public LynxProductListLayoutConditionFragment(AppsFragmentActivity appsFragmentActivity, int fragmentViewGroup) {
		super(appsFragmentActivity, fragmentViewGroup);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_base_lynx_products_conditon_view, container, false);
		server = AppsDataInfo.getInstance(activity).getServer();
		initView(view);
		initListener();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken here because onCreate runs before onCreateView, which already uses activity to
		// look up the server.
		activity = getActivity();
		openCache = (Boolean) AppsConfigUtil.readConfig(activity, "cache.data",
				"OpenCache", false, 2);
		loadingDialog = new AppsLoadingDialog(activity, R.style.LoadingDialog, this);
		productConditionBeans = new ArrayList<ProductConditionBean>();
		// getArguments() is used without a null check, so this fragment must be given an arguments
		// Bundle.
		projectId = getArguments().getString("projectId");
		customizeTabId = getArguments().getString("customizeTabId");
		categoryCode = getArguments().getString("code");
		fromPage = getArguments().getString("fromPage");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.condition_btn_sure :
				// Holds one entry per attribute group and is read by the same index as
				// productConditionBeans below, so it must hold at least as many entries as there
				// are beans.
				List<List<String>> listForCondtion = adapter.getList_Value();
				if (listForCondtion.size() <= 0) {
					Toast.makeText(activity, "亲！请先选择产品属性!", Toast.LENGTH_SHORT).show();
					return;
				}
				String name = "";
				ProductConditionBean bean = null;
				ArrayList<ProductConditionBean> list = new ArrayList<ProductConditionBean>();
				for (int i = 0; i < productConditionBeans.size(); i++) {
					// A group with a null or empty selection counts as 全部; otherwise only its
					// first picked value is used, e.g. a group holding [蓝] gives attributeValue 蓝.
					if (listForCondtion.get(i) != null && listForCondtion.get(i).size() > 0) {
						name = listForCondtion.get(i).get(0);
					} else {
						name = "全部";
					}
					bean = new ProductConditionBean();
					bean.setAttributeKey(productConditionBeans.get(i).getAttributeKey());
					bean.setAttributeValue(name);
					list.add(bean);
				}

				/**
				 * 判断 是否么来自首页
				 */

				if (!TextUtils.isEmpty(fromPage) && fromPage.equalsIgnoreCase("Home")) {
					LynxProductListLayout1Fragment fragment = new LynxProductListLayout1Fragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("list_value", list);
					bundle.putString("customizeTabId", customizeTabId);
					bundle.putString("categoryCode", categoryCode);
					bundle.putString("fromPage", fromPage);
					bundle.putString("REGUST_TYPE", "2");
					fragment.setArguments(bundle);
					navigationFragment.pushNext(fragment, true);
				} else {
					Intent intent = new Intent();
					// list.toArray() puts the beans in as an Object[] extra under list_value,
					// whereas the Home branch puts the ArrayList itself in as a Serializable.
					intent.putExtra("list_value", list.toArray());
					intent.putExtra("customizeTabId", customizeTabId);
					intent.putExtra("categoryCode", categoryCode);
					intent.setAction("productList");
					activity.sendBroadcast(intent);
					// The pop is posted 100 ms later on this thread's queue, so it runs after
					// sendBroadcast has returned and this click handler has finished.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							navigationFragment.pop();
						}
					}, 100);

				}
				break;
			case R.id.condition_btn_cancell :
				navigationFragment.pop();
				break;
		}
	}

	/**
	 * Posts customizeTabId, projectId, code and a fixed jsoncallback to the server's product
	 * attribute action and shows the loading dialog; both httpRequestDidFinish and
	 * httpRequestDidFail dismiss it. The HttpRequest is made once and reused.
	 */
	public void initData() {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		map.put("projectId", projectId);
		map.put("jsoncallback", "apps123callback");
		map.put("code", categoryCode);
		// 请求URL地址
		String url = new StringBuffer().append(server).append("/Apps123/tabs_getProductAttribute.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, url, map);
	}

	public void initView(View view) {
		listView = (ExpandableListView) view.findViewById(R.id.expandablelist);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.homepage_produt_sort_emtyView);
		btnSure = (Button) view.findViewById(R.id.condition_btn_sure);
		btnCance = (Button) view.findViewById(R.id.condition_btn_cancell);
	}

	public void initListener() {
		btnSure.setOnClickListener(this);
		btnCance.setOnClickListener(this);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String tag, String result) {
		Log.i("data--------", result);
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(result)) {
			return;
		}
		String data = "";
		// Replies of 16 characters or fewer leave data empty; longer ones go through
		// AppsUtils.subString before parsing.
		if (result.length() > 16) {
			data = AppsUtils.subString(result);
		}
		try {
			// On a parse exception only a toast shows, and productConditionBeans keeps its earlier
			// value, which on the first load is the empty list from onCreate.
			productConditionBeans = JSON.parseArray(data, ProductConditionBean.class);
		} catch (Exception e) {
			Toast.makeText(activity, "初始化数据失败", Toast.LENGTH_SHORT).show();
		}
		if (productConditionBeans != null && productConditionBeans.size() > 0) {
			ProductConditionBean bean = null;
			for(int i=0;i<productConditionBeans.size();i++){
				bean = productConditionBeans.get(i);
				// Puts 全部 in front of each attribute's comma-separated values, e.g. 红,蓝 becomes
				// 全部,红,蓝, so every group offers the all choice first.
				bean.setAttributeValue("全部,"+productConditionBeans.get(i).getAttributeValue());
				productConditionBeans.set(i, bean);
			}
			adapter.setData(productConditionBeans);
			adapter.notifyDataSetChanged();
		}
		if (productConditionBeans != null && productConditionBeans.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			mAppsEmptyView.setVisibility(View.GONE);
		} else {
			// With no attributes the screen acts like confirming with no filter: it broadcasts an
			// empty list_value under productList and pops after 100 ms, and meanwhile hides both
			// buttons and shows the empty view.
			Intent intent = new Intent();
			List<List<String>> list = new ArrayList<List<String>>();
			intent.putExtra("list_value", list.toArray());
			intent.putExtra("customizeTabId", customizeTabId);
			intent.putExtra("categoryCode", categoryCode);
			intent.setAction("productList");
			activity.sendBroadcast(intent);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					navigationFragment.pop();
				}
			}, 100);
			btnSure.setVisibility(View.GONE);
			btnCance.setVisibility(View.GONE);

			mAppsEmptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			mAppsEmptyView.setEmptyShow();
		}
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
		setTitle(activity.getResources().getString(R.string.product_condition));
		// The adapter needs listView, so this must come after onCreateView. The adapter is made
		// and the request sent only on the first resume; later resumes reattach the same adapter
		// with its data.
		if (!hasRefershed) {
			adapter = new ConditionAdapter(activity, listView);
			listView.setAdapter(adapter);
			initData();
			hasRefershed = true;
		} else {
			listView.setAdapter(adapter);
		}
		super.showNavigationBar(true);
	}

	@Override
	public void didClick(View v, int index) {

	}
}
