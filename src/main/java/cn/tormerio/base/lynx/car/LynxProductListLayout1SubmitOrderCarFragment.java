/*
 * Shows a checkout screen for the shopping-cart items passed in the fragment arguments, collects
 * the buyer's contact details and posts the order for either online payment or cash on delivery. A
 * pay button checks login and the name, phone and address fields, then requests the current
 * product list for the cart's record ids. The response is matched to the cart by id: missing items
 * open an off-shelf dialog, otherwise server prices, titles and codes overwrite the cart and a
 * confirmation dialog with the total opens. submitOrder posts the order through the same
 * HttpRequest and callback, and the two responses are told apart by comparing the URL with
 * productListUrl. On status 1 the buyer details are saved for the next visit, the cart rows are
 * deleted, and submitType decides between pushing the online-payment fragment and a success
 * dialog.
 */
package cn.tormerio.base.lynx.car;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.config.AppsConfig;
import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsMessageDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.dialog.OffShelfProductDialog;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the toggle row and both pay buttons, as the HTTP listener for
 * both server calls, and as the loading dialog's listener, so a cancelled loading dialog reaches
 * onCancelLoadingDialog.
 */
public class LynxProductListLayout1SubmitOrderCarFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener {

    private LinearLayout totalVisibleLayout;//显示块
    /**
     * Holds the same ShoppingCart objects as shoppingCartList, only the first two while collapsed;
     * the adapter is built on this list, so clearing it empties the rows until setCount hands the
     * adapter a list.
     */
    private ArrayList<ShoppingCart> displayedList; //要显示的列表
    private TextView toggleIcon;

    private TextView totalVisibleText;

    private ListView listView; // 按产品划分的
    private SubmitOrderAdapter adapter;

    /**
     * Read by every total, filter and request below; refreshPrice edits its items in place, and
     * after a successful save its items are passed to ordersDao.delete.
     */
    protected ArrayList<ShoppingCart> shoppingCartList; //类变量用来存储数据

    Context context;

    private View rootView;
    private TextView totalPriceText; // 总的价格
    private TextView productNumText; //产品数量
    private double totalPrice;

    private TextView onlinePayText; //在线支付按钮
    private TextView cashOnDeliveryText; // 货到支付按钮

    protected AppsLoadingDialog loadingDialog;

    HttpRequest httpRequest;
    AppsDatabaseHelper databaseHelper;
    /**
     * Kept so httpRequestDidFinish can tell the product-list response from the save-order
     * response, since both post through one HttpRequest with this fragment as listener.
     */
    private String productListUrl;

    /**
     * Refilled from each product-list response; FilterProduct, FilterOffShelfProduct and
     * refreshPrice match cart items against it by id.
     */
    private ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> specialPageInfos; // 服务器返回的产品数据
    String serverUrl;

    /**
     * "0" for online payment and "3" for cash on delivery; set by the pay buttons and sent in both
     * the product-list body and the save-order body.
     */
    String payType; // 支付类型
    private Resources resources;

    /**
     * Stays null if getOrdersDao throws in onCreate.
     */
    private Dao<ShoppingCart, Integer> ordersDao = null;

    EditText nameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    EditText emailEdit;

    /**
     * Cleared by each pay button, filled by submitOrder, and written to the config store only when
     * the save returns status 1.
     */
    String userName;
    String userPhone;
    String userPostCode;
    String userAddress;

    private boolean isExpanded = false; // 判断是收起来还是展开
    private int submitType; // 1表示在线支付   2表示货到付款
    /**
     * Set in DealPostOrders from the refreshed cart and read when the online-payment fragment is
     * built, so that screen shows the total the buyer confirmed.
     */
    private double orderTotal = 0; // 订单金额
    private List<ShoppingCart> cartItems = new ArrayList<ShoppingCart>();

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        context = getActivity();
        displayedList = new ArrayList<ShoppingCart>();
        // Requires a non-null "ShoppingCartList" argument, because size() is called on it right
        // away.
        shoppingCartList = (ArrayList<ShoppingCart>) getArguments().get("ShoppingCartList");
        // Seeds the collapsed view with the first min(size, 2) items; five items give two rows,
        // one item gives one row, and an empty cart gives none.
        if (shoppingCartList.size() > 0) {
            int num;
            if (shoppingCartList.size() <= 2) {
                num = shoppingCartList.size();
            } else {
                num = 2;
            }
            for (int i = 0; i < num; i++) {
                displayedList.add(shoppingCartList.get(i));
            }
        }
        adapter = new SubmitOrderAdapter(displayedList, context);
        // Passing this as listener routes a cancelled loading dialog to onCancelLoadingDialog.
        loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
        AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(context);
        serverUrl = appsDataInfo.getServer();
        databaseHelper = new AppsDatabaseHelper(context);
        specialPageInfos = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
        resources = context.getResources();

        try {
            // A failure here is only printed and leaves ordersDao null.
            ordersDao = databaseHelper.getOrdersDao();
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Defaults to online payment; each pay button sets it again before any request is made.
        payType = "0";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_car_submitorder_view, container, false);
        // initView must run before intShowView, because it looks up totalPriceText and
        // productNumText, which intShowView writes.
        initView(rootView);
        initData();
        intShowView();
        return rootView;
    }

    /**
     * 初始化view
     */
    public void initView(View view) {

        // The footer holds the toggle row, the totals, the contact fields and the pay buttons, so
        // all those views are looked up in viewBottom and not in the fragment root.
        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewBottom = inflater2.inflate(R.layout.fragment_base_lynx_car_submit_information_bottom_view, null, false);

        listView = (ListView) view.findViewById(R.id.order_list_projects_show);
        /**
         * viewBottom包括填写的信息 还有显示可以点击区域
         */
        listView.addFooterView(viewBottom);
        totalVisibleLayout = (LinearLayout) viewBottom.findViewById(R.id.micro_layout1_totalvisible);
        totalVisibleLayout.setOnClickListener(this);
        // Called after addFooterView; on older Android releases a footer added after setAdapter
        // throws.
        listView.setAdapter(adapter);
        listView.setDivider(null);
        totalPriceText = (TextView) viewBottom.findViewById(R.id.product_list_total_prices);
        productNumText = (TextView) viewBottom.findViewById(R.id.micro_car_productlist_num);
        nameEdit = (EditText) viewBottom.findViewById(R.id.micro_car_list_name);
        totalVisibleText = (TextView) viewBottom.findViewById(R.id.tv_totalivisible);
        phoneEdit = (EditText) viewBottom.findViewById(R.id.micro_car_list_phone);
        addressEdit = (EditText) viewBottom.findViewById(R.id.micro_car_list_adress);
        emailEdit = (EditText) viewBottom.findViewById(R.id.micro_car_list_email);
        onlinePayText = (TextView) viewBottom.findViewById(R.id.textView_car_online);
        cashOnDeliveryText = (TextView) viewBottom.findViewById(R.id.textView_car_cashdverliy);
        onlinePayText.setOnClickListener(this);
        cashOnDeliveryText.setOnClickListener(this);
        toggleIcon = (TextView) viewBottom.findViewById(R.id.textview_close_list);
        // With two or fewer items every row already shows, so the toggle is hidden; INVISIBLE
        // rather than GONE keeps its space in the footer.
        if (shoppingCartList.size() <= 2) {
            totalVisibleLayout.setVisibility(View.INVISIBLE);
        }
        // The watchers attach before the saved values are filled in below, so those setText calls
        // also pass through them.
        LimiteEdText();
        // 读取上次保存的购买用户信息
        String name = (String) AppsConfigUtil.readConfig(context, "BuyUserName",
                "userReName", null, 5);
        // The saved values come from the status-1 branch of httpRequestDidFinish under the same
        // file and key names; an empty or missing value leaves the field as laid out.
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);//nameEdit 用户的名称
        }

        String phone = (String) AppsConfigUtil.readConfig(context,
                "BuyUserPhone", "userRePhone", null, 5);

        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }

        String adress = (String) AppsConfigUtil.readConfig(context,
                "BuyUserAdress", "userReAdress", null,
                5);
        if (!TextUtils.isEmpty(adress)) {
            addressEdit.setText(adress);
        }

        // The fourth field is stored under the BuyUserCode key and is sent as postCode by
        // submitOrder.
        String email = (String) AppsConfigUtil.readConfig(context,
                "BuyUserCode", "userReCode", null, 5);
        if (!TextUtils.isEmpty(email)) {
            emailEdit.setText(email);
        }

        // When the flag is off only the cash-on-delivery button remains, keeping its layout text;
        // when it is on both buttons show and this one takes the Cash_on_delivery label.
        if (AppsConfig.enableCashOnDelivery) {
            onlinePayText.setVisibility(View.VISIBLE);
            cashOnDeliveryText.setText(context.getResources().getString(R.string.Cash_on_delivery));
        } else {
            onlinePayText.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化显示界面上面
     */
    public void intShowView() {
        // Sums price times amount in float and counts units; items at 12.5 x 2 and 3 x 1 give
        // "¥28.00" and 3. A null or empty cart leaves the layout's texts untouched. It runs again
        // after refreshPrice so the server prices are shown.
        if (shoppingCartList != null && shoppingCartList.size() > 0) {
            float totalPrice = 0;
            int productNum = 0;
            for (ShoppingCart shoppingCart : shoppingCartList) {
                float price = shoppingCart.getPrice();
                int amount = shoppingCart.getAmount();
                totalPrice += price * amount;
                productNum += amount;
            }
            this.totalPrice = totalPrice;
            DecimalFormat df = new DecimalFormat("0.00");
            this.totalPriceText.setText("¥" + df.format(totalPrice));

            productNumText.setText(String.valueOf(productNum));
        }
    }

    /**
     * 初始化一些变量
     */
    public void initData() {
    }

    /**
     * Posts nothing and shows no dialog for a null or empty cart. Record ids are comma-joined with
     * no trailing comma, so ids 7, 9 and 12 become "7,9,12".
     */
    private void requestProductList() {
        if (shoppingCartList != null && shoppingCartList.size() > 0) {
            StringBuffer productIdsBuffer = new StringBuffer();
            for (int i = 0; i < shoppingCartList.size(); i++) {
                if (i == shoppingCartList.size() - 1) {
                    productIdsBuffer.append((shoppingCartList.get(i).getRecordId()));
                } else {
                    productIdsBuffer.append((shoppingCartList.get(i).getRecordId())).append(",");
                }
            }
            // Created lazily and reused by submitOrder, so both requests share one HttpRequest.
            if (httpRequest == null) {
                httpRequest = new HttpRequest(context);
            }
            Map<String, String> bodyMap = new HashMap<String, String>();
            bodyMap.put("productIds", productIdsBuffer.toString());
            bodyMap.put("payType", payType);
            AppsProjectInfo projectInfo = AppsProjectInfo.getInstance(context);
            bodyMap.put("projectIds", projectInfo.appID);
            bodyMap.put("jsoncallback", "apps123callback");
            // Rebuilt on every call and kept in the field; the response handler compares the
            // callback URL with it by string equality.
            productListUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductList")
                    .toString();
            // The dialog stays up until one of the two HTTP callbacks calls onCancelLoadingDialog.
            if (loadingDialog != null) {
                loadingDialog.show(CommonUtils.getString(context, R.string.str_loading));
            }
            httpRequest.post(this, productListUrl, bodyMap);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Switches between the first two items and the whole cart; clicks do nothing when the
            // cart has two or fewer items.
            case R.id.micro_layout1_totalvisible:
                // 全部显示按钮
                if (shoppingCartList != null && shoppingCartList.size() > 2) {
                    // Expanding: displayedList is emptied and the adapter gets the full
                    // shoppingCartList through setCount. The order_detail_gone text set inside the
                    // repeated size check is the one left showing.
                    if (!isExpanded) {
                        toggleIcon.setBackgroundResource(R.drawable.car_list_close);
                        totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
                        if (shoppingCartList.size() > 2) {
                            totalVisibleText.setText(context.getResources().getString(R.string.order_detail_gone));
                            displayedList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.setCount(shoppingCartList);
                            isExpanded = true;
                        }

                    } else {
                        // Collapsing: displayedList is refilled with the first two items and
                        // handed back through setCount, and isExpanded returns to false so the
                        // next click expands again.
                        if (shoppingCartList.size() > 0) {// 需把原来的list进行处理
                            totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
                            toggleIcon.setBackgroundResource(R.drawable.car_list_expand);
                            displayedList.clear();
                            adapter.notifyDataSetChanged();
                            int visible = 2;
                            if (shoppingCartList.size() <= 2) {
                                totalVisibleText.setText(context.getResources().getString(R.string.order_detail_visible));
                                visible = shoppingCartList.size();
                            }
                            for (int i = 0; i < visible; i++) {
                                displayedList.add(shoppingCartList.get(i));
                            }

                            isExpanded = false;
                            adapter.setCount(displayedList);
                        }
                    }
                }
                break;
            // Online payment sets submitType before the login check; the cash-on-delivery branch
            // sets it only after the check.
            case R.id.textView_car_online: //在线支付
                payType = "0";
                submitType = 1;
                // Without a login the flow goes to member login and no request is sent.
                if (AppsUtils.isLogin(context)) {

                    // Clears the buyer fields so values from an earlier attempt are not carried
                    // into this one; submitOrder sets them again.
                    userName = null;
                    userPhone = null;
                    userPostCode = null;
                    userAddress = null;

                    String name = nameEdit.getText().toString();
                    String phone = phoneEdit.getText().toString();
                    String address = addressEdit.getText().toString();

                    // Only name, phone and address are required, and the email field may be empty.
                    // The first empty field, checked in that order, gets a toast and stops the
                    // flow.
                    if (TextUtils.isEmpty(name)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_name),
                                        500).show();

                    } else if (TextUtils.isEmpty(phone)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_phone),
                                        500).show();
                    } else if (TextUtils.isEmpty(address)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_adress),
                                        500).show();
                    } else {
                        // The order is posted only after the product-list response shows every
                        // cart item still listed.
                        requestProductList();
                    }

                } else {
                    AppsUtils.LoginMember(context);
                }
                break;
            // Same flow as online payment but with payType "3"; submitType becomes 2 only after
            // the login check passes.
            case R.id.textView_car_cashdverliy:// 货到付款
                payType = "3";

                if (AppsUtils.isLogin(context)) {
                    submitType = 2;
                    userName = null;
                    userPhone = null;
                    userPostCode = null;
                    userAddress = null;
                    String name = nameEdit.getText().toString();
                    String phone = phoneEdit.getText().toString();
                    String address = addressEdit.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_name),
                                        500).show();

                    } else if (TextUtils.isEmpty(phone)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_phone),
                                        500).show();
                    } else if (TextUtils.isEmpty(address)) {
                        Toast
                                .makeText(
                                        context,
                                        resources
                                                .getString(R.string.micro_noisEmpty_adress),
                                        500).show();
                    } else {
                        requestProductList();
                    }
                } else {
                    AppsUtils.LoginMember(context);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 购物车中不在服务器返回列表里的产品
     *
     * @param specialPage
     */
    public ArrayList<ShoppingCart> FilterProduct(
            ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> specialPage) {
        // Returns the cart items whose record id matches no server entry; cart A, B, C against
        // server A, C gives [B]. An empty cart or empty server list returns a full copy. Removal
        // uses List.remove(Object), which drops the first element equal to the matched item.
        ArrayList<ShoppingCart> filterShoppingCart = new ArrayList<ShoppingCart>();
        filterShoppingCart.addAll(shoppingCartList);

        if (shoppingCartList.size() > 0 && specialPage.size() > 0) {


            for (int i = 0; i < shoppingCartList.size(); i++) {

                for (int j = 0; j < specialPage.size(); j++) {

                    if (specialPage.get(j).getId().equals(shoppingCartList.get(i).getRecordId())) {
                        filterShoppingCart.remove(shoppingCartList.get(i));
                    }
                }

            }
        }
        return filterShoppingCart;
    }

    /**
     * 下架的数据
     *
     * @param specialPage
     * @return
     */
    public ArrayList<ShoppingCart> FilterOffShelfProduct(
            ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> specialPage) {
        // Gives the same kind of result, but loops over server entries on the outside and breaks
        // after the first matching cart item, so each server entry removes at most one cart item.
        ArrayList<ShoppingCart> filterShoppingCart = new ArrayList<ShoppingCart>();
        filterShoppingCart.addAll(shoppingCartList);

        if (shoppingCartList.size() > 0 && specialPage.size() > 0) {

            for (int i = 0; i < specialPage.size(); i++) {
                for (int j = 0; j < shoppingCartList.size(); j++) {

                    if (specialPage.get(i).getId().equals(shoppingCartList.get(j).getRecordId())) {
                        filterShoppingCart.remove(shoppingCartList.get(j));
                        break;
                    }
                }
            }
        }
        return filterShoppingCart;
    }

    /**
     * 提交订单
     */
    public void DealPostOrders() {
        // Recomputes the total from the cart, which refreshPrice has already updated, rather than
        // reading the totalPrice field; the earlier example gives a message of order_total
        // followed by "¥28.00".
        if (shoppingCartList != null && shoppingCartList.size() > 0) {
            float totalPrice = 0;
            for (ShoppingCart shoppingCart : shoppingCartList) {
                float price = shoppingCart.getPrice();
                int amount = shoppingCart.getAmount();
                totalPrice += price * amount;
            }
            String userName = nameEdit.getText().toString();
            String userPhone = phoneEdit.getText().toString();
            String userAddress = addressEdit.getText().toString();
            String userPostCode = emailEdit.getText().toString();
            double price = totalPrice;
            DecimalFormat df = new DecimalFormat("0.00");
            StringBuffer totalStr = new StringBuffer();
            totalStr.append(resources.getString(R.string.order_total));
            totalStr.append("¥").append(df.format(price));
            orderTotal = price;
            AppsMessageDialog confirmDialog = new AppsMessageDialog(context, 2);
            confirmDialog.show();
            confirmDialog.setDialogMessage(totalStr.toString());
            confirmDialog.setDialogLeftButText(R.string.str_ordeshopp);
            confirmDialog.setDialogRightButText(R.string.str_orderNo);
            // The arguments follow submitOrder's parameter order: total, postCode (taken from the
            // email field), address, phone, name.
            confirmDialog.setDialogBtClickinterfaceListen(new OrderConfirmListener(this, confirmDialog, price, userPostCode, userAddress, userPhone, userName));
        }

    }

    /**
     * 向服务器保存订单
     */
    void submitOrder(double totalMoney, String postCode, String address, String phone, String name) {
        // Stores the buyer details in fields so the status-1 branch can save them. One pass builds
        // seven comma-joined strings, so position k in each refers to the same cart item; two
        // items give productIds "7,9" and amount "2,1".
        try {
            userName = name;
            userPhone = phone;
            userPostCode = postCode;
            userAddress = address;
            StringBuffer productIdsBuffer = new StringBuffer();
            StringBuffer productNamesBuffer = new StringBuffer();
            StringBuffer amountBuffer = new StringBuffer();
            StringBuffer pricesBuffer = new StringBuffer();
            StringBuffer productCodesBuffer = new StringBuffer();
            StringBuffer colorsBuffer = new StringBuffer();
            StringBuffer sizesBuffer = new StringBuffer();
            if (shoppingCartList != null && shoppingCartList.size() > 0) {
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    ShoppingCart shoppingCart = shoppingCartList.get(i);
                    // The last item is appended without a trailing comma in every buffer.
                    if (i == shoppingCartList.size() - 1) {
                        productIdsBuffer.append(shoppingCart.getRecordId());
                        colorsBuffer.append(shoppingCart.getColors());
                        sizesBuffer.append(shoppingCart.getSizes());
                        productNamesBuffer.append(shoppingCart.getTitle());
                        amountBuffer.append("" + shoppingCart.getAmount());
                        pricesBuffer.append("" + shoppingCart.getPrice());
                        productCodesBuffer.append("" + shoppingCart.getProductCode());
                    } else {
                        productIdsBuffer.append(shoppingCart.getRecordId()).append(",");
                        productCodesBuffer.append(shoppingCart.getProductCode()).append(",");
                        productNamesBuffer.append(shoppingCart.getTitle()).append(",");
                        colorsBuffer.append(shoppingCart.getColors()).append(",");
                        sizesBuffer.append(shoppingCart.getSizes()).append(",");
                        amountBuffer.append(String.valueOf(shoppingCart.getAmount())).append(",");
                        pricesBuffer.append(String.valueOf(shoppingCart.getPrice())).append(",");
                    }
                }
                // This URL never equals productListUrl, so its response takes the else branch of
                // httpRequestDidFinish.
                String saveOrderUrl = new StringBuffer().append(serverUrl)
                        .append("/Apps123/tabs_saveBranchInfoOrder.action").toString();
                if (httpRequest == null) {
                    httpRequest = new HttpRequest(context);
                }
                Map<String, String> bodyMap = new HashMap<String, String>();
                bodyMap.put("jsoncallback", "apps123callback");
                bodyMap.put("productIds", productIdsBuffer.toString());
                bodyMap.put("payType", payType);
                bodyMap.put("size", sizesBuffer.toString());
                bodyMap.put("color", colorsBuffer.toString());
                bodyMap.put("productNames", productNamesBuffer.toString());
                bodyMap.put("prices", pricesBuffer.toString());
                bodyMap.put("projectId", AppsProjectInfo.getInstance(context).appID);
                DecimalFormat df = new DecimalFormat("0.00");
                // The total is sent as a two-decimal string (28.0 becomes "28.00"), while the
                // per-item prices are plain float strings such as "12.5".
                bodyMap.put("totalMoney", df.format(totalMoney));
                bodyMap.put("postCode", postCode);
                bodyMap.put("personAddress", address);
                bodyMap.put("personMobilePhone", phone);
                bodyMap.put("personName", name);
                bodyMap.put("amount", amountBuffer.toString());
                bodyMap.put("productCodes", productCodesBuffer.toString());
                // memberId is read from the login config with a null default.
                bodyMap.put("memberId", (String) AppsConfigUtil.readConfig(context,
                        "MicroMallloginFile", "memberId", null, 5));
                if (loadingDialog != null) {
                    loadingDialog.show(CommonUtils.getString(context, R.string.is_submiting));
                }
                httpRequest.post(this, saveOrderUrl, bodyMap);
                Log.i("cx", "url---@@@" + saveOrderUrl);
                // 只记参数名，买家的姓名、电话和地址不进日志
                Log.i("cx", "params---@@@" + bodyMap.keySet());
            }
        } catch (Exception e) {
            // Any exception is only printed and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * 服务器发送请求后 回调的信息
     */
    @Override
    public void httpRequestDidFail(HttpRequest req, String responseStr) {
        // Only dismisses the loading dialog; no message appears and the cart is left as it was.
        onCancelLoadingDialog();
    }

    /**
     * Handles both responses: the product-list reply, which checks the cart against the server,
     * and every other URL, which is read as the save-order result.
     */
    @Override
    public void httpRequestDidFinish(HttpRequest req, String url, String data) {
        // The dialog is dismissed first, so an empty response simply ends the flow with nothing
        // shown.
        onCancelLoadingDialog();
        if (TextUtils.isEmpty(data))
            return;
        if (url.equals(productListUrl)) {//Json类型产品列表
            try {
                JSONArray jsonArray = AppsUtils.subStringToJSONArray(data);
                // An empty array means no cart item is listed anymore, so the whole cart goes to
                // the off-shelf dialog.
                if (jsonArray.length() > 0) {
                    specialPageInfos.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        SpecialPhotoInfoTabVO.SpecialPageInfo shoppingObjs = SpecialPhotoInfoTabVO.SpecialPageInfo
                                .createFromJSON(obj);
                        specialPageInfos.add(shoppingObjs);
                    }

                    ArrayList<ShoppingCart> filterProduct = FilterProduct(
                            specialPageInfos);
                    // Every item is still listed: server price, title and code overwrite the cart,
                    // the totals are redrawn, and the confirmation dialog opens.
                    if (filterProduct.size() == 0) {
                        refreshPrice();
                        initData();
                        intShowView();
                        DealPostOrders(); // 提交订单
                    } else {
                        // Some items are missing: the off-shelf set is computed and shown, and no
                        // confirmation dialog opens.
                        ArrayList<ShoppingCart> filterOffShelfProduct = FilterOffShelfProduct(
                                specialPageInfos); // 下架的产品数据
                        if (filterOffShelfProduct.size() > 0) {
                            showOffShelfDialog(filterOffShelfProduct);
                        }
                    }
                } else {
                    showOffShelfDialog(shoppingCartList);
                }

            } catch (Exception e) {
                // 应答读不出时提示，免得结算无声无息地停下
                showMessageDialog(null);
                e.printStackTrace();
            }
        } else {
            // Declared outside the try so the catch can show any reason read before a JSON error.
            String reason = null;
            try {
                JSONObject jsonObject = AppsUtils.subStringToJSONObject(data);
                if (jsonObject != null) {
                    // getInt throws JSONException when "status" is missing; the catch below then
                    // shows the reason read so far, which is null at this point.
                    int status = jsonObject.getInt("status");
                    String orderNO = null;

                    if (jsonObject.has("orderNO")) {
                        orderNO = jsonObject.getString("orderNO");
                    }
                    if (jsonObject.has("reason")) {
                        reason = jsonObject.getString("reason");
                    }
                    switch (status) {
                        // Status 1 saves the order. Any other status shows the server's reason.
                        case 1: // 正常
                            // 购买用户的电话和其他信息
                            AppsConfigUtil.saveConfig(context, "BuyUserName",
                                    "userReName", userName,
                                    5, true);
                            AppsConfigUtil.saveConfig(context, "BuyUserPhone",
                                    "userRePhone", userPhone,
                                    5, true);
                            AppsConfigUtil.saveConfig(context, "BuyUserAdress",
                                    "userReAdress", userAddress,
                                    5, true);
                            AppsConfigUtil.saveConfig(context, "BuyUserCode",
                                    "userReCode", userPostCode,
                                    5, true);

                            try {
                                // Deletes the cart rows from the database while the in-memory list
                                // stays, since it is still used below to build the title. A
                                // SQLException is only printed.
                                ordersDao.delete(shoppingCartList);
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                            }
                            if (shoppingCartList != null && shoppingCartList.size() > 0) {

                                // Uses the submitType set by whichever pay button started this
                                // order.
                                if (submitType == 1) {
                                    // 在线支付的方式
                                    navigationFragment.pop();
                                    // Titles are joined with commas, so "Tea" and "Cup" give
                                    // "Tea,Cup"; orderNO is null if the response had none, and the
                                    // price comes from orderTotal formatted as "0.00".
                                    String productName = "";
                                    for (int i = 0; i < shoppingCartList.size(); i++) {
                                        if (i == 0) {
                                            productName = productName + shoppingCartList.get(i).getTitle();
                                        } else {
                                            productName = productName + "," + shoppingCartList.get(i).getTitle();
                                        }
                                    }
                                    Bundle args = new Bundle();
                                    args.putString("title", productName);
                                    args.putString("orderNO", orderNO);
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    args.putString("price",
                                            df.format(orderTotal));
                                    args.putString("time", DateUtils.getStringFromDate(new Date()));
                                    LynxProductListLayout1SubmitOnlineOrderFragment fragment = new LynxProductListLayout1SubmitOnlineOrderFragment();
                                    fragment.setArguments(args);
                                    navigationFragment.pushNext(fragment, true);

                                } else if (submitType == 2) {

                                    // Cash on delivery shows a single-button success dialog; what
                                    // its button does is handled in OrderSuccessDialogListener.
                                    AppsMessageDialog mMessageDialog = new AppsMessageDialog(
                                            context, 1);

                                    mMessageDialog.show();
                                    mMessageDialog.setDialogMessage(resources
                                            .getString(R.string.order_submti_success));

                                    mMessageDialog
                                            .setDialogSumitButText(R.string.sure);

                                    mMessageDialog
                                            .setDialogBtClickinterfaceListen(new OrderSuccessDialogListener(this, mMessageDialog));

                                }

                            }

                            break;
                        default:
                            // reason is null when the response carried none.
                            showMessageDialog(reason);
                            break;
                    }

                } else {
                    // An unreadable object shows the dialog with a null message.
                    showMessageDialog(null);
                }
            } catch (JSONException e) {

                showMessageDialog(reason);
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a type-1 dialog with one confirm button, as in the success case; callers pass null
     * when no reason is available.
     */
    private void showMessageDialog(String reason) {
        AppsMessageDialog txtDialog = new AppsMessageDialog(context,
                1);
        txtDialog.show();
        txtDialog.setDialogMessage(reason);
        txtDialog.setDialogSumitButText(R.string.sure);
        txtDialog
                .setDialogBtClickinterfaceListen(new MessageDialogListener(this, txtDialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cart title is set again whenever this fragment returns to
        // the foreground.
        setTitle(getResources().getString(R.string.micro_car));
    }

    @Override
    public void onCancelLoadingDialog() {
        // Reached from both HTTP callbacks and from the loading dialog's cancel; it only dismisses
        // the dialog and leaves httpRequest alone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 価格を変更する
     */
    public void refreshPrice() {
        // Each server entry whose id matches a cart item overwrites that item's price, title and
        // product code; these are the same objects held in displayedList, so the visible rows
        // carry the new values. Float.parseFloat turns "9.90" into 9.9f and throws on a
        // non-numeric string, which the caller's catch turns into a message dialog with a null
        // reason.
        if (shoppingCartList != null && shoppingCartList.size() > 0
                && specialPageInfos != null && specialPageInfos.size() > 0) {

            for (int i = 0; i < shoppingCartList.size(); i++) {
                for (int j = 0; j < specialPageInfos.size(); j++) {
                    if (shoppingCartList.get(i).getRecordId().equals(specialPageInfos.get(j).getId())) {
                        String price = specialPageInfos.get(j).getPrice();
                        shoppingCartList.get(i).setPrice(Float.parseFloat(price));
                        shoppingCartList.get(i).setTitle(specialPageInfos.get(j).getProductName());
                        shoppingCartList.get(i).setProductCode(specialPageInfos.get(j).getProductCode());
                    }
                }
            }
        }
    }

    private void showOffShelfDialog(ArrayList<ShoppingCart> filterOffShelfProduct) {
        // Shows nothing for an empty list; the dialog lists the given items, and its button
        // handling is in OffShelfDialogListener.
        if (filterOffShelfProduct.size() > 0) {
            OffShelfProductDialog mMessageDialog = new OffShelfProductDialog(
                    context);
            mMessageDialog.SetOffShelfList(filterOffShelfProduct);
            mMessageDialog.show();
            mMessageDialog.setDialogBtClickinterfaceListen(new OffShelfDialogListener(this, mMessageDialog));
        }
    }

    /**
     * 为四个输入框添加输入监听
     */
    public void LimiteEdText() {

        // Each watcher gets this fragment. It is called from initView after all four fields are
        // looked up, so it cannot run any earlier.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        addressEdit.addTextChangedListener(new AddressTextWatcher(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));

    }


}
