/*
 * Menu page of the user's own area: it inflates a fixed layout, registers itself as the click
 * listener for nine entries, and maps each entry's view id to an activity to start. Every entry
 * except the community one also applies a fade transition through the host activity.
 * canScrollVertically always returns false.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.BindPhoneActivity;
import com.jaldatec.xiucai.activity.GuanggaoActivity;
import com.jaldatec.xiucai.activity.MyCommunity;
import com.jaldatec.xiucai.activity.MyLevel;
import com.jaldatec.xiucai.activity.MyOrderActivity;
import com.jaldatec.xiucai.activity.PersonalSettingActivity;
import com.jaldatec.xiucai.activity.RedPacketActivity;
import com.jaldatec.xiucai.activity.ShenJiaMenu;
import com.jaldatec.xiucai.activity.WalletActivity;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;

public class MineMenuFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view returned from onCreateView must have no parent, so any existing one is removed
		// first.
		rootView = buildView(inflater);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private View buildView(LayoutInflater inflater) {
		// With a null root, the layout attributes on the XML root are not turned into layout
		// params, and nothing is attached here.
		View view = inflater.inflate(R.layout.activity_mine_new, null);
		view.findViewById(R.id.ll_mywallet).setOnClickListener(this);
		view.findViewById(R.id.ll_order).setOnClickListener(this);
		view.findViewById(R.id.rl_mycommunity).setOnClickListener(this);
		view.findViewById(R.id.ll_shareReward).setOnClickListener(this);
		view.findViewById(R.id.ll_conditionsOfParticipation).setOnClickListener(this);
		view.findViewById(R.id.personalIntroduction).setOnClickListener(this);
		view.findViewById(R.id.Mylevel).setOnClickListener(this);
		view.findViewById(R.id.ll_cultivation_technique).setOnClickListener(this);
		view.findViewById(R.id.ll_set).setOnClickListener(this);
		return view;
	}

	/**
	 * Factory that stores the title under the title argument key; getTitle in this class returns a
	 * fixed string instead of reading it.
	 */
	public static MineMenuFragment newInstance(String s) {
		MineMenuFragment newFragment = new MineMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", s);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public void onClick(View v) {
		// Dispatch on the clicked view's id. The intent variable declared in the first case is
		// reused by later cases, because all cases of a switch share one scope.
		switch (v.getId()) {
			case R.id.ll_mywallet:
				Intent intent = new Intent(getActivity(),WalletActivity.class);
				startActivity(intent);
				// The transition is applied right after the start call, so the new screen fades in
				// while this one fades out.
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			case R.id.ll_order:
				//我的提猜
				intent = new Intent();
				intent.setClass(getActivity(), MyOrderActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			// Started without a custom transition, so the default animation applies.
			case R.id.rl_mycommunity:
				startActivity(new Intent(getActivity(), MyCommunity.class));
				break;
			case R.id.ll_shareReward:
				//分享有赏
				intent = new Intent(getActivity(),RedPacketActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			case R.id.ll_conditionsOfParticipation:
				//参与条件
				intent = new Intent(getActivity(), BindPhoneActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				break;
			case R.id.Mylevel:
				//我的等级
				getActivity().startActivity(new Intent(getActivity(), MyLevel.class));
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			case R.id.personalIntroduction:
				//个人简介
				getActivity().startActivity(new Intent(getActivity(), PersonalSettingActivity.class));
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			case R.id.ll_cultivation_technique:
				//修法技巧
				getActivity().startActivity(new Intent(getActivity(), ShenJiaMenu.class));
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;
			case R.id.ll_set:
				//设置
				getActivity().startActivity(new Intent(getActivity(), GuanggaoActivity.class));
				getActivity().overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
				break;

		}
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Always false, unlike MinePhotoFragment, which asks its list.
		return false;
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		// Fixed tab title, independent of the title argument given to newInstance.
		return "设置";
	}

	@Override
	public String getSelfTag() {
		// Constant tag that tells this page apart from MinePhotoFragment.
		return "tag.MineMenuFragment";
	}
}
