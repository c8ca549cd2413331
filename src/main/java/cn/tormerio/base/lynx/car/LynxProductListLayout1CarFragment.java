/*
 * Shopping cart page. On each resume it reloads the cart rows through the ORMLite DAO opened in
 * onCreate, builds a fresh adapter and recomputes the total. Deleting a row removes it from both
 * the database and the list, then recomputes. The settle button copies the rows into a Bundle and
 * pushes the order form page.
 */
package cn.tormerio.base.lynx.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentNoShopDetail;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车：列出购物车记录，合计金额，去结算
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayout1CarFragment extends AppsNormalFragment implements View.OnClickListener {
	/**
	 * Activity context, set in onCreate and used for the database helper and for toasts.
	 */
	Context context;
	/** 正在编辑的数量 */
	int quantity;
	Dao<ShoppingCart, Integer> shoppingCartDao;
	private CartAdapter adapter;
	private ListView listView;
	private TextView totalText;
	private AppsEmptyView emptyView;

	public LynxProductListLayout1CarFragment() {
	}

	public LynxProductListLayout1CarFragment(AppsRootFragment navigationFragment, int pushDirection) {
		super(navigationFragment, pushDirection);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// 没有页面信息时同商品列表，商品详细由此得到栏目
		if (fragmentInfo == null) {
			fragmentInfo = AppsUtils.getLynxProductListFragmentInfo(context);
		}
		try {
			// If this fails, the stack trace is printed and shoppingCartDao stays null.
			shoppingCartDao = new AppsDatabaseHelper(context).getOrdersDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lynx_car, container, false);
		listView = (ListView) view.findViewById(R.id.car_list);
		totalText = (TextView) view.findViewById(R.id.car_total_price);
		emptyView = (AppsEmptyView) view.findViewById(R.id.car_empty);
		emptyView.setEmptyShow();
		view.findViewById(R.id.car_settle).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.micro_car));
		showNavigationBar(true);
		ArrayList<ShoppingCart> list = new ArrayList<ShoppingCart>();
		try {
			// Only rows whose type column equals the cart constant are loaded, so favourites
			// stored in the same table are left out.
			list.addAll(shoppingCartDao.queryForEq("type", LynxProductListLayout1FragmentNoShopDetail.Tab_SHOPPINGCAR));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A new adapter on every resume picks up any database changes made while the page was
		// hidden.
		adapter = new CartAdapter(this, list, context);
		listView.setAdapter(adapter);
		refreashPriceTotal();
	}

	/**
	 * 合计 Σ 单价 × 数量，空购物车显示空视图
	 */
	public void refreashPriceTotal() {
		// Example: rows of 12.5 × 2 and 3 × 1 give 28, shown as ¥28.00. An empty cart shows ¥0.00
		// together with the empty view.
		float total = 0;
		for (ShoppingCart item : adapter.items) {
			total += item.getPrice() * item.getAmount();
		}
		totalText.setText("¥" + new DecimalFormat("0.00").format(total));
		emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 从数据库和列表删除一行
	 */
	void deleteItem(int position) {
		try {
			// ORMLite deletes by the row's generated id. If the delete fails, the row is still
			// removed from the list below.
			shoppingCartDao.delete(adapter.items.get(position));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		adapter.items.remove(position);
		// viewCache is emptied before notifying, since every position after the removed row shifts
		// down by one.
		adapter.viewCache.clear();
		adapter.notifyDataSetChanged();
		refreashPriceTotal();
	}

	@Override
	public void onClick(View v) {
		if (adapter.items.isEmpty()) {
			Toast.makeText(context, R.string.cart_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle args = new Bundle();
		// Copying the list keeps later changes to the adapter's list out of the order page's
		// arguments.
		args.putSerializable("ShoppingCartList", new ArrayList<ShoppingCart>(adapter.items));
		LynxProductListLayout1SubmitOrderCarFragment fragment = new LynxProductListLayout1SubmitOrderCarFragment();
		fragment.setArguments(args);
		navigationFragment.pushNext(fragment, true);
	}
}
