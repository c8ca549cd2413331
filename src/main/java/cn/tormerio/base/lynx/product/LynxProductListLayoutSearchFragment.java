/*
 * Takes a search text and hands it back to the screen below. The search button broadcasts the text
 * under action productSearch with extra text, then pops this fragment 100 ms later. The view and
 * its listener are set up in onCreateView, and the keyboard is hidden when the fragment is
 * destroyed.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 主题：产品搜索界面
 * 
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayoutSearchFragment extends AppsRootFragment implements View.OnClickListener {

	private FragmentActivity activity;
	private TextView searchButton;
	private EditText searchInput;

	public LynxProductListLayoutSearchFragment() {
		super();
	}

	public LynxProductListLayoutSearchFragment(AppsFragmentActivity appsFragmentActivity, int fragmentViewGroup) {
		super(appsFragmentActivity, fragmentViewGroup);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_base_lynx_product_search, container, false);
		searchInput = (EditText) view.findViewById(R.id.search_et_search);
		searchButton = (TextView) view.findViewById(R.id.search_tv_search);
		searchButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here so it is ready before onClick, onResume and onDestroy use it.
		activity = getActivity();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_tv_search :
				// Trimmed first, so input of only spaces counts as empty and is sent as an empty
				// string.
				String searchText = searchInput.getText().toString().trim();
				// Both branches broadcast and pop the same way; they differ only in whether text
				// is empty or holds the trimmed input.
				if (TextUtils.isEmpty(searchText)) {
					Intent intent = new Intent();
					intent.putExtra("text", "");
					intent.setAction("productSearch");
					activity.sendBroadcast(intent);
					// The pop is posted on this thread's queue, so it runs after the broadcast has
					// been sent and this click has returned.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							navigationFragment.pop();
						}
					}, 100);
				} else {
					Intent intent = new Intent();
					intent.putExtra("text", searchText);
					intent.setAction("productSearch");
					activity.sendBroadcast(intent);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							navigationFragment.pop();
						}
					}, 100);
				}
				break;
			default :
				break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		setTitle(activity.getResources().getString(R.string.product));
	}

	@Override
	public void onDestroy() {
		// Uses searchInput, so it relies on onCreateView having run for this instance.
		CommonUtils.hideKeyboard(activity, searchInput.getWindowToken());
		super.onDestroy();
	}

}
