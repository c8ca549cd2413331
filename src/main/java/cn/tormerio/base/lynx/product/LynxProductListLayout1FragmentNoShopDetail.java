/*
 * Shows one product's detail screen and stores cart and favorite rows for it in a local ORMLite
 * ShoppingCart table. onResume either redraws from dataInfo or calls initData, which posts the
 * product id to the server. httpRequestDidFinish parses the reply into dataInfo and calls
 * intShowView, which fills the title, price, unit, rating, HTML description, image pager and
 * color/size pickers. onClick routes button presses to navigation, sharing, favorites and the
 * cart. Favorites are rows of type Tab_Collect and cart items are rows of type Tab_SHOPPINGCAR,
 * both keyed by recordId. initView must bind the views in onCreateView before any data arrives,
 * because intShowView and the HTTP callbacks write to them.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.database.AppsDatabaseHelper;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.utilities.AppsConfigUtil;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.CommonUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageFileManager;
import cn.tormerio.base.views.AppsAlertDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.AppsSplashActivity;
import cn.tormerio.shell.zhangshangqingjiefuwupingtai.R;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信商城商品详细
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayout1FragmentNoShopDetail extends AppsNormalFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, HttpRequestListener, LoadingDialogListener {
	/**
	 * These values match what addShopingCar returns and what the add-to-cart click checks: 1
	 * already present, 2 created, 3 not saved.
	 */
	public static final int SaveExist = 1;
	public static final int SaveFailure = 3;
	public static final int SaveSucesss = 2;
	/**
	 * 购物车
	 */
	public static int Tab_SHOPPINGCAR = 2;
	/**
	 * 收藏tab
	 */
	public static int Tab_Collect = 1;

	/**
	 * Null until a detail response parses; onResume uses its presence to choose between redrawing
	 * and fetching, and most click handlers check it before use.
	 */
	private SpecialPhotoInfoTabVO.SpecialPageInfo dataInfo;
	/**
	 * 购买
	 */
	private TextView ImmediatelyBuy;
	/**
	 * 添加到购物车
	 */
	private TextView mShoppingCart;
	private RelativeLayout mRelativeLayout;
	/**
	 * The same list instance is handed to mAppsPageAdapter in onCreateView; intShowView clears and
	 * refills it in place, so the adapter always reads the current pages.
	 */
	private ArrayList<AppsImageView> AppsImageViewList;
	/**
	 * Dismissed by onCancelLoadingDialog, which both HTTP callbacks call.
	 */
	protected AppsLoadingDialog loadingDialog;
	private AppsViewPagerScrollView mScrollView;
	private ViewPager viewPager;
	/**
	 * 显示标题title
	 */
	private TextView mShowTitle;
	/**
	 * 价钱
	 */
	private TextView mPrice;
	/**
	 * 评论
	 */
	private AppsRatingView mAppsRatingView;

	/**
	 * Kept hidden by initView until intShowView loads the remark HTML into it.
	 */
	private WebView mWebView;

	/**
	 * 返回
	 */
	private TextView mTextViewBack;
	/**
	 * 收藏
	 */
	private TextView mTextViewCollect;
	/**
	 * 分享
	 */
	private TextView mTextViewShare;
	/**
	 * Page-dot indicator, kept in step with the pager through onPageSelected and intShowView.
	 */
	private AppsPageControl mAppsPageControl;
	private AppsShowPageAdapter mAppsPageAdapter;
	private Resources mResources;
	/**
	 * Replaces the scroll view when the request fails or the response cannot be parsed.
	 */
	private AppsEmptyView mAppsEmptyView;
	/**
	 * 货币单位
	 */
	private TextView mTextViewUnit;
	/**
	 * 颜色尺寸 容器
	 */
	private LinearLayout liner_contaitor_color, liner_contaitor_size;
	/**
	 * 颜色
	 */
	TextView detail_tv_color;
	/**
	 * 尺寸
	 */
	TextView detail_tv_size;

	ImageView detail_tv_img;

	private TextView title_tv_contaitor_color, title_tv_contaitor_size;

	/**
	 * Product id taken from the "mId" argument in onCreate and sent as productId by initData.
	 */
	String id;

	HttpRequest request;

	/**
	 * Server base address; initData appends the detail action path to it.
	 */
	private String serverUrl;

	/**
	 * One cache shared by every AppsImageView created in intShowView.
	 */
	HashMap<String, Object> imageCache = new HashMap<String, Object>();

	/**
	 * 可供选择的尺寸 容器
	 */
	LinearLayout liner_contaiter;
	/**
	 * Clickable header of the color/size block; it is hidden together with liner_contaiter when
	 * the product has neither colors nor sizes.
	 */
	private LinearLayout liner_title;
	/**
	 * 页面加载来的标识，用做加载收藏功能
	 */
	private String customizeTabId;

	private String title;

	/**
	 * The hosting activity, captured in onCreate and used as the context for dialogs, resources,
	 * the database and broadcasts.
	 */
	private FragmentActivity mContext;

	/**
	 * Unfilled favorite icon from assets, kept so the collect button can be reset after a favorite
	 * is removed or on redraw.
	 */
	Bitmap bitmapcollect;

	/**
	 * Full detail URL built by initData.
	 */
	private String mUrl;

	AppsDatabaseHelper mDatabaseHelper;

	/**
	 * One table holds both cart and favorite rows, told apart by the type column; it stays null if
	 * getOrdersDao throws.
	 */
	private Dao<ShoppingCart, Integer> ShoppingCartDao = null;

	int state = 0;

	//用户选择的颜色和尺寸
	String colors = "";
	/**
	 * Current choices; intShowView sets each to its first option, and addShopingCar adds them to
	 * the match only when they are non-empty.
	 */
	String sizes = "";
	/**
	 * 发送通知
	 */
	public void SendBroast() {
		// The action name carries the app id, so only receivers registered for this app's action
		// get the favorite-changed notice.
		String filter = "lynxproductCollect" + AppsProjectInfo.getInstance(mContext).appID;
		Intent intentIn = new Intent(filter);
		mContext.sendBroadcast(intentIn);
	}

	/**
	 * Empty constructor used when the framework recreates the fragment.
	 */
	public LynxProductListLayout1FragmentNoShopDetail() {
	}

	@SuppressLint("ValidFragment")
	public LynxProductListLayout1FragmentNoShopDetail(AppsRootFragment navigationFragment, int pushDirection) {
		// Passes the navigation root and push direction on to AppsNormalFragment, which later
		// pushNext and pop calls rely on.
		super(navigationFragment, pushDirection);
	}

	/**
	 * Index of the visible image, kept across redraws so intShowView can restore the pager
	 * position.
	 */
	private int selectPosition = 0;
	/**
	 * 是否来自商品中心
	 */
	public boolean mIsFromProductCerter = false;

	public boolean mIsFromMember = false;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context and server address are set before super.onCreate, so they are ready for
		// everything that follows.
		mContext = getActivity();
		loadingDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		this.serverUrl = AppsDataInfo.getInstance(mContext).getServer();

		super.onCreate(savedInstanceState);
		// The arguments must hold "mId" as a String, and fragmentInfo must already be set by
		// whoever pushed this fragment.
		this.id = (String) getArguments().get("mId");
		customizeTabId = fragmentInfo.getCustomizeTabId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_base_lynxiniormation_products_no_shop_detail_view, container, false);
		mResources = mContext.getResources();
		loadingDialog = new AppsLoadingDialog(mContext, R.style.LoadingDialog, this);
		AppsImageViewList = new ArrayList<AppsImageView>();
		mAppsPageAdapter = new AppsShowPageAdapter(mContext, AppsImageViewList);
		// The helper is opened once per view creation; a failure to get the DAO is only logged.
		mDatabaseHelper = new AppsDatabaseHelper(mContext);
		try {
			ShoppingCartDao = mDatabaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Views are bound before the content is returned, so onResume and the HTTP callbacks find
		// them set.
		initView(content);
		return content;
	}

	/**
	 * Returns 2 when a new row is created and 1 when a matching row already exists. Returns 3 when
	 * dataInfo is null, when create reports no rows, or on an SQLException.
	 */
	public int addShopingCar(int type, String memberID) {
		// 1 收藏 2 购物车
		Map<String, Object> map;
		try {
			// With no loaded product nothing is queried and the method falls through to
			// SaveFailure.
			if (dataInfo != null) {
				// The lookup matches recordId and type, plus memberId, colors and sizes when they
				// are non-empty, so the same product in red and in blue forms two rows, while
				// adding red a second time returns SaveExist.
				map = new HashMap<String, Object>();
				map.put("recordId", dataInfo.getId());
				map.put("type", type);
				// 收藏按会员区分
				if (!TextUtils.isEmpty(memberID))
					map.put("memberId", memberID);
				//选择的颜色和尺寸生效
				if(!TextUtils.isEmpty(colors))
					map.put("colors", colors);
				if(!TextUtils.isEmpty(sizes))
					map.put("sizes", sizes);
				// 判断是否该购物车内是否存在该对象
				List<ShoppingCart> list = ShoppingCartDao.queryForFieldValues(map);
				if (list == null || list.size() <= 0) {
					ShoppingCart mShoppingCart = new ShoppingCart();

					// Sizes and colors are stored only when the product offers them, using the
					// current selection from the fields.
					if (!TextUtils.isEmpty(dataInfo.getSizes())) {
						mShoppingCart.setSizes(sizes);
					}
					if (!TextUtils.isEmpty(dataInfo.getColors())) {
						mShoppingCart.setColors(colors);
					}
					if (!TextUtils.isEmpty(dataInfo.getUnit())) {
						mShoppingCart.setUnit(dataInfo.getUnit());
					}
					if (!TextUtils.isEmpty(dataInfo.getUnit_text())) {
						mShoppingCart.setUnit_text(dataInfo.getUnit_text());
					}
					if (!TextUtils.isEmpty(dataInfo.getPrice())) {
						// The price string is parsed into a float, so "12.50" is stored as 12.5.
						mShoppingCart.setPrice(Float.valueOf(dataInfo.getPrice()));
					}
					mShoppingCart.setType(type);
					if (!TextUtils.isEmpty(memberID))
						mShoppingCart.setMemberId(memberID);
					if (!TextUtils.isEmpty(dataInfo.getPrice()))
						mShoppingCart.setProductCode(dataInfo.getCategoryCode());
					mShoppingCart.setTitle(dataInfo.getProductName());
					// Only the first product image is stored as the row's thumbnail.
					if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0&& !TextUtils.isEmpty(dataInfo.getProductImageVOList().get(0).getImageURL())) {
						mShoppingCart.setImageUrl(dataInfo.getProductImageVOList().get(0).getImageURL());
					}
					if (!TextUtils.isEmpty(dataInfo.getRating()))
						mShoppingCart.setRating(dataInfo.getRating());
					// recordId ties the row back to the product and is the key that
					// iSexistInCollectTab and removeFromCollectTab look up.
					mShoppingCart.setRecordId(dataInfo.getId());
					// create returns the number of rows inserted; zero falls through to
					// SaveFailure.
					int result = ShoppingCartDao.create(mShoppingCart);
					if (result > 0) {
						return SaveSucesss;
					}
				} else {
					// 该数据已经存在
					return SaveExist;
				}

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return SaveFailure;
	}

	@SuppressWarnings("unused")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.micromall_products:// 切换到商品
			// When opened from the product center, going back pops to that list instead of pushing
			// a new one.
			if (mIsFromProductCerter) {
				// 返回
				navigationFragment.pop();
			} else {
				// The new list screen inherits the tab id, system tab name and layout of the
				// current fragmentInfo.
				AppsFragmentInfo info = new AppsFragmentInfo();
				// 设置Tab透传参数，用于Fragment内加载数据
				info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				info.setTitle(mContext.getResources().getString(R.string.micromall_products));
				// 设置系统Tab类型，用于区分跳转流程
				info.setSysTabName(fragmentInfo.getSysTabName());
				// 设置布局样式，用于区分跳转流程
				info.setLayout(fragmentInfo.getLayout());
				LynxProductListLayout1Fragment mAppsWeChatMicromallFragment = new LynxProductListLayout1Fragment();
				navigationFragment.pushNext(mAppsWeChatMicromallFragment, true);
				mAppsWeChatMicromallFragment.fragmentInfo = info;
			}
			break;
		case R.id.micromall_shoping_car:// 切换到购物车
			// fragmentIsExist gives a negative value when no cart fragment is on the stack;
			// otherwise the stack is popped back to it, so a second cart screen is not added on
			// top.
			int isExist = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
			if (isExist < 0) {
				AppsFragmentInfo info = new AppsFragmentInfo();
				// 设置Tab透传参数，用于Fragment内加载数据
				info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				info.setTitle(mContext.getResources().getString(R.string.micro_car));
				// 设置系统Tab类型，用于区分跳转流程
				info.setSysTabName(fragmentInfo.getSysTabName());
				// 设置布局样式，用于区分跳转流程
				info.setLayout(fragmentInfo.getLayout());
				LynxProductListLayout1CarFragment mAppsWeChatMicromallShopingCarFragment = new LynxProductListLayout1CarFragment(navigationFragment, 0);
				navigationFragment.pushNext(mAppsWeChatMicromallShopingCarFragment, true);
				mAppsWeChatMicromallShopingCarFragment.fragmentInfo = info;
			} else {
				navigationFragment.pop(isExist);
			}
			break;
		case R.id.micromall_member:// 切换到会员
			AppsFragmentInfo info = new AppsFragmentInfo();
			// 设置Tab透传参数，用于Fragment内加载数据
			info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			info.setTitle(mContext.getResources().getString(R.string.micro_member));
			// 设置系统Tab类型，用于区分跳转流程
			info.setSysTabName(fragmentInfo.getSysTabName());
			// 设置布局样式，用于区分跳转流程
			info.setLayout(fragmentInfo.getLayout());
			// The member screen is built by reflection from its class name through a constructor
			// taking an AppsRootFragment and an int.
			AppsFragment mAppsWeChatMicromallMemberFragment = (AppsFragment) CommonUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", new Class[] { AppsRootFragment.class, int.class },
					new Object[] { navigationFragment, 0 });
			navigationFragment.pushNext(mAppsWeChatMicromallMemberFragment, true);
			mAppsWeChatMicromallMemberFragment.fragmentInfo = info;

			break;
		case R.id.back:// 返回
			navigationFragment.pop();
			break;
		// 收藏
		case R.id.collect:
			// Favorites need a logged-in member; otherwise the login flow is started and nothing
			// is saved.
			if (AppsUtils.isLogin(mContext)) {
				String memberId = (String) AppsConfigUtil.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
				// 判断是否再收藏中有该数据
				if (!iSexistInCollectTab(memberId)) {
					// Only a newly created row shows the toast, fills the icon and sends the
					// broadcast; SaveExist and SaveFailure do nothing here.
					if (addShopingCar(Tab_Collect, memberId) == SaveSucesss) {
						Toast.makeText(mContext, mContext.getResources().getString(R.string.micro_mall_collect_success), 500).show();
						mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
						SendBroast();
					}
				} else {
					removeFromCollectTab(memberId);
					Toast.makeText(mContext, mContext.getResources().getString(R.string.micro_mall_collect_remove), 500).show();
					// Restores the unfilled icon kept in bitmapcollect.
					mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));
					SendBroast();
				}
			} else {
				AppsUtils.LoginMember(mContext);
			}

			break;
		// 分享
		case R.id.share:
			if (dataInfo != null) {
				String imageUrl = null;
				Intent intent = new Intent(Intent.ACTION_SEND);
				// Declared as an image share, so the chooser lists apps that accept images.
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, dataInfo.getProductName());
				intent.putExtra(Intent.EXTRA_TITLE, dataInfo.getProductName());
				File ImageFile = null;
				if (dataInfo.getProductImageVOList() != null && dataInfo.getProductImageVOList().size() > 0) {
					imageUrl = dataInfo.getProductImageVOList().get(0).getImageURL();
				}

				String remark = null;
				if ((!TextUtils.isEmpty(imageUrl))) {
					// The cached file name is the last path segment of the first image URL, so a
					// URL ending in /p/b.jpg maps to cachedImages/b.jpg; the file is attached only
					// if it is already on disk.
					String imageFolder = ImageFileManager.getInstance().getStoragePath(mContext, mContext.getPackageName() + "/cachedImages");
					ImageFile = new File(imageFolder + "/" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
					if (ImageFile.exists()) {
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(ImageFile));
					}
				}
				remark = dataInfo.getRemark();
				if (!TextUtils.isEmpty(remark)) {
					remark = CommonUtils.filterHtmlTag(remark); // 移除HTML标签&nbsp;
					remark = CommonUtils.filterHtmlEncoding(remark);
					String title = dataInfo.getProductName();
					String freeString = mContext.getResources().getString(R.string.share_content);
					// replaceAll takes a regular expression, and the group "(XXX)" matches each
					// literal XXX, which is replaced with the quoted app name.
					freeString = freeString.replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(mContext).getAppName() + "\"");
					// 自由字数为140字，带图片时为110字
					int freeWordCount = 140;
					// The 110-word limit applies only when an image file was actually found, not
					// merely when a URL exists.
					if (ImageFile != null && ImageFile.exists()) {
						freeWordCount = 110;
					}
					// 扣除title和分享文案后剩余给内容的字数
					int count = freeWordCount - CommonUtils.getWordCount(title + " " + freeString);
					// The remark is cut when it is longer than the space left. For example, 140
					// free words minus 40 for the title and share text leaves 100, so the result
					// is the title, the first 94 characters, six dots, then the share text. With
					// fewer than six left, only the dots stay.
					if (remark.length() > count) {
						// 内容过长时截断，并为省略号留出6个字
						remark = title + " " + remark.substring(0, Math.max(count - 6, 0)) + "......" + freeString;
					} else {
						// Short remarks are kept whole, between the title and the share text.
						remark = title + " " + remark + freeString;
					}
					intent.putExtra("sms_body", remark); // 短信
					intent.putExtra(Intent.EXTRA_TEXT, remark); // 邮件
				}
				// The chooser is started from the activity, so any result goes to the activity and
				// not to this fragment.
				mContext.startActivityForResult(Intent.createChooser(intent, dataInfo.getProductName()), 11);
			}
			break;
		// 购买
		case R.id.mian_cell_textview1_buy1:
			if (dataInfo != null) {
				// The result is not checked, so the cart opens even when the row already existed
				// or failed to save.
				addShopingCar(Tab_SHOPPINGCAR, null);
			}
			// isExist was declared in the shopping-car case; switch cases share one scope, so it
			// is only reassigned here.
			isExist = navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
			if (isExist < 0) {
				LynxProductListLayout1CarFragment mAppsWeChatMicromallShopingCarFragment = new LynxProductListLayout1CarFragment(navigationFragment, 0);
				navigationFragment.pushNext(mAppsWeChatMicromallShopingCarFragment, true);
			} else {
				// 回退到改碎片
				navigationFragment.pop(isExist);
			}
			break;
		case R.id.add_shopping_car:// 进入购物车
			// Without loaded data the click does nothing.
			if (dataInfo != null) {
				int result = addShopingCar(Tab_SHOPPINGCAR, null);
				String title = "";
				if (result == SaveSucesss) {
					// 成功加入
					title = mContext.getResources().getString(R.string.micro_mall_add_shopingcar);
				} else if (result == SaveFailure) {
					// A failed save exits the switch without showing a dialog; SaveExist falls to
					// the else branch and shows the "already in cart" message.
					break;
				} else {
					title = mContext.getResources().getString(R.string.micro_mall_exist_shopingcar);
				}
				AppsAlertDialog dialog = new AppsAlertDialog(mContext);
				dialog.show();
				dialog.setDialogMessage(title);
				dialog.setDialogLeftButText(R.string.micro_mall_stroll);
				dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
				// The listener gets this fragment and the dialog, so its buttons can act on both.
				dialog.setDialogBtClickinterfaceListen(new ShoppingCartDialogListener(this, dialog));
			}
			break;
		// 进入商铺界面
		case R.id.detail_shop:
			// The shop screen is built by reflection and receives the product id and name as "Id"
			// and "title".
			AppsFragment shopFragment = (AppsFragment) CommonUtils.createInstanceByConstructor("cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1FragmentDetail", new Class[] { AppsRootFragment.class,
					int.class }, new Object[] { navigationFragment, 0 });
			Bundle bundle = new Bundle();
			bundle.putSerializable("Id", dataInfo.getId());
			bundle.putSerializable("title", dataInfo.getProductName());
			shopFragment.setArguments(bundle);
			navigationFragment.pushNext(shopFragment, true);
			break;
		default:
			break;
		}
	}

	public void initView(View view) {
		mScrollView = (AppsViewPagerScrollView) view.findViewById(R.id.scrollview);
		viewPager = (ViewPager) view.findViewById(R.id.viewpage);
		mTextViewBack = (TextView) view.findViewById(R.id.back);
		mTextViewCollect = (TextView) view.findViewById(R.id.collect);
		mTextViewShare = (TextView) view.findViewById(R.id.share);
		mTextViewBack.setOnClickListener(this);
		mTextViewCollect.setOnClickListener(this);
		mTextViewShare.setOnClickListener(this);
		// The pager height is width times 0.81666666, so a 720-pixel-wide screen gives a height of
		// 588 pixels; the surrounding RelativeLayout gets the same size.
		int viewpager_width = AppsSplashActivity.screenWidth;
		int viewpager_height = (int) (viewpager_width * 0.81666666f);
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(viewpager_width, viewpager_height));
		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.viewpage_relative);
		mRelativeLayout.setLayoutParams(new LinearLayout.LayoutParams(viewpager_width, viewpager_height));
		viewPager.setAdapter(mAppsPageAdapter);
		mAppsPageControl = (AppsPageControl) view.findViewById(R.id.pagecontrol);

		// Page changes update selectPosition and the page dots through onPageSelected.
		viewPager.setOnPageChangeListener(this);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.base_detail_empty);

		mShowTitle = (TextView) view.findViewById(R.id.show_title);

		mPrice = (TextView) view.findViewById(R.id.price);
		mAppsRatingView = (AppsRatingView) view.findViewById(R.id.degrees_view);

		ImmediatelyBuy = (TextView) view.findViewById(R.id.mian_cell_textview1_buy1);

		mShoppingCart = (TextView) view.findViewById(R.id.add_shopping_car);
		mTextViewUnit = (TextView) view.findViewById(R.id.detail_textview_unit);
		ImmediatelyBuy.setOnClickListener(this);
		mShoppingCart.setOnClickListener(this);
		mWebView = (WebView) view.findViewById(R.id.webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		// 加载数据后显示
		mWebView.setVisibility(View.GONE);
		// The back, share and favorite icons are read from the asset folder, not from drawable
		// resources.
		Bitmap source = ImageFileManager.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-back.png");
		mTextViewBack.setBackgroundDrawable(new BitmapDrawable(source));
		source = ImageFileManager.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-share.png");
		mTextViewShare.setBackgroundDrawable(new BitmapDrawable(source));
		bitmapcollect = ImageFileManager.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/icon-sc-favorites.png");
		mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));

		title_tv_contaitor_color = (TextView) view.findViewById(R.id.title_tv_contaitor_color);
		title_tv_contaitor_size = (TextView) view.findViewById(R.id.title_tv_contaitor_size);

		detail_tv_color = (TextView) view.findViewById(R.id.detail_tv_color);
		detail_tv_size = (TextView) view.findViewById(R.id.detail_tv_size);

		// Bound here even though the field is declared further down the class.
		detail_tv_qulity = (TextView) view.findViewById(R.id.detail_tv_qulity);

		detail_tv_img = (ImageView) view.findViewById(R.id.detail_tv_img);

		liner_contaitor_color = (LinearLayout) view.findViewById(R.id.liner_contaitor_color);
		liner_contaitor_size = (LinearLayout) view.findViewById(R.id.liner_contaitor_size);

		liner_contaiter = (LinearLayout) view.findViewById(R.id.liner_contaiter);
		liner_title = (LinearLayout) view.findViewById(R.id.liner_title);

	}
	

	/**
	 * 显示数据和图片
	 */
	public void intShowView() {
		/**
		 * 加载网络文本
		 */
		try {
			// All text fields share one try block, so an error logs and skips the remaining text,
			// but the image pager and pickers below are still built.
			setTitle(dataInfo.getProductName());

			mShowTitle.setText(dataInfo.getProductName());
			try {
				if (!TextUtils.isEmpty(dataInfo.getUnit())) {
					// Produces the currency, a slash and the filtered unit when a unit exists,
					// otherwise the currency alone; any error in this formatting is ignored.
					mTextViewUnit.setText(AppsUtils.filterCurrency(dataInfo.getCurrency(), mContext) + "/" + CommonUtils.filterUnit(dataInfo.getUnit().toString(), dataInfo.getUnit_text().toString()));
				} else {
					mTextViewUnit.setText(AppsUtils.filterCurrency(dataInfo.getCurrency(), mContext));
				}
			} catch (Exception e) {
			}
			if (!TextUtils.isEmpty(dataInfo.getPrice())) {
				double price = Double.valueOf(dataInfo.getPrice());
				mPrice.setText(String.valueOf(price));
			}
			if (!TextUtils.isEmpty(dataInfo.getRating())) {
				// Only the first character of the rating string is passed to the rating view.
				mAppsRatingView.setRating(dataInfo.getRating().charAt(0));

			}
			// This overwrites the plain price set above with two decimals, so "12.5" is shown as
			// "12.50".
			if (!TextUtils.isEmpty(dataInfo.getPrice())) {
				double price = Double.valueOf(dataInfo.getPrice());
				DecimalFormat df = new DecimalFormat("0.00");
				mPrice.setText(df.format(price));
			}
			// The remark HTML is loaded with no base URL, so relative links in it have nothing to
			// resolve against.
			mWebView.loadDataWithBaseURL(null, dataInfo.getRemark(), "text/html", "utf-8", null);
			mWebView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The list is cleared and the adapter notified before rebuilding, so a redraw on each
		// resume replaces the pages instead of adding more.
		if (dataInfo.getImageArrList().size() > 0) {
			AppsImageViewList.clear();
			mAppsPageAdapter.notifyDataSetChanged();
			for (int i = 0; i < dataInfo.getImageArrList().size(); i++) {
				AppsImageView imageView = new AppsImageView(mContext);

				imageView.startLoadImage(dataInfo.getImageArrList().get(i), 0, true, imageCache);
				AppsImageViewList.add(imageView);
			}
			if (AppsImageViewList.size() > 0) {
				// The saved page index is put back on both the dots and the pager after a rebuild.
				mAppsPageAdapter.setCount(AppsImageViewList);
				mAppsPageControl.setPageSize(AppsImageViewList.size());
				mAppsPageControl.setCurrentPage(selectPosition);
				viewPager.setCurrentItem(selectPosition);
			}
			mAppsPageAdapter.notifyDataSetChanged();
		}
		// The favorite icon is updated only for a logged-in member; otherwise it keeps whatever
		// state it had.
		if (AppsUtils.isLogin(mContext)) {
			String memberId = (String) AppsConfigUtil.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5);
			// 进入界面制定是否已经收藏该产品
			if (iSexistInCollectTab(memberId)) {
				mTextViewCollect.setBackgroundResource(R.drawable.icon_sc_favorites_added);
			} else {
				mTextViewCollect.setBackgroundDrawable(new BitmapDrawable(bitmapcollect));
			}
		}

		// 右侧详细信息加载
		liner_title.setOnClickListener(new TitleClickListener(this));

		// These locals shadow the selection fields, which is why the defaults are assigned through
		// this.colors and this.sizes.
		String colors = dataInfo.getColors();

		String sizes = dataInfo.getSizes();

		if (!TextUtils.isEmpty(colors)) {
			// 加载颜色
			List<String> colorList = Arrays.asList(colors.split(","));
			LynxProductListLayoutDeailView lynxProductListLayoutDeailView = new LynxProductListLayoutDeailView(mContext);
			lynxProductListLayoutDeailView.setDatas(colorList);
			// 重绘时先移除上次的选项，免得重复
			liner_contaitor_color.removeAllViews();
			liner_contaitor_color.addView(lynxProductListLayoutDeailView);
			// 默认选择第一个
			if (colorList.size() > 0) {
				// intShowView runs on every resume, so any earlier choice is reset to the first
				// option each time.
				this.colors = colorList.get(0);
				detail_tv_color.setText("颜色-" + colorList.get(0) + " ");
				lynxProductListLayoutDeailView.setOnButtonItemOnClickListener(new ColorItemClickListener(this, colorList));
			}

		} else {
			liner_contaitor_color.setVisibility(View.GONE);
			title_tv_contaitor_color.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(sizes)) {
			// 加载尺寸
			List<String> sizeList = Arrays.asList(sizes.split(","));
			LynxProductListLayoutDeailView lynxProductListLayoutDeailView = new LynxProductListLayoutDeailView(mContext);
			lynxProductListLayoutDeailView.setDatas(sizeList);
			// 重绘时先移除上次的选项，免得重复
			liner_contaitor_size.removeAllViews();
			liner_contaitor_size.addView(lynxProductListLayoutDeailView);
			// 默认选择第一个
			if (sizeList.size() > 0) {
				this.sizes=sizeList.get(0);
				detail_tv_size.setText("尺寸-" + sizeList.get(0));
				lynxProductListLayoutDeailView.setOnButtonItemOnClickListener(new SizeItemClickListener(this, sizeList));
			}
		} else {
			liner_contaitor_size.setVisibility(View.GONE);
			title_tv_contaitor_size.setVisibility(View.GONE);
		}
		// When both lists are empty, the whole selection block and its header are hidden.
		if (TextUtils.isEmpty(sizes) && TextUtils.isEmpty(colors)) {
			// 两种都没有
			liner_contaiter.setVisibility(View.GONE);
			liner_title.setVisibility(View.GONE);
		}

	}

	private TextView detail_tv_qulity;

	@Override
	public void onResume() {
		super.onResume();
		// The fragment's own layout has back, collect and share buttons, so the shared navigation
		// bar is hidden.
		showNavigationBar(false);
		if (dataInfo != null) {
			intShowView();
		} else {
			initData();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Smooth scrolling of the outer scroll view is turned off on each pager state change and
		// back on while a page is being dragged.
		mScrollView.setSmoothScrollingEnabled(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mScrollView.setSmoothScrollingEnabled(true);
	}

	@Override
	public void onPageSelected(int position) {
		// Saved so a later redraw can return to this page.
		selectPosition = position;
		mAppsPageControl.setCurrentPage(selectPosition);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String tag, String data) {
		// An empty response only closes the loading dialog and shows nothing more.
		Log.i("data------", data);
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(data)) {
			// 将从服务器获取的数据存放到类数据中
			JSONObject jObject;
			try {
				// The request asks for a JSONP callback, so the reply goes through
				// AppsUtils.subStringToJSONObject before parsing; a failed parse leaves dataInfo
				// as it was.
				jObject = AppsUtils.subStringToJSONObject(data);
				if (jObject != null)
					dataInfo = SpecialPhotoInfoTabVO.SpecialPageInfo.createFromJSON(jObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (dataInfo != null) {
				intShowView();
			} else {
				mScrollView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setEmptyContentShow();
			}

		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Any network failure hides the content and shows the empty view in its no-network state.
		onCancelLoadingDialog();
		mScrollView.setVisibility(View.GONE);
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mAppsEmptyView.setNotNetShow();

	}

	protected void initData() {
		// The product id and a fixed callback name are posted; the loading dialog opens first and
		// is closed in whichever callback runs.
		request = new HttpRequest(mContext);
		Map<String, String> param = new HashMap<String, String>();
		param.put("productId", id);
		param.put("jsoncallback", "apps123callback");
		mUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getZXProductDetail.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(CommonUtils.getString(mContext, R.string.str_loading));
		}
		request.post(this, mUrl, param);
	}

	/**
	 * Matches on recordId, type and memberID, so a collect row counts only for the member who
	 * made it.
	 */
	public boolean iSexistInCollectTab(String memberID) {
		// Without loaded data the answer is false and nothing is queried.
		boolean result = false;
		if (dataInfo != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recordId", dataInfo.getId());
			map.put("type", Tab_Collect);
			map.put("memberId", memberID);
			try {
				// Colors and sizes are not part of this match, so a favorite counts whatever
				// options were chosen.
				List<ShoppingCart> list = ShoppingCartDao.queryForFieldValues(map);
				if (list != null && list.size() > 0) {
					result = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Matches recordId, type and memberId, like iSexistInCollectTab, and deletes only the first
	 * matching row.
	 */
	public void removeFromCollectTab(String memberId) {
		if (dataInfo != null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recordId", dataInfo.getId());
			map.put("type", Tab_Collect);
			map.put("memberId", memberId);

			try {
				List<ShoppingCart> list = ShoppingCartDao.queryForFieldValues(map);
				if (list != null && list.size() > 0) {
					ShoppingCartDao.deleteById(list.get(0).getId());
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Called by both HTTP callbacks and by the loading dialog through LoadingDialogListener; it
	 * does nothing when no dialog was built.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private boolean IsFromBranch = false;

	public boolean isIsFromBranch() {
		return IsFromBranch;
	}

	public void setIsFromBranch(boolean isFromBranch) {
		IsFromBranch = isFromBranch;
	}
}
