/*
 * Displays one user's profile details as a tab page: name, birthday, description, location, tags,
 * gender icon and money amount. Once the activity is created it requests the details for the
 * application's current chat id. MineInfoHandler writes the response straight into the
 * package-private view fields, using the stored inflater to build tag chips. A tap on the money
 * row opens a detail screen through ShenJiaClickListener when the handler has left the row
 * clickable.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.view.FlowLayout;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;

import java.util.HashMap;

public class MineInfoFragment extends BaseFragment {
    TextView nameView;
    TextView birthdayView;
    TextView descView;
    TextView locationView;
    TextView moneyView;
    ImageView genderView;
    FlowLayout tagsFlow;
    LinearLayout moneyLayout;
    LinearLayout tagsLayout;
    ImageView arrowView;
    RelativeLayout shenJiaLayout;

    private String nameDefault = "";
    private String birthdayDefault = "";
    private String descDefault = "";
    private String locationDefault = "";
    private String tagsDefault = "";
    /**
     * Space-separated tag string from the last successful response, set by MineInfoHandler.
     */
    String tags="";

    /**
     * Used by MineInfoHandler to inflate one chip per tag.
     */
    LayoutInflater inflater;
    /**
     * Held per instance and replaced on every onCreateView.
     */
    private View rootView;

    @SuppressLint("HandlerLeak")
    private Handler profileHandler = new MineInfoHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        rootView = initViews(inflater);
        // A view has only one parent, so any existing parent is detached before the view is
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views the handler fills already exist.
        loadUserInfo();
    }

    private View initViews(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_mine_info, null);
        nameView = (TextView) root.findViewById(R.id.tv_person_name);
        birthdayView = (TextView) root.findViewById(R.id.birthday_text);
        descView = (TextView) root.findViewById(R.id.tv_person_desc);
        locationView = (TextView) root.findViewById(R.id.location_text);
        genderView = (ImageView) root.findViewById(R.id.gender);
        tagsFlow = (FlowLayout) root.findViewById(R.id.talent_tag_flow);
        moneyLayout = (LinearLayout) root.findViewById(R.id.personal_money);
        moneyView = (TextView) root.findViewById(R.id.personal_number);
        shenJiaLayout = (RelativeLayout) root.findViewById(R.id.layout5);
        // MineInfoHandler turns clicks off on this row when the money amount is "0".
        shenJiaLayout.setOnClickListener(new ShenJiaClickListener(this));
        tagsLayout = (LinearLayout) root.findViewById(R.id.detail_user_layout3);
        this.inflater = LayoutInflater.from(getActivity());
        arrowView = (ImageView) root.findViewById(R.id.arrow);
        return root;
    }

    public void loadUserInfo(){
        final HashMap<String, String> params = new HashMap<String, String>();
        // The current chat id, which MineFragment.onResume sets to the user's own uuid, decides
        // whose details load.
        params.put("touuid", RrpApplication.getInstance().getCurrentChatId());
        new ApiRequest(getActivity(), "https://app.service.example/index.php/App/Profile/userDetails", params, profileHandler, 0);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // This page reports no vertical scrolling in either direction.
        return false;
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        // The title is fixed and does not read the "title" argument that newInstance stores.
        return "资料";
    }
    public static MineInfoFragment newInstance(String title) {
        final MineInfoFragment fragment = new MineInfoFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSelfTag() {
        // Follows the "tag." plus class name form that MineFragment uses in its fragment-manager
        // lookups.
        return "tag.MineInfoFragment";
    }

}
