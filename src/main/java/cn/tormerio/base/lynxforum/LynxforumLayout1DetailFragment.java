package cn.tormerio.base.lynxforum;

import cn.tormerio.base.AppsNormalFragment;

/**
 * PLACEHOLDER (issue "Forum").
 */
public class LynxforumLayout1DetailFragment extends AppsNormalFragment {
}
