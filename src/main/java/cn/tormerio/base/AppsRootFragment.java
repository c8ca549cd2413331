/*
 * Navigation stack of pages. pushNext replaces the container's content with the new page and
 * records it in a list kept alongside the fragment manager's back stack, and both pop methods
 * shrink the two together.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航：页面栈，压入的页面放在 viewGroupId 容器里
 */
public class AppsRootFragment extends AppsFragment {
	private AppsFragmentActivity activity;
	private int viewGroupId;
	private final List<AppsFragment> stack = new ArrayList<AppsFragment>();

	public AppsRootFragment() {
	}

	public AppsRootFragment(AppsFragmentActivity activity, int viewGroupId) {
		this.activity = activity;
		this.viewGroupId = viewGroupId;
	}

	/**
	 * 压入新页面，异步提交
	 */
	public void pushNext(AppsFragment fragment, boolean animated) {
		// Gives the new page a reference to this stack so it can push or pop further pages itself.
		fragment.navigationFragment = this;
		if (fragment.getArguments() == null) {
			fragment.setArguments(new Bundle());
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(viewGroupId, fragment);
		// 第一个页面不进回退栈
		if (!stack.isEmpty()) {
			transaction.addToBackStack(null);
		}
		// The list changes at once, although commit only schedules the transaction.
		stack.add(fragment);
		transaction.commit();
	}

	public void pop() {
		if (stack.size() > 1) {
			stack.remove(stack.size() - 1);
			activity.getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * 回退到栈中第 index 个页面
	 */
	public void pop(int index) {
		FragmentManager manager = activity.getSupportFragmentManager();
		// Example: with four pages and index 1, two entries are removed and two back-stack pops
		// are requested, leaving pages 0 and 1.
		while (stack.size() > index + 1) {
			stack.remove(stack.size() - 1);
			manager.popBackStack();
		}
	}

	/**
	 * 该类页面在栈中的位置，没有返回 -1
	 */
	public int fragmentIsExist(Class<?> c) {
		for (int i = 0; i < stack.size(); i++) {
			if (stack.get(i).getClass() == c) {
				return i;
			}
		}
		return -1;
	}

	int stackSize() {
		return stack.size();
	}
}
