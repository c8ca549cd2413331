package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;

/**
 * PLACEHOLDER (issue "Member centre").
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment extends AppsNormalFragment implements LoadingDialogListener {
	int open;
	ImageView PoepleImage;
	LinearLayout LinearLayoutBg;
	Context mContext;
	String URLupload;
	boolean isUPToMany;
	AppsLoadingDialog loginDialog;

	public MemberLayout1Fragment() {
	}

	public MemberLayout1Fragment(AppsRootFragment navigationFragment, int pushDirection) {
		super(navigationFragment, pushDirection);
	}

	Boolean postPhotofile(String path) {
		return false;
	}

	void postPeoPleImageData(Object x, String url, int open) {
	}

	@Override
	public void onCancelLoadingDialog() {
	}
}
