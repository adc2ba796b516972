/*
 * Keys for one SharedPreferences file, used with SPUtils. generalSettings names the file, and the
 * other constants are keys inside it. The guide keys are boolean flags: SplashActivity writes
 * isGudie when its start button is pressed, and GuideActivity writes isGudie2 after its last page.
 */
package com.quavizo.xiaomashouyou.sp;

/**
 * Holds only string constants, so the keys match wherever SPUtils reads or writes them.
 */
public class SharedPrefsValues {

	/**
	 * 普通配置
	 */
	public static final String generalSettings = "Axy_GeneralSettings";
	/**
	 * 是否新手引导第一次
	 */
	public static final String isGudie = "GeneralSettings_IsGudie";
	/**
	 * 是否新手引导第二次
	 */
	public static final String isGudie2 = "GeneralSettings_IsGudie2";
	/**
	 * 是否新手引导第三次
	 */
	public static final String isGudie3 = "GeneralSettings_IsGudie3";

	/**
	 * 最后一次登录的用户名、密码
	 */
	public static final String lastUserName = "GeneralSettings_LastUserName";
	public static final String lastPassword = "GeneralSettings_LastPassword";

	/**
	 * 是否有不再提示框
	 */
	public static final String isNoTipsDialog1 = "GeneralSettings_IsNoTipsDialog_1";

	/**
	 * 是否关闭自动弹框
	 */
	public static final String isNoAutoTipsPop1 = "GeneralSettings_IsNoAutoTipsPop_1";

	/**
	 * 免登陆签名
	 */
	public static final String auth = "GeneralSettings_Auth";

	/**
	 * 最后一次登录的名字
	 */
	public static final String lastLoginName = "GeneralSettings_LastLoginName";


	/**
	 * These two keys share a prefix and differ only in the last segment, so a change to one must
	 * not change the other.
	 */
	public static final String lastMessageDBVersion="GeneralSettings_lastMessageDBVersion";
	public static final String oldMessageDBVersion="GeneralSettings_oldMessageDBVersion";

	public static final String GetuiClientID="GeneralSettings_Getui_ClientID";

	public static final String isLogoutInApp="GeneralSettings_IsLogoutInApp";

	public static final String isGetBTMessage="GeneralSettings_IsGetBTMessage";

	/**
	 * 安装包是否成功下载
	 */
	public static final String IsDownLoadApk="GeneralSettings_IsDownLoadApk";

	/**
	 *安装包下载路径 ,
	 */
	public static final String DownLoadApkPath="GeneralSettings_DownLoadApkPath";
}
