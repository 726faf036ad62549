// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), written from the app's calls: its name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
