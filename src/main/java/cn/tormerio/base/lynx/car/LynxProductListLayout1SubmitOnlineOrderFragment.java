/*
 * Online payment page. It fills the order summary from the title, order number, price and time in
 * its arguments. The pay button hands the order number, title and price to AlipayClient, whose
 * result goes to a PaymentResultCallback built on this page.
 */
package cn.tormerio.base.lynx.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

/**
 * 在线支付：显示订单，交给支付宝支付
 */
public class LynxProductListLayout1SubmitOnlineOrderFragment extends AppsNormalFragment implements View.OnClickListener {
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the page is pushed through pushNext, args is at least an empty Bundle. Any missing
		// key then reads as null and shows after its label as the text "null".
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_lynx_online_order, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.online_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.online_order_no)).setText(getString(R.string.order_no) + args.getString("orderNO"));
		((TextView) view.findViewById(R.id.online_price)).setText(getString(R.string.order_price) + args.getString("price"));
		((TextView) view.findViewById(R.id.online_time)).setText(getString(R.string.order_time) + args.getString("time"));
		view.findViewById(R.id.online_pay).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.online_pay));
		showNavigationBar(true);
	}

	@Override
	public void onClick(View v) {
		Bundle args = getArguments();
		// The arguments are read again at click time, so the same Bundle backs both the summary on
		// screen and the payment request.
		new AlipayClient(getActivity(), new PaymentResultCallback(this)).pay(args.getString("orderNO"), args.getString("title"), args.getString("price"));
	}
}
