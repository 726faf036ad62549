// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), written from the app's calls: its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
