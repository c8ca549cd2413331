/*
 * Shows a server-fetched product list for one category, narrowed by a search word and by filter
 * attributes. A broadcast receiver registered in onCreate writes those fields, and every onResume
 * posts a fresh request with them. A change therefore takes effect when the user comes back to
 * this screen. httpRequestDidFinish parses the reply into products, fills the adapter and toggles
 * the empty view; a failure clears the list and shows the no-network view. The toolbar buttons
 * push the search, filter, sort, cart or member screens onto the navigation stack.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.lynx.product.LynxProductListLayoutConditionFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSearchFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表：按分类、搜索词和筛选属性加载；收到的搜索词和筛选条件在回到列表时生效
 */
public class LynxProductListLayout1Fragment extends AppsNormalFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		HttpRequestListener {
	private ListView listView;
	private AppsEmptyView emptyView;
	private ProductListAdapter adapter;
	private ProductListReceiver receiver;
	/**
	 * Read once from the arguments in onCreate and sent with every request. May be null.
	 */
	String categoryCode;
	/**
	 * Set by the receiver on a productSearch broadcast. It is null until then and is sent as is.
	 */
	String searchText;
	/** 筛选属性名和属性值，逗号分隔，位置对应 */
	String attributeKeys;
	/**
	 * Runs parallel to attributeKeys: the n-th value belongs to the n-th key.
	 */
	String attributeValues;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null here; a fragment created without arguments fails on this
		// line.
		categoryCode = getArguments().getString("categoryCode");
		// Keeps fragmentInfo if it was already set; otherwise it is looked up for this tab.
		if (fragmentInfo == null) {
			fragmentInfo = AppsUtils.getLynxProductListFragmentInfo(getActivity());
		}
		// One receiver handles both actions and checks the action to decide which fields to
		// update.
		receiver = new ProductListReceiver(this);
		IntentFilter filter = new IntentFilter("productSearch");
		filter.addAction("productList");
		// The overload that takes flags came with API 33. RECEIVER_NOT_EXPORTED keeps other apps
		// from delivering to this receiver. Older releases use the overload without flags.
		if (Build.VERSION.SDK_INT >= 33) {
			getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(receiver, filter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_product_list, container, false);
		listView = (ListView) view.findViewById(R.id.product_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.product_list_empty);
		// Starts empty. Rows arrive only after the first response, since loading happens in
		// onResume.
		adapter = new ProductListAdapter(new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>(), getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Every button here routes to onClick, which tells them apart by view id.
		int[] buttons = { R.id.product_list_search, R.id.product_list_condition, R.id.product_list_sort, R.id.product_list_car,
				R.id.product_list_member };
		for (int id : buttons) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		showNavigationBar(true);
		// Reloading on each resume is what applies search or filter changes made on the pushed
		// screens.
		loadProducts();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate. Unregistering only here keeps the receiver live
		// while other screens are on top, so it can record their changes.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 按当前条件向服务器请求商品，每次回到列表时重新加载
	 */
	void loadProducts() {
		// HashMap accepts null values, so unset search text or filters are still put in params, as
		// null.
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("categoryCode", categoryCode);
		params.put("searchText", searchText);
		params.put("attributeKey", attributeKeys);
		params.put("attributeValue", attributeValues);
		// A JSONP callback name. The reply is passed through AppsUtils.subStringToJSONArray before
		// parsing.
		params.put("jsoncallback", "apps123callback");
		String url = AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_getZXProductListPage.action";
		// The reply comes back to httpRequestDidFinish or httpRequestDidFail on this fragment.
		new HttpRequest(getActivity()).post(this, url, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> products = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// A parse error ends the loop but keeps the products parsed so far, so a bad reply shows a
		// partial or empty list.
		try {
			JSONArray array = AppsUtils.subStringToJSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				products.add(SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// setEmptyShow picks the empty-state look; the next line decides whether it shows.
		adapter.setCount(products);
		emptyView.setEmptyShow();
		emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Clearing the rows means a failed reload leaves no stale products from an earlier query.
		adapter.setCount(new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>());
		emptyView.setNotNetShow();
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LynxProductListLayout1FragmentNoShopDetail detail = new LynxProductListLayout1FragmentNoShopDetail();
		Bundle args = new Bundle();
		// Passes only the product id, under the key mId.
		args.putSerializable("mId", adapter.items.get(position).getId());
		detail.setArguments(args);
		navigationFragment.pushNext(detail, true);
		detail.fragmentInfo = fragmentInfo;
	}

	@Override
	public void onClick(View v) {
		// One Bundle serves whichever branch needs it. The sort screen gets it empty.
		Bundle args = new Bundle();
		switch (v.getId()) {
		case R.id.product_list_search:
			navigationFragment.pushNext(new LynxProductListLayoutSearchFragment(), true);
			break;
		case R.id.product_list_condition:
			LynxProductListLayoutConditionFragment condition = new LynxProductListLayoutConditionFragment();
			args.putString("projectId", AppsProjectInfo.getInstance(getActivity()).appID);
			args.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
			// An unset category is sent as an empty string rather than null.
			args.putString("code", categoryCode == null ? "" : categoryCode);
			condition.setArguments(args);
			navigationFragment.pushNext(condition, true);
			break;
		case R.id.product_list_sort:
			LynxProductListLayoutSortFragment sort = new LynxProductListLayoutSortFragment();
			sort.setArguments(args);
			navigationFragment.pushNext(sort, true);
			break;
		case R.id.product_list_car:
			// A negative index means no cart screen is on the stack, so a new one is pushed.
			// Otherwise pop(index) returns to the existing one instead of stacking another.
			int index = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
			if (index < 0) {
				navigationFragment.pushNext(new LynxProductListLayout1CarFragment(navigationFragment, 0), true);
			} else {
				navigationFragment.pop(index);
			}
			break;
		case R.id.product_list_member:
			if (AppsUtils.isLogin(getActivity())) {
				// The member screen is built by class name through its (AppsRootFragment, int)
				// constructor, which MemberLayout1Fragment declares as public.
				AppsFragment member = (AppsFragment) CommonUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment",
						new Class[] { AppsRootFragment.class, int.class }, new Object[] { navigationFragment, 0 });
				navigationFragment.pushNext(member, true);
			} else {
				// Without a login, this opens the login flow instead, and this code does not open
				// the member screen afterwards.
				AppsUtils.LoginMember(getActivity());
			}
			break;
		default:
			break;
		}
	}
}
