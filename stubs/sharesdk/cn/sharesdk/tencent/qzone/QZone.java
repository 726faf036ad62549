// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), written from the app's calls: its name.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
