/*
 * Hosts the app's five bottom tabs. Four of them are child fragments, created on first use and
 * then hidden or shown, all in one transaction. The message tab is instead a layout inside this
 * fragment, holding a conversation list. selectTab keeps currentTab, the tab text styles and the
 * message layout in step. refreshConversations rebuilds the list from chat contacts and service
 * accounts, newest first. openConversation opens each service account's own screen and a chat
 * screen for any other name.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.activity.AtMeActivity;
import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.activity.FeedCommentsListActivity;
import com.jaldatec.xiucai.activity.FeedPraiseActivity;
import com.jaldatec.xiucai.activity.OrderSecretaryActivity;
import com.jaldatec.xiucai.activity.TaskMessageActivity;
import com.jaldatec.xiucai.adapter.ConversationAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 主界面：底部五个标签，发现、星、T恤、消息（会话列表）、我
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	/**
	 * These values index TAB_IDS, tabViews and tabFragments alike, so the order of the three must
	 * match.
	 */
	static final int TAB_DISCOVER = 0, TAB_STAR = 1, TAB_TEE = 2, TAB_MESSAGE = 3, TAB_MINE = 4;
	private static final int[] TAB_IDS = { R.id.tab_discover, R.id.tab_star, R.id.tab_tee, R.id.tab_message, R.id.tab_mine };
	private TextView[] tabViews = new TextView[5];
	// 消息标签不是Fragment，下标3不用
	private Fragment[] tabFragments = new Fragment[5];
	/**
	 * Starting at -1 means the first selectTab call never hits its early return.
	 */
	private int currentTab = -1;
	private View messageLayout;
	private TextView emptyText;
	private ListView conversationList;
	/**
	 * The adapter and the item click listener share this one list, so a list position maps
	 * straight to an entry here.
	 */
	List<EMConversation> conversations = new ArrayList<EMConversation>();
	ConversationAdapter conversationAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		for (int i = 0; i < TAB_IDS.length; i++) {
			tabViews[i] = (TextView) view.findViewById(TAB_IDS[i]);
			tabViews[i].setOnClickListener(this);
		}
		messageLayout = view.findViewById(R.id.home_message_layout);
		emptyText = (TextView) view.findViewById(R.id.home_conversation_empty);
		conversationList = (ListView) view.findViewById(R.id.home_conversation_list);
		conversationAdapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversations);
		conversationList.setAdapter(conversationAdapter);
		conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				openConversation(conversations.get(position));
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When the activity is created again while this fragment object survives, currentTab may
		// still hold the old tab. Resetting it makes the discover tab get selected and the new tab
		// views get styled.
		currentTab = -1;
		selectTab(TAB_DISCOVER);
	}

	@Override
	public void onClick(View v) {
		// A view whose id matches no tab does nothing.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				// 消息和我需要登录
				if ((i == TAB_MESSAGE || i == TAB_MINE) && !LoginChecker.checkLogin(getActivity())) {
					return;
				}
				selectTab(i);
			}
		}
	}

	/**
	 * 回到首页标签
	 */
	public void showHomeTab() {
		// getView is null before onCreateView and after onDestroyView. selectTab uses the views,
		// so the call is skipped then.
		if (getView() != null) {
			selectTab(TAB_DISCOVER);
		}
	}

	/**
	 * 频道或登录状态改变后：重新加载发现页的社群标签和会话列表
	 */
	public void refreshChatList() {
		if (!isAdded()) {
			return;
		}
		// createTab returns a DiscoverFragment for index 0, so this slot holds either that or
		// null. The getActivity check skips a fragment that is not attached.
		DiscoverFragment discover = (DiscoverFragment) tabFragments[TAB_DISCOVER];
		if (discover != null && discover.getActivity() != null) {
			discover.loadCommunities();
		}
		if (currentTab == TAB_MESSAGE) {
			refreshConversations();
		}
	}

	final void selectTab(int index) {
		// Selecting the current tab again does nothing, including not reloading conversations.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Every existing tab is hidden before the chosen one is added or shown, all in one
		// transaction, so at most one tab fragment is visible.
		for (Fragment f : tabFragments) {
			if (f != null) {
				ft.hide(f);
			}
		}
		// The message tab adds no fragment, so after the hide loop only messageLayout shows.
		if (index != TAB_MESSAGE) {
			if (tabFragments[index] == null) {
				tabFragments[index] = createTab(index);
				ft.add(R.id.home_tab_content, tabFragments[index], "home_tab_" + index);
			} else {
				ft.show(tabFragments[index]);
			}
		}
		// Commits even after the activity has saved its state. If that state is later restored,
		// this tab change can be lost.
		ft.commitAllowingStateLoss();
		messageLayout.setVisibility(index == TAB_MESSAGE ? View.VISIBLE : View.GONE);
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
			tabViews[i].setTextColor(i == index ? 0xFFFF6A00 : 0xFF666666);
		}
		currentTab = index;
		// Runs after currentTab is updated, so a refresh from onResume or refreshChatList sees the
		// message tab as current.
		if (index == TAB_MESSAGE) {
			refreshConversations();
		}
	}

	private Fragment createTab(int index) {
		switch (index) {
		case TAB_STAR:
			return new StarFragment();
		case TAB_TEE:
			return new TeeFragment();
		case TAB_MINE:
			return new MineFragment();
		default:
			// Covers TAB_DISCOVER and any other index. TAB_MESSAGE never reaches here, because
			// selectTab skips creating a fragment for it.
			return new DiscoverFragment();
		}
	}

	/**
	 * 会话列表：聊天联系人和各服务号中有消息的会话，最近的在前
	 */
	final void refreshConversations() {
		// A set, so a name that is both a contact and a service account appears once.
		Set<String> names = new LinkedHashSet<String>();
		// If the contact names cannot be fetched, the list still shows the service accounts.
		try {
			names.addAll(EMChatManager.getInstance().getContactUserNames());
		} catch (Exception e) {
			e.printStackTrace();
		}
		RrpApplication app = RrpApplication.getInstance();
		String[] serviceNos = { app.getTipServiceNo(), app.getFeedCommentNo(), app.getAtServiceNo(), app.getOrderRemind(),
				app.getTaskServiceNo(), app.getSysServerNo(), app.getPushMessageNo() };
		for (String no : serviceNos) {
			if (CommonUtils.isNotEmpty(no)) {
				// Service accounts are chat names with the "xiucai" prefix. Empty numbers are
				// skipped, so no bare prefix is looked up.
				names.add("xiucai" + no);
			}
		}
		conversations.clear();
		for (String name : names) {
			EMConversation conversation = EMChatManager.getInstance().getConversation(name);
			// Only conversations that hold messages are kept. The comparator below reads each kept
			// conversation's last message.
			if (conversation.getMsgCount() > 0) {
				ChatActivity.rememberPeer(getActivity(), conversation.getLastMessage());
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				long ta = a.getLastMessage().getMsgTime(), tb = b.getLastMessage().getMsgTime();
				// Sorts newest first. For example, ta 200 and tb 100 give -1, so a comes first.
				// Comparing the longs directly avoids subtracting them into an int.
				return ta == tb ? 0 : (ta > tb ? -1 : 1);
			}
		});
		// 联系人库跟随登录的用户，换了用户后新的adapter读新用户的库
		conversationAdapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversations);
		conversationList.setAdapter(conversationAdapter);
		emptyText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 服务号打开对应的消息页，其余打开聊天
	 */
	final void openConversation(EMConversation conversation) {
		String name = conversation.getUserName();
		// Clears the unread count before the next screen opens, so the list shows it as read on
		// return.
		conversation.resetUnsetMsgCount();
		RrpApplication app = RrpApplication.getInstance();
		Intent intent = new Intent();
		if (name.equals("xiucai" + app.getTipServiceNo())) {
			intent.setClass(getActivity(), FeedPraiseActivity.class);
		} else if (name.equals("xiucai" + app.getFeedCommentNo())) {
			intent.setClass(getActivity(), FeedCommentsListActivity.class);
		} else if (name.equals("xiucai" + app.getAtServiceNo())) {
			intent.setClass(getActivity(), AtMeActivity.class);
		} else if (name.equals("xiucai" + app.getOrderRemind())) {
			intent.setClass(getActivity(), OrderSecretaryActivity.class);
			// Of the service screens, only the order screen receives the chat name.
			intent.putExtra("username", name);
		} else if (name.equals("xiucai" + app.getTaskServiceNo())) {
			intent.setClass(getActivity(), TaskMessageActivity.class);
		} else {
			intent.setClass(getActivity(), ChatActivity.class);
			intent.putExtra("userId", name);
			intent.putExtra("chatType", 1);
			// The display name comes from the local contact store, looked up by the chat name.
			intent.putExtra("userName", new ContactDao(getActivity()).getContactByHxname(name).get("username"));
		}
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while the message tab is showing, so coming back from a chat shows new
		// messages and reset unread counts.
		if (currentTab == TAB_MESSAGE) {
			refreshConversations();
		}
	}
}
