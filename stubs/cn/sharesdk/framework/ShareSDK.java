// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the sign-in/share platforms by name; members this app calls only.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
