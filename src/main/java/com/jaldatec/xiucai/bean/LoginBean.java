package com.jaldatec.xiucai.bean;
import java.util.ArrayList;

/**
 * Response wrapper: data stays null until assigned.
 */
public class LoginBean {

	public String result;
	public String message;
	public LoginBean.Data data;

	public class Hxuser {
		public String hxname;//环信用户名
		public String hxpwd;//环信密码
		final LoginBean owner;

		/**
		 * owner is final and set only in this constructor.
		 */
		public Hxuser(LoginBean bean) {
			owner = bean;
		}
	}

	public class Bianxian {
		/**
		 * Prices and units are Strings, so parse them before comparing costprice with backprice.
		 */
		public String units;
		public String costprice;
		public String backprice;
		public String type;
		public String name;
		final LoginBean owner;

		public Bianxian(LoginBean bean) {
			owner = bean;
		}
	}

	/**
	 * Unlike LoginBean.Bianxian and LoginBean.Hxuser, this class has no owner field, so it gets the
	 * implicit no-arg constructor.
	 */
	public class Data {
		public String uuid;//用户ID，登录成功后由服务器返回，作为用户请求的唯一标识
		public String sessionid;//会话ID
		public String username;//用户昵称
		public String imgurl;//用户设置的头像地址，如果没有则为空
		public String tel;//用户的手机号码
		public String sysserverno;//系统消息 返回最后一条系统消息id
		public String atserviceno;//客服人员消息 返回最后一条客服消息id
		public String taskserviceno;//任务相关消息 （任务回复、解除雇佣、任务到期）
		public String orderserviceno;//订单相关消息（问题回复、订单到期、订单价格修改、取消订单、订单退款、订单确认）
		/**
		 * The entries are LoginBean.Bianxian objects, and each one needs a LoginBean to construct.
		 */
		public ArrayList<LoginBean.Bianxian> genpricelist;//普通价格列表，作为发布、编辑等粉刷足浴美容时候，选定那个生成时，可选的价格范围列表
		public String level;//用户等级
		public String kopvalue;//用户贡献值
		public String integral;//用户积分
		public String pushmessageno;//推送消息，反馈回复、关注提醒、评论提醒，系统提醒
		public String fillusernamefee;//修改用户名次数，收费
		public String fillbirthdayfee;//修改生日次数，收费
		public String filltagfee;//修改兴趣爱好,收费
		public String fillimgurlfee;//修改头像,收费
		public String fillsexfee;//修改性别，收费
		public String filladdressfee;//修改地址,收费
		public String fillpersonaltag;//个人标签修改价格
		public String apklink;//app下载地址
		public String androidcurversion;//当前服务器上的安卓app最新版本号
		public String invitfriendurl;//邀请好友的URL
		public String feedcommentno;//备忘录消息，评论，备忘录回复(包括点赞，评论);
		/**
		 * All fee, price and count values here are Strings, so parse them before any arithmetic.
		 */
		public String xtautogenprice;//系统定制生产的最低价格;
		public String xtautogenbackprice;//系统定制生产的最高价格;
		public String xtcostprice;//系统定制生产的收益;
		public LoginBean.Hxuser hxuser;//环信用户信息
		public String autogenxtname;//合成文字列表 : xx(组382), wqeqwe（组34)
		public String imgsize;//图片大小
		public String tipserviceno;//打赏服务消息ID
		public String tipsharefee;//打赏的所占比例，需要考虑用户是否支持通积分来打赏
	}
}
